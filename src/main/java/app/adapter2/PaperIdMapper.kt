/*
 * Typed as (Any?) -> String, this turns a PaperItemBean into its id string; any other input throws
 * at the cast.
 */
package app.adapter2

import com.callalio.common.bean.kt.PaperItemBean

object PaperIdMapper : (Any?) -> String  {
    override fun invoke(p1: Any?): String {
        p1 as PaperItemBean
        return p1.id.toString()
    }
}
