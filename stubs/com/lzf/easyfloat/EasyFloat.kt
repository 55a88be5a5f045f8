// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
// Floats are views laid over the activity's content (no system overlay window), kept by tag.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat {
    companion object {
        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) = FloatingWindowManager.dismiss(tag, force)

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) = FloatingWindowManager.visible(true, tag, true)

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = FloatingWindowManager.getHelper(tag)?.config?.isShow ?: false

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = FloatingWindowManager.getHelper(tag)?.config?.layoutView
    }

    class Builder(private val context: Context) {
        val config = FloatConfig()
        private var invokeView: OnInvokeView? = null

        fun setTag(tag: String?) = apply { config.floatTag = tag }
        /**
         * The flag is only recorded, and this stub attaches no drag handling to the float, whereas
         * EasyFloat lets the user drag a float while it is on.
         */
        fun setDragEnable(enable: Boolean) = apply { config.dragEnable = enable }
        fun setLocation(x: Int, y: Int) = apply { config.offsetX = x; config.offsetY = y }
        fun setBorder(left: Int, top: Int, right: Int, bottom: Int) = apply {
            config.leftBorder = left; config.topBorder = top; config.rightBorder = right; config.bottomBorder = bottom
        }
        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            config.layoutId = layoutId; this.invokeView = invokeView
        }

        /** Needs an Activity context; the float is added over its content. */
        fun show() {
            val activity = context as? Activity ?: return
            val helper = FloatingWindowHelper(activity, config)
            FloatingWindowManager.add(helper)
            helper.create(invokeView)
        }
    }
}
