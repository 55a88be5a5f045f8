/*
 * Carries the ids as a single non-null String rather than a collection.
 */
package com.callalio.common.bean

data class RemoveQuesBody(
    val ids: String
)
