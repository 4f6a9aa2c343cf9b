/*
 * Describes a resource reference that Gson can fill from JSON using either the resourceable_* or
 * resource_* keys, and image or image_url. It also passes through a Parcel in a fixed field order.
 */
package com.qualeza.fast.module_res.entity.frame

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ResourceBean() : Parcelable {
    /**
     * Gson accepts the alternate name only when reading, so serialized output always uses
     * resourceable_id. If both keys appear, the last one in the JSON wins.
     */
    @SerializedName(value = "resourceable_id", alternate = ["resource_id"])
    var resourceable_id: String = ""

    @SerializedName(value = "resourceable_name", alternate = ["resource_name"])
    var resourceable_name: String?= ""

    @SerializedName(value = "resourceable_type", alternate = ["resource_type"])
    var resourceable_type: String?= ""

    @SerializedName(value = "image", alternate = ["image_url"])
    var image: String = ""
    var title: String = ""
    var content: String = ""
    var url: String = ""

    constructor(parcel: Parcel) : this() {
        // Unlike BannerBean, the id here is a String read with readString. A null falls back to
        // empty, as it does for image, title, content and url.
        resourceable_id = parcel.readString() ?: ""
        resourceable_name = parcel.readString()
        resourceable_type = parcel.readString()
        image = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceable_id)
        parcel.writeString(resourceable_name)
        parcel.writeString(resourceable_type)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceBean> {
        override fun createFromParcel(parcel: Parcel): ResourceBean {
            return ResourceBean(parcel)
        }

        override fun newArray(size: Int): Array<ResourceBean?> {
            return arrayOfNulls(size)
        }
    }
}
