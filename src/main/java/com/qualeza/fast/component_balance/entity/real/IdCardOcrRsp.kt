/*
 * Parcelable result of ID card recognition. The five string fields are written and read in the
 * same fixed order. words_result is not parcelled, so after crossing a Parcel it is null.
 */
package com.qualeza.fast.component_balance.entity.real

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap

class IdCardOcrRsp() : Parcelable {

    var image_status = ""
    var idcard_number_type = ""
    var image_path = ""
    var name = ""
    var number = ""

    /**
     * Maps each key to its recognized WordsRsp text. writeToParcel leaves it out.
     */
    var words_result: ArrayMap<String, WordsRsp>? = null

    /**
     * Reads fields in the exact order writeToParcel writes them. A null string becomes "".
     */
    constructor(parcel: Parcel) : this() {
        image_status = parcel.readString() ?: ""
        idcard_number_type = parcel.readString() ?: ""
        image_path = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        number = parcel.readString() ?: ""
    }

    /**
     * An inner class keeps a reference to its outer IdCardOcrRsp, so each WordsRsp needs an outer
     * instance to exist.
     */
    inner class WordsRsp {
        var words = ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_status)
        parcel.writeString(idcard_number_type)
        parcel.writeString(image_path)
        parcel.writeString(name)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<IdCardOcrRsp> {
        override fun createFromParcel(parcel: Parcel): IdCardOcrRsp {
            return IdCardOcrRsp(parcel)
        }

        override fun newArray(size: Int): Array<IdCardOcrRsp?> {
            return arrayOfNulls(size)
        }
    }

}
