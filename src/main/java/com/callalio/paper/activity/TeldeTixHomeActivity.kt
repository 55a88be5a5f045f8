/*
 * Opens a Compose screen whose whole content is HomeFullScreen; the overridden lifecycle and setup
 * hooks either only call super or do nothing.
 */
package com.callalio.paper.activity

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity

@Route(path = "/paper/TeldeTixHomeActivity")
class TeldeTixHomeActivity : BaseComposeActivity() {

    override fun getContent(): @Composable () -> Unit = {
        HomeFullScreen()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
