/*
 * Shows one column's paged paper list in a RecyclerView with load-more paging. initView sets up
 * the list, a skeleton placeholder and the load-more listener. initListener asks the repository
 * for page pageNum and routes the reply into columnPageListLiveData. initData observes that
 * LiveData, replaces or appends rows, and rolls pageNum back on failure. The adapter reads the
 * shared items list and picks one of two row styles in bindItem, based on the column type given to
 * newInstance.
 */
package com.callalio.paper.fragment

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.DispatchingListener
import app.ui.click.ItemClickHandler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ColumnPageListBean
import com.callalio.paper.R
import kotlinx.android.synthetic.main.empty_data_with_name_layout.view.*
import kotlinx.android.synthetic.main.fragment_english_column.*
import app.click.LifecycleBinder
import skeleton.SkeletonScreen
import app.paper.viewmodel.PaperViewModel

/**
 * 英语专栏列表，按 column_type 区分条目样式
 */
class EnglishColumnFragment : BaseFragment() {

    private var loadService: SkeletonScreen? = null

    private val columnId: String by lazy { arguments?.getString(ARG_COLUMN_ID) ?: "" }

    /**
     * Falls back to "0" when the argument is missing or was stored as null, which selects the
     * plain style.
     */
    val columnType: String by lazy { arguments?.getString(ARG_COLUMN_TYPE) ?: "0"}

    private val typeId: String? by lazy { arguments?.getString(ARG_TYPE_ID) }

    /**
     * Page to request next, starting at 1; page 1 replaces the list while later pages append to
     * it.
     */
    @JvmField
    var pageNum = 1

    val items = ArrayList<ColumnPageListBean>()

    private val viewModel: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    /**
     * Holds the same items list, so changes made in initData appear only after its notify calls.
     * Types "0" and "2" get the plain style and "1" the update style; any other value leaves the
     * row as inflated or recycled.
     */
    private val adapter = object : ItemAdapter<ColumnPageListBean, BaseViewHolder>(R.layout.item_interactive_lessons, items) {
        override fun convert(
            holder: BaseViewHolder,
            item: ColumnPageListBean
        ) {
            when (columnType) {
                "2","0" -> {
                    bindItem(holder, item, false)
                }
                "1" -> {
                    bindItem(holder, item, true)
                }
            }
        }
    }

    override fun initView() {
        rvColumn.layoutManager = LinearLayoutManager(context)
        rvColumn.adapter = adapter
        adapter.setOnItemClickListener(ItemClickHandler(this,7))
        refreshLayout.setOnLoadMoreListener(DispatchingListener(this,19))
        // 加载中的骨架屏
        val builder = SkeletonScreen.Builder(rvColumn)
        builder.adapter = adapter
        builder.itemLayoutId = R.layout.empty_data_with_toolbar_layout
        builder.applyDefaults()
        builder.shimmer = false
        // The placeholder stays until the observer in initData gets a reply while pageNum is 1.
        loadService = builder.show()
    }

    override fun initListener() {
        // Without a column id no request is made and only the error popup is shown.
        if (columnId.isBlank()) {
            createPopupOperating(getString(R.string.illegal_access))
            return
        }
        viewModel.run {
            repository?.apply {
                columnPageListLiveData.run {
                    // Passes the page request, built from columnId, the optional typeId and the
                    // current pageNum, to LifecycleBinder together with the LiveData; replies
                    // reach the observer set in initData.
                    LifecycleBinder.bindLifecycle(this, this@apply.service.getColumnPageList(
                        columnId,
                        typeId,
                        pageNum
                    ))
                }
            }
        }
    }

