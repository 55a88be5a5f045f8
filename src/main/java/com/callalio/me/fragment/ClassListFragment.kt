/*
 * Fetches the classes for one education id through a fragment-scoped ApiViewModel and lists them,
 * with regular classes under one header row and manual classes under another. initData registers
 * four observers: one for the class list and three for the create, modify and dissolve results.
 * Each successful load clears classList and refills it, then notifies the adapter. A load starts
 * on every resume and on pull-to-refresh. A successful create or modify asks MyClassActivity to
 * refresh its fragments, while a successful dissolve reloads only this list.
 */
package com.callalio.me.fragment

import app.adapter3.ClassListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ClassBean
import com.callalio.me.R
import com.callalio.me.activity.ClassDetailActivity
import com.callalio.me.activity.MyClassActivity
import kotlinx.android.synthetic.main.fragment_my_class_list.*
import skeleton.SkeletonScreen
import app.ui.click.ItemChildClickHandler
import app.ui.listener2.GradeSelectDialog
import classlist.action.CreateClassLambda
import com.kongzue.dialogx.dialogs.BottomDialog
import app.viewmodel.ApiViewModel

class ClassListFragment : BaseFragment() {

    /**
     * Read from the fragment arguments, falling back to an empty string; used by every loadClasses
     * call and passed to the create dialog.
     */
    val eduId by lazy {
        arguments?.getString("eduId") ?: ""
    }
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    /**
     * Built into the adapter and indexed by position in the item click listener, so it is cleared
     * and refilled in place rather than replaced.
     */
    val classList = arrayListOf<ClassBean>()
    val classAdapter by lazy { ClassListAdapter(classList) }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_my_class_list
    }

    override fun initData() {
        viewModel.classesLiveData.observe(this, Observer { it2 ->
            val baseResponse2 = it2
            // Called before the success check, so the refresh indicator stops on failed responses
            // too.
            refreshLayout2.finishRefresh()
            if (baseResponse2.isSuccess) {
                // The elvis branch runs only when the payload is null; it then shows the server
                // message, if there is one.
                baseResponse2.data?.data?.let { classes ->
                    classList.clear()


                    // For input [A regular, B MANUAL, C regular], the result is [header 0, A, C,
                    // header 1, B].
                    val classesClasses = arrayListOf<ClassBean>()
                    val classManuals = arrayListOf<ClassBean>()

                    // item types: 0 regular-class header, 1 manual-class header, 2 regular class, 3 manual class
                    for (clazz in classes) {
                        if (clazz.classType == "MANUAL") {
                            clazz.itemType = 3
                            classManuals.add(clazz)
                        } else {
                            clazz.itemType = 2
                            classesClasses.add(clazz)
                        }
                    }
                    // With no regular classes, manual classes are added without any header row.
                    if (classesClasses.isEmpty()) {
                        classList.addAll(classManuals)
                    } else {
                        classList.add(
                                ClassBean(
                                        0, "",
                                        itemType = 0
                                )
                        )
                        classList.addAll(classesClasses)
                        if (!classManuals.isEmpty()) {
                            classList.add(
                                    ClassBean(
                                            0, "",
                                            itemType = 1
                                    )
                            )
                            classList.addAll(classManuals)
                        }
                    }
                    // Empty view shown with the "no classes" text when neither group has entries.
                    if (classList.isEmpty()) {
                        classAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, classRecyclerView2, false).apply {
                            findViewById<ImageView>(R.id.emptyImageView).setImageResource(
                                    R.drawable.ic_empty_data
                            )
                            findViewById<TextView>(R.id.emptyTextView).text = "暂无班级"
                        })
                    }
                    // Full refresh, because the whole list was rebuilt.
                    classAdapter.notifyDataSetChanged()
                } ?: baseResponse2.data?.msg?.let { createPopupOperating(it) }
            }
        })

        // Create result: true refreshes the host activity, false shows a failure popup, and a null
        // payload shows the server message.
        viewModel.booleanLiveData2.observe(this, Observer { response ->
            if (response.isSuccess) {
                response.data?.data?.let { success ->
                    if (success) {
                        createDialogOperating("创建成功")
                        (requireActivity() as MyClassActivity).refreshFragments()
                    } else createPopupOperating("创建失败")
                } ?: response.data?.msg?.let {
                    createPopupOperating(it)
                }
            }
        })
        // Modify result, handled the same way as create.
        viewModel.booleanLiveData3.observe(this, Observer { response ->
            if (response.isSuccess) {
                response.data?.data?.let { success ->
                    if (success) {
                        createDialogOperating("修改成功")
                        (requireActivity() as MyClassActivity).refreshFragments()
                    } else createPopupOperating("修改失败")
                } ?: response.data?.msg?.let {
                    createPopupOperating(it)
                }
            }
        })
        // Dissolve result: on success this reloads only this fragment's list instead of the
        // activity's fragments.
        viewModel.booleanLiveData4.observe(this, Observer { response ->
            if (response.isSuccess) {
                response.data?.data?.let { success ->
                    if (success) {
                        createDialogOperating("解散成功")
                        refreshClassList()
                    } else createPopupOperating("解散失败")
                } ?: response.data?.msg?.let {
                    createPopupOperating(it)
                }
            }
        })
    }

    override fun initListener() {
    }

    override fun initView() {
        refreshLayout2.setOnRefreshListener { refreshClassList() }
        classRecyclerView2.layoutManager = LinearLayoutManager(requireContext())
        classRecyclerView2.adapter = classAdapter
        val skeletonBuilder = SkeletonScreen.Builder(classRecyclerView2)
        skeletonBuilder.adapter = classAdapter
        skeletonBuilder.itemLayoutId = R.layout.item_skeleton_class
        skeletonBuilder.prepare()
        skeletonBuilder.shimmer = false
        skeletonBuilder.show().hide()
        // The cast requires the host activity to be MyClassActivity, which supplies the grade
        // list.
        classCreateButton2.setOnClickListener {
            // the result is delivered to the create observer in initData
            BottomDialog.show(
                GradeSelectDialog((requireActivity() as MyClassActivity).gradeList, eduId, "", "", 0, CreateClassLambda(this))
            )
        }
        classAdapter.setOnItemClickListener { _, _, position ->
            val classBean = classList[position]
            // Header rows (item types 0 and 1) are not classes.
            if (classBean.itemType >= 2) {
                // A null className becomes an empty string, and the last argument is true for
                // every non-manual class.
                ClassDetailActivity.start(requireActivity(), classBean.classId.toString(), classBean.className ?: "", classBean.classType != "MANUAL")
            }
        }
        // Modify and dissolve go through the child-click handler; results reach the modify and
        // dissolve observers in initData.
        classAdapter.setOnItemChildClickListener(ItemChildClickHandler(this, 2))

    }

    /**
     * Shared by pull-to-refresh and the dissolve observer.
     */
    fun refreshClassList(){
        viewModel.loadClasses(eduId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first, so the list is reloaded whenever the fragment
        // comes back to the front.
        viewModel.loadClasses(eduId)
    }

    companion object

}
