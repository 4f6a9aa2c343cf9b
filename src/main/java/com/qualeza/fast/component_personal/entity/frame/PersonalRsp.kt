/*
 * Groups a required profile with optional bill, credit and resource data; profile is lateinit, so
 * reading it before assignment throws.
 */
package com.qualeza.fast.component_personal.entity.frame

import com.qualeza.fast.module_res.entity.frame.ResourceBean

class PersonalRsp {
    var support_ixlelor: Boolean = false
    lateinit var profile: ProfileBean
    var bill: BillBean? = null
    var credit: CreditBean? = null
    var ad_data: ResourceBean? = null
    var fql_cover_banner: String = ""
    var collection_count: Int = 0

}
