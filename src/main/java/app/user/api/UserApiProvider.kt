/*
 * Creates a UserApi implementation through RetrofitApi's retrofit object each time the property is
 * read.
 */
package app.user.api

import app.http.error.RetrofitApi

object UserApiProvider {
  val userApi: UserApi
    get() = RetrofitApi.getInstance().retrofit.create(UserApi::class.java)
}
