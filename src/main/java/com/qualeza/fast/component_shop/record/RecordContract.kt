/*
 * Gives the record screen presenter its base type, bound to a TradeRecordView.
 */
package com.qualeza.fast.component_shop.record

import app.main.feature.shop.record.TradeRecordView
import com.qualeza.fast.module_lib.base.BasePresent

class RecordContract {
    abstract class Present : BasePresent<TradeRecordView>()
}
