/*
 * Shares a Boolean refresh signal between pages; because it uses setValue, setRefreshing must be
 * called on the main thread.
 */
package app.shop.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ShopListViewModel : ViewModel() {
    val refreshSignal = MutableLiveData<Boolean>()
    fun setRefreshing(refreshing: Boolean) {
        refreshSignal.setValue(refreshing)
    }
}
