/*
 * Describes one elite library entry, mostly through nullable fields, and overrides equality so two
 * instances with the same id and name match even when counts, lists or arrays differ.
 */
package com.callalio.common.bean

data class IndividualEliteBean(
    //精英库id
    val id:Int? = null,
    //精英库名称
    val name:String? = null,
    //学校精英库名称
    val xjName:String? = null,
    //缩写名
    val abbreviateName:String? = null,
    //题库id
    val bankId:Int? = null,
    //副标题
    val title:String? = null,
    //试卷数量
    val paperCount:Int? = null,
    //权限
    val auths:Array<Int?>? = null,

    val type:EliteType? = null,
    //介绍
    val introduction:String? = null,

    val showStatus:Int? = null,

    val openStatus:Int? = null,

    val yearList:Array<Int?>? = null,
    //年级列表
    val gradeList:Array<Int?>? = null,

    val paperNum:Int? = null,
    //浏览量
    val visitNum:Int? = null,

    val updateTime:String? = null,
    //学校精英库状态
    val xjStatus:Int? = null,
    //标签
    val labelList : ArrayList<EliteTag>
){
    // Equality and hash only consider id and name
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class rather than a subclass; a null other also fails here.
        if (other?.javaClass != IndividualEliteBean::class.java) return false
        other as IndividualEliteBean
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id counts as 0: id 5 with a null name hashes to 31*5 = 155.
        var result = id ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
