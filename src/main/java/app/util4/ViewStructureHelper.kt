/*
 * Inline forwarders to ViewStructure methods, exposing setDimens and setId under other names and
 * passing every argument through unchanged and in order.
 */
package app.util4

import android.view.ViewStructure

@Suppress("NOTHING_TO_INLINE")
object ViewStructureHelper {
    /**
     * Returns the index of the first newly added child, which is then passed to newChild.
     */
    inline fun addChildCount(structure: ViewStructure, count: Int): Int = structure.addChildCount(count)

    inline fun newChild(structure: ViewStructure, index: Int): ViewStructure = structure.newChild(index)

    inline fun setDimensions(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int,
    ) = structure.setDimens(left, top, scrollX, scrollY, width, height)

    inline fun setStructureId(
        structure: ViewStructure,
        id: Int,
        idPackage: String?,
        idType: String?,
        idEntry: String?,
    ) = structure.setId(id, idPackage, idType, idEntry)
}
