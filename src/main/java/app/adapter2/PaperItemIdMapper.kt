/*
 * Maps a paper item to the string form of its id, for use wherever a (PoliticsPaperItemBean) ->
 * String is expected.
 */
package app.adapter2

import com.callalio.common.bean.PoliticsPaperItemBean

object PaperItemIdMapper : Function1<PoliticsPaperItemBean, String> {
  override fun invoke(it: PoliticsPaperItemBean): String {
    return it.id.toString()
  }
}
