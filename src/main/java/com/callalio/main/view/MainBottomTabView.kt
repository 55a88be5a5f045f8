/*
 * Draws one bottom-navigation tab from an inflated layout: icon, label, corner badge, new-marker
 * and a Lottie animation. The constructor reads the XML attributes for selection, local icon,
 * badge text and label, and starts with an empty icon url. setChecked flips the selected state of
 * icon and label and reloads the icon through loadIcon, which remembers the url so later calls
 * reuse it. The Lottie composition is fetched asynchronously from a url, is held paused, and plays
 * only when playLottie or refreshTabState is called.
 */
package com.callalio.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener2.MainBottomTabAnimListener
import com.airbnb.lottie.LottieAnimationView
import com.callalio.main.R
import app.playback.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory

class MainBottomTabView(
    context: Context,
    attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private lateinit var tvText: TextView
    private lateinit var tvCornerMark: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var ivNew: ImageView
    /**
     * Public so callers can reach the animation view directly; init attaches an animator listener
     * to it.
     */
    lateinit var lavMain: LottieAnimationView
    /**
     * Local icon from the mainTabIcon attribute, shown when the tab is selected or when no network
     * url is set.
     */
    private var iconResId = 0
    /**
     * Last url given to loadIcon; it is empty until then, because init assigns it.
     */
    private var url: String
    /**
     * Selection drives both icon and label; the icon is reloaded so a selected tab shows the local
     * resource instead of the network image.
     */
    fun setChecked(isChecked: Boolean) {
        ivIcon.isSelected = isChecked
        tvText.isSelected = isChecked
        loadIcon(url, isChecked)
    }

    /**
     * An empty string hides the badge entirely rather than showing an empty one.
     */
    fun setCornerMark(text: String) {
        if (text.isEmpty()) {
            tvCornerMark.visibility = GONE
        } else {
            tvCornerMark.visibility = VISIBLE
            tvCornerMark.text = text
        }
    }

    fun setText(text: String) {
        tvText.text = text
    }

    fun setText(@StringRes textId: Int) {
        tvText.setText(textId)
    }

    fun setLottieVisible(visible: Boolean) {
        lavMain.visibility = if (visible) VISIBLE else GONE
    }

    fun setNewVisible(visible: Boolean) {
        ivNew.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The composition loads in the background; once it arrives it is set and paused, so the tab
     * does not animate until playLottie. A null composition leaves the view unchanged.
     */
    fun loadLottie(url: String?) {
        LottieCompositionFactory.fromUrl(context, url).addListener { composition ->
            if (composition != null) {
                lavMain.setComposition(composition)
                lavMain.pauseAnimation()
            }
        }
    }

    fun refreshTabState() = playLottie()

    fun playLottie() {
        lavMain.playAnimation()
    }

    // 选中状态或地址为空时显示本地图标，否则加载网络图标
    fun loadIcon(url: String, isChecked: Boolean?) {
        // Stored before branching so that setChecked can reload the same url later.
        this.url = url
        // For example, url "" with isChecked false shows iconResId, while a non-blank url with
        // isChecked null or false is fetched by Glide; if no request manager is returned, nothing
        // is loaded.
        if (url.isBlank() || isChecked == true) {
            ivIcon.setImageResource(iconResId)
        } else {
            GlideImageLoader.getContextRequestManager(context)?.load(url)?.into(ivIcon)
        }
    }

    /**
     * url has no initializer, so it is assigned at the end of this block. Views are looked up only
     * after inflating with attachToRoot true, which adds the layout's children to this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_main_bottom_tab, this, true)
        tvText = findViewById(R.id.tv_main_text)
        tvCornerMark = findViewById(R.id.tv_corner_mark)
        ivNew = findViewById(R.id.iv_new)
        ivIcon = findViewById(R.id.iv_main_icon)
        lavMain = findViewById(R.id.lav_main)
        // The listener receives this tab, so it can act on it during animation events.
        val listener = MainBottomTabAnimListener(this)
        lavMain.addAnimatorListener(listener)
        val ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.MainBottomTabView)
        val isSelected = ta.getBoolean(R.styleable.MainBottomTabView_isSelected, false)
        // Falls back to icon_tab_dafenban when no icon attribute is given.
        iconResId = ta.getResourceId(R.styleable.MainBottomTabView_mainTabIcon, R.drawable.icon_tab_dafenban)
        ivIcon.setImageResource(iconResId)
        // The XML selected flag sets only the icon, unlike setChecked, which also selects the
        // label.
        ivIcon.isSelected = isSelected
        val cornerMarkText = ta.getString(R.styleable.MainBottomTabView_cornerMarkText)
        // Same rule as setCornerMark: null or empty text hides the badge.
        if (cornerMarkText == null || cornerMarkText.isEmpty()) {
            tvCornerMark.visibility = GONE
        } else {
            tvCornerMark.visibility = VISIBLE
            tvCornerMark.text = cornerMarkText
        }
        val tabText = ta.getText(R.styleable.MainBottomTabView_mainTabText)
        tvText.text = tabText
        // The typed array must be recycled after the last read, so nothing may be read from ta
        // after this line.
        ta.recycle()
        url = ""
    }
}
