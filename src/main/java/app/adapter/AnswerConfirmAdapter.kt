/*
 * Binds a sectioned list of answer-confirmation rows: header beans go through convertHeader, which
 * titles a group with a Chinese numeral from toChineseIndex. The other beans go through convert,
 * which styles the wrong/correct self-marking buttons from the bean's flags, shows either the
 * answer and explanation images or the edit panel, and fills a three-column photo grid. Partial
 * refreshes carrying "answer_correct" or "answer_wrong" payloads restyle only the buttons through
 * the payload overload of convert. Click handling stays with the adapter's owner: init registers
 * the tappable child ids, and each photo grid gets this adapter as its parent.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.common.base.BaseActivity
import com.callalio.homework.bean.ConfirmAnswerBean
import app.playback.GlideImageLoader

class AnswerConfirmAdapter(val activity: BaseActivity, data: MutableList<ConfirmAnswerBean>) :

    BaseSectionQuickAdapter<ConfirmAnswerBean, BaseViewHolder>(
        R.layout.item_answer_confirm_sub, R.layout.item_answer_confirm_many, data
    ) {

    companion object {
        private val DEFAULT_VALUE: Int = BaseActivity.DEFAULT_VALUE
        /**
         * Index i holds the numeral for digit i, so lookups must stay within 0..9.
         */
        private const val DIGITS = "零一二三四五六七八九"

        /** Chinese numeral of a section index, e.g. 3 -> 三, 12 -> 十二, 25 -> 二十五 (1..99; others as digits). */
        fun toChineseIndex(n: Int): String = when {
            // 10 is its own case because DIGITS only covers 0..9; 0 yields 零.
            n in 0..10 -> if (n == 10) "十" else DIGITS[n].toString()
            n in 11..19 -> "十" + DIGITS[n % 10]
            // A zero units digit is dropped, e.g. 30 gives 三 + 十 = 三十, while 47 gives 四十七.
            n in 20..99 -> DIGITS[n / 10] + "十" + (if (n % 10 == 0) "" else DIGITS[n % 10].toString())
            else -> n.toString()
        }
    }

    // Handle click events
    init {
        // Registering the ids makes the library forward taps on these views to the item-child
        // click listener the owner sets; unregistered children do not report taps that way.
        addChildClickViewIds(R.id.btn_section_wrong, R.id.btn_section_correct, R.id.btn_section_discard)
        // The self-marking taps, as the screen's child click listener reads them (each inside its styled btn_section_*)
        addChildClickViewIds(R.id.btn_answer_wrong, R.id.btn_answer_correct)
    }

    /**
     * Both button states are written in each branch because row views are recycled: without the
     * else branches a reused row would keep the selected look of an earlier bean. The two flags
     * are read separately, so the row shows exactly the combination the bean holds.
     */
    override fun convert(holder: BaseViewHolder, item: ConfirmAnswerBean) {
        val viewHolder: View = holder.itemView
        if (item.wrongSelect) {
            viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_wrong).background =
                ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_confirm_wrong_select)
            viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_wrong).setImageResource(R.drawable.ic_wrong_white)
            viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_wrong)
                .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.white))
        } else {
            viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_wrong).background =
                ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_confirm_grey_hair_wrong)
            viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_wrong).setImageResource(R.drawable.ic_wrong_grey)
            viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_wrong)
                .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.colorTextMain77))
        }
        if (item.correctSelect) {
            viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_correct).background =
                ContextCompat.getDrawable(
                    viewHolder.context, R.drawable.bg_confirm_correct_select
                )
            viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_correct).setImageResource(R.drawable.ic_correct_white)
            viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_correct)
                .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.white))
        } else {
            viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_correct).background =
                ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_confirm_correct)
            viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_correct).setImageResource(R.drawable.ic_correct_green)
            viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_correct)
                .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.colorLightGreen))
        }

        // Sub rows show the raw decimal index, e.g. 3 becomes "3、", while convertHeader writes the
        // same id with a Chinese numeral.
        viewHolder.findViewById<AppCompatTextView>(R.id.tv_sec_section_type_name).text =
            item.quesTypeIndex.toString() + "、"// 题型名
        // 解析区
        val questionDetail = item.questionDetail
        // With no question detail the three panels keep whatever visibility the layout or an
        // earlier bind gave them.
        if (questionDetail != null) {
            // auth 1 shows the answer and explanation panel and hides editing and discard; any
            // other value shows the edit panel and discard button and hides the explanation.
            if (questionDetail.auth == 1) {// 不隐藏
                viewHolder.findViewById<LinearLayout>(R.id.include_edit_status_panel).visibility = View.GONE // 设置按钮
                viewHolder.findViewById<Button>(R.id.btn_section_discard).visibility = View.GONE // 放弃解析
                viewHolder.findViewById<LinearLayoutCompat>(R.id.include_parse_status_panel).visibility = View.VISIBLE
                val answer: String = questionDetail.answerImg
                // An empty URL skips loading, so the ImageView keeps what it last displayed.
                if (answer.isNotEmpty()) {
                    GlideImageLoader.loadImage(
                        viewHolder.context, answer, viewHolder.findViewById(R.id.iv_answer) as ImageView
                    )
                }
                val parseImg: String = questionDetail.parseImg
                if (parseImg.isNotEmpty()) {
                    GlideImageLoader.loadImage(
                        viewHolder.context, parseImg, viewHolder.findViewById(R.id.iv_parse) as ImageView
                    )
                }
            } else {// 隐藏
                viewHolder.findViewById<LinearLayout>(R.id.include_edit_status_panel).visibility = View.VISIBLE // 设置按钮
                viewHolder.findViewById<Button>(R.id.btn_section_discard).visibility = View.VISIBLE // 放弃解析
                viewHolder.findViewById<LinearLayoutCompat>(R.id.include_parse_status_panel).visibility = View.GONE
            }
        }

        // The photo grid is only built when both quesItem and subQues are present.
        if (item.quesItem !== null) {
            val subQues = item.subQues
            if (subQues !== null) {
                viewHolder.findViewById<AppCompatTextView>(R.id.tv_question_result).text = subQues.result
                val images = subQues.images
                // Semicolon-separated URLs become grid cells, e.g. "a.jpg;b.jpg;c.jpg;d.jpg" fills
                // one row of three and one more cell. A new layout manager and PhotoAdapter are
                // created on every bind; with empty images the list keeps the adapter it had
                // before.
                if (!TextUtils.isEmpty(images)) {
                    val urls = images.split(";")
                    val imgs = ArrayList<String>()
                    imgs.addAll(urls)
                    viewHolder.findViewById<RecyclerView>(R.id.sub_step_list).layoutManager =
                        GridLayoutManager(viewHolder.context, 3)
                    // The photo adapter hands this adapter, not the grid, to each cell's click
                    // listener.
                    viewHolder.findViewById<RecyclerView>(R.id.sub_step_list).adapter = PhotoAdapter(imgs, this)
                }
            }
        }
    }

    /**
     * Called for partial refreshes that carry payloads, it restyles only the two buttons. Payloads
     * are applied in order, so with ["answer_wrong", "answer_correct"] the correct button ends
     * selected; other payload values are ignored. Unlike the full bind, each case makes the
     * buttons mutually exclusive and never reads the bean's flags, so a later full bind brings
     * back the flag state unless the flags are updated to match.
     */
    override fun convert(holder: BaseViewHolder, item: ConfirmAnswerBean, payloads: List<Any>) {
        val confirmAnswerBean = item
        super.convert(holder, confirmAnswerBean, payloads)
        val viewHolder = holder.itemView
        for (payload in payloads) {
            when (payload) {
                "answer_correct" -> {
                    viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_correct).background =
                        ContextCompat.getDrawable(
                            viewHolder.context, R.drawable.bg_confirm_correct_select
                        )
                    viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_correct)
                        .setImageResource(R.drawable.ic_correct_white)
                    viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_correct)
                        .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.white))
                    viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_wrong).background =
                        ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_confirm_grey_hair_wrong)
                    viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_wrong).setImageResource(R.drawable.ic_wrong_grey)
                    viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_wrong)
                        .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.colorTextMain77))
                }

                "answer_wrong" -> {
                    viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_wrong).background =
                        ContextCompat.getDrawable(
                            viewHolder.context, R.drawable.bg_confirm_wrong_select
                        )
                    viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_wrong).setImageResource(R.drawable.ic_wrong_white)
                    viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_wrong)
                        .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.white))
                    viewHolder.findViewById<LinearLayoutCompat>(R.id.btn_section_correct).background =
                        ContextCompat.getDrawable(
                            viewHolder.context, R.drawable.bg_confirm_correct
                        )
                    viewHolder.findViewById<AppCompatImageView>(R.id.iv_confirm_correct).setImageResource(R.drawable.ic_correct_green)
                    viewHolder.findViewById<AppCompatTextView>(R.id.tv_confirm_correct)
                        .setTextColor(ContextCompat.getColor(viewHolder.context, R.color.colorLightGreen))
                }

            }
        }
    }

    /**
     * Header rows: e.g. quesTypeIndex 2 with name "X" becomes "二、X"; indexes of 100 or more fall
     * back to decimal digits.
     */
    override fun convertHeader(helper: BaseViewHolder, item: ConfirmAnswerBean) {
        val confirmAnswerBean = item
        helper.setText(
            R.id.tv_sec_section_type_name,
            toChineseIndex(confirmAnswerBean.quesTypeIndex) + "、" + confirmAnswerBean.name
        )
    }

}
