package app.ui.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates the given layout with this group as parent, without attaching it.
 */
fun ViewGroup.getItemView(layoutResId: Int): View {
    // Passing false keeps the parent's layout params for sizing but leaves adding the view to the
    // caller, as adapters require.
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