    fun bindItem(holder: BaseViewHolder, bean: ColumnPageListBean, isUpdateStyle: Boolean) {
        val paperNameTv = holder.getView<TextView>(R.id.mItemTitle)
        paperNameTv.setText(bean.paperName)
        val labelFlow = holder.getView<LinearLayout>(R.id.ll_labels)
        // Rows are recycled, so labels from an earlier item are removed before new ones are added;
        // otherwise they would pile up.
        labelFlow.removeAllViews()
        val typeNameTv = holder.getView<TextView>(R.id.item_kind_tv)
        val diffView = holder.getView<View>(R.id.item_difficulty_view)
        if (isUpdateStyle) {
            diffView.setVisibility(View.VISIBLE)
            typeNameTv.setText(bean.viewsNum)
            val kindColor = ContextCompat.getColor(requireContext(), R.color.kind_color)
            typeNameTv.run {
                setTextColor(kindColor)
            }
            // The container was just cleared, so this first tag holds the update time. For labels
            // "a,b" the row ends with three tags: the time, a, b.
            LayoutInflater.from(getContext()).inflate(R.layout.label_view, labelFlow, true).apply {
                this.findViewById<TextView>(R.id.tv_tag_content).setText(bean.updateTime)
            }
            val labelsStr = bean.labels
            if (!labelsStr.isNullOrBlank()) {
                // inflate with attachToRoot true returns the container, so each new tag is taken
                // as its last child; the cast needs label_view's root to be a TextView.
                bean.labels!!.split(",")
                    .forEach {
                        // 取刚添加到标签容器末尾的标签
                        val labelGroup = LayoutInflater.from(getContext()).inflate(R.layout.label_view, labelFlow, true) as ViewGroup
                        (labelGroup.getChildAt(labelGroup.childCount - 1) as TextView).setText(it)
                    }
            }
        } else {
            diffView.setVisibility(View.GONE)
            typeNameTv.setText(bean.typeName)
            val typeNameTvColor = ContextCompat.getColor(requireContext(), R.color.colorTheme)
            typeNameTv.setTextColor(typeNameTvColor)
            val labelsStr = bean.labels

            if (!labelsStr.isNullOrBlank()) {
                bean.labels!!.split(",")
                    .forEach {
                        val labelGroup = LayoutInflater.from(getContext()).inflate(R.layout.label_view, labelFlow, true) as ViewGroup
                        (labelGroup.getChildAt(labelGroup.childCount - 1) as TextView).setText(it)
                    }
            }
            // In the plain style the view count is added last, so labels "a,b" give the tags a, b
            // and then the view count.
            val viewsGroup = LayoutInflater.from(getContext()).inflate(R.layout.label_view, labelFlow, true) as ViewGroup
            (viewsGroup.getChildAt(viewsGroup.childCount - 1) as TextView).setText("浏览${bean.viewsNum}")
        }
    }

    override fun initData() {
        viewModel.columnPageListLiveData.observe(this) {
            // The skeleton is only hidden for the first page; load-more replies just end the
            // footer animation.
            if (pageNum == 1) {
                loadService?.hide()
            }
            refreshLayout.finishLoadMore()
            // A failed or data-less reply rolls a later page back, so the next load-more asks for
            // the same page again; page 1 stays at 1.
            if (!it.isSuccess || it.data?.data == null) {
                if (pageNum > 1) pageNum--
                createPopupOperating(it.msg ?: getString(R.string.common_network_exception))
                return@observe
            }
            it.data?.data?.run {
                // Stops load-more from being offered once the reply marks the list finished.
                refreshLayout.setNoMoreData(this.finished)
                if (pageNum == 1) {
                    items.clear()
                }
                val oldFirstLoadSize = items.size
                items.addAll(this.list)
                // With no rows at all, an empty view with a no-data message is shown.
                if (items.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_data_with_name_layout)
                    adapter.emptyLayout?.mEmptyContentTv?.text = "暂时没有数据~"
                }
                // A list that was empty before adding, as on page 1, gets a full refresh;
                // otherwise only the new rows are announced. For example, 10 rows plus a page of
                // 10 gives notifyItemRangeInserted(10, 10).
                if (oldFirstLoadSize == 0) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRangeInserted(oldFirstLoadSize, this.list.size)
                }
            }
        }
    }

    override fun getLayoutId2() = R.layout.fragment_english_column

    companion object FragmentFactory {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val factory = this

        private const val ARG_COLUMN_ID = "column_id"

        private const val ARG_COLUMN_TYPE = "column_type"

        private const val ARG_TYPE_ID = "type_id"

        /**
         * columnStyle becomes the column type read by the adapter; a null typeId is stored and
         * sent with the request as null.
         */
        fun newInstance(columnStyle: String?, columnId: String, typeId: String?) =
            EnglishColumnFragment().apply {
                this.arguments = Bundle().apply {
                    putString(ARG_COLUMN_TYPE, columnStyle)
                    putString(ARG_COLUMN_ID,columnId)
                    putString(ARG_TYPE_ID,typeId)
                }
            }
    }
}
