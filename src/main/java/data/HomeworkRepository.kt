package data

import app.homework.api.HomeworkApi

/**
 * Homework data source: the homework API service.
 */
class HomeworkRepository(val api: HomeworkApi)
