package com.callalio.common.bean

import java.io.Serializable

/**知识点类别*/
data class QuestionWay (var id:Int ? =null,
                        var name:String ? =null,
                        var content: List<QuestionWayContent> ? =null):Serializable
