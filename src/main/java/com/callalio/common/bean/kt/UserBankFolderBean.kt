/*
 * Serializable bank folder record; id may be omitted, but name and subjectId are required.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class UserBankFolderBean(
    val id: Int? = null,
    val name: String,
    val subjectId: Int,
) : Serializable
