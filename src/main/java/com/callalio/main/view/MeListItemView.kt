package com.callalio.main.view

import android.widget.LinearLayout

/**
 * Cannot be inflated from XML; only a protected no-argument constructor exists.
 */
class MeListItemView protected constructor() : LinearLayout(null)
