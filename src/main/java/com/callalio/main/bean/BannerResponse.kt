package com.callalio.main.bean

/** One home banner: its image, title and the link it opens. */
data class BannerResponse(
    val img: String = "",
    val title: String = "",
    val url: String? = null
)
