/*
 * Defines the callbacks a phone binding screen implements to show a message or respond to success.
 */
package app.user.phone

interface PhoneBindView {

  fun showMessage(message: String)

  fun onSuccess()
}
