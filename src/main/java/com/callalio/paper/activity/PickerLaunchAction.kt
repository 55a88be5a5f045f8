package com.callalio.paper.activity

/** The scope picker's launch (IxreRixChapterLaunch) under the name the home's content passes. */
internal typealias PickerLaunchAction = IxreRixChapterLaunch
