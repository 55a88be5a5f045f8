package data

/** repository.HomeworkRepository under the name the homework view model imports it by. */
typealias HomeworkRepository = repository.HomeworkRepository
