/*
 * Shows one elite special album as a header plus one tab per child catalogue, and lets the user
 * collect or uncollect the album. Launch extras give the album id and an optional child id, and
 * initListener passes that id to PaperViewModel.loadEliteSpecial. Three LiveData observers
 * registered in initData drive the UI: eliteSpecialLiveData fills the header and builds the tabs,
 * and quesFlagLiveData and markLiveData flip the shared collected flag and redraw the toolbar.
 * specialId and collected are only set once an album result arrives, so toggleCollect relies on
 * that result having been handled.
 */
package com.callalio.paper.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.EliteSpecialBean
import com.callalio.paper.R
import com.callalio.paper.fragment.EliteCatalogueFragment
import app.login.model.IntValueOne
import kotlinx.android.synthetic.main.paper_activity_elite_catalogue.*
import app.adapter3.NavigationClickListener
import org.greenrobot.eventbus.EventBus
import app.ui.adapter.BaseFragmentListAdapter
import app.util8.PrefsHelper
import app.member.RouteClickListener
import toast.showToast
import app.adapter.ClickTracker
import app.paper.viewmodel.PaperViewModel

@Route(path = "/paper/EliteCatalogueActivity")
class EliteCatalogueActivity : BaseActivity() {

    /**
     * Created lazily on first access through ViewModelProviders, so the PaperViewModel is scoped
     * to this activity and survives configuration changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    /**
     * The id as a String extra, which is how start() stores it; parentId1 holds the parsed numeric
     * form.
     */
    private val parentId by lazy { intent.getStringExtra("PARENT_ID") }
    private var parentId1: Int = 0
    private var isFromMWeb = false
    private var mWebUri: Uri? = null
    private var childId: String? = null
    private var specialId: Int = 0
    private var subjectId: Int = 0
    /**
     * Null until the album loads; toggleCollect and updateCollectButton treat null the same as
     * true.
     */
    private var collected: Boolean? = null
    private var children = arrayListOf<EliteSpecialBean>()
    private var tabTitles = arrayListOf<String>()
    private var fragments = arrayListOf<EliteCatalogueFragment>()
    /**
     * Tab to open once the pager is built; stays 0 when no child matches childId.
     */
    private var selectedIndex: Int = 0

    override fun getLayoutId2() = R.layout.paper_activity_elite_catalogue

