package com.callalio.paper.activity

import com.callalio.common.base.BaseActivity

/** The page's tag (BaseActivity keeps it private; its getter is getPageTag). */
val BaseActivity.pageTag: String get() = getPageTag()
