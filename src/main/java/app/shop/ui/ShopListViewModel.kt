package app.shop.ui

import androidx.lifecycle.ViewModel
import c.s.n_2

/**
 * Shared signal from the shop screen to its list tabs.
 */
class ShopListViewModel : ViewModel() {
    val refreshSignal = n_2<Boolean>()
    /**
     * Every call emits, even with the same value.
     */
    fun setRefreshing(refreshing: Boolean) {
        refreshSignal.l(refreshing)
    }
}
