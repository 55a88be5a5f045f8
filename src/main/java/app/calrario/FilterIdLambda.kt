/*
 * Keeps a filter entry only when its id equals the chapter state's current versionId.
 */
package app.calrario

import com.callalio.common.bean.kt.CommonFilterBean

class FilterIdLambda(
    private val chapterVm: IndividualChapterViewModel,
) : (CommonFilterBean) -> Boolean {
    override fun invoke(input: CommonFilterBean): Boolean =
        input.id == chapterVm.chapterState.versionId.value
}
