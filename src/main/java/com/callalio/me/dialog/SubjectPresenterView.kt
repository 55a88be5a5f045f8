package com.callalio.me.dialog

/** The subject dialog as its presenter sees it. */
class SubjectPresenterView(val dialog: SubjectDialog)
