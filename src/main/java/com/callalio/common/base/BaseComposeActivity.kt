package com.callalio.common.base

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

abstract class BaseComposeActivity : BaseActivity() {

    final override fun getLayoutId(): Int {
        // Compose content is installed as a side effect of this call.
        setContent(null, getContent())

        return defaultLayoutId
    }

    final override fun initView() = Unit

    abstract fun getContent(): (@Composable () -> Unit)
}
