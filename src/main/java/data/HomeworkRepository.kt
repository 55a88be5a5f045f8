package data

import app.homework.api.HomeworkApi

/**
 * Homework data source: the homework API service.
 */
class HomeworkRepository(val api: HomeworkApi) {
    /** The service under the name the online test and the class screens call it by. */
    val apiService: HomeworkApi get() = api
}
