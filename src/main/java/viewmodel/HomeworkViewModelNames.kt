package viewmodel

/** The homework screens' view model under the names the online-homework pages give it. */
typealias SummerChallengeViewModel = homework.viewmodel.HomeworkViewModel
typealias HomeworkViewModel = homework.viewmodel.HomeworkViewModel
