package basket

/** The question basket's view model (add, remove, list) under the name the elite album imports. */
typealias QuesBasketViewModel = app.viewmodel.QuestionBasketViewModel
