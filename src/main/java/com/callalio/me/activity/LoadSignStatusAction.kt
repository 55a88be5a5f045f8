package com.callalio.me.activity

import callback.LiveDataUtils

internal class LoadSignStatusAction(private val activity: ScoreCenterActivity) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        // Nothing is requested or bound when the repository, api or returned call is null.
        viewModel.repository?.api?.getSignStatus()?.let {
            LiveDataUtils.bind(viewModel.isSignAvaliable, it)
        }
    }
}
