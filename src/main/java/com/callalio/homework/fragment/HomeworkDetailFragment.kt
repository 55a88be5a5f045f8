/*
 * Shows one homework's detail in a RecyclerView, with a placeholder layout swapped in where
 * flSkeleton sits until data arrives. initListener fires two requests whose results land in the
 * view model's LiveData, and initData observes them. Every observer mutates the shared items list
 * in place and then notifies the adapter with the matching range. The title row seeded in initData
 * must sit at index 0, because question-id rows are inserted at index 1. The photo button checks
 * storage and camera permissions, shows a consent dialog when either is missing, and otherwise
 * requests them directly.
 */
package com.callalio.homework.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AudioQuestionAdapter
import app.adapter.MultiTypeItem
import app.callback.TaggedCallback
import app.homework.callbacks.HomeworkDetailRefresher
import app.homework.callbacks.UnitAction3
import app.playback.throttleClick
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import androidx.core.content.ContextCompat
import dialog.MessageDialogHelper
import homework.viewmodel.HomeworkViewModel
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.android.synthetic.main.homework_fragment_homework_detail.*
import network.RequestHelper
import rxpermissions.PermissionRequest
import skeleton.CaptchaDragListener
import skeleton.ColorFactory

class HomeworkDetailFragment : BaseFragment() {
    /**
     * Built in initView; stays null until then, so the observers' hide() calls use a safe call.
     */
    private var skeleton: ColorFactory? = null

    companion object {
        /**
         * View types for MultiTypeItem: title rows, question-id rows inserted after the first
         * title, and one row per question.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_IDS = 1
        private const val TYPE_QUESTION_LIST = 2
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this)[HomeworkViewModel::class.java]
    }

    /**
     * Read once from the fragment arguments; when null, initListener sends no requests.
     */
    val homeworkId: String? by lazy {
        arguments?.getString("homeworkId")
    }

    private val classId: String? by lazy {
        arguments?.getString("classId")
    }

    /**
     * Falls back to an empty string when the argument is absent.
     */
    val homeworkName: String by lazy {
        arguments?.getString("homeworkName") ?: ""
    }

    /**
     * Backing list shared with the adapter by reference, so each change here must be followed by
     * the matching notify call.
     */
    private val items = arrayListOf<MultiTypeItem>()
    private val adapter: AudioQuestionAdapter by lazy { AudioQuestionAdapter(items) }

    override fun getLayoutId2(): Int = R.layout.homework_fragment_homework_detail

    override fun initView() {
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.adapter = adapter
        iv_take_photo.throttleClick {
            checkPermissions()
        }
        val builder = ColorFactory.Builder(flSkeleton)
        builder.shimmer = false
        builder.layoutRes = R.layout.homework_skeleton_detail
        val skeleton1 = ColorFactory(builder)

        // Inflate the skeleton view next to the source view
        val parent = skeleton1.sourceView.parent
        // Stays null when the source view has no parent, and then the swap below is skipped.
        val skeletonView: View?
        if (parent == null) {
            Log.e("o00OOOO.OooOO0", "the source view have not attach to any view")
            skeletonView = null
        } else {
            // Inflating against the parent with attachToRoot false yields the parent's layout
            // params without adding the view yet.
            val group = parent as ViewGroup
            if (skeleton1.shimmer) {
                val shimmerLayout = LayoutInflater.from(skeleton1.sourceView.context)
                    .inflate(R.layout.skeleton_shimmer, group, false) as ShimmerLayout
                skeletonView = shimmerLayout
                shimmerLayout.setShimmerColor(skeleton1.shimmerColor)
                shimmerLayout.setShimmerAngle(20)
                shimmerLayout.setShimmerAnimationDuration(1000)
                val content = LayoutInflater.from(skeleton1.sourceView.context)
                    .inflate(skeleton1.layoutRes, shimmerLayout, false)
                // Copies the inner layout's params onto the shimmer wrapper so the wrapper takes
                // the content's size.
                val layoutParams = content.layoutParams
                if (layoutParams != null) {
                    skeletonView.layoutParams = layoutParams
                }
                shimmerLayout.addView(content)
                skeletonView.addOnAttachStateChangeListener(CaptchaDragListener(shimmerLayout))
                shimmerLayout.startShimmerAnimation()
            } else {
                skeletonView = LayoutInflater.from(skeleton1.sourceView.context)
                    .inflate(skeleton1.layoutRes, group, false)
            }
        }

        // Swap the source view for the skeleton view at the same position
        if (skeletonView != null) {
            val replacer = skeleton1.viewReplacer
            // Skips the swap when the skeleton is already showing, so a repeated call does not add
            // it twice.
            if (replacer.currentView != skeletonView) {
                // addView throws IllegalStateException for a view that already has a parent, so
                // any old parent is detached first.
                if (skeletonView.parent != null) {
                    (skeletonView.parent as ViewGroup).removeView(skeletonView)
                }
                var attached = false
                // The first swap records the source parent and the source's child index; later
                // swaps reuse them. For example, if flSkeleton is child 2 of 4, the search stops
                // at 2 and the skeleton is added at 2, so sibling order is kept.
                if (replacer.sourceParent == null) {
                    val parent1 = replacer.sourceView.parent as ViewGroup?
                    replacer.sourceParent = parent1
                    if (parent1 == null) {
                        Log.e("o00OOOO.OooO0o", "the source view have not attach to any view")
                    } else {
                        val childCount = parent1.childCount
                        for (index in 0 until childCount) {
                            if (replacer.sourceView === replacer.sourceParent!!.getChildAt(index)) {
                                replacer.sourceIndex = index
                                break
                            }
                        }
                        attached = true
                    }
                } else {
                    attached = true
                }
                if (attached) {
                    replacer.targetView = skeletonView
                    replacer.sourceParent!!.removeView(replacer.currentView)
                    // The skeleton takes the source's id, so lookups by that id find the view now
                    // in the hierarchy.
                    replacer.targetView!!.id = replacer.sourceViewId
                    replacer.sourceParent!!.addView(
                        replacer.targetView, replacer.sourceIndex, replacer.sourceLayoutParams
                    )
                    replacer.currentView = replacer.targetView
                }
            }
        }
        skeleton = skeleton1
    }

    /**
     * Sends two independent requests, one for the detail and one for the id list; results reach
     * the UI only through the LiveData observed in initData.
     */
    override fun initListener() {
        if (null == homeworkId) {
            return
        }
        viewModel.repository?.let { repository ->
            repository.api?.getHomework(
                homeworkId ?: ""
            )?.let { observable ->
                RequestHelper.request(viewModel.detailDataLiveData, observable)
            }
        }
        viewModel.repository?.let { repository ->
            repository.api?.getHomeworkIds(
                homeworkId ?: ""
            )?.let { observable ->
                RequestHelper.request(viewModel.idDataLiveData, observable)
            }
        }
    }

    override fun initData() {
        // Hides the skeleton on success, then flattens each structure into a title row (quesTypeNo
        // joined with name) followed by one row per question.
        viewModel.detailDataLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                skeleton?.hide()
                response.data?.data?.let { bean ->
                    val list = arrayListOf<MultiTypeItem>()
                    bean.structures.forEach { structure ->
                        val structureItem = MultiTypeItem(TYPE_TITLE, structure.quesTypeNo + structure.name)
                        list.add(structureItem)
                        structure.list.forEach { question ->
                            val questionListItem = MultiTypeItem(TYPE_QUESTION_LIST, question)
                            list.add(questionListItem)
                        }
                    }
                    items.addAll(list)
                    // Rows are appended, so the start is the old size. For example, with 4
                    // existing rows and 5 new ones, the size becomes 9 and the notify covers
                    // positions 4 to 8.
                    adapter.notifyItemRangeInserted(items.size - list.size, list.size)
                }
            }
        }

