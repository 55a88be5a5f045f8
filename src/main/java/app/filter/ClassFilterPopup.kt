/*
 * Builds a class filter pop-up on the base pop-up's root view. Incoming classes are copied into
 * all, AUTO and MANUAL lists, and displayedClasses starts as the subset named by selectedType.
 * When both types exist, a type tab grid refills displayedClasses in place and refreshes the class
 * grid. Every call to onSelect passes the constructor's selectedType, not a tab picked later, and
 * is followed by dismiss.
 */
package app.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.kt.FilterItemBean
import app.ui.adapter.SpacedTextChoiceAdapter

/**
 * 班级筛选弹窗。
 *
 * 两种排列：
 * 1. **仅一种类型**（`hasBothTypes = false`）：隐藏分类行，只显示班级网格。
 * 2. **两种类型都有**：上方显示分类行（全部/系统班级/自建班级），
 *    选择分类后班级列表过滤为该类型。
 *
 * ### 组件
 * - `tv_hint` — 无班级时显示的提示
 * - `rv_classes` — 班级列表（3 列网格，SpacedTextChoiceAdapter）
 * - `tv_classes` — 分类标签（两种类型都有时才显示）
 * - `rv_class_types` — 分类列表（3 列网格，两种类型都有时才显示）
 * - `tv_select_classes` — 确认按钮（点击回调）
 */
