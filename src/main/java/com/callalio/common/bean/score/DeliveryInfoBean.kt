package com.callalio.common.bean.score

//送货信息
class DeliveryInfoBean(
    val address: String,
    val addressee: String,
    val phone: String,
    val orderId: String
)
