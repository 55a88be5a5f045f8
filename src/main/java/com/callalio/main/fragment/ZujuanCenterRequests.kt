package com.callalio.main.fragment

import app.api.QuestionApi
import app.api.UserApi

/** The composition centre's requests under the names ZujuanCenterFragment calls them by. */
fun QuestionApi.getAnswer(subjectId: Int, quesId: Int, browserWidth: Int?) = getQuesDetail(subjectId, quesId, browserWidth)

fun UserApi.refreshUserInfo() = getUserInfo()
