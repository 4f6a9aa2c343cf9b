/*
 * A brand entry that Gson fills from JSON and that can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.qualeza.fast.component_shop.entity.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CategoryBrandBean() : Parcelable {
    var name = ""

    /**
     * Gson accepts either image_url or icon as the JSON key for this field.
     */
    @SerializedName(alternate = ["icon"], value = "image_url")
    var image_url = ""

    var brief = ""
    var id = 0
    var isCheck = false

    /**
     * Reads the fields in the order writeToParcel writes them: id, name, image_url, brief, then
     * isCheck. A null string becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        image_url = parcel.readString() ?: ""
        brief = parcel.readString() ?: ""
        isCheck = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image_url)
        parcel.writeString(brief)
        // The Boolean is stored as one byte, 1 or 0, and the constructor decodes any nonzero byte
        // as true.
        parcel.writeByte(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryBrandBean> {
        override fun createFromParcel(parcel: Parcel): CategoryBrandBean {
            return CategoryBrandBean(parcel)
        }

        override fun newArray(size: Int): Array<CategoryBrandBean?> {
            return arrayOfNulls(size)
        }
    }

}
