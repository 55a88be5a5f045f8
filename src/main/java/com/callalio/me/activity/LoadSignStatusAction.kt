package com.callalio.me.activity

import app.callback.LiveDataBinder

/** The sign popup's tap: signs in; the result reaches scoreViewModel.signCall. */
internal class LoadSignStatusAction(private val activity: ScoreCenterActivity) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.scoreViewModel
        // Nothing is requested or bound when the repository, api or returned call is null.
        viewModel.repository?.api?.signIn()?.let {
            LiveDataBinder.observe(viewModel.signCall, it)
        }
    }
}
