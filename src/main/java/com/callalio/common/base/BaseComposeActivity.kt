package com.callalio.common.base

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

abstract class BaseComposeActivity : BaseActivity() {

    final override fun getLayoutId(): Int {
        // Compose content is installed as a side effect of this call.
        setContent(null, getContent())

        return defaultLayoutId
    }

    override fun initView() = Unit

    override fun initListener() = Unit

    abstract fun getContent(): (@Composable () -> Unit)

    /** The content as the screens that read their intent first build it (their getContent returns it). */
    open fun createContent(): (@Composable () -> Unit) = getContent()

    /** The content as some screens name it (their getContent() hands it on). */
    open fun content(): @Composable () -> Unit = getContent()
}
