package oOooo0o

/** MPAndroidChart's ChartAnimator under the scrambled name BarChartRenderer imports it by. */
typealias o00OO_2 = com.github.mikephil.charting.animation.ChartAnimator
