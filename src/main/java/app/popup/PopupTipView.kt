/*
 * Defines the contract for a view that can show a message and dismiss its popup.
 */
package app.popup

interface PopupTipView {

  fun showMessage(message: String)

  fun dismissPopup()
}
