/*
 * Adds or removes a full-screen tinted overlay on an activity's content view according to the
 * EYES_MODE pref. refreshEyeCareView creates the overlay when needed and re-enters itself to tint
 * or drop it. removeEyeCareView clears it and resets the field so the next refresh builds a new
 * one. When given a lifecycle, the helper re-applies the pref at every ON_START.
 */
package com.callalio.common.tools

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util8.PrefsHelper
import com.callalio.common.R

class CreateEyeCareViewHelper(private val activity: Activity, lifecycle: Lifecycle?) : LifecycleObserver {
    //生成护眼模式的遮罩view
    private var eyeCareView: FrameLayout? = null

    init {
        // With a null lifecycle nothing refreshes automatically, and callers must call
        // refreshEyeCareView themselves.
        lifecycle?.addObserver(this)
    }
    fun removeEyeCareView() {
        eyeCareView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            val content = activity.findViewById(android.R.id.content) as ViewGroup
            // The index check skips removal when the overlay is no longer a child of content.
            if (content.indexOfChild(eyeCareView) != -1) {
                content.removeView(eyeCareView)
            }
            eyeCareView = null
        }
    }

    fun refreshEyeCareView() {
        // Read on every call, so a changed pref takes effect at the next refresh.
        val eyesMode = PrefsHelper.getBoolean2("EYES_MODE", false)
        //刷新护眼模式的遮罩view
        if (eyeCareView != null) {
            if (eyesMode) {
                eyeCareView?.setBackgroundColor(activity.resources.getColor(R.color.eyeMode))
            } else {
                removeEyeCareView()
            }
        } else if (null == eyeCareView) {
            // On the first call the overlay is added as the last child of content, so it draws
            // above the page. The recursive call then finds it non-null and either tints it or,
            // with eyes mode off, removes it again.
            eyeCareView = FrameLayout(activity)
            eyeCareView?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            val content = activity.findViewById(android.R.id.content) as ViewGroup
            content.addView(eyeCareView)
            refreshEyeCareView()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(source: LifecycleOwner) {
        if (PrefsHelper.getBoolean2("EYES_MODE", false)) refreshEyeCareView() else removeEyeCareView()
    }
}
