/*
 * Contract for a job that starts, receives data of type T, and cancels.
 */
package app.base

interface Task<T> {
    fun start()
    fun deliver(data: T)
    fun cancel()
}