class ClassFilterPopup(
    private val context: Context,
    classList: List<ClassBean>,
    private val selectedType: String?,
    @JvmField
    val onSelect: (String?, ClassBean?, List<ClassBean>?) -> Unit,
) : BasePopupWindow2(context) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    @JvmField
    val autoClasses = mutableListOf<ClassBean>()
    @JvmField
    val manualClasses = mutableListOf<ClassBean>()
    @JvmField
    val allClasses = mutableListOf<ClassBean>()
    /**
     * This is the list handed to the class adapter; tab clicks clear and refill this same instance
     * rather than replacing it.
     */
    @JvmField
    val displayedClasses = mutableListOf<ClassBean>()
    /**
     * Stays empty unless both class types are present; filterItems below is this same list object.
     */
    private val typeItems = mutableListOf<FilterItemBean>()
    /** The type tab items under the name the Java click listeners read. */
    @JvmField
    val filterItems = typeItems
    private var hasBothTypes = false

    /**
     * Called from the base constructor before this class's fields exist, so it must return a
     * constant and touch no instance state.
     */
    override fun getLayoutId(): Int = R.layout.zxkt_class_filter_pop

    init {
        classList.forEach { clz ->
            allClasses.add(clz)
            // A classType other than "MANUAL" or "AUTO" goes only into allClasses, so it shows
            // under the all tab but under neither type tab.
            when (clz.classType) {
                "MANUAL" -> manualClasses.add(clz)
                "AUTO" -> autoClasses.add(clz)
            }
        }
        // True only with at least one class of each type; for example, two AUTO and zero MANUAL
        // gives false.
        hasBothTypes = manualClasses.isNotEmpty() && autoClasses.isNotEmpty()

        // 按已选类型过滤显示的班级列表
        when (selectedType) {
            // Any other selectedType value leaves displayedClasses empty.
            null, "-1", "" -> displayedClasses.addAll(allClasses)
            "AUTO" -> displayedClasses.addAll(autoClasses)
            "MANUAL" -> displayedClasses.addAll(manualClasses)
        }

        // 初始化类型 tab 项（仅在两种类都有时）
        if (hasBothTypes) {
            // The ids "-1", "AUTO" and "MANUAL" are the values the tab click handler matches on
            // obj.id; a blank selectedType also marks this tab.
            typeItems.add(FilterItemBean("全部", selectedType.isNullOrBlank() || selectedType == "-1", null, "-1", "全部"))
            typeItems.add(FilterItemBean("系统班级", selectedType == "AUTO", null, "AUTO", "系统班级"))
            typeItems.add(FilterItemBean("自建班级", selectedType == "MANUAL", null, "MANUAL", "自建班级"))
        }

        // rootView already holds the inflated layout here, because the base init runs before this
        // one.
        val RV_CLAZZ_TYPES = rootView.findViewById<View>(R.id.tv_classes)
        val RV_CLAZZ_TYPES2 = rootView.findViewById<RecyclerView>(R.id.rv_class_types)
        val RV_CLAZZ_TYPES_DIV = rootView.findViewById<View>(R.id.tv_classes_div)
        val RV_CLAZZ = rootView.findViewById<RecyclerView>(R.id.rv_classes)
        val RV_SELECT_CLASSES = rootView.findViewById<View>(R.id.tv_select_classes)
        val RV_HINT = rootView.findViewById<TextView>(R.id.tv_hint)
        // The confirm button reports no class, only the constructor's selectedType.
        RV_SELECT_CLASSES.setOnClickListener(View.OnClickListener {
            onSelect(selectedType, null, null)
            dismiss()
        })

        // 根据空数据状态显示/隐藏提示文本
        if (allClasses.isEmpty()) {
            RV_HINT.visibility = View.VISIBLE
        } else {
            RV_HINT.visibility = View.GONE
        }

        // ---- 班级列表 ----
        RV_CLAZZ.layoutManager = GridLayoutManager(context, 3)
        val ZClassAdapter3 = SpacedTextChoiceAdapter<ClassBean>(ClassNameFormatter, ClassSelectedPredicate).also { adapter ->
            adapter.refresh(displayedClasses)
            RV_CLAZZ.adapter = adapter
            adapter.setOnItemClickListener { _, _, positiondisv ->
                val obj = adapter.getItem(positiondisv)
                // 单选模式：选中当前班级，其他取消
                obj.isSelected = !obj.isSelected
                // Tapping an unselected class marks it and clears every other row without calling
                // back. Tapping the selected class unmarks it, reports it with the current list,
                // then dismisses.
                if(obj.isSelected){
                    // Keeps at most one selected row; classes filtered out of the list keep their
                    // flags.
                    for (i in 0..adapter.getList().size-1){
                        if(i!=positiondisv){
                            val item = adapter.getItem(i)
                            item.isSelected = false
                        }
                    }
                    adapter.notifyDataSetChanged()
                }else{
                    onSelect(selectedType, obj, adapter.getList())
                    dismiss()
                }
            }
        }

        // ---- 类型 tab（仅在两种类都有时显示） ----
        if (hasBothTypes) {
            RV_CLAZZ_TYPES.visibility = View.VISIBLE
            RV_CLAZZ_TYPES2.visibility = View.VISIBLE
            RV_CLAZZ_TYPES_DIV.visibility = View.VISIBLE

            RV_CLAZZ_TYPES2.layoutManager = GridLayoutManager(context, 3)
            val ZClassTypeAdapter = SpacedTextChoiceAdapter<FilterItemBean>(FilterItemNameMapper, FilterItemSelectedPredicate).apply {
                refresh(typeItems)
            }
            RV_CLAZZ_TYPES2.adapter = ZClassTypeAdapter
            ZClassTypeAdapter.setOnItemClickListener { _, _, positiondisv ->
                val obj = ZClassTypeAdapter.getItem(positiondisv)
                // 单选模式：选中当前类型，其他取消；根据选中的类型刷新班级列表
                obj.selected = !obj.selected
                // Tapping the active tab unmarks it, reports no class and dismisses. Tapping
                // another tab makes it the only active one and reloads the class grid.
                if(obj.selected){
                    for (i in 0..ZClassTypeAdapter.getList().size-1){
                        if(i!=positiondisv){
                            ZClassTypeAdapter.getItem(i).selected = false
                        }
                    }
                    ZClassTypeAdapter.notifyDataSetChanged()
                    displayedClasses.clear()
                    when (obj.id) {
                        "-1" -> displayedClasses.addAll(allClasses)
                        "AUTO" -> displayedClasses.addAll(autoClasses)
                        "MANUAL" -> displayedClasses.addAll(manualClasses)
                    }
                    // With two AUTO classes, choosing "AUTO" leaves those two in the refilled
                    // list.
                    ZClassAdapter3.refresh(displayedClasses)
                }else{
                    onSelect(selectedType, null, null)
                    dismiss()
                }
            }
        } else {
            RV_CLAZZ_TYPES.visibility = View.GONE
            RV_CLAZZ_TYPES2.visibility = View.GONE
            RV_CLAZZ_TYPES_DIV.visibility = View.GONE
        }

        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        // This is the same rootView the base constructor already set as content.
        contentView = rootView
    }
}
