/*
 * Holds one entry of nullable counts, text and an Int array plus a tag list, with hand-written
 * equals, hashCode and toString so that two beans built from equal data match and print readably.
 */
package com.callalio.common.bean

data class EliteBean(
    val id: Int? = null,
    val title: String? = null,
    val paperCount: Int? = null,
    val readSum: Int? = null,
    val time: String? = null,
    val auths: Array<Int>? = null,
    val type: EliteType? = null,
    val tags: ArrayList<EliteTag> = arrayListOf(),
) {
    // auths is compared, hashed and printed by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EliteBean

        if (id != other.id) return false
        if (title != other.title) return false
        if (paperCount != other.paperCount) return false
        if (readSum != other.readSum) return false
        if (time != other.time) return false
        // Two null arrays count as equal, while a null array never equals a non-null one, even an
        // empty one.
        if (auths != null) {
            if (other.auths == null) return false
            if (!auths.contentEquals(other.auths)) return false
        } else if (other.auths != null) return false
        if (type != other.type) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so for example id null and id 0 give the same hash while equals
        // still tells them apart.
        var result = id ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (paperCount ?: 0)
        result = 31 * result + (readSum ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (auths?.contentHashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        // tags is a mutable ArrayList, so adding to it after the bean is stored in a hash set or
        // map changes its hash.
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        // A null auths prints as null instead of throwing.
        return "EliteBean(id=$id, title=$title, paperCount=$paperCount, readSum=$readSum, time=$time, " +
            "auths=${auths.contentToString()}, type=$type, tags=$tags)"
    }
}
