/*
 * Pairs an array of class ids with one WrongQuesInsertQO, and compares the array by content rather
 * than by reference.
 */
package com.callalio.paper.bean

//知识卡片--加入错题本的接口
data class AddToWrongRequestBean(val classId:Array<String> = emptyArray(), val wrongQuesInsertQO: WrongQuesInsertQO = WrongQuesInsertQO()) {

    // 数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddToWrongRequestBean

        if (!classId.contentEquals(other.classId)) return false
        if (wrongQuesInsertQO != other.wrongQuesInsertQO) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches contentEquals, so instances holding equal arrays also get equal
        // hashes.
        var result = classId.contentHashCode()
        result = 31 * result + wrongQuesInsertQO.hashCode()
        return result
    }
}
