/*
 * Maps a subject condition to its name for display.
 */
package app.filter

import com.callalio.common.bean.kt.SubjectConditionBean

internal object SubjectNameMapper : (SubjectConditionBean) -> String {
    override fun invoke(bean: SubjectConditionBean): String = bean.name
}
