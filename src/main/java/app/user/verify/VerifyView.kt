/*
 * Defines the contract for a verification screen to show a message and reset itself.
 */
package app.user.verify

interface VerifyView {

  fun showMessage(message: String)

  fun reset()
}
