/*
 * A share payload parsed by Gson and passed between Android components as a Parcelable. Each field
 * accepts a main JSON key plus shorter alternates, so payloads using either naming fill the same
 * object. writeToParcel writes the four strings in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.qualeza.fast.module_res.entity.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShareBean() : Parcelable {
    @SerializedName(value = "share_title", alternate = ["title"])
    var share_title = ""
    @SerializedName(value = "share_content", alternate = ["content"])
    var share_content = ""
    @SerializedName(value = "share_url", alternate = ["url"])
    var share_url = ""
    @SerializedName(value = "share_image", alternate = ["image", "share_image_url"])
    var share_image = ""

    /**
     * The read order must match writeToParcel. A null read becomes an empty string, so the fields
     * stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        share_title = parcel.readString() ?: ""
        share_content = parcel.readString() ?: ""
        share_url = parcel.readString() ?: ""
        share_image = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(share_title)
        parcel.writeString(share_content)
        parcel.writeString(share_url)
        parcel.writeString(share_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareBean> {
        override fun createFromParcel(parcel: Parcel): ShareBean {
            return ShareBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
