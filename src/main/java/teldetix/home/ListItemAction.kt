/*
 * Reads the stage at index, which throws when the index is out of range, and always returns null.
 */
package teldetix.home

import com.callalio.common.bean.StageBean

internal class ListItemAction(
    private val list: List<StageBean>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
