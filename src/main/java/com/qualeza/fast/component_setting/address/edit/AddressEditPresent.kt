/*
 * Loads province, city and district lists, caches each in a field the activity reads, and sends
 * them to the view through onAreasLoaded. start loads provinces, and the picker then requests
 * cities and districts by the selected parent code. It also checks and submits the address as JSON
 * wrapped under delivery_address, and deletes an address by id; success in either closes the
 * screen.
 */
package com.qualeza.fast.component_setting.address.edit

import app.shared.core.setting.StringIds
import com.qualeza.fast.module_lib.util.toast.ToastUtil
import app.setting.api.SettingApiProvider
import app.util.RegexValidator
import com.qualeza.fast.component_setting.entity.address.AddressPickRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.google.gson.Gson
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class AddressEditPresent : AddressEditContract.Present() {
    /**
     * Used only to resolve string resources for validation messages.
     */
    private val context get() = context2

    /**
     * Read by the activity to map picker rows to names and codes; each is null until its first
     * successful load.
     */
    var provinceList: List<AddressPickRsp>? = null
    var cityList: List<AddressPickRsp>? = null
    var districtList: List<AddressPickRsp>? = null

    fun loadProvinces() {
        request.requestRaw(SettingApiProvider.api.getProvinces(), object : SuccessCallback<List<AddressPickRsp>> {
            override fun onSuccess(url: String?, response: List<AddressPickRsp>) {
                provinceList = response
                // Lower columns are passed as null so the picker starts with provinces alone.
                view.onAreasLoaded(response, null, null)
            }
        }, false)
    }

    fun loadCities(provinceCode: String) {
        request.requestRaw(SettingApiProvider.api.getCities(provinceCode), object : SuccessCallback<List<AddressPickRsp>> {
            override fun onSuccess(url: String?, response: List<AddressPickRsp>) {
                // Sends the cached provinces with the new cities, and null for districts so that
                // column empties.
                val provinceList = this@AddressEditPresent.provinceList
                cityList = response
                view.onAreasLoaded(provinceList, response, null)
            }
        }, false)
    }

    fun loadDistricts(cityCode: String) {
        request.requestRaw(SettingApiProvider.api.getAreas(cityCode), object : SuccessCallback<List<AddressPickRsp>> {
            override fun onSuccess(url: String?, response: List<AddressPickRsp>) {
                val provinceList = this@AddressEditPresent.provinceList
                // Sends both cached upper lists so the picker keeps all three columns.
                val cityList = this@AddressEditPresent.cityList
                districtList = response
                view.onAreasLoaded(provinceList, cityList, response)
            }
        }, false)
    }

    /**
     * Validation runs first; on failure it has already reported a hint, so nothing is sent.
     */
    fun saveAddress(firstName: String, receiverLastName: String, cellphone: String, provinceName: String, cityName: String, districtName: String, address: String, isDefault: String, id: String) {
        if (!validateAddress(receiverLastName, cellphone, provinceName, cityName, districtName, address)) return

        // Keys are the server field names; Gson writes the nested map as a nested JSON object.
        val paramMap = androidx.collection.ArrayMap<String, Any>()
        paramMap.put("receiver_first_name", firstName)
        paramMap.put("receiver_last_name", receiverLastName)
        paramMap.put("cellphone", cellphone)
        paramMap.put("province", provinceName)
        paramMap.put("city", cityName)
        paramMap.put("district", districtName)
        paramMap.put("address", address)
        paramMap.put("is_default", isDefault)

        // Only an existing address carries an id, e.g. "42", so a new one is sent without the key.
        if (id.isNotEmpty()) paramMap.put("id", id)

        val rootMap = androidx.collection.ArrayMap<String, Any>()
        rootMap.put("delivery_address", paramMap)
        // Body is {"delivery_address": {...fields...}} as UTF-8 JSON.
        val body = RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), Gson().toJson(rootMap))
        // The same endpoint serves add and edit; success closes the screen and any error message
        // goes to the view.
        request.requestWithCallback(SettingApiProvider.api.addAddress(body), object : SuccessCallback<Void> {
            override fun onSuccess(url: String?, response: Void?) {
                view.onFinish()
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, msg: String) {
                view.onError(msg)
            }
        }, true)
    }

    fun deleteAddress(id: Int) {
        // The server message is shown as a toast either way; the screen closes only when status is
        // true.
        request.requestRaw(SettingApiProvider.api.deleteAddress(id), object : SuccessCallback<BaseResponse<Void>> {
            override fun onSuccess(url: String?, response: BaseResponse<Void>) {
                ToastUtil.show(response.msg ?: "")
                if (response.status) {
                    view.onFinish()
                }
            }
        }, true)
    }

    /**
     * Loads provinces so the picker has its first column.
     */
    override fun start() {
        loadProvinces()
    }

    /**
     * Checks in order and stops at the first failure with its hint, so an empty phone reports the
     * missing-phone hint, not the invalid-phone one. Returns true only if all checks pass.
     */
    fun validateAddress(receiverLastName: String, cellphone: String, provinceName: String, cityName: String, districtName: String, address: String): Boolean {
        if (receiverLastName.isEmpty()) {
            view.onError(context.getString(StringIds.address_hint_name))
            return false
        }
        if (cellphone.isEmpty()) {
            view.onError(context.getString(StringIds.address_hint_phone))
            return false
        }
        if (RegexValidator.isPhoneNumber(cellphone).not()) {
            view.onError(context.getString(StringIds.address_hint_phone_invalid))
            return false
        }
        // Region names also fail when they equal the picker's "select" placeholder text.
        if (provinceName.isEmpty() || provinceName == context.getString(StringIds.address_select_province)) {
            view.onError(context.getString(StringIds.address_hint_province))
            return false
        }
        if (cityName.isEmpty() || cityName == context.getString(StringIds.address_select_city)) {
            view.onError(context.getString(StringIds.address_hint_city))
            return false
        }
        if (districtName.isEmpty() || districtName == context.getString(StringIds.address_select_district)) {
            view.onError(context.getString(StringIds.address_hint_district))
            return false
        }
        if (address.isEmpty()) {
            view.onError(context.getString(StringIds.address_hint_street))
            return false
        }
        return true
    }
}