        // Id rows go to index 1, right after the seeded title and ahead of any detail rows. For
        // example, [title, s1, q1] with two ids becomes [title, id1, id2, s1, q1] with notify(1,
        // 2). When the data is null, the skeleton is still hidden but nothing is inserted.
        viewModel.idDataLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                skeleton?.hide()
                val list = arrayListOf<MultiTypeItem>()
                response.data?.data?.let {
                    it.forEach { s ->
                        val questionIdsItem = MultiTypeItem(TYPE_IDS, s)
                        list.add(questionIdsItem)
                    }
                    items.addAll(1, list)
                    adapter.notifyItemRangeInserted(1, list.size)
                }
            }
        }
        // Resets the list and seeds the title at index 0, which the id observer's insert position
        // relies on.
        items.clear()
        items.add(MultiTypeItem(TYPE_TITLE, "答题卡"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter's player when the view is torn down; the null check avoids
        // releasing twice.
        if (adapter.player != null) {
            adapter.releasePlayer()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Also releases playback once the fragment is no longer visible to the user.
        if (!isVisibleToUser) {
            if (adapter.player != null) {
                adapter.releasePlayer()
            }
        }
    }

    /**
     * Rebuilt on each check as the names of missing permissions joined with '、'.
     */
    private var deniedPermissions: String = ""

    /**
     * Collects the missing permissions. With both missing, deniedPermissions becomes "存储、相机" and
     * permission is false. With no activity, both checks are skipped and permission stays true.
     */
    private fun checkPermissions() {
        deniedPermissions = ""
        var permission = true
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it, "android.permission.WRITE_EXTERNAL_STORAGE"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (deniedPermissions.isNotEmpty()) {
                    deniedPermissions += '、'
                }
                deniedPermissions += "存储"
                permission = false
            }

            if (ContextCompat.checkSelfPermission(
                    it, "android.permission.CAMERA"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (deniedPermissions.isNotEmpty()) {
                    deniedPermissions += '、'
                }
                deniedPermissions += "相机"
                permission = false
            }
        }

        // When both permissions are already granted, the request runs at once. Otherwise the
        // consent dialog is shown first, with UnitAction3.INSTANCE on the refuse button and
        // HomeworkDetailRefresher(this) on the agree button.
        if (permission) {
            requestPermissions()
        } else {
            val message =
                "扫描识别需要访问设备的$deniedPermissions" + "权限，目的是拍照并进行识别，以便AI智能批改，同意吗？"
            val activity1: FragmentActivity? = requireActivity()
            // Exceptions from building or showing the dialog are reported through CrashReport
            // instead of propagating.
            try {
                val dialog = MessageDialog.build(
                    MessageDialogHelper.DialogContent(
                        "", message, "不同意", UnitAction3.INSTANCE, "同意", HomeworkDetailRefresher(this), true
                    )
                )
                if (activity1 == null) {
                    dialog?.show()
                } else {
                    dialog?.show(activity1)
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * Requests both permissions through PermissionRequest and hands the result to TaggedCallback
     * with this fragment and tag 6. Nothing happens when no activity is attached. The subscription
     * result is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    fun requestPermissions() {
        val rxPermissions = activity?.let { PermissionRequest(it) }
        rxPermissions?.let { permissions ->
            val permissionArray = arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
            )
            permissions.request(*permissionArray).subscribe(TaggedCallback(this, 6))
        }
    }
}
