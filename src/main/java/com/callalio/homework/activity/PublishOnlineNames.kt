package com.callalio.homework.activity

import api.ApiClient
import app.homework.api.HomeworkApi
import data.HomeworkRepository

/** The publish page's view model and repository: the homework screens' own. */
typealias DetailViewModel = homework.viewmodel.HomeworkViewModel
typealias PublishRepository = HomeworkRepository

fun PublishRepository() = HomeworkRepository(ApiClient.create(HomeworkApi::class.java))
