/*
 * Creates a new AppApi implementation through RetrofitApi's retrofit object each time the property
 * is read.
 */
package app.api

import app.http.error.RetrofitApi

object AppApiProvider {
  val appApi: AppApi
    get() = RetrofitApi.getInstance().retrofit.create(AppApi::class.java)
}
