/*
 * Lets the presenter hand over its adapter and signal a finished load.
 */
package shop.collect

import com.chad.library.adapter.base.BaseQuickAdapter

interface CollectView {

    fun setupAdapter(adapter: BaseQuickAdapter<*, *>)

    fun onComplete()
}
