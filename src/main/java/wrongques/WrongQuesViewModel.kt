package wrongques

/** WrongQuesViewModel under the name its callers import it by. */
typealias WrongQuesViewModel = app.filter2.WrongQuesViewModel
