/*
 * Carries time left, a title image, month entries and link entries, each nullable and null by
 * default.
 */
package com.callalio.main.bean

data class CollegeExamInfoBean(val timeLeft: String? = null, val titleImg: String? = null,
                               val monthInfos: MutableList<MonthInfoBean>? = null, val linkInfos: MutableList<LinkInfoBean>? = null)
