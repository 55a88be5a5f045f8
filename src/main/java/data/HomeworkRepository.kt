package data

import app.homework.api.HomeworkApi

/**
 * Homework data source: the homework API service.
 */
class HomeworkRepository(val api: HomeworkApi) {
    /** api, under the names the scan list and the answer sheet page read. */
    val service: HomeworkApi get() = api
    val apiService: HomeworkApi get() = api
}
