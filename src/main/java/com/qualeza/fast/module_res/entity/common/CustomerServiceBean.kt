/*
 * A Serializable holder for a customer-service contact's id, nickname and avatar URL.
 */
package com.qualeza.fast.module_res.entity.common

class CustomerServiceBean : java.io.Serializable {
    var id: String? = ""
    var nick_name: String? = ""
    var avator_url: String? = ""
}
