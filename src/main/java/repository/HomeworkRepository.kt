package repository

import app.homework.api.HomeworkApi

/**
 * Homework data source: the homework API service.
 */
class HomeworkRepository(@JvmField val api: HomeworkApi) {
    /** api, under the name the scan list reads. */
    val service: HomeworkApi get() = api
    /** api, under the name the online test, the class screens and the homework screens call it by. */
    val apiService: HomeworkApi get() = api
}
