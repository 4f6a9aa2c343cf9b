/*
 * Two outcomes of a confirmation step: an error message or confirmation.
 */
package app.balance.verify2

interface ConfirmListener {
    fun onError(message: String)

    fun onConfirm()
}
