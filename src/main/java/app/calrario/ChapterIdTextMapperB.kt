/*
 * Turns a chapter bean into its id as text, for comma-joining.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

object ChapterIdTextMapperB : (ChapterBean) -> String {

    override fun invoke(bean: ChapterBean): String {
        return bean.id.toString()
    }
}
