/*
 * Holds an order address record (id, cellphone, receiver name and address) and moves it between
 * Android components through a Parcel, written and read in one fixed field order.
 */
package com.qualeza.fast.module_res.entity.common.order

import android.os.Parcel
import android.os.Parcelable

class OrderAddressBean() :Parcelable {
    var id: Int=0
    var cellphone: String? = ""
    var receiver_name: String? = ""
    var receiver_address: String? = ""

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value. The strings may come back null.
     */
    constructor(parcel: Parcel) : this() {
        id=parcel.readInt()
        cellphone = parcel.readString()
        receiver_name = parcel.readString()
        receiver_address = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cellphone)
        parcel.writeString(receiver_name)
        parcel.writeString(receiver_address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderAddressBean> {
        override fun createFromParcel(parcel: Parcel): OrderAddressBean {
            return OrderAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
