/*
 * Sends crashes to one listener. On install, it replaces the default uncaught-exception handler
 * and also catches exceptions thrown while the main thread handles messages. Only the first
 * install call takes effect.
 */
package crash.handler

import android.os.Handler
import android.os.Looper

/**
 * 崩溃信息捕获
 */
object CrashHandler {

    private var handled = false
    private var listener: Listener? = null
    private val defaultHandler: Thread.UncaughtExceptionHandler by lazy {
        Thread.getDefaultUncaughtExceptionHandler()
    }

    @Synchronized
    fun install(exceptionHandler: Listener) {
        // Later calls return here, so the first listener stays in place.
        if (handled) return
        handled = true
        this.listener = exceptionHandler

        startMainLooperWatch()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            listener?.onCrash(t, e)
        }
    }

    /**
     * 监听主线程异常捕获
     */
    private fun startMainLooperWatch() {
        // The posted block runs on the main thread and nests Looper.loop inside it. A throwable
        // from any message reaches the catch and is reported against the main thread. The while
        // loop then re-enters the looper, so the thread keeps processing messages.
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    listener?.onCrash(Looper.getMainLooper().thread, e)
                }
            }
        }
    }

    interface Listener {
        fun onCrash(thread: Thread, throwable: Throwable)
    }
}
