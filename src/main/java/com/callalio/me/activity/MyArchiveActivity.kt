/*
 * Lists the user's archives for the current subject in a pull-to-refresh RecyclerView with a
 * load-more footer. archives is the same list the adapter shows, so loadArchives mutates it and
 * then notifies; page 0 replaces its contents and later pages append. Row child clicks open the
 * download check, a web detail page, a delete confirmation or the archive detail screen for the
 * tapped position. finishRefresh uses loader, so initViews must have built the helper before any
 * response arrives.
 */
package com.callalio.me.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.activity.WebNoTitleActivity
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ArchiveResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import de.RetrofitClient
import web.UrlAssembler
import app.api.ArchiveApi
import app.api.UserApi
import loadmore.LoadMoreHelper
import le.SpHelper
import rf.SubjectLoadListener
import sf.ArchiveAdapter
import router.RouterHelper
import vd.ArchiveDeleteListener
import wg.ResponseCallback
import we.RefreshListener
import app.loading.DialogBuilder
import app.loading.LoadingDialog
import app.dialog.ClickAction

@Route(path = "/me/MyArchiveActivity")
class MyArchiveActivity : BaseActivity() {
    var subjectId = 0
    /**
     * 0 marks the first page: results replace the list and finishRefresh hides the footer; any
     * other value appends.
     */
    var pageIndex = 0
    /**
     * Built at the end of initViews; finishRefresh dereferences it with !!.
     */
    var loader: LoadMoreHelper? = null
    private val viewCache = LinkedHashMap<Int, View>()
    val archives: MutableList<ArchiveResponse.ListBean> = ArrayList()
    /**
     * Holds the same archives list instance, so changes to it show after a notify.
     */
    var adapter = ArchiveAdapter(archives)
    override fun getLayoutId(): Int {
        return R.layout.me_activity_my_archive
    }

    override fun initViews() {
        (findCachedView(R.id.srl_archive) as SmartRefreshLayout).setOnRefreshListener(
            RefreshListener(
                this,
                3
            )
        )
        (findCachedView(R.id.rv_archive) as RecyclerView).setLayoutManager(LinearLayoutManager(this))

        // position indexes archives directly, so it must match the adapter's rows.
        adapter.i =
            OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_download -> {
                        val item = archives[position]
                        val downloadId = item.id
                        val existAudio = item.existAudio
                        // existAudio 1 or 2 means the archive has audio; the raw value is still
                        // passed as PAPER_AUDIO_TYPE, so 0 gives false and 0.
                        val containAudio = existAudio == 1 || existAudio == 2
                        ARouter.getInstance().build("/paper/DownloadCheckActivity")
                            .withString("DOWNLOAD_TYPE", "ARCHIVE")
                            .withString("SOURCE", downloadId.toString())
                            .withBoolean("CONTAIN_AUDIO", containAudio)
                            .withInt("PAPER_AUDIO_TYPE", existAudio)
                            .navigation()
                    }
                    R.id.iv_detail -> {
                        val item = archives[position]
                        val studyLevelId = SpHelper.getInt("STUDY_LEVEL_ID")
                        val userId = SpHelper.getInt("USER_ID")
                        val token = SpHelper.getString("AUTH_TOKEN")
                        // The detail URL combines user id, archive id, subject, study level and
                        // token from SpHelper.
                        val archiveUrl = UrlAssembler.assemblingUrl(
                            userId, "ARCHIVE", item.id.toString(),
                            subjectId, studyLevelId, token
                        )
                        WebNoTitleActivity.start(this, archiveUrl)
                    }
                    R.id.iv_delete -> {
                        val subject = getString(R.string.confirm_delete_archive)
                        val title = ""
                        val cancel = getString(R.string.cancel)
                        val sure = getString(R.string.sure)
                        val dialog = DialogBuilder.create(
                            this,
                            subject, title, sure, cancel
                        )
                        // The delete listener gets the tapped position; the cancel button gets the
                        // default action.
                        dialog.listener = ArchiveDeleteListener(this, position)
                        dialog.show()
                        dialog.cancelListener = ClickAction.DEFAULT_CLICK
                    }
                    R.id.tv_name -> {
                        RouterHelper.navigateWithInt(
                            "/paper/ArchiveDetailActivity",
                            "archive_id",
                            archives[position].id
                        )
                    }
                    else -> {}
                }
            }

        (findCachedView(R.id.rv_archive) as RecyclerView).setAdapter(adapter)
        // The footer helper is built on the RecyclerView after the adapter is attached, using the
        // adapter and the load-more footer layout.
        val builder = LoadMoreHelper.LoadMoreBuilder(findCachedView(R.id.rv_archive) as RecyclerView)
        builder.mAdapter = adapter
        builder.mLoadingViewId = R.layout.base_layout_load_more_footer
        builder.prepare()
        builder.mShimmer = false
        loader = builder.build()
    }

    /**
     * Requests user info and hands the result to SubjectLoadListener.
     */
    override fun loadData() {
        RetrofitClient.create(UserApi::class.java)
            .request()
            .enqueue(SubjectLoadListener(this))
    }

    override fun initData() {
        // subjectId feeds both the archive request and the detail URL.
        subjectId = SpHelper.getInt("SUBJECT_ID")
    }

    fun loadArchives() {
        // Requests a page of 10 archives for subjectId at pageIndex.
        RetrofitClient.create(ArchiveApi::class.java)
            .getArchives(subjectId, pageIndex, 10)
            .enqueue(object : ResponseCallback() {
                override fun onSuccess(t: Any?) {
                    t as RetrofitBaseBean<*>
                    // The refresh ends before the data is checked, so a bad payload still stops
                    // the refresh indicator.
                    finishRefresh(this@MyArchiveActivity)
                    val archiveResponse =
                        t.data as ArchiveResponse?
                    if (archiveResponse?.list != null) {
                        if (pageIndex == 0) {
                            archives.clear()
                        }
                        archives.addAll((t.data as ArchiveResponse).list)
                        // If the merged list is empty the adapter gets the inflated empty view
                        // through x; otherwise it is notified of the new data.
                        if (archives.isEmpty()) {
                            adapter.x(
                                createEmptyView(
                                    this@MyArchiveActivity
                                )
                            )
                        } else {
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        showToast(getString(R.string.get_history_error))
                    }
                }

                // On failure the refresh ends, any loading dialog is dismissed and the message is
                // shown.
                override fun onError(msg: String?) {
                    finishRefresh(this@MyArchiveActivity)
                    LoadingDialog.dismiss()
                    showToast(msg)
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns the cached view for id or finds it in the activity and caches it; a null lookup is
     * not stored, so it is retried next time.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun createEmptyView(activity: MyArchiveActivity): View {
            // Inflated against the RecyclerView for its layout params but not attached to it.
            val emptyView = activity.layoutInflater
                .inflate(R.layout.me_view_order_empty, activity.findCachedView(R.id.rv_archive) as RecyclerView, false)
            emptyView.findViewById<ImageView>(R.id.iv_empty)
                .setImageResource(R.drawable.me_archive_empty_ico)
            emptyView.findViewById<TextView>(R.id.tv_empty)
                .setText(R.string.have_no_archive)
            return emptyView
        }

        @JvmStatic
        fun finishRefresh(activity: MyArchiveActivity) {
            (activity.findCachedView(R.id.srl_archive) as SmartRefreshLayout).finishRefresh()
            // Only the first page hides the load-more footer.
            if (activity.pageIndex == 0) {
                activity.loader!!.hide()
            }
        }
    }
}
