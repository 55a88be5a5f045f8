package com.callalio.common.bean

import java.io.Serializable

/**知识点分类内容*/
data class QuestionWayContent (var kId:String ? =null,
                               var kName:String ? =null,
                               var textBookID:String ? =null,
                               var textBookName:String ? =null,
                               var gradeList: List<GradeItem> ? =null):Serializable
