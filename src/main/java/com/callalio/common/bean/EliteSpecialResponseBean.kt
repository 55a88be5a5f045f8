/*
 * Describes a titled item that carries nested EliteSpecialBean children, nodes, counts, an Int
 * array and a collected flag. Its equals, hashCode and toString are written by hand so that the
 * array takes part by its elements, keeping the three consistent with each other.
 */
package com.callalio.common.bean

import java.io.Serializable
import java.util.Objects

data class EliteSpecialResponseBean(
    val children: ArrayList<EliteSpecialBean>? = null,
    val childNode: ArrayList<EliteNode> = arrayListOf(),
    val id: Int = 0,
    val title: String = "",
    val paperCount: Int = 0,
    val readSum: Int = 0,
    val time: String = "",
    val auths: Array<Int>? = null,
    val type: EliteType? = null,
    val collected: Boolean = false
) : Serializable {
    // auths is compared, hashed and printed by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EliteSpecialResponseBean

        if (children != other.children) return false
        if (childNode != other.childNode) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (paperCount != other.paperCount) return false
        if (readSum != other.readSum) return false
        if (time != other.time) return false
        // The nullable contentEquals treats two null arrays as equal and a null array as unequal
        // to any non-null one.
        if (!auths.contentEquals(other.auths)) return false
        if (type != other.type) return false
        return collected == other.collected
    }

    override fun hashCode(): Int {
        // Objects.hash covers every field except auths, then auths is folded in by content, with
        // null giving 0, so beans equal under equals always hash alike.
        return Objects.hash(children, childNode, id, title, paperCount, readSum, time, type, collected) * 31 +
            auths.contentHashCode()
    }

    override fun toString(): String {
        // title and time are wrapped in quotes, which makes an empty string visible in the output.
        return "EliteSpecialResponseBean(children=$children, childNode=$childNode, id=$id, title='$title', " +
            "paperCount=$paperCount, readSum=$readSum, time='$time', auths=${auths.contentToString()}, " +
            "type=$type, collected=$collected)"
    }
}
