/*
 * Carries one ordered product, filled from JSON by Gson and passed between Android components as a
 * Parcelable. The SerializedName alternates let one field accept either of two JSON keys. A Parcel
 * stores no field names, so the Parcel constructor must read values in the same order and types
 * that writeToParcel writes them. CREATOR is the factory Android uses to rebuild instances from a
 * Parcel.
 */
package com.qualeza.fast.component_order.entity.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 说明: 订单商品
 */
class OrderSkuBean() : Parcelable {
    var product_id: String? = ""
    var formatted_info: String? = ""
    var quantity = 0
    var size: String? = ""
    var color: String? = ""
    var display_button = 0
    var display_status: String? = ""

    @SerializedName(value = "product_name", alternate = ["title"])
    var title: String? = ""

    /**
     * The JSON id key fills orderId, not product_id.
     */
    @SerializedName("id")
    var orderId: Int = 0

    @SerializedName(value = "price", alternate = ["formatted_price"])
    var price: Float = 0f

    @SerializedName(value = "product_image", alternate = ["image_url"])
    var image: String? = ""

    companion object CREATOR : Parcelable.Creator<OrderSkuBean> {
        override fun createFromParcel(parcel: Parcel): OrderSkuBean {
            return OrderSkuBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderSkuBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added here must also be written at the same position in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        product_id = parcel.readString()
        formatted_info = parcel.readString()
        quantity = parcel.readInt()
        size = parcel.readString()
        color = parcel.readString()
        display_button = parcel.readInt()
        display_status = parcel.readString()
        orderId = parcel.readInt()
        title = parcel.readString()
        price = parcel.readFloat()
        image = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(formatted_info)
        parcel.writeInt(quantity)
        parcel.writeString(size)
        parcel.writeString(color)
        parcel.writeInt(display_button)
        parcel.writeString(display_status)
        parcel.writeInt(orderId)
        parcel.writeString(title)
        parcel.writeFloat(price)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

}
