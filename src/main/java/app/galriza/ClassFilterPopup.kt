/*
 * Builds a full-width popup that shows classes in a three-column grid, with a type filter row
 * (all, system, self-built) above it only when both kinds of class are present. The constructor
 * sorts the input into groups and fills displayedList from selectedType. It then attaches
 * SelectableTextAdapters and click listeners that receive this popup. Those listeners read the
 * public @JvmField lists and onSelect, so they see the state the constructor leaves in them.
 */
package app.galriza

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.SelectableTextAdapter
import app.filter.BasePopupWindow
import app.filter.FilterItemClickListener
import app.ui.click.SelectionClickListener
import app.ui.click2.ClickActionListener
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.kt.FilterItemBean

class ClassFilterPopup(
    val context: Context,
    allClassesList: List<ClassBean>,
    val selectedType: String?,
    @JvmField
    val onSelect: (type: String, currentClass: ClassBean, classList: List<ClassBean>) -> Unit
) : BasePopupWindow(context) {

    @JvmField
    val autoClasses = ArrayList<ClassBean>()   // 系统班级
    @JvmField
    val manualClasses = ArrayList<ClassBean>() // 自建班级
    @JvmField
    val allClasses = ArrayList<ClassBean>()

    @JvmField
    val filterItems = ArrayList<FilterItemBean>()

    val displayedList = ArrayList<ClassBean>()
    /** The shown classes under the name the Java click listeners read. */
    @JvmField
    val displayedClasses = displayedList
    var hasBothGroups = false  // 是否同时有两类班级

    init {
        // 1. 分类班级
        for (c in allClassesList) {
            // allClasses keeps every input bean in input order, including beans whose classType is
            // neither "MANUAL" nor "AUTO". Those beans appear in no group list.
            allClasses.add(c)
            when (c.classType) {
                "MANUAL" -> manualClasses.add(c)
                "AUTO" -> autoClasses.add(c)
            }
        }
        // 2. 非空时在各自列表头部插入一项，并确定是否同时有两类班级
        if (autoClasses.isNotEmpty()) {
            // The head entry is the first input bean itself, so both group lists begin with that
            // same object. For input [A(AUTO), B(MANUAL)], autoClasses becomes [A, A] and
            // manualClasses becomes [A, B]. If allClassesList is empty, both groups are empty, so
            // first() is never reached.
            autoClasses.add(0, allClasses.first())
        }
        if (manualClasses.isNotEmpty()) {
            manualClasses.add(0, allClasses.first())
        }
        // The flag is computed after the head insertions. These run only on lists that were
        // already non-empty, so they cannot change the result.
        hasBothGroups = manualClasses.isNotEmpty() && autoClasses.isNotEmpty()
        // 3. 根据 selectedType 初始化显示列表
        if (selectedType == "-1" || selectedType == "" || selectedType == null) {
            displayedList.addAll(allClasses)
        } else if (selectedType == "AUTO") {
            displayedList.addAll(autoClasses)
        } else if (selectedType == "MANUAL") {
            displayedList.addAll(manualClasses)
        }
        if (hasBothGroups) {
            // Each item's selected flag is taken from selectedType, so the chip that matches the
            // current type is highlighted. A blank selectedType highlights the 全部 item.
            filterItems.add(FilterItemBean("全部", selectedType.isNullOrBlank() || selectedType == "-1", null, "-1", "全部"))
            filterItems.add(FilterItemBean("系统班级", selectedType == "AUTO", null, "AUTO", "系统班级"))
            filterItems.add(FilterItemBean("自建班级", selectedType == "MANUAL", null, "MANUAL", "自建班级"))
        }

        val popupView = rootView
        val typeTitleTv = popupView.findViewById<View>(R.id.tv_popup_class_type)
        val filterItemRv = popupView.findViewById<RecyclerView>(R.id.rv_popup_class_type)

        val classFilterRv = popupView.findViewById<RecyclerView>(R.id.rv_popup_class_class_list)

        val divider = popupView.findViewById<View>(R.id.line_popup_class_middle)
        popupView.findViewById<View>(R.id.tv_popup_cancel).setOnClickListener(ClickActionListener(this, 6))

        classFilterRv.layoutManager = GridLayoutManager(context, 3)

        // The two getter objects tell the adapter how to read a bean's text and selected state.
        val classListAdapter = SelectableTextAdapter<ClassBean>(ClassDisplayNameGetter, ClassSelectedGetter)
        // displayedClasses refers to this same ArrayList object, so the Java listeners read the
        // same list that is handed to the adapter here.
        classListAdapter.setList(displayedList)
        classFilterRv.adapter = classListAdapter
        classListAdapter.setOnItemClickListener(SelectionClickListener(this, classListAdapter, 2))

        // Without both groups, the type row has nothing to choose between. The title, list and
        // divider are set to GONE so they take no space.
        if (hasBothGroups) {
            typeTitleTv.visibility = View.VISIBLE
            filterItemRv.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE

            filterItemRv.layoutManager = GridLayoutManager(context, 3)
            val classTypeAdapter = SelectableTextAdapter<FilterItemBean>(FilterItemNameGetter, FilterItemSelectedGetter)
            classTypeAdapter.setList(filterItems)
            filterItemRv.adapter = classTypeAdapter
            // The listener gets both adapters, so a type click can act on the class grid as well
            // as on the type row.
            classTypeAdapter.setOnItemClickListener(FilterItemClickListener(this, classTypeAdapter, classListAdapter, 1))
        } else {
            typeTitleTv.visibility = View.GONE
            filterItemRv.visibility = View.GONE
            divider.visibility = View.GONE
        }

        // A focusable popup that accepts outside touches is dismissed by a tap outside it. A null
        // background leaves only the layout's own drawing.
        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = popupView
    }

    override fun getLayoutId(): Int = R.layout.popup_class_filter

    companion object {
        const val ZERO: Int = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
    }
}
