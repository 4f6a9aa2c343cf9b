/*
 * Holds one saved address as returned by the address list request and lets it travel between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order with matching types, since a Parcel is read positionally. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package com.qualeza.fast.component_setting.entity.address

import android.os.Parcel
import android.os.Parcelable

class AddressRsp() : Parcelable {
  var cellphone: String? = ""
  var zipcode: String? = ""
  var address: String? = ""
  var created_at: String? = ""
  var updated_at: String? = ""
  var email: String? = ""
  var province: String? = ""
  var city: String? = ""
  var district: String? = ""
  var receiver_first_name: String? = ""
  var receiver_last_name: String? = ""
  var id: Int = 0
  var user_id: Int = 0
  var is_default: Boolean = false
  var is_delete: Boolean = false
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(user_id)
    parcel.writeString(cellphone)
    parcel.writeString(zipcode)
    parcel.writeString(address)
    parcel.writeString(created_at)
    parcel.writeString(updated_at)
    // Booleans go out as one byte, 1 or 0, and come back as true for any nonzero byte.
    parcel.writeByte(if (is_default) 1 else 0)
    parcel.writeString(email)
    parcel.writeString(province)
    parcel.writeString(city)
    parcel.writeString(district)
    parcel.writeString(receiver_first_name)
    parcel.writeString(receiver_last_name)
    parcel.writeByte(if (is_delete) 1 else 0)
  }

  /**
   * Mirrors writeToParcel field for field; reordering either side alone shifts every later value.
   */
  constructor(parcel: Parcel) : this() {
    id = parcel.readInt()
    user_id = parcel.readInt()
    cellphone = parcel.readString()
    zipcode = parcel.readString()
    address = parcel.readString()
    created_at = parcel.readString()
    updated_at = parcel.readString()
    is_default = parcel.readByte() != 0.toByte()
    email = parcel.readString()
    province = parcel.readString()
    city = parcel.readString()
    district = parcel.readString()
    receiver_first_name = parcel.readString()
    receiver_last_name = parcel.readString()
    is_delete = parcel.readByte() != 0.toByte()
  }

  companion object CREATOR : Parcelable.Creator<AddressRsp> {
    override fun createFromParcel(parcel: Parcel): AddressRsp {
      return AddressRsp(parcel)
    }

    /**
     * Slots start null, so the element type is nullable.
     */
    override fun newArray(size: Int): Array<AddressRsp?> {
      return arrayOfNulls(size)
    }
  }

}
