/*
 * Holds an optional name and url and implements Java Serializable.
 */
package com.callalio.paper.bean

data class SearchRecommendBean(
    val name: String? = null,
    val url: String? = null
):java.io.Serializable
