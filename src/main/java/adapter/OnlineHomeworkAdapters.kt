package adapter

/** The homework statistics' list, which also shows the online homework's student scores (type 6). */
typealias StatsAdapter = app.adapter.HomeworkStatsAdapter

/** The marking page's pager: a page per question. */
typealias AnswerSheetPagerAdapter = app.ui.adapter.FragmentTabAdapter
