/*
 * Publishing screen for homework: it prefills the name field from the launching intent and fetches
 * the class list for the intent's edu id through the view model's repository. The response is
 * bound into classListLiveData, whose observer refills the shared classBeans list behind a
 * three-column grid. The commit button goes through a dispatch listener, and a successful
 * commitLiveData result posts an event and routes to the main screen.
 */
package com.callalio.homework.activity

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.homework.R
import app.adapter.ClassAdapter
import app.click.ClickDispatchListener
import app.click.LifecycleBinder
import app.login.model.IntHolder
import org.greenrobot.eventbus.EventBus
import router.RouterHelper
import homework.viewmodel.HomeworkViewModel

@Route(path = "/homework/activity/PublishHomeworkActivity")
class PublishHomeworkActivity : BaseActivity() {
    /**
     * Lazy, so the provider is only queried once the activity exists; ViewModelProviders returns
     * the same instance for this activity across configuration changes.
     */
    val viewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this)
            .get(HomeworkViewModel::class.java)
    }
    fun getHomeworkViewModel() = viewModel
    val homeworkId: String? by lazy { intent.getStringExtra("homeworkId") }
    /**
     * The adapter is built over this same list, so the observer must change it in place rather
     * than assigning a new list.
     */
    val classBeans = arrayListOf<ClassBean>()
    @JvmField
    var currentKeyword = ""
    private val homeworkName: String? by lazy { intent.getStringExtra("homeworkName") }
    private val eduId: String? by lazy { intent.getStringExtra("eduId") }
    private val adapter: ClassAdapter by lazy {
        ClassAdapter(
            classBeans,
            ClassIdCollector(this)
        )
    }


    companion object {
        const val REQUEST_CODE_DEFAULT = 0x00
    }

    override fun getLayoutId() = R.layout.activity_publish_homework

    override fun initView() {
    }

    override fun initListener() {
        // Loads the class list for the edu id into the view model's live data
        eduId?.apply {
            val repository = viewModel.repository
            // With no edu id, repository or API service, the fetch is skipped and the list stays
            // empty.
            if (repository != null) {
                val liveData = viewModel.classListLiveData
                repository.apiService?.fetchClassList(this)?.let {
                    LifecycleBinder.bind(liveData, it)
                }
            }
        }

    }

    override fun initData() {
        (findViewById<EditText>(R.id.etName)).setText(homeworkName)
        findViewById<TextView>(R.id.tvCommit).setOnClickListener(ClickDispatchListener(this, 10))
        viewModel.commitLiveData.observe(this, PublishResultObserver)
        viewModel.classListLiveData.observe(this, Observer {
            // Failed results and null payloads are ignored, leaving the previous list on screen.
            if (it.isSuccess) {
                it.data?.data?.apply {
                    // Replaces, so each successful emission shows only its own items.
                    classBeans.clear()
                    classBeans.addAll(this)
                    // Layout manager and adapter are reassigned on each successful emission; the
                    // lazy adapter is only created on the first one.
                    findViewById<RecyclerView>(R.id.rv).layoutManager = WrapGridLayoutManager(this@PublishHomeworkActivity, 3)
                    findViewById<RecyclerView>(R.id.rv).adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }


    /**
     * A singleton object holds no activity reference, so observing with it captures nothing from
     * this screen.
     */
    object PublishResultObserver : Observer<RetrofitBaseBean<RetrofitBaseBean<Any>>> {
        override fun onChanged(value: RetrofitBaseBean<RetrofitBaseBean<Any>>) {
            if (value.isSuccess) {
                EventBus.getDefault().post(IntHolder(2))
                RouterHelper.getInstance().build("/main/MainActivity").navigation()
            }

        }

    }
}
