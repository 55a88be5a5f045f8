/*
 * Binds the home page's header rows, one layout per view type, by reading each wrapped row's data
 * and filling the matching views. convert() is the hub: it picks a branch by view type, casts the
 * row's data to the type that branch expects, builds child RecyclerView or ViewPager adapters and
 * attaches click listeners. Question rows go through bindQuestionTabs(), where SelectionListener
 * and TabAdapter share one flag list that marks the selected tab. Column rows go through
 * bindColumn() and bindEnglishReadItem(), and two-paper collection rows use bindPaperItem(). Views
 * are recycled, so each branch resets the visibility, labels and adapters it owns on every bind.
 */
package app.adapter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ColumnPageListBean
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.PoliticsPaperItemBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.EssaySpecialIdBean
import com.callalio.common.bean.kt.PaperItemBean
import com.callalio.main.bean.ColumnListBean
import com.callalio.main.bean.HomeChildWrapBean
import com.callalio.main.bean.HomeEliteSpecialBean
import com.callalio.main.bean.HomeEliteSpecialChildren
import com.callalio.main.bean.HomeRecommendBean
import com.callalio.main.fragment.QuesChildFragment
import adapter.BaseMultiItemAdapter
import adapter.ItemAdapter
import baseadapter.PaperSourceClickListener
import click.DispatchClickListener
import app.ui.ClickHandler
import app.player.MultiClickListener
import handler.HomeItemShowClickHandler
import app.playback.GlideImageLoader
import kotlin.jvm.internal.Ref
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import listener.ItemViewClickListener
import app.click.ViewClickHandler
import app.compose.NavigationClickListener
import app.ui.adapter.BaseFragmentListAdapter
import app.util8.PrefsHelper
import app.member.PaperRouteClickListener
import app.homework.listeners.RouteClickListener
import transform.RoundedCornersTransform

/**
 * Multi-type adapter for the home page header items.
 */
class HomeChildAdapter<T> : BaseMultiItemAdapter<HomeChildWrapBean<*>, BaseViewHolder> {
    /**
     * Host fragment, used only for its childFragmentManager when question pages are built in
     * bindQuestionTabs().
     */
    private val fragment: BaseFragment
    /**
     * Read by the type 14 branch to pick the tag text; types 2 and 15 use their own local values
     * of the same name instead.
     */
    var userType = 0 // 暂存用户身份
    @JvmField
    var onMoreClick: (() -> Unit)? = null
    @JvmField
    var onItemClick: (() -> Unit)? = null

    @JvmField
    var onRefresh: (() -> Unit)? = null
    var onTabSelected: ((index: Int) -> Unit)? = null

    /**
     * Starts with no rows (super(null)); rows come later through addData, for example via
     * addItem().
     */
    constructor(fragment: BaseFragment) : super(null) {
        this.fragment = fragment
        // Each view type is tied to one layout, and convert() must have a branch for it. Types 4
        // and 6 share header_home_column and differ only in the isDetail flag that bindColumn()
        // receives.
        addItemType(1, R.layout.header_home_question)
        addItemType(2, R.layout.header_home_elite_special)
        addItemType(3, R.layout.header_home_paper)
        addItemType(4, R.layout.header_home_column)
        addItemType(5, R.layout.header_home_collection)
        addItemType(6, R.layout.header_home_column)
        // Type 10 uses this layout, and convert() looks up essay_rv inside it.
        addItemType(10, R.layout.header_home_one_version)
        addItemType(7, R.layout.header_home_track)
        addItemType(8, R.layout.header_home_mentor)
        addItemType(9, R.layout.header_home_card)
        addItemType(11, R.layout.header_home_essay_special)
        addItemType(12, R.layout.header_home_politics)
        addItemType(
            13, R.layout.header_home_politics_column
        )
        addItemType(
            14, R.layout.home_header_week
        )
        addItemType(
            15, R.layout.home_header_paper_detail
        )
    }

