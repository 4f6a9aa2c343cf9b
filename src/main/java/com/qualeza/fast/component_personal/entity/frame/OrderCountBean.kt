/*
 * Holds three order counts; Serializable so ProfileBean can parcel it with writeSerializable.
 */
package com.qualeza.fast.component_personal.entity.frame

class OrderCountBean : java.io.Serializable {
    var unpay: Int = 0
    var unshipped: Int = 0
    var shipped: Int = 0

}
