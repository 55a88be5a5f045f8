/*
 * Holds one HomeworkApi in a mutable field that Java reads directly.
 */
package app.homework.holder

import app.homework.api.HomeworkApi

class HomeworkApiHolder(api: HomeworkApi) {

    @JvmField
    var api: HomeworkApi

    init {
        this.api = api
    }
}
