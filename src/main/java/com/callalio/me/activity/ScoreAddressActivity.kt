/*
 * Screen for one order, identified by the TASK_ID extra that the companion's start puts on the
 * intent. initView wires the order and cancel buttons to shared click listeners and loads a fixed
 * remote image into iv_qrcode. initData watches MemberViewModel.saveAddressResult. A successful
 * reply shows a toast, posts an OrderIdHolder with the task id through EventDispatcher and closes
 * the screen. Any other reply shows the server message, or a fallback text, through
 * createDialogType3.
 */
package com.callalio.me.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.playback.GlideImageLoader
import app.playback.showToast
import app.login.model.OrderIdHolder
import app.ui.click2.ClickActionListener
import app.ui.listener.DispatchClickListener
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import event.EventDispatcher
import kotlinx.android.synthetic.main.activity_score_address.*
import viewmodel.MemberViewModel

class ScoreAddressActivity : BaseActivity() {

    companion object ScoreAddressLauncher {

        fun start(context: Context, orderId: String){
            Intent(context, ScoreAddressActivity::class.java).apply {
                putExtra("TASK_ID", orderId)
                context.startActivity(this)
            }
        }
        /** start, as the score page's address action calls it. */
        val launcher get() = this::start
    }

    private val taskId: String by lazy {
        // The non-null cast needs TASK_ID to be present on the intent, as start always puts it.
        intent.getStringExtra("TASK_ID") as String
    }
    @JvmField
    var orderId: String? = null
    @JvmField
    var pendingTitle: String? = null
    @JvmField
    var pendingMessage: String? = null

    /** findCachedView under the name the area picker's confirm (ActionClickListener) calls. */
    fun findViewCached(id: Int): android.view.View? = findCachedView(id)

    /**
     * Created on first use and scoped to this activity through ViewModelProviders.
     */
    val scoreViewModel: MemberViewModel by lazy {
        ViewModelProviders.of(this).get(MemberViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_score_address

    override fun initView() {
        orderBtn.setOnClickListener(ClickActionListener(this, 9))
        cancelBtn.setOnClickListener(DispatchClickListener(this, 4))


        val bitmapLoadTarget = iv_qrcode
        GlideImageLoader.loadImage(this, "https://assets.example/app/image/jifen/shequnma.png?r=123", bitmapLoadTarget)

    }

    override fun initData() {
        scoreViewModel.saveAddressResult.observe(this, object : Observer<Any?> {
            override fun onChanged(result: Any?) {
                val baseBean = result as RetrofitBaseBean<*>
                // A reply counts as success only when isSuccess is set and data is exactly Boolean
                // true; a false or null data value goes to the dialog branch.
                if (baseBean.isSuccess && baseBean.data == true) {
                    showToast("兑换成功")
                    EventDispatcher.getDefault().post(OrderIdHolder(taskId))
                    finish()
                } else {
                    createDialogType3(baseBean.msg?:"兑换失败，请稍后重试")
                }
            }
        })
    }

    override fun initListener() {
    }
}
