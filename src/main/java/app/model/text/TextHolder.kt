/*
 * Holds one read-only text field, initialized to empty. It serves as the payload of the
 * cancel-account notice response.
 */
package app.model.text

class TextHolder {
  val text: String = ""
}
