package app.util2

import h.a.a.a.d.b_2
import h.a.a.b.k_2
import h.a.a.e.h_2
import java.util.concurrent.TimeUnit

object CountdownTimer {

    /**
     * 倒计时
     */
    fun countdownObservable(time: Long): k_2<Long> {
        // Negative times are clamped to zero so the emitted sequence is never negative.
        val countTime = if (time < 0L) {
            0L
        } else {
            time
        }
        // Emits countTime+1 values, counting down from countTime to 0 one per second; e.g. 3 gives
        // 3,2,1,0.
        return k_2.w(0, 1, TimeUnit.SECONDS)
            .A(b_2.b())
            .z(CountdownMapper(countTime))
            .I(countTime + 1)
    }

    /**
     * Map 对象
     */
    private class CountdownMapper(private val countTime: Long) : h_2<Long, Long> {
        override fun a(t: Long): Long {
            return countTime - t.toInt()
        }
    }
}
