package shop.collect

import e.h.a.c.a.b_2

/**
 * Contract the presenter uses to hand over its adapter and to signal that loading has ended.
 */
interface CollectView {

    fun setupAdapter(adapter: b_2<*, *>)

    /**
     * Called when loading ends so the refresh indicator can stop.
     */
    fun onComplete()
}
