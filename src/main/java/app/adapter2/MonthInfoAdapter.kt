/*
 * Binds one month row per MonthInfoBean: it sets the title, then picks one of three span layouts
 * by how many link infos the item has. Rows with one or two links draw their backgrounds at random
 * from the drawable arrays and pick a text color that matches the drawable drawn. Every span shows
 * either the shared label or its own link title, depending on labelIsDisplay. Each span also gets
 * a click listener built from this adapter, the item and a fixed number.
 */
package app.adapter2

import adapter.DispatchClickListener
import adapter.ItemAdapter
import adapter.ViewClickListener
import android.view.View
import androidx.core.content.ContextCompat
import app.player.MultiClickListener
import app.ui.ClickHandler
import app.ui.click.MultiClickListener3
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.main.R
import com.callalio.main.bean.MonthInfoBean
import kotlinx.android.synthetic.main.item_month_info.view.*

class MonthInfoAdapter(private val months: List<MonthInfoBean>) :
    ItemAdapter<MonthInfoBean>(R.layout.item_month_info, months) {
    // Backgrounds for the single span of a one-link row; convert pairs each of the white, blue and
    // gray entries with a text color.
    private val bgIdsSingle = arrayOf(
        R.drawable.bg_month_span1_white,
        R.drawable.bg_month_span1_blue,
        R.drawable.bg_month_span1_gray
    )
    // Backgrounds for the first span of a two-link row.
    private val bgIdsDouble = arrayOf(
        R.drawable.bg_month_span2_white_unlited,
        R.drawable.bg_month_span2_blue_unlited,
        R.drawable.bg_month_span2_gray_unlited
    )
    // Backgrounds for the second span of a two-link row; the three-link branch does not read this
    // array.
    private val bgIdsTriple = arrayOf(
        R.drawable.bg_month_span3_white_unlited,
        R.drawable.bg_month_span3_blue_unlited,
        R.drawable.bg_month_span3_gray_unlited
    )

    override fun convert(holder: BaseViewHolder, item: MonthInfoBean) {
        holder.itemView.apply {
            tv_title.text = item.title
            // Each branch shows exactly one of tv_month_span1, layout_month_span2 and
            // layout_month_span3 and hides the other two, so a recycled view never shows two
            // layouts at once. For example, two links make layout_month_span2 visible and hide the
            // single span.
            when (item.linkInfos.size) {
                // With no links, the background is fixed, the label is always shown and any earlier
                // click listener is cleared.
                0 -> {
                    tv_month_span1.setOnClickListener(null)
                    tv_month_span1.visibility = View.VISIBLE
                    layout_month_span2.visibility = View.GONE
                    layout_month_span3.visibility = View.GONE
                    tv_month_span1.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_month_span1_empty)
                    tv_month_span1.setTextColor(ContextCompat.getColor(context, R.color.month_label_empty))
                    tv_month_span1.text = item.label
                }
                1 -> {
                    tv_month_span1.visibility = View.VISIBLE
                    layout_month_span2.visibility = View.GONE
                    layout_month_span3.visibility = View.GONE
                    // Background is picked at random on every bind
                    val bgid = bgIdsSingle.random()
                    tv_month_span1.background= ContextCompat.getDrawable(context, bgid)
                    // Text color follows the drawable just drawn: blue gets white text, white gets
                    // R.color.gray_1056c2 and gray gets R.color.black_212121. random() only
                    // returns one of the three array entries, so the else branch is there only
                    // because an Int when used as a value needs one.
                    tv_month_span1.setTextColor(
                        when (bgid) {
                            R.drawable.bg_month_span1_white -> ContextCompat.getColor(context, R.color.gray_1056c2)
                            R.drawable.bg_month_span1_blue -> ContextCompat.getColor(context, R.color.white)
                            R.drawable.bg_month_span1_gray -> ContextCompat.getColor(context, R.color.black_212121)
                            else -> ContextCompat.getColor(context, R.color.text_default)
                        }
                    )
                    // linkInfos[0] is in range because this branch only runs with exactly one
                    // link.
                    if (item.labelIsDisplay) {
                        tv_month_span1.text = item.label
                    } else {
                        tv_month_span1.text = item.linkInfos[0].title
                    }
                    tv_month_span1.setOnClickListener(ClickHandler(this,item,6))
                }
                2 -> {
                    tv_month_span1.visibility = View.GONE
                    layout_month_span2.visibility = View.VISIBLE
                    layout_month_span3.visibility = View.GONE
                    // The two spans draw independently, so they can land on different colors, such
                    // as blue and gray.
                    val bgidDouble = bgIdsDouble.random()
                    val bgidTriple = bgIdsTriple.random()
                    tv_month_span2_1.background=ContextCompat.getDrawable(context,bgidDouble)
                    tv_month_span2_1.setTextColor(
                        when (bgidDouble) {
                            R.drawable.bg_month_span2_white_unlited -> ContextCompat.getColor(
                                context,
                                R.color.gray_1056c2
                            )
                            R.drawable.bg_month_span2_blue_unlited -> ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                            R.drawable.bg_month_span2_gray_unlited -> ContextCompat.getColor(
                                context,
                                R.color.black_212121
                            )
                            else -> ContextCompat.getColor(context, R.color.text_default)
                        }
                    )
                    tv_month_span2_2.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            bgidTriple
                        )
                    )
                    // Matches against the span3 drawables, since that is the array bgidTriple was
                    // drawn from.
                    tv_month_span2_2.setTextColor(
                        when (bgidTriple) {
                            R.drawable.bg_month_span3_white_unlited -> ContextCompat.getColor(
                                context,
                                R.color.gray_1056c2
                            )
                            R.drawable.bg_month_span3_blue_unlited -> ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                            R.drawable.bg_month_span3_gray_unlited -> ContextCompat.getColor(
                                context,
                                R.color.black_212121
                            )
                            else -> ContextCompat.getColor(context, R.color.text_default)
                        }
                    )
                    // With labelIsDisplay set, both spans show the same label; otherwise span k
                    // shows linkInfos[k-1].title, which is in range because the size is 2 here.
                    if (item.labelIsDisplay) {
                        tv_month_span2_1.text = item.label
                    } else {
                        tv_month_span2_1.text = item.linkInfos[0].title
                    }
                    if (item.labelIsDisplay) {
                        tv_month_span2_2.text = item.label
                    } else {
                        tv_month_span2_2.text = item.linkInfos[1].title
                    }

                    // Each span gets its own listener type and number, 4 and 3, and both listeners
                    // hold the same item.
                    tv_month_span2_1.setOnClickListener(MultiClickListener(this,item,4))
                    tv_month_span2_2.setOnClickListener(MultiClickListener3(this,item,3))
                }
                3 -> {
                    tv_month_span1.visibility = View.GONE
                    layout_month_span2.visibility = View.GONE
                    layout_month_span3.visibility = View.VISIBLE
                    // This branch sets only texts and listeners; it sets no background or text
                    // color on the three spans.
                    tv_month_span3_1.text = if (item.labelIsDisplay) {
                        item.label
                    } else {
                        item.linkInfos[0].title
                    }
                    tv_month_span3_2.text = if (item.labelIsDisplay) {
                        item.label
                    } else {
                        item.linkInfos[1].title
                    }
                    tv_month_span3_3.text = if (item.labelIsDisplay) {
                        item.label
                    } else {
                        item.linkInfos[2].title
                    }
                    // Three different listener types with numbers 6, 7 and 9, one per span, each
                    // holding this adapter and the item.
                    tv_month_span3_1.setOnClickListener(ViewClickListener(this,item,6))
                    tv_month_span3_2.setOnClickListener(app.ui.clicks.ClickHandler(this,item,7))
                    tv_month_span3_3.setOnClickListener(DispatchClickListener(this,item,9))
                }

            }
        }
    }
}
