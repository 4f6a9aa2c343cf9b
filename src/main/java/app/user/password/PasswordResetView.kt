/*
 * Defines the contract for a password reset screen to show a message and dismiss its loading
 * indicator.
 */
package app.user.password

interface PasswordResetView {

  fun showMessage(message: String)

  fun dismissLoading()
}
