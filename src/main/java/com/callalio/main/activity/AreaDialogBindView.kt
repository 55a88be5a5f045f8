package com.callalio.main.activity

/** SubjectFilterDialogBinder (the area picker's sheet) under the name the subject page shows it by. */
internal typealias AreaDialogBindView = SubjectFilterDialogBinder
