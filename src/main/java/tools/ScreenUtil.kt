package tools

/** DensityUtil under the name the page picker calls it by. */
typealias ScreenUtil = app.util8.DensityUtil
