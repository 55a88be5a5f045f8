package com.callalio.common.bean

import java.io.Serializable

/**题型列表*/
data class QuestionType(
    var id:Int ? =null,
    var name:String ? =null,
    var quesNum:Int ? =null,
    var quesList: List<QuesListItem> ? =null):Serializable
