/*
 * Runs a risk check for an activity. reload asks the view model for a limit code, and the observer
 * registered in onCreate either reports the result through onRiskStatusChanged, shows a puzzle
 * dialog, or shows a toast or error dialog. When the puzzle reports a result, checkFlag(7) is
 * sent, and a successful answer on booleanLiveData11 reports no risk. onCreate is final, so
 * subclasses cannot skip registering these observers.
 */
package com.callalio.common.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.click.BlockPuzzleDialog
import toast.ToastUtil2
import app.viewmodel.ApiViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseRiskActivity : BaseActivity() {

    /**
     * Resolved on first use and scoped to this activity, so every read of viewModel returns the
     * same instance.
     */
    private val riskViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    private val loadingDialog2 by lazy {
        BlockPuzzleDialog(this)
    }

    val viewModel: ApiViewModel
        get() {
            return riskViewModel
        }

    val loadingDialog: BlockPuzzleDialog
        get() {
            return loadingDialog2
        }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.limitCodeLiveData.observe(this, Observer {
            // A failed response or one with null data goes to the error dialog, with a string
            // resource as the fallback when there is no message.
            if (it.isSuccess && it.data != null) {
                // 7: puzzle check required, 8: resource restricted
                when (it.data!!.limitCode) {
                    NO_LIMIT -> onRiskStatusChanged(false)
                    7 -> {
                        // A dialog shown on a finishing or destroyed activity has no valid window,
                        // so the puzzle is skipped then.
                        if (!isDestroyed && !isFinishing) {
                            loadingDialog.show()
                        }
                    }
                    8 -> {
                        onRiskStatusChanged(true)
                    }
                    else -> {
                        // Any other code shows the server's description, or a fixed fallback text
                        // when it is null.
                        ToastUtil2.showToast(it.data!!.description ?: "该资源已被封禁")
                    }
                }
            } else {
                // R.string.common_data_error
                createDialogType3(it.msg ?: getString(2131820689))
            }
        })

        loadingDialog.resultListener = object : BlockPuzzleDialog.ResultListener {
            override fun onResult(result: String?) {
                // The puzzle's result string is ignored; each result sends the same flag check.
                viewModel.checkFlag(7)
            }
        }

        viewModel.booleanLiveData11.observe(this) {
            if (it.isSuccess && it.data != null) {
                onRiskStatusChanged(false)
            } else {
                // it.msg can be null here, with no fallback text as in the limit-code branch.
                createDialogType3(it.msg)
            }
        }
    }

    abstract fun onRiskStatusChanged(isRisk: Boolean)

    /** The risk check's answer under the name the chapter list takes it by (its onRiskStatusChanged hands it on). */
    open fun onRiskCheckResult(needVerify: Boolean) {}

    companion object {
        protected const val NO_LIMIT = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun reload() {
        viewModel.loadLimitCode()
    }

    /** A list row's analysis: the question's detail opens once the risk check allows it (onRiskStatusChanged). */
    fun openAnalysis() = reload()

}
