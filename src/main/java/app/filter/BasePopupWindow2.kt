package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.util8.PrefsHelper

/**
 * 筛选弹窗的基类 ([PopupWindow])，根据护眼模式 ([PrefsHelper]) 设置背景色并搭建布局结构。
 *
 * 护眼模式在创建时读取一次，用于决定背景层的颜色。
 * 子类通过 [getLayoutId] 提供内容区域布局，基类将其添加到根布局的第 0 个位置。
 *
 * @see ClassFilterPopup 班级筛选弹窗
 */
abstract class BasePopupWindow2(context: Context) : PopupWindow(context) {

    lateinit var rootView: ViewGroup
        private set

    /** rootView under the name the filter pop-ups read it by. */
    val popupView: ViewGroup get() = rootView

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.zxkt_base_filter_pop, null, false) as ViewGroup
        // Read once at construction, so a later mode change does not recolour an open popup.
        val isEyeMode = PrefsHelper.getBoolean2("EYES_MODE", false)
        val eyeBackground = view.findViewById<FrameLayout>(R.id.cache_choice_pop_layout)
        if(isEyeMode){
            eyeBackground?.setBackgroundColor(context.getColor(R.color.bg_f8f8f2))
        }else{
            eyeBackground?.setBackgroundColor(context.getColor(R.color.night_mask))
        }
        // getLayoutId() runs during base construction, before subclass properties are set, so it
        // must return a constant. Index 0 puts the content ahead of the existing children.
        view.addView(
            inflater.inflate(getLayoutId(), null, false),
            0
        )
        // Assigned here so subclass init blocks can look up views in rootView.
        rootView = view
        contentView = view
    }

    /** 子类提供的布局资源 ID，添加到 rootView 的位置 0 */
    abstract fun getLayoutId(): Int

}
