package com.callalio.common.bean

/**
 * INSTANCE_ID holds the logstore name; together these address the log destination.
 */
object AliSlsConstant {

    //service endpoint
    const val END_POINT = "https://cn-hangzhou.log.aliyuncs.com"
    //project name
    const val PROJECT = "xkw-client-log"
    //logstore name
    const val INSTANCE_ID = "logstore-xkwandzujuan"

}
