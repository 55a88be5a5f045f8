/*
 * Shows, as its Compose content, the lambda held in DownloadDialogLambdas.retryLambda, which must
 * be set before getContent runs or a NullPointerException is thrown.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import app.paper.ui.DownloadDialogLambdas

@Route(path = "/paper/PhotoSearchRecordActivity")
class PhotoSearchRecordActivity : BaseComposeActivity() {

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun getContent(): @Composable () -> Unit = DownloadDialogLambdas.retryLambda!!
}
