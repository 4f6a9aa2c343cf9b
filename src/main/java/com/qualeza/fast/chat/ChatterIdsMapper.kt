/*
 * Turns one batch of chatter ids into indexed request parameters, e.g. ["42", "7"] becomes
 * chatter_ids[0]=42 and chatter_ids[1]=7.
 */
package com.qualeza.fast.chat

import androidx.collection.ArrayMap

object ChatterIdsMapper : io.reactivex.rxjava3.functions.Function<List<String>, ArrayMap<String, String>> {
    override fun apply(chatterIds: List<String>) =
        ArrayMap<String, String>().apply {
            for (i in chatterIds.indices) {
                put("chatter_ids[${i}]", chatterIds[i])
            }
        }
}