    /**
     * Each branch casts entity.data to the type it expects, so a row whose data does not match its
     * view type throws ClassCastException here. A view type with no branch is left unbound.
     */
    override fun convert(helper: BaseViewHolder, entity: HomeChildWrapBean<*>) {
        val entityWrap = entity
        when (helper.itemViewType) {
            // Question header: the recommend bean's questions become one tab and one pager page
            // each.
            1 -> {
                var recommendBean = entityWrap.data as HomeRecommendBean
                var questions = recommendBean.questions
                bindQuestionTabs(helper, questions)
            }
            // Elite special header: only the first special in the list is shown. If the list is
            // null or empty, only the more button gets a listener.
            2 -> {
                var bean = entityWrap.data as HomeRecommendBean
                var bannerList = bean.specials
                var eliteSpecialChildrenRv = helper.getView<RecyclerView>(R.id.child_rv)
                var bt = helper.getView<TextView>(R.id.home_paper_bt)
                var eliteMain = helper.getView<View>(R.id.elite_main)
                var itemBean: HomeEliteSpecialBean? = bannerList?.firstOrNull() // 取得第一个
                itemBean?.let { entity ->
                    eliteMain!!.setOnClickListener(DispatchClickListener(entity, 26))
                    eliteSpecialChildrenRv.setLayoutManager(LinearLayoutManager(context))
                    var eliteSpecialChilds = entity.children // 内容
                    val title = entity.type?.name
                    if (title != null) {
                        var home_paper_img_text = helper.getView<TextView>(R.id.home_paper_img_text)
                        var text = helper.getView<TextView>(R.id.text)
                        var titleMain = helper.getView<LinearLayout>(R.id.title_layout)
                        // Title split across two text views. With fewer than 4 characters the
                        // whole title goes to the first view and the second is hidden. With
                        // exactly 4, "ABCD" becomes "AB" over "CD". With more, the first 3 go on
                        // top, so "ABCDEF" becomes "ABC" over "DEF".
                        when {
                            title.length < 4 -> {
                                home_paper_img_text?.setText(title)
                                text?.visibility = View.GONE
                            }

                            title.length == 4 -> {
                                var topText = title.substring(0, 2)
                                var bottomText = title.substring(2, title.length)
                                titleMain?.setPadding(0,
                                    0,
                                    0,
                                    context.resources.getDimension(R.dimen.px37).toInt())
                                text?.visibility = View.VISIBLE
                                home_paper_img_text?.setText(topText)
                                text?.setText(bottomText)
                            }

                            else -> {
                                titleMain?.setPadding(0,
                                    0,
                                    0,
                                    context.resources.getDimension(R.dimen.px37).toInt())
                                var topText = title.substring(0, 3)
                                var bottomText = title.substring(3, title.length)
                                text?.visibility = View.VISIBLE
                                home_paper_img_text?.setText(topText)
                                text?.setText(bottomText)
                            }
                        }
                    }
                    // Cover drawable is chosen by type id. Ids 11, 12 and 13 and every unlisted id
                    // get the same blue cover.
                    val typeId = entity.type.id
                    when (typeId) {
                        16, 15, 14 -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_huangpu)
                        }
                        39, 38, 31, 26, 25, 24, 23, 10, 9 -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_gold)
                        }
                        34, 37, 35 -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_red_new)
                        }
                        20, 29, 30 -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_cp_1)
                        }
                        11, 12, 13 -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_blue_new)
                        }
                        else -> {
                            helper.setImageResource(R.id.cover_img, R.drawable.ic_paper_blue_new)
                        }
                    }
                    // auths comes from the special, and the user type is read fresh from prefs,
                    // not from the userType field.
                    val auths = entity.auths
                    val userType = PrefsHelper.getIntOrDefault(
                        "USER_TYPE_ID", 0
                    )
                    // 仅对身份 3、4、5 且权限列表非空、不含 5 时显示
                    val isShowLozengeType =
                        (userType == 3 || userType == 4 || userType == 5) &&
                            !auths.isNullOrEmpty() && !auths.contains(5)

                    // setGone hides the badge unless isShowLozengeType holds. For example, user
                    // type 4 with auths [1, 2] shows it; auths [5], an empty list or user type 2
                    // hides it.
                    helper.setGone(R.id.iv_vip, !isShowLozengeType)
                    helper.setText(R.id.home_paper_tv_title, entity.title)
                    helper.setText(R.id.num, "浏览" + entity.readSum)
                    helper.setText(R.id.paper_num, "共" + entity.paperCount + "套")

                    // Keeps only the text before the first space, then swaps every '-' for '/'. A
                    // time with no space is kept whole, apart from that swap.
                    var date: String? = null
                    var time: String? = entity.time
                    if (time != null) {
                        date =
                            time.split(" ").firstOrNull()
                    }
                    if (date != null) {
                        date = date.replace("-", "/")
                    }
                    helper.setText(R.id.date, date.toString())

                    // The children are copied, and at most four are passed to the child adapter: 6
                    // children show the first 4, and 2 show both.
                    if (eliteSpecialChilds != null) {
                        val tempList: MutableList<HomeEliteSpecialChildren> = ArrayList()
                        tempList.addAll(eliteSpecialChilds)
                        // 取四条数据
                        eliteSpecialChilds =
                            if (tempList.isEmpty()) ArrayList() else tempList.subList(
                                0, tempList.size.coerceAtMost(4)
                            )
                        var eliteSpecialChildAdapter = EliteSpecialChildrenAdapter(eliteSpecialChilds)
                        eliteSpecialChildrenRv.setAdapter(eliteSpecialChildAdapter)
                        eliteSpecialChildAdapter.setOnItemClickListener(
                            MultiItemClickListener(entity, 1))
                    }
                }
                bt.setOnClickListener(PaperRouteClickListener.ELITE)
            }
            // Paper header: a null papers list becomes an empty list, so the child list simply
            // shows no rows.
            3 -> {
                var recommendBean = entityWrap.data as HomeRecommendBean
                var paperList = recommendBean.papers ?: ArrayList()
                var paperJytzRv = helper.getView<RecyclerView>(R.id.paper_rv)
                var bt = helper.getView<TextView>(R.id.home_paper_bt)
                paperJytzRv.setLayoutManager(LinearLayoutManager(context))
                var adapter = PaperSummaryAdapter(paperList)
                paperJytzRv.setAdapter(adapter)
                // 1.点击每一项
                adapter.setOnItemClickListener(
                    HomeItemShowClickHandler(paperList))
                bt.setOnClickListener(DispatchClickListener(this, 25))
            }

            // Column header in list mode; type 6 below binds the same layout in detail mode.
            4 -> {
                var homeColumnData = entityWrap.data as ColumnListBean
                bindColumn(helper, homeColumnData, false)
            }

            // Collection header: same slots as bindColumn(), but filled by bindPaperItem() and
            // with visibility set here, before binding.
            5 -> {
                var homeColumnData = entityWrap.data as ColumnListBean
                helper.getView<TextView>(R.id.title).text = homeColumnData.name
                var view1 = helper.getView<View>(R.id.home_column_first_paper_rl)
                // At most two papers are bound. A slot with no paper is hidden.
                view1.visibility = if (homeColumnData.paperList.isEmpty()) View.GONE else View.VISIBLE
                if (!homeColumnData.paperList.isEmpty()) {
                    bindPaperItem(view1, homeColumnData.paperList.first())
                }
                var view2 = helper.getView<View>(R.id.home_column_second_paper_rl)
                view2.visibility = if (homeColumnData.paperList.size > 1) View.VISIBLE else View.GONE
                if (homeColumnData.paperList.size > 1) {
                    bindPaperItem(view2, homeColumnData.paperList[1])
                }
                helper.getView<View>(R.id.home_paper_bt)
                    .setOnClickListener(ClickDispatcher(homeColumnData, 26))
                view1.setOnClickListener(DispatchClickListener(homeColumnData, 27))
                view2.setOnClickListener(ItemViewClickListener(homeColumnData, 27))
            }

            // Same as type 4, except bindColumn() passes isDetail = true to its click listeners.
            6 -> {
                var detail = entityWrap.data as ColumnListBean
                bindColumn(helper, detail, true)
            }

            // Types 7, 8 and 9 differ only in the child adapter and the more button's listener and
            // code. Each casts data straight to a list of PaperItemBean.
            7 -> {
                var paperList = entityWrap.data as MutableList<PaperItemBean>
                var paperRv = helper.getView<RecyclerView>(R.id.paper_item_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                paperRv.setLayoutManager(linearLayoutManager)
                var paperItemAdapter = PaperListAdapter(paperList)
                paperRv.setAdapter(paperItemAdapter)
                val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                moreTv.setOnClickListener(
                    ClickDispatcher(
                        helper, 25
                    )
                )
            }
            8 -> {
                var paperList = entityWrap.data as MutableList<PaperItemBean>
                var paperRv = helper.getView<RecyclerView>(R.id.paper_item_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                paperRv.setLayoutManager(linearLayoutManager)
                var paperItemAdapter = PaperItemAdapter(paperList)
                paperRv.setAdapter(paperItemAdapter)
                val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                moreTv.setOnClickListener(app.click.DispatchClickListener(
                    helper, 26
                ))
            }
            9 -> {
                var paperList = entityWrap.data as MutableList<PaperItemBean>
                var paperRv = helper.getView<RecyclerView>(R.id.paper_item_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                paperRv.setLayoutManager(linearLayoutManager)
                var paperItemAdapter = PaperMentorAdapter(paperList)
                paperRv.setAdapter(paperItemAdapter)
                val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                moreTv.setOnClickListener(ClickDispatchListener(
                    helper, 22
                ))
            }

            // Types 11 and 12 both show politics papers in a vertical list. Their adapters differ,
            // and the more button routes to a different fixed listener.
            11 -> {
                var paperList = entityWrap.data as MutableList<PoliticsPaperItemBean>
                var paperRv = helper.getView<RecyclerView>(R.id.politics_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                paperRv.setLayoutManager(linearLayoutManager)
                var paperItemAdapter = PoliticsPaperAdapter(paperList)
                paperRv.setAdapter(paperItemAdapter)
                val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                moreTv.setOnClickListener(RouteClickListener.POLITICS)
            }
            12 -> {
                var paperList = entityWrap.data as MutableList<PoliticsPaperItemBean>
                var paperRv = helper.getView<RecyclerView>(R.id.politics_column_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                paperRv.setLayoutManager(linearLayoutManager)
                var paperItemAdapter = PoliticsPaperImageAdapter(
                    paperList
                )
                paperRv.setAdapter(paperItemAdapter)
                val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                moreTv.setOnClickListener(NavigationClickListener.POLITICS_COLUMN)
            }
            // Type 10 lays its essay cards out horizontally, and its layout has no more button to
            // wire.
            10 -> {
                var paperList = entityWrap.data as MutableList<EssaySpecialIdBean>
                var paperRv = helper.getView<RecyclerView>(R.id.essay_rv)
                var linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
                paperRv.setLayoutManager(linearLayoutManager)

                var paperItemAdapter = EssaySpecialAdapter(paperList)
                paperRv.setAdapter(paperItemAdapter)
            }

            // Type 13 gets its question list directly as the row data, not from a
            // HomeRecommendBean as type 1 does.
            13 -> {
                var questions = entityWrap.data as ArrayList<Question>
                bindQuestionTabs(helper, questions)
            }

            // Paper-source switch block. Within the let, dataBean is this row's bean, while
            // this.data further down is the adapter's full row list.
            14 -> {
                var data = entityWrap.data as HomeRecommendBean?
                data?.let { dataBean ->
                    val majorVip = helper.getView<LinearLayout>(R.id.question_data_major_vip_layout)
                    val dataEliteTv = helper.getView<TextView>(R.id.question_data_ele_tv)
                    val dataCloudTv = helper.getView<TextView>(R.id.question_data_cloud_tv)
                    val dataMajorLayout =
                        helper.getView<TextView>(R.id.question_data_major_layout_tv)
                    // One shared IntRef starting at 1 is handed to all three source tabs'
                    // listeners, so a value stored by one is what the others read.
                    val questionSource = Ref.IntRef()
                    questionSource.element = 1
                    val formConsumptionTag =
                        helper.getView<TextView>(R.id.from_consumption_major_tag_tv)
                    // Uses the adapter's userType field, which is 0 unless a caller sets it. Types
                    // 3, 4 and 5 get the first tag text, and all others get the second.
                    formConsumptionTag.text =
                        if (3 == userType || 4 == userType || 5 == userType) "e卷通专享内容" else "会员专享内容"

                    // Exactly one of the three source tabs gets the highlighted background and
                    // colour. "famous" marks the first, "paper" the second, and any other value,
                    // "elite" included, marks the third.
                    when (dataBean.paperSource) {
                        "famous" -> {
                            dataEliteTv.background = ContextCompat.getDrawable(
                                context, R.drawable.shape_bg38ffaa03
                            )
                            dataCloudTv.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)
                            dataMajorLayout.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)

                            dataEliteTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_ff5c33))
                            dataCloudTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                            dataMajorLayout.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                        }

                        "paper" -> {
                            dataEliteTv.background = ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)
                            dataCloudTv.background = ContextCompat.getDrawable(context, R.drawable.shape_bg38ffaa03)
                            dataMajorLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)

                            dataEliteTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                            dataCloudTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_ff5c33))
                            dataMajorLayout.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                        }
                        else -> {
                            dataEliteTv.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)
                            dataCloudTv.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_bgffffff_lefttrighte)
                            dataMajorLayout.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_bg38ffaa03)
                            dataEliteTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                            dataCloudTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_132959))
                            dataMajorLayout.setTextColor(ContextCompat.getColor(context, R.color.text_color_ff5c33))
                        }
                    }
                    // The layout is shown only when this is the adapter's only row.
                    if (this.data.size == 1) {
                        majorVip.visibility = View.VISIBLE
                    } else {
                        majorVip.visibility = View.GONE
                    }
                    val paperRv = helper.getView<RecyclerView>(R.id.paper_rv)
                    val moreTv: TextView = helper.getView(R.id.home_paper_bt)
                    paperRv.setLayoutManager(LinearLayoutManager(context))
                    // Every source except "elite" shows vipPapers through PaperDetailAdapter.
                    // "elite" shows elitePapers through EliteAdapter. Both lists are copied first,
                    // and a null list becomes an empty copy.
                    if (dataBean.paperSource != "elite") {
                        val tempList: MutableList<PaperDetailResponse> = java.util.ArrayList()
                        dataBean.vipPapers?.let { tempList.addAll(it) }
                        val majoritpaperDetailAdapter = PaperDetailAdapter(tempList)
                        paperRv.setAdapter(majoritpaperDetailAdapter)
                        // When the source list is null or empty, the child adapter shows
                        // empty_view in place of rows.
                        if (dataBean.vipPapers == null || dataBean.vipPapers.isEmpty()) {
                            majoritpaperDetailAdapter.setEmptyView(R.layout.empty_view) // 设置空白View.
                        }
                        majoritpaperDetailAdapter.notifyDataSetChanged()
                        majoritpaperDetailAdapter.setOnItemClickListener(
                            MultiItemClickListener(dataBean, 0))
                    } else if (dataBean.paperSource == "elite") {
                        // Same empty handling as above, but EliteAdapter also receives the
                        // RecyclerView itself.
                        val eliteList: MutableList<EliteBean> = java.util.ArrayList()
                        dataBean.elitePapers?.let { eliteList.addAll(it) }
                        val eliteAdapter = EliteAdapter(eliteList, paperRv)
                        paperRv.setAdapter(eliteAdapter)
                        if (dataBean.elitePapers == null || dataBean.elitePapers.isEmpty()) {
                            eliteAdapter.setEmptyView(R.layout.empty_view) // 设置空白View.
                        }
                        eliteAdapter.notifyDataSetChanged()
                    }
                    // All four listeners get this adapter; the three tab listeners also get the
                    // shared questionSource box and their own code.
                    moreTv.setOnClickListener(ClickDispatchListener(
                        this, 21
                    ))
                    dataEliteTv.setOnClickListener(PaperSourceClickListener(questionSource,
                        this,
                        10))
                    dataCloudTv.setOnClickListener(ClickHandler(
                        questionSource, this, 7
                    ))
                    dataMajorLayout.setOnClickListener(MultiClickListener(
                        questionSource, this, 5
                    ))
                }
            }
            // Exam countdown header: title image, optional digit countdown, and a month pager.
            15 -> {
                var bean = entityWrap.data as HomeRecommendBean
                var eliteSpecialChildrenRv = helper.getView<AppCompatImageView>(R.id.iv_title_img)

                var text = helper.getView<LinearLayoutCompat>(R.id.text_layout)
                var time_month = helper.getView<AppCompatTextView>(R.id.time_month)
                var time_ten = helper.getView<AppCompatTextView>(R.id.time_ten)
                var time_bits = helper.getView<AppCompatTextView>(R.id.time_bits)
                // Local value read from STUDY_LEVEL_ID, not the USER_TYPE_ID pref read in type 2.
                // Only level 3 shows the countdown digits.
                var userType = PrefsHelper.getInt("STUDY_LEVEL_ID")
                var timeLeft = bean?.collegeExamBean?.timeLeft // 考试剩余时间
                // The countdown block is hidden when timeLeft is null or empty, and also when the
                // level is not 3.
                if (timeLeft.isNullOrEmpty()) text.visibility = View.GONE
                else {
                    if (userType == 3) {
                        text.visibility = View.VISIBLE
                        timeLeft?.let {
                            // Non-numeric text throws NumberFormatException. Only the last three
                            // digits are shown: 135 gives 1, 3, 5, and 1234 gives 2, 3, 4. Leading
                            // zero digits are hidden, so 7 shows only 7.
                            var parseInt = it.toInt()
                            // Units, tens and hundreds digits of the parsed value. For example 205
                            // gives i = 5, i2 = 0, i3 = 2, and the tens slot still shows 0 because
                            // a higher digit is non-zero.
                            var i = parseInt % 10
                            var i2 = parseInt / 10 % 10
                            var i3 = parseInt / 100 % 10
                            if (i3 > 0) {
                                time_month.visibility = View.VISIBLE
                                time_month.text = i3.toString()
                            } else {
                                time_month.visibility = View.GONE
                            }
                            if (i2 > 0 || i3 > 0) {
                                time_ten.visibility = View.VISIBLE
                                time_ten.text = i2.toString()
                            } else {
                                time_ten.visibility = View.GONE
                            }
                            time_bits.text = i.toString()
                        }
                    } else {
                        text.visibility = View.GONE
                    }
                }
                bean?.collegeExamBean?.titleImg?.let {
                    GlideImageLoader.loadImage(
                        context, it, eliteSpecialChildrenRv
                    )
                }
                // Adjacent month cards are offset by the px37 dimension through
                // HorizontalPageTransformer.
                val monthInfoAdapterViewPage =
                    helper.getView<ViewPager2>(R.id.month_viewPager)
                val offsetPx =
                    context.getResources().getDimensionPixelOffset(R.dimen.px37)
                monthInfoAdapterViewPage.setPageTransformer(HorizontalPageTransformer(offsetPx))
                var collegeExamTimesList = bean?.collegeExamBean?.monthInfos
                // Stays null when monthInfos is null, so the pager is given no adapter and shows
                // no pages.
                var monthInfoAdapter: MonthInfoAdapter? = null
                collegeExamTimesList?.let {
                    monthInfoAdapter = MonthInfoAdapter(it)
                }
                monthInfoAdapterViewPage.adapter = monthInfoAdapter
                // Keeps one page on each side of the current one built.
                monthInfoAdapterViewPage.offscreenPageLimit = 1
            }
        }
    }

    /**
     * Keeps the tab flags in step with the question pager. list is the same ArrayList the
     * TabAdapter displays, so changing it here changes what the tabs show once they are refreshed.
     */
    class SelectionListener(
        private val list: ArrayList<Boolean>, private val adapter: TabAdapter
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        /**
         * Only the selected index is set to true. With 3 tabs and position 2 the list becomes
         * [false, false, true]. Every row is then refreshed, so the old tab is cleared as well.
         */
        override fun onPageSelected(position: Int) {
            list.forEachIndexed { index, flag -> list[index] = position == index }
            adapter.notifyItemRangeChanged(0, list.size)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /** True while the list holds no rows. */
    fun isDataEmpty() = data.isEmpty()

    /** Inserts one row at position. */
    fun addItem(position: Int, item: HomeChildWrapBean<*>) = addData(position, item)

    /**
     * Rebuilds the tab strip and the question pages from scratch on each bind. A null list gives
     * no tabs and an empty pager.
     */
    fun bindQuestionTabs(helper: BaseViewHolder, questions: ArrayList<Question>?) {
        val pager = helper.getView<ViewPager>(R.id.view_pager)
        val tv = helper.getView<TextView>(R.id.home_paper_bt)
        val tab = helper.getView<RecyclerView>(R.id.tab_rv)
        // Flag list shared by TabAdapter and SelectionListener; it holds one flag per question.
        val questionTabs = java.util.ArrayList<Boolean>()
        val tabAdapter = TabAdapter(questionTabs)
        tab.adapter = tabAdapter
        val questionFragments = java.util.ArrayList<BaseFragment>()
        // Each QuesChildFragment gets its own Question under the key "questions", so Question must
        // be Serializable for putSerializable.
        questions?.forEach {
            questionTabs.add(false)
            questionFragments.add(QuesChildFragment().apply {
                arguments = Bundle().apply { putSerializable("questions", it) }
            })
        }
        // The first tab starts selected, to match the pager's first page.
        if (questionTabs.isNotEmpty()) questionTabs[0] = true
        // Pages are held by the host fragment's childFragmentManager, so they live inside that
        // fragment.
        pager.adapter = BaseFragmentListAdapter(questionFragments,
            null,
            fragment.childFragmentManager)
        // Asks the pager to keep every page alive. With one or no questions the value is 0 or -1,
        // which ViewPager raises to its minimum of 1.
        pager.offscreenPageLimit = questionFragments.size - 1
        // Clearing first keeps a recycled holder from piling up listeners from earlier binds.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(SelectionListener(questionTabs, tabAdapter))
        tv.setOnClickListener(app.click.DispatchClickListener(this,
            25))
    }

    /**
     * Renders one tab per Boolean flag.
     */
    class TabAdapter : ItemAdapter<Boolean> {
        constructor(data: ArrayList<Boolean>?) : super(R.layout.item_tab_question, data)

        /**
         * The flag drives the row's selected state, so a selector background or text colour in
         * item_tab_question can mark the current tab.
         */
        override fun convert(helper: BaseViewHolder, entity: Boolean) {
            val isSelected = entity
            helper.itemView.isSelected = isSelected
        }
    }

    /**
     * Fills up to two paper slots from paperList. A slot with no paper is hidden; a filled slot is
     * made visible again inside bindEnglishReadItem().
     */
    fun bindColumn(
        helper: BaseViewHolder, homeColumnData: ColumnListBean, isDetail: Boolean
    ) {
        helper.getView<TextView>(R.id.title).text = homeColumnData.name

        var view1 = helper.getView<View>(R.id.home_column_first_paper_rl)
        if (!homeColumnData.paperList.isEmpty()) {
            bindEnglishReadItem(view1, homeColumnData.paperList.first())
        } else {
            view1.visibility = View.GONE
        }
        var view2 = helper.getView<View>(R.id.home_column_second_paper_rl)
        if (homeColumnData.paperList.size > 1) {
            bindEnglishReadItem(view2, homeColumnData.paperList[1])
        } else {
            view2.visibility = View.GONE
        }

        // All three listeners get the whole column bean plus isDetail, so types 4 and 6 share this
        // code and differ only in that flag.
        var paperBt = helper.getView<View>(R.id.home_paper_bt)
        paperBt.setOnClickListener(EnglishColumnClickListener(homeColumnData, isDetail))
        view1.setOnClickListener(EnglishReadFirstClickListener(homeColumnData, isDetail))
        view2.setOnClickListener(EnglishReadDetailClickListener(homeColumnData, isDetail))
    }

    /**
     * Fills one paper card: type name, comma-separated labels, a trailing views label, title and a
     * rounded cover.
     */
    fun bindEnglishReadItem(
        view1: View, item: ColumnPageListBean
    ) {
        view1.visibility = View.VISIBLE
        val mIvCover = view1.findViewById<ImageView>(R.id.iv_cover)
        val mTvTitle = view1.findViewById<TextView>(R.id.tv_title)
        val mIvLabel = view1.findViewById<LinearLayout>(R.id.iv_label)
        val mTvCadre = view1.findViewById<TextView>(R.id.tv_cadre)

        // Labels are added by inflating new views, so old ones are cleared first; otherwise each
        // rebind of a recycled card would add more.
        mIvLabel.removeAllViews()
        mTvCadre.text = item.typeName
        if (!item.labels.isNullOrBlank()) {
            // Labels are split on commas and trimmed, so "a, b" gives two labels, "a" and "b". A
            // null or blank string adds none.
            val labels: List<String>? =
                if (item.labels != null) item.labels.split(
                    ","
                ) else null

            labels?.forEach { key ->
                LayoutInflater.from(context).inflate(
                    R.layout.item_home_label, mIvLabel, true
                )
                    .let { (it as ViewGroup).getChildAt(it.childCount - 1) as TextView }.text =
                    key.trim()
            }
        }
        // inflate with attachToRoot = true returns mIvLabel itself, so its last child is the label
        // just added. This relies on item_home_label's root being a TextView. The views-count
        // label is always last.
        LayoutInflater.from(context).inflate(
            R.layout.item_home_label, mIvLabel, true
        ).let { (it as ViewGroup).getChildAt(it.childCount - 1) as TextView }.text =
            "浏览${item.viewsNum}"
        mTvTitle.text = item.paperName
        // Loads the cover with 12-pixel rounded corners. Each ?. call skips the rest of the chain
        // if a step returns null.
        GlideImageLoader.getContextRequestManager(context)?.load(item.urlPath)?.transform(
            RoundedCornersTransform(12)
        )?.into(mIvCover)
    }

    /**
     * Fills one collection card. Unlike bindEnglishReadItem(), it does not change the card's
     * visibility, so the caller must do that.
     */
    fun bindPaperItem(
        view: View, item: ColumnPageListBean
    ) {
        val mIvCover = view.findViewById<ImageView>(R.id.iv_cover)
        val mTvTitle = view.findViewById<TextView>(R.id.tv_title)
        val mTvCadre = view.findViewById<TextView>(R.id.tv_cadre)
        val mIvLabel = view.findViewById<LinearLayout>(R.id.iv_label)
        // Clears labels from a previous bind before the update-time label is added as the first
        // child.
        mIvLabel.removeAllViews()
        // findViewById on the returned mIvLabel finds its first child with id label. Because the
        // list was just cleared, that child is the update-time label added by this call.
        val updateTv = LayoutInflater.from(context).inflate(
            R.layout.item_home_label, mIvLabel, true
        ).findViewById<TextView>(R.id.label)

        val paperItem = item
        mTvCadre.text = paperItem.viewsNum
        updateTv.text = paperItem.updateTime
        // Labels are split on commas but not trimmed, so "a, b" gives "a" and " b". They are added
        // after the update-time label.
        if (!paperItem.labels.isNullOrBlank()) {
            val labels: List<String>? =
                if (paperItem.labels != null) paperItem.labels.split(
                    ","
                ) else null

            labels?.forEach { key ->
                LayoutInflater.from(context).inflate(
                    R.layout.item_home_label, mIvLabel, true
                )
                    .let { (it as ViewGroup).getChildAt(it.childCount - 1) as TextView }.text = key
            }
        }
        mTvTitle.text = paperItem.paperName
        // Loads the cover without a corner transform, unlike bindEnglishReadItem().
        GlideImageLoader.loadImage(context, paperItem.urlPath, mIvCover)
    }
}
