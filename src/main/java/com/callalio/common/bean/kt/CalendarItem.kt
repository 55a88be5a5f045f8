/*
 * Holds one calendar cell's day number, check-in state and display flags.
 */
package com.callalio.common.bean.kt

/**
 * isCurrentMonth and isToday stay mutable so they can be reset after construction; they default to
 * true and false.
 */
data class CalendarItem(val day: Int, val isCheckedIn: Boolean, var isCurrentMonth: Boolean = true, var isToday: Boolean = false)
