/*
 * Defines the contract a login screen implements to show errors or messages and reset its state.
 */
package app.user.login

interface LoginView {

  fun showError(error: String)

  fun showMessage(message: String)

  fun reset()
}
