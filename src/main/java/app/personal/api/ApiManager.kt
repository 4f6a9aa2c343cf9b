/*
 * Builds a new PersonalApi proxy from RetrofitApi's Retrofit on every read.
 */
package app.personal.api

import app.http.error.RetrofitApi

object ApiManager {

    val api: PersonalApi
        get() = RetrofitApi.getInstance().retrofit
            .create(PersonalApi::class.java)
}
