package app.adapter2

/** PaperCardAdapter under the name the home page's paper rows (type 9) build it by. */
typealias PaperMentorAdapter = PaperCardAdapter
