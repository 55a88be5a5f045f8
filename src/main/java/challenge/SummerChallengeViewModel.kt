package challenge

/** The homework screens' view model under the name the online-homework publish page gives it. */
typealias SummerChallengeViewModel = homework.viewmodel.HomeworkViewModel
