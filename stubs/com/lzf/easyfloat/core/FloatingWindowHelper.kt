// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
// One floating view, laid over its activity's content at the configured offset.
package com.lzf.easyfloat.core

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatingWindowHelper(val activity: Activity, val config: FloatConfig) {

    fun create(invokeView: OnInvokeView?) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(activity).inflate(config.layoutId, content, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The borders here only push the starting offset in from the left and top; EasyFloat also
        // keeps a dragged float inside them.
        params.leftMargin = config.offsetX.coerceAtLeast(config.leftBorder)
        params.topMargin = config.offsetY.coerceAtLeast(config.topBorder)
        content.addView(view, params)
        config.layoutView = view
        config.isShow = true
        invokeView?.invoke(view)
    }

    fun setVisible(visible: Boolean) {
        config.layoutView?.visibility = if (visible) View.VISIBLE else View.GONE
        config.isShow = visible
    }

    fun remove() {
        config.layoutView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        config.layoutView = null
        config.isShow = false
    }
}
