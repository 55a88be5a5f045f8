package o00Oo0O0

/** MPAndroidChart's ViewPortHandler under the scrambled name BarChartRenderer imports it by. */
typealias o0Oo0oo_2 = com.github.mikephil.charting.utils.ViewPortHandler
