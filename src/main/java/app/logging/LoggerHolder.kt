/*
 * Shares one replaceable logger across threads.
 */
package app.logging

object LoggerHolder {
    interface Logger {
        fun error(throwable: Throwable, message: String)
        fun debug(message: String)
    }

    /**
     * Null until set; volatile makes updates visible to other threads.
     */
    @Volatile var logger: Logger? = null
}
