/*
 * Lists message categories in a vertical RecyclerView and lets the user mark everything read. The
 * adapter is built over the messages list, and observers on the ViewModel's LiveData refill that
 * list and track unread state. onResume asks for the type list and the count each time the page
 * returns. Clicking the all-read view calls checkIdStatus; a successful result reloads the count
 * and, when true, also reloads the type list. The count result sets hasUnread and
 * noUnreadMessages, which later clicks and the shared item listener read.
 */
package com.callalio.main.activity

import app.adapter2.MessageTypeAdapter
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.main.R
import listener.MessageItemSelectListener
import app.viewmodel.MessageViewModel
import com.callalio.common.bean.message.MessageTypeBean

/**
 * 消息中心页面
 */
@Route(path = "/main/MessageCenterActivity")
class MessageCenterActivity :
    BaseActivity() {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    val messages = arrayListOf<MessageTypeBean>()
    private val adapter by lazy {
        MessageTypeAdapter(messages)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_message_center_application
    }

    override fun initView() {
        val topSpaceView = findViewCached<View>(R.id.common_toolbar_top_space_view)
        topSpaceView.visibility = View.VISIBLE
        val layoutParams = topSpaceView.layoutParams
        // 状态栏高度
        val resources = topSpaceView.context.resources
        // Looks up the platform's status bar height dimen by name; if it is not found, the
        // identifier is 0 and the spacer collapses to 0 height.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams.height = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        topSpaceView.layoutParams = layoutParams
        findViewCached<RecyclerView>(R.id.messageCenterRecyclerView).layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        findViewCached<RecyclerView>(R.id.messageCenterRecyclerView).adapter = adapter
        adapter.setOnItemClickListener(MessageItemSelectListener(this, 2))
        findViewCached<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewCached<AppCompatTextView>(R.id.iv_allRead).setOnClickListener {
            clickReadAll()
        }
    }

    override fun initData() {
        viewModel.typeListLiveData.observe(this, {
            if (it.isSuccess) {
                it.data?.let { list ->
                    messages.clear()
                    messages.addAll(list)
                    adapter.notifyDataSetChanged()
                }

            }
        })
        viewModel.idBoolLiveData.observe(this, {
            if (it.isSuccess) {
                it.data?.let { bol ->
                    viewModel.loadCatalogCount("0")
                    if(bol){
                        viewModel.loadMessageTypes()
                    }
                }

            }
        })
        viewModel.countLiveData.observe(this, {
            if (it.isSuccess) {
                it.data?.let { res ->
                    hasUnread = res == 0
                    noUnreadMessages = hasUnread
                    if (hasUnread){
                        findViewCached<AppCompatTextView>(R.id.iv_allRead)
                            .setTextColor(ContextCompat.getColor(this, R.color.f9624f))
                    }
                }

            }
        })


    }

    /** 标记所有为已读  */
    private var hasUnread: Boolean = false
    private  fun clickReadAll() {
        viewModel.checkIdStatus("0")
        try {
            // Uses the flag from the last count result, not the outcome of the checkIdStatus call
            // just made.
            if (hasUnread) {
                viewModel.loadMessageTypes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** No unread message in any category, under the name the shared click handler reads. */
    @JvmField var noUnreadMessages: Boolean = false

    fun getMessageViewModel() = viewModel

    override fun onResume() {
        super.onResume()
        viewModel.loadMessageTypes()
        viewModel.loadCatalogCount("0")
    }

    override fun initListener() {

    }
    private val viewCache = mutableMapOf<Int, View>()

    private fun <T : View> findViewCached(@IdRes id: Int): T {
        // Caches each view by id after the first lookup, so later calls skip findViewById; the
        // cast to T is unchecked.
        return (viewCache[id] ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        } ) as T
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val defaultFlag = 0
    }

}
