package o00OOooO

/** MPAndroidChart's Highlight under the scrambled name BarChartRenderer imports it by. */
typealias o0000_2 = com.github.mikephil.charting.highlight.Highlight
