/*
 * ID card recognition callbacks; the recognized result may be null, or failure or error text.
 */
package app.balance.idcard

import com.qualeza.fast.component_balance.entity.real.IdCardOcrRsp

interface IdCardOcrListener {
    fun onRecognized(profile: IdCardOcrRsp?)
    fun onFailed(message: String)
    fun onError(message: String)
}
