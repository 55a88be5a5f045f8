package o00Oo00

/** MPAndroidChart's bar renderer under the scrambled name BarChartRenderer extends. */
typealias OooO0O0_2 = com.github.mikephil.charting.renderer.BarChartRenderer
