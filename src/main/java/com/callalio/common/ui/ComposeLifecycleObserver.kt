/*
 * Lifecycle observer that runs optional callbacks on start, resume and stop; create, pause and
 * destroy do nothing.
 */
package com.callalio.common.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ComposeLifecycleObserver : DefaultLifecycleObserver {
    var startScope: (() -> Unit)? = null
    private var resumeScope: (() -> Unit)? = null
    var stopScope: (() -> Unit)? = null

    /**
     * The resume callback is private and can be set only through this method.
     */
    fun setResumeScope(scope: () -> Unit) {
        resumeScope = scope
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeScope?.invoke()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        startScope?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopScope?.invoke()
    }
}
