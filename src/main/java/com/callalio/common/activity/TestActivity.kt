/*
 * Shows an empty Compose screen with no data or event setup.
 */
package com.callalio.common.activity

import androidx.compose.runtime.Composable
import com.callalio.common.base.BaseComposeActivity

class TestActivity : BaseComposeActivity() {
    override fun getContent(): @Composable () -> Unit {
        return {}
    }

    override fun initData() {

    }

    override fun initEvents() {

    }

}
