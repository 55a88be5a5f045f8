package o00OoOoO

/** MPAndroidChart's IBarDataSet under the scrambled name BarChartRenderer imports it by. */
typealias o000O_2 = com.github.mikephil.charting.interfaces.datasets.IBarDataSet
