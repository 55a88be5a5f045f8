/*
 * Shows a bottom-anchored dialog with five wheel pickers for year, month, day, hour and minute,
 * and reports the chosen values through a callback. The init block seeds the fields with today's
 * date at 23:59. initView then replaces them from dateTime when it matches yyyy-MM-dd HH:mm, fills
 * each wheel and selects the matching items. Each wheel's listener writes its value back to a
 * field, and a change of year or month rebuilds the day wheel so its length fits that month.
 * Confirm passes the five fields to dateTimeCallback and dismisses.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.sobot.chat.R
import java.util.Calendar
import java.util.regex.Pattern

/**
 *
 * 日期时间选择对话框
 * 展示年月日时分的滚动选择器
 *
 */
class DateTimePickerDialog : CommonDialogFragment() {
    override fun getLayoutId(): Int =
        R.layout.dialog_date_time_picker
    private lateinit var yearPicker: WheelPicker
    private lateinit var monthPicker: WheelPicker
    private lateinit var dayPicker: WheelPicker
    private lateinit var hourPicker: WheelPicker
    private lateinit var minutePicker: WheelPicker

    /**
     * Current selection: month and day are 1-based, so a wheel position is one less than the
     * value, while hour (0–23) and minute (0–59) equal their wheel positions.
     */
    private var year: Int
    private var month: Int
    private var day: Int
    private var hour: Int
    private var minute: Int

    // 已选择的时间，格式为 yyyy-MM-dd HH:mm
    var dateTime: String? = null
    /**
     * Fixed at construction, so the year wheel spans this year minus ten to plus ten, 21 entries,
     * however long the dialog lives.
     */
    private val currentYear: Int

    /**
     * Receives year, month, day, hour and minute in that order when confirm is tapped; if it is
     * null, confirm only dismisses.
     */
    var dateTimeCallback: ((Int, Int, Int, Int, Int) -> Unit)? = null

    companion object

    /**
     * Rebuilds the day list for the current year and month and clamps day to the month's length,
     * e.g. day 31 with month 2 in 2023 gives 28 entries and day becomes 28, selected at position
     * 27.
     */
    private fun updateDayPicker() {
        val cal = Calendar.getInstance()
        // Day of month is set to 1 together with year and the 0-based month so a lenient Calendar
        // cannot roll into the next month, as a 31st moved into a shorter month would.
        cal[year, month - 1] = 1
        val maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = mutableListOf<String>()
        for (i in 1..maxDays) {
            days.add("${i}日")
        }
        dayPicker.data = days
        val selDay = if (day <= maxDays) day else maxDays
        day = selDay
        dayPicker.selectedItemPosition = selDay - 1
    }


    override fun initView(v: View) {
        yearPicker = v.findViewById(R.id.year_picker)
        monthPicker = v.findViewById(R.id.month_picker)
        dayPicker = v.findViewById(R.id.day_picker)
        hourPicker = v.findViewById(R.id.hour_picker)
        minutePicker = v.findViewById(R.id.minute_picker)

        val pickers = arrayOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker)
        for (picker in pickers) {
            picker.isAtmospheric = true //加入大气效果
            picker.isCurved = true //曲线效果
            picker.setIndicator(true) //指示器
            picker.setIndicatorColor(Color.parseColor("#E8E8E8"))
            picker.setSelectedItemTextColor(Color.parseColor("#2877FF"))
            picker.setItemTextColor(Color.parseColor("#999999"))
            picker.setItemTextSize(60)
            picker.itemSpace = 40
            picker.visibleItemCount = 5
            picker.setIndicatorSize(3)
        }

        // dateTime is read only here, so it must be set before the view is created; a string that
        // does not match the pattern leaves the init defaults in place.
        if (dateTime != null) {
            //检查参数合法性
            try {
                val dateTimePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")
                val matcher = dateTimePattern.matcher(dateTime.orEmpty())
                if (matcher.matches()) {
                    val parts = dateTime.orEmpty().split(" ")
                    val (argYear, argMonth, argDay) = parts[0].split("-")
                    val (argHour, argMinute) = parts[1].split(":")

                    year = argYear.toInt()
                    month = argMonth.toInt()
                    day = argDay.toInt()
                    hour = argHour.toInt()
                    minute = argMinute.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val years = mutableListOf<String>()
        for (i in currentYear - 10..currentYear + 10) {
            years.add("${i}年")
        }
        yearPicker.data = years
        // Finds the position by comparing against the same label form used to build the list, such
        // as "2030年".
        val yearIndex = yearPicker.data.indexOfFirst { i -> i == year.toString() + "年" }
        yearPicker.selectedItemPosition = yearIndex
        yearPicker.setSelectedItemPosition(yearIndex)

        val months = mutableListOf<String>()
        for (i in 1..12) {
            months.add("${i}月")
        }
        monthPicker.data = months
        monthPicker.selectedItemPosition = month - 1
        monthPicker.setSelectedItemPosition(month - 1)

        // Runs after year and month are known so the day list matches them; it also clamps day
        // before the selection below uses day - 1.
        updateDayPicker()
        dayPicker.selectedItemPosition = day - 1
        dayPicker.setSelectedItemPosition(day - 1)

        val hours = mutableListOf<String>()
        for (i in 0..23) {
            hours.add("${i}时")
        }
        hourPicker.data = hours
        hourPicker.selectedItemPosition = hour
        hourPicker.setSelectedItemPosition(hour)
        val minutes = mutableListOf<String>()
        for (i in 0..59) {
            minutes.add("${i}分")
        }
        minutePicker.data = minutes
        minutePicker.selectedItemPosition = minute
        minutePicker.setSelectedItemPosition(minute)

        // Each listener turns its label back into a number by removing the unit suffix, e.g. "12月"
        // becomes 12; only year and month affect another wheel.
        yearPicker.setOnItemSelectedListener { _, data, position ->
            year = (data as String).removeSuffix("年").toInt()
            updateDayPicker()
        }
        monthPicker.setOnItemSelectedListener { _, data, _ ->
            month = (data as String).removeSuffix("月").toInt()
            updateDayPicker()
        }
        dayPicker.setOnItemSelectedListener { _, data, _ ->
            day = (data as String).removeSuffix("日").toInt()
        }
        hourPicker.setOnItemSelectedListener { _, data, _ ->
            hour = (data as String).removeSuffix("时").toInt()
        }
        minutePicker.setOnItemSelectedListener { _, data, _ ->
            minute = (data as String).removeSuffix("分").toInt()
        }
        v.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        v.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Sends the fields as last set by the listeners or the initial values, not the string
            // in dateTime.
            dateTimeCallback?.invoke(year, month, day, hour, minute)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Every window step is null-safe; the result is a full-width, content-height panel pinned
        // to the bottom, with a transparent background and the BottomMenuAnimStyle animation.
        val window = dialog?.window
        //设置窗口背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.BottomMenuAnimStyle)
        val params = window?.attributes

        // 设置窗口大小
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes = params
    }

    /**
     * Defaults are today at 23:59; seconds are set on the calendar but never read into a field.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH] + 1
        day = calendar[Calendar.DAY_OF_MONTH]
        hour = calendar[Calendar.HOUR_OF_DAY]
        minute = calendar[Calendar.MINUTE]
        currentYear = Calendar.getInstance()[Calendar.YEAR]
    }
}
