/*
 * Maps a PaperItemBean to its id as a string.
 */
package app.adapter2

import com.callalio.common.bean.kt.PaperItemBean

object PaperIdMapper2 : (PaperItemBean) -> String {
    override fun invoke(bean: PaperItemBean): String {
        return bean.id.toString()
    }

}
