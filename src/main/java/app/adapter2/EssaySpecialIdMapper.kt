/*
 * Maps an EssaySpecialIdBean, passed as Any?, to its id as a String; any other input, null
 * included, throws at the cast.
 */
package app.adapter2

import com.callalio.common.bean.kt.EssaySpecialIdBean

object EssaySpecialIdMapper : (Any?) -> Any?  {
    override fun invoke(p1: Any?): Any {
        p1 as EssaySpecialIdBean
        return p1.id.toString()
    }
}
