package wrongques

/** WrongQuesViewModel under the name the first commit's files import it by. */
typealias WrongQuesViewModel = app.filter2.WrongQuesViewModel
