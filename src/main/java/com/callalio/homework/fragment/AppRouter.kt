package com.callalio.homework.fragment

import android.net.Uri
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseApplication

/** Query keys of the homework web pages. */
const val ROUTE_HOMEWORK_ID = "homeworkId"
const val ROUTE_STUDENT_NO = "studentNo"
const val ROUTE_CLASS_ID = "classId"

/** Opens a homework web page (H5) in the app's web screen, its parameters in the page's query. */
object AppRouter {
    /** One student's report on a homework. */
    const val STU_WEB_REPORT = "student-report.html"
    private const val H5_BASE = "https://app.example/app-h5/html/"

    fun route(page: String, params: Array<Pair<String, String?>>) {
        val url = H5_BASE + page + params.joinToString("&", "?") { "${it.first}=${Uri.encode(it.second ?: "")}" }
        WebActivity.start(BaseApplication.INSTANCE.topActivity ?: return, "", url)
    }
}
