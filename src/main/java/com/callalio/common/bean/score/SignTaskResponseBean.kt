/*
 * Mutable, Serializable record of one task with its score, link parameters, button label and
 * finish status.
 */
package com.callalio.common.bean.score

import java.io.Serializable

data class SignTaskResponseBean(
    var id:Int,
    var name:String,
    var score:Int,
    var linkParams:String,
    var thumbUrl:String,
    var deleted:Int,
    var createDate:String,
    var remark:String,
    var btnName:String,
    var finishStatus:Int,
    var event:String

):Serializable
