package com.callalio.common.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.click.BlockPuzzleDialog
import toast.ToastUtil2
import app.viewmodel.ApiViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseRiskFragment : BaseFragment() {

    private val riskViewModel by lazy {
        // Scoped to this fragment, not shared with the host activity's instance.
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    val viewModel: ApiViewModel
        get() {
            return riskViewModel
        }

    /** The view model, as the home tab reads it. */
    @JvmName("riskViewModelOf")
    fun getRiskViewModel(): ApiViewModel = riskViewModel

    val loadingDialog by lazy {
        // First read is in onCreate, after attach, so requireContext succeeds there.
        BlockPuzzleDialog(requireContext())
    }

    abstract fun onRiskStatusChanged(isRisk: Boolean)

    /** The risk check's answer under the name the paper detail page takes it by (its onRiskStatusChanged hands it on). */
    open fun onRiskCheckResult(needVerify: Boolean) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, not the view's, so these observers are removed only at
        // onDestroy.
        viewModel.limitCodeLiveData.observe(this, Observer {
            if (it.isSuccess && it.data != null) {
                // 7: puzzle check required, 8: resource restricted
                when (it.data!!.limitCode) {
                    NO_LIMIT -> onRiskStatusChanged(false)
                    7 -> {
                        // Shown only while the fragment is added to an activity.
                        if (isAdded) {
                            loadingDialog.show()
                        }
                    }
                    8 -> {
                        onRiskStatusChanged(true)
                    }
                    else -> {
                        ToastUtil2.showToast(it.data!!.description ?: "该资源已被封禁")
                    }
                }
            } else {
                // R.string.common_data_error
                createPopupTip(it.msg ?: getString(2131820689))
            }
        })

        loadingDialog.resultListener = object : BlockPuzzleDialog.ResultListener {
            override fun onResult(result: String?) {
                // Any puzzle result triggers checkFlag(7); the result string is ignored.
                viewModel.checkFlag(7)
            }
        }

        viewModel.booleanLiveData11.observe(this) {
            if (it.isSuccess && it.data != null) {
                onRiskStatusChanged(false)
            } else {
                createPopupTip(it.msg)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog window does not outlive the fragment.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    companion object {
        protected const val NO_LIMIT = 0
    }

    fun reload() {
        viewModel.loadLimitCode()
    }

    /** reload under the name the retry tap (ViewClickDispatcher) calls it by. */
    fun reloadData() = reload()

    /** reload under the name the feedback list's question tap calls it by. */
    fun checkRisk() = reload()

    /** A question's tap: the account's risk check, whose answer opens the question (onRiskStatusChanged). */
    fun showQuestionMenu() = reload()
}
