package com.callalio.common.bean

/** A paper's detail as the download screen reads it: only its info block. */
data class Paper(
    val info: Info = Info()
) {
    data class Info(
        val paperID: String = ""
    )
}
