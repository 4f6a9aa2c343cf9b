package app.chat

/**
 * Callback fired when the owner asks for a refresh.
 */
interface RefreshListener {

  fun onRefresh()
}
