/*
 * Hosts a Compose screen whose whole content is the retry lambda from ConfirmDialogLambdas; the
 * listener and data hooks do nothing.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import app.paper.ui.ConfirmDialogLambdas
import app.paper.ui.getRetryLambda

@Route(path = "/paper/RealNameAuthActivity")
class RealNameAuthActivity : BaseComposeActivity() {

    override fun getContent(): @Composable (() -> Unit) {
        return ConfirmDialogLambdas.getRetryLambda()
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