    override fun initData() {
        intent.apply {
            isFromMWeb = getBooleanExtra("IS_FROM_M_WEB", false)
            parentId1 = getIntExtra("PARENT_ID", 0)
            childId = getStringExtra("CHILD_ID")
            if (isFromMWeb) {
                toolbar.setIsFromMWeb(isFromMWeb)
            }
            // A URI from the mobile web replaces any CHILD_ID extra with its childId query
            // parameter, which becomes null when the URI lacks that parameter.
            val url = getStringExtra("M_WEB_URI")
            if (!url.isNullOrEmpty()) {
                mWebUri = Uri.parse(url)
            }
            mWebUri?.let {
                childId = it.getQueryParameter("childId")
            }
        }
        toolbar.setOnLeftImgClickListener { finish() }
        viewModel.quesFlagLiveData.observe(this, Observer {
            if (it.isSuccess) {
                collected = true
                updateCollectButton(this)
                showToast(this, "收藏成功")
            } else {
                it.msg?.let { msg -> showToast(this@EliteCatalogueActivity, msg) }
            }

        })
        // On success, posts IntValueOne with the album id through EventBus so other subscribers
        // can react to the album leaving the collection.
        viewModel.markLiveData.observe(this, Observer {
            if (it.isSuccess) {
                collected = false
                updateCollectButton(this)
                EventBus.getDefault().post(IntValueOne(specialId))
                showToast(this@EliteCatalogueActivity, "取消收藏成功")
            } else {
                it.msg?.let { msg -> showToast(this@EliteCatalogueActivity, msg) }
            }
        })
        viewModel.eliteSpecialLiveData.observe(this, Observer { it ->

            if (it.isSuccess) {
                it.data?.data?.let { bean ->
                    specialId = bean.id
                    collected = bean.collected
                    // The toolbar text and left image are both chosen from collected, so a null
                    // value shows the collected icon with the "收藏" text.
                    val collectText = if (bean.collected == true) "已收藏" else "收藏"
                    toolbar.setRightText(collectText, R.color.toolbar_collect_text, RouteClickListener.REBUILD)
                    if (collected == false) {
                        toolbar.setLeftImage(R.drawable.paper_uncollect, true)
                    } else {
                        toolbar.setLeftImage(R.drawable.paper_collect, true)
                        toolbar.setRightTextPadding()
                    }
                    // Type names of four or more characters are split over two lines
                    bean.type?.name?.let { name ->
                        if (name.length < 4) {
                            tv2.text = name
                            tv3.visibility = View.GONE
                        } else if (name.length == 4) {
                            specialLL.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_15).toInt())
                            tv3.visibility = View.VISIBLE

                            // Exactly four characters split two and two, so a four-character name
                            // shows two characters on each of tv2 and tv3.
                            var text1 = name.substring(0, 2)
                            var text2 = name.substring(2, name.length)
                            tv2.text = text1
                            tv3.text = text2
                        } else {
                            specialLL.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_15).toInt())
                            tv3.visibility = View.VISIBLE

                            // Longer names put three characters on tv2 and the rest on tv3, so a
                            // six-character name splits 3 + 3 and a seven-character name 3 + 4.
                            var text1 = name.substring(0, 3)
                            var text2 = name.substring(3, name.length)
                            tv2.text = text1
                            tv3.text = text2
                        }
                    }
                    val auths = bean.auths


                    var showAssignButton = false
                    val type: Int =
                     PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
                    // The assign button appears only for user types 3, 4 or 5 whose album auths
                    // list is non-empty and does not contain 5; a null or empty list hides it.
                    if (type == 3 || type == 4 || type == 5) {
                        if (auths != null && auths.size != 0
                         && !auths.contains(5)
                        ) {
                            showAssignButton = true
                        }
                    }

                    val typeId = bean.type?.id
                    if (showAssignButton) {
                        image_assign_paper.visibility = View.VISIBLE
                    } else {
                        image_assign_paper.visibility = View.GONE
                    }
                    // A null or unlisted typeId reaches the last else, which sets the same
                    // drawable as the 11, 12, 13 group.
                    if (typeId in setOf(14, 15, 16)) {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_jixian_enable)
                    } else if (typeId in setOf(9, 10, 23, 24, 25, 26, 31, 38, 39)) {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_tiba_enable)
                    } else if (typeId in setOf(34,35,37)) {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_mingti_enable)
                    } else if (typeId in setOf(20,29,30)) {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_fanwen_enable)
                    }
                       else if (typeId in setOf(11,12,13)) {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_fenkuai_enable)
                    } else {
                        image_paper_type.setBackgroundResource(R.drawable.paper_special_icon_fenkuai_enable)
                    }


                    tvAllPapers.text = "共${bean.paperCount}套"
                    tvReadSum.text = "浏览${bean.readSum}"
                    tvSpecialName.text = bean.title

                    val publishTime = bean.time
                    // Keeps only the part before the first space and turns hyphens into slashes,
                    // so "a-b-c d" becomes "a/b/c"; split always yields at least one element, so
                    // index 0 exists even without a space.
                    var publishTimeShort = publishTime?.split(" ")?.get(0)?.replace("-", "/")
                    tvPublishTime.text = publishTimeShort
                    fragments.clear()
                    bean.children?.forEach() {
                        it.pid = 0
                        children.add(it)
                    }
                    // Each child gets a tab title, a fragment carrying it as a Serializable plus
                    // the album id, and, when its specialChildId text equals childId, becomes the
                    // selected tab; with several matches the last one wins.
                    children.forEachIndexed { index, child ->
                        if ((child.name?.length ?: 0) > 14) {
                            // Names over 14 characters are cut to 14 and given "...", so a
                            // 20-character name becomes a 17-character title.
                            tabTitles.add(child.name?.substring(0, 14) + "...")
                        } else {
                            tabTitles.add(child.name ?: "")
                        }
                        child.pid = 0
                        child.level = 0
                        fragments.add(EliteCatalogueFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("children", child)
                                putInt("parentId", bean.id)
                                putString("childId", "${child.specialChildId}")
                            }
                        })
                        if (childId?.isNotEmpty() == true) {
                            if ("${child.specialChildId}" == childId) {
                                selectedIndex = index
                            }
                        }
                    }
                    vpQues.adapter = BaseFragmentListAdapter(fragments, tabTitles, supportFragmentManager)
                    tabLayout.setupWithViewPager(vpQues)
                    // Setting the limit to the page count keeps every child fragment alive while
                    // the user swipes between tabs.
                    vpQues.offscreenPageLimit = fragments.size
                    vpQues.setScanScroll(true)
                    tabLayout.applyTitles(tabTitles, R.dimen.sp_14, R.dimen.sp_13,
                     R.color.gray17, R.color.green, true)

                    // Set after the adapter and tab layout are attached, so the pager has pages to
                    // select from.
                    vpQues.currentItem = selectedIndex
                }
            } else {
                it.msg?.let { msg -> showToast(this@EliteCatalogueActivity, msg) }
            }
        })
    }

    override fun initView() {

    }

    override fun initListener() {
        // A numeric PARENT_ID String extra takes priority over the Int extra read in initData; a
        // non-numeric string makes toInt throw NumberFormatException.
        val parentIdExtra = intent.getStringExtra("PARENT_ID")
        if (!parentIdExtra.isNullOrEmpty()) {
            parentId1 = parentIdExtra.toInt()
        }
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        if (parentId1 > 0) {
            viewModel.loadEliteSpecial(parentId1.toString())
        } else {
            // String templating turns a null parentId into the text "null".
            viewModel.loadEliteSpecial("${parentId}")
        }
    }

    /** The toolbar's collect button: puts the album into the user's bank, or takes it out again. */
    fun toggleCollect() {
        // Only an explicit false calls markQuesFlag; true and null both call setQuesFlag, each
        // with the stored subject and album ids.
        if (collected == false) {
            viewModel.markQuesFlag(subjectId, specialId.toString())
        } else {
            viewModel.setQuesFlag(subjectId, specialId.toString())
        }
    }

    /**
     * Reads the flag from the activity passed in and redraws the toolbar icon and right text; the
     * two text branches pass different click-tracking constants.
     */
    private fun updateCollectButton(activity: EliteCatalogueActivity) {
        if (activity.collected == false) {
            toolbar.setLeftImage(R.drawable.paper_uncollect, true)
            toolbar.setRightText("收藏", R.color.toolbar_collect_text, ClickTracker.ELITE_CATALOGUE)
        } else {
            toolbar.setLeftImage(R.drawable.paper_collect, true)
            toolbar.setRightText("已收藏", R.color.toolbar_collect_text, NavigationClickListener.ELITE_CATALOGUE)
            toolbar.setRightTextPadding()
        }
    }

    /**
     * Only delegates to the superclass, so no state is rebuilt here when the configuration
     * changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Stores PARENT_ID as a String, which initListener parses; no CHILD_ID or web URI is
         * added, so the first tab opens.
         */
        fun start(context: Context, parentId: String?) {
            Intent(context, EliteCatalogueActivity::class.java).apply {
                putExtra("PARENT_ID", parentId)
                context.startActivity(this)
            }
        }
    }
}
