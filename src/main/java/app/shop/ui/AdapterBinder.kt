/*
 * Declares the callback through which a list screen receives its adapter to attach.
 */
package app.shop.ui

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterBinder {
    fun bindAdapter(adapter: BaseQuickAdapter<*, *>)
}
