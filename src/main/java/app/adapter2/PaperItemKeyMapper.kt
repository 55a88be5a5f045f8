/*
 * Maps a paper item to the string form of its id, so that id also serves as the item's key.
 */
package app.adapter2

import com.callalio.common.bean.PoliticsPaperItemBean

object PaperItemKeyMapper : Function1<PoliticsPaperItemBean, String> {
  override fun invoke(it: PoliticsPaperItemBean): String {
    return it.id.toString()
  }
}
