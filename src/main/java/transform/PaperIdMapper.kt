package transform

import com.callalio.common.bean.ColumnPageListBean

/** A column's paper to its id, as the English column's tap joins them into PAPER_IDS. */
object PaperIdMapper : (ColumnPageListBean) -> String {
    override fun invoke(item: ColumnPageListBean): String = item.id
}
