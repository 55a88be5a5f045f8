package com.callalio.homework.activity

import api.ApiClient
import app.homework.api.HomeworkApi
import com.callalio.common.base.BaseActivity
import repository.HomeworkRepository

/** The publish page's view model and repository: the homework screens' own. */
typealias DetailViewModel = homework.viewmodel.HomeworkViewModel
typealias PublishRepository = HomeworkRepository

fun PublishRepository() = HomeworkRepository(ApiClient.create(HomeworkApi::class.java))

/** A failed publish's message: the loading dialog goes and the message shows. */
fun BaseActivity.showError(message: String?) {
    dismissLoadingDialog()
    showToast(message)
}
