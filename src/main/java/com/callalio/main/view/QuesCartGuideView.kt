package com.callalio.main.view

import android.widget.FrameLayout

/**
 * Cannot be inflated from XML; only a protected no-argument constructor exists.
 */
class QuesCartGuideView protected constructor() : FrameLayout(null)
