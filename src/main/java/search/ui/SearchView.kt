/*
 * Contract the search screen implements to receive its list adapter, a hint text view, the current
 * keyword and a count.
 */
package search.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface SearchView {
    fun setAdapter(adapter: RecyclerView.Adapter<*>)

    fun setHint(info: TextView)

    /**
     * 展示关键词
     */
    fun showKeyword(keyword: String?)

    fun showCount(count:Int)
}
