/*
 * Category page payload: series, categories, events and brands as CategoryBean lists, and topics
 * as CategoryActiveBean.
 */
package com.qualeza.fast.component_shop.entity.category

class CategoryRsp {
    //系列
    lateinit var series: List<CategoryBean>

    //分类
    lateinit var categories: List<CategoryBean>

    //活动
    lateinit var events: List<CategoryBean>

    //品牌
    lateinit var brands: List<CategoryBean>

    //运营专题
    lateinit var topics: List<CategoryActiveBean>
}
