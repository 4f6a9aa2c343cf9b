/*
 * Describes a banner item with its link, title, image, the resource it points at and share text,
 * and makes it Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, with ints and strings in matching positions.
 */
package com.qualeza.fast.module_res.entity.frame

import android.os.Parcel
import android.os.Parcelable

class BannerBean() : Parcelable {
    var id = 0
    var url: String = ""
    var title: String = ""
    var image_url: String? = ""
    var resourceable_type: String? = ""
    var resourceable_id: Int = 0
    var resourceable_name: String? = ""
    var source_type: String? = ""
    var share_title: String? = ""
    var share_content: String? = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // url and title are non-null, so a null read from the parcel falls back to an empty
        // string. The other strings keep null as read.
        url = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        image_url = parcel.readString()
        resourceable_type = parcel.readString()
        // This is the second int in the stream. It must sit between resourceable_type and
        // resourceable_name, as in writeToParcel.
        resourceable_id = parcel.readInt()
        resourceable_name = parcel.readString()
        source_type = parcel.readString()
        share_title = parcel.readString()
        share_content = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(image_url)
        parcel.writeString(resourceable_type)
        parcel.writeInt(resourceable_id)
        parcel.writeString(resourceable_name)
        parcel.writeString(source_type)
        parcel.writeString(share_title)
        parcel.writeString(share_content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            return BannerBean(parcel)
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
