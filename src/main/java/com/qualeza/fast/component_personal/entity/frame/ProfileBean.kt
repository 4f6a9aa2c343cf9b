/*
 * Carries a user profile across Android parcels. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly
 * that order. Any added field must be written and read at the same position in both. The two
 * nested objects travel as Serializable values, while red_bag travels as a Parcelable.
 */
package com.qualeza.fast.component_personal.entity.frame

import android.os.Parcel
import android.os.Parcelable
import com.qualeza.fast.module_res.entity.common.CustomerServiceBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class ProfileBean() : Parcelable {

    var id: Int = 0
    var nick_name: String = ""
    var gender: String = ""
    var description: String = ""
    var role: String = ""
    var avator_url: String = ""
    /**
     * writeToParcel reads both lateinit fields, so each must be assigned before parcelling or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var service_user: CustomerServiceBean
    lateinit var order_count: OrderCountBean
    var app_level: Int = 0
    var message_count: Int = 0
    var coupon_count: Int = 0
    var account_quota: Float = 0f
    var remain_appraise_count: Int = 0
    var red_bag: ResourceBean? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nick_name)
        parcel.writeString(gender)
        parcel.writeString(description)
        parcel.writeString(role)
        parcel.writeString(avator_url)
        parcel.writeSerializable(service_user)
        parcel.writeSerializable(order_count)
        parcel.writeInt(app_level)
        parcel.writeInt(message_count)
        parcel.writeInt(coupon_count)
        parcel.writeFloat(account_quota)
        parcel.writeInt(remain_appraise_count)
        parcel.writeParcelable(red_bag, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // readString can return null; falling back to an empty string keeps these non-null fields
        // valid.
        nick_name = parcel.readString() ?: ""
        gender = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        role = parcel.readString() ?: ""
        avator_url = parcel.readString() ?: ""
        service_user = parcel.readSerializable() as CustomerServiceBean
        order_count = parcel.readSerializable() as OrderCountBean
        app_level = parcel.readInt()
        message_count = parcel.readInt()
        coupon_count = parcel.readInt()
        account_quota = parcel.readFloat()
        remain_appraise_count = parcel.readInt()
        // ResourceBean's class loader lets the parcel locate that class when rebuilding red_bag; a
        // null written value reads back as null.
        red_bag = parcel.readParcelable(ResourceBean::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ProfileBean> {
        override fun createFromParcel(parcel: Parcel): ProfileBean {
            return ProfileBean(parcel)
        }

        override fun newArray(size: Int): Array<ProfileBean?> {
            return arrayOfNulls(size)
        }
    }

}
