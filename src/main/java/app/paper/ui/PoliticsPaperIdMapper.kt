/*
 * Function object that turns a politics paper item into its id as a string.
 */
package app.paper.ui

import com.callalio.common.bean.PoliticsPaperItemBean

object PoliticsPaperIdMapper : (PoliticsPaperItemBean) -> String {
    override fun invoke(bean: PoliticsPaperItemBean): String = bean.id.toString()
}
