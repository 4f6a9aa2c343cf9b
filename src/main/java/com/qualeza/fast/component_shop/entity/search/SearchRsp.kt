/*
 * Holds two lateinit string lists, keywords and history; reading either before it is set throws.
 */
package com.qualeza.fast.component_shop.entity.search

class SearchRsp {
    lateinit var keywords:List<String>
    lateinit var history:List<String>
}
