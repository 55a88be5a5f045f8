/*
 * Reads items[index] and discards the element, returning null each time; an out-of-range index
 * throws IndexOutOfBoundsException.
 */
package app.ui.entranceexam

import kotlin.jvm.internal.Lambda

/**
 * 按索引读取列表元素 list[index]，随后返回 null。
 */
internal class IndexedListLambda(
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
