/*
 * A LinearLayout subclass whose only constructor is protected and passes a null context.
 */
package com.callalio.common.view

import android.widget.LinearLayout

class CalendarView protected constructor() : LinearLayout(null)
