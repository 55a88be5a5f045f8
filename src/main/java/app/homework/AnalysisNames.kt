package app.homework

/** The analysis page's rows and their adapter, under the names the basket analysis gives them. */
typealias BasketAnalysisAdapter = app.adapter2.BasketAnalysisAdapter
typealias QuesCartAnalysisBean = app.adapter2.PaperAnalysisPageBean
