package com.callalio.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One row of the profile tab's list; its icon and title are the child views the layout gives it.
 */
class MeListItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
