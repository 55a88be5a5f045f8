package com.callalio.me.activity

/** The points centre's task and goods taps (ScoreTaskActionHandler) under the name the page builds its adapter with. */
internal typealias ScoreItemListener = ScoreTaskActionHandler
