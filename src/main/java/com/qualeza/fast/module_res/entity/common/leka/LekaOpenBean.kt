package com.qualeza.fast.module_res.entity.common.leka

import com.google.gson.JsonObject

class LekaOpenBean {
    /**
     * 额度测算所需参数
     * order_sn	string	是		订单号
     * sku_id	int	是		商品id
     * price	float	是		价格
     * is_leji	int	是		是否借花
     */
    lateinit var attach: JsonObject
}
