/*
 * Emits a once-per-second countdown on the main thread, from the given number of seconds down to
 * zero, and then completes.
 */
package app.util2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

object CountdownTimer {

    /**
     * 倒计时
     */
    fun countdownObservable(time: Long): Observable<Long> {
        // Negative input is clamped to 0, so the stream emits a single 0.
        val countTime = if (time < 0L) {
            0L
        } else {
            time
        }
        // The interval emits tick 0 at once. With take(countTime + 1) and a time of 3, the mapped
        // values are 3, 2, 1 and 0, and then the stream completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map(CountdownMapper(countTime))
            .take(countTime + 1)
    }

    /**
     * Map 对象
     */
    private class CountdownMapper(private val countTime: Long) : Function<Long, Long> {
        override fun apply(t: Long): Long {
            return countTime - t.toInt()
        }
    }
}
