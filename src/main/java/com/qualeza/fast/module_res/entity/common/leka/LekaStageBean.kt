package com.qualeza.fast.module_res.entity.common.leka

class LekaStageBean {
    /*
    判断是否预授信
    true:返回result值
    false:返回result_rows
     */
    var is_leka_user = false

    /*
    查询预授信结果
    1:预授信通过 result_rows 中存放 总额度、利润；额度列表
    2、预授信处理中，需要间隔再次请求接口
    3、预授信失败
     */
    var result = 0
    /* 1:预授信通过 result_rows 中存放 总额度、利润；额度列表*/
    var result_rows: LekaResultBean? = null
}
