/*
 * Supplies lazy-list item keys by index, and every index yields null.
 */
package teldetix.home

import com.callalio.common.bean.kt.SubjectBean

internal class SubjectKeyProvider(private val subjects: List<SubjectBean>) : (Int) -> Any? {
    override fun invoke(index: Int) = subjects[index].let { null }
}
