/*
 * Exposes the R.color id of the selected-text theme colour to callers.
 */
package app.res.values.colors

import com.qualeza.fast.R

/**
 * Theme colour resources read by the widgets.
 */
object ThemeColors {
    val selectedText = R.color.theme_selected_text
}
