/*
 * Creates a BalanceApi implementation through RetrofitApi's retrofit object each time the property
 * is read.
 */
package app.balance.api

import app.http.error.RetrofitApi

object BalanceApiProvider {
  val balanceApi: BalanceApi
    get() = RetrofitApi.getInstance().retrofit.create(BalanceApi::class.java)
}
