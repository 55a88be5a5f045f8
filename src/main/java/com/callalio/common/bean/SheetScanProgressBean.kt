/*
 * Serializable answer-sheet recognition record. The secondary constructor builds one from only
 * status, recognition id and file id, with the record id set to 0 and the text fields left blank.
 */
package com.callalio.common.bean

import java.io.Serializable

/** 答题卡识别状态对象 */
data class SheetScanProgressBean(
    val scanRecordId: Int? = null,// 识别记录id
    val name: String? = null,  //名字
    val studentNo: String? = null, //学号
    val gainScore: String? = null,//分数
    val createTime: String? = null,//时间

    var status: String = "", // 状态
    val description: String? = null,//描述
    var recognitionId: Int = 0, //识别id
    var fileId: String? = null,  //文件id
    var imgUrl: String? = null, //图片地址
) : Serializable {


    /**
     * Delegates with scanRecordId 0 and empty strings for name, number, score, time and
     * description, while imgUrl stays null.
     */
    constructor(
        status: kotlin.String,
        recognitionId: kotlin.Int,
        fileId: kotlin.String
    ) : this(0, "", "", "", "", status, "", recognitionId, fileId) {
        this.status = status
        this.recognitionId = recognitionId
        this.fileId = fileId
    }
}
