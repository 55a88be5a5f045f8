package o00OOooo

/** MPAndroidChart's BarChart under the scrambled name BarChartRenderer imports it by. */
typealias o0000O_2 = com.github.mikephil.charting.charts.BarChart
