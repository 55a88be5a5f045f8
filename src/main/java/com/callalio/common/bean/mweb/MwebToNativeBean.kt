/*
 * Serializable holder of a target and integer ids; every field defaults to null, so any subset can
 * be given.
 */
package com.callalio.common.bean.mweb

import java.io.Serializable

data class MwebToNativeBean(
    val target: String? = null,
    var paperId: Int? = null,
    var quesId: Int? = null,
    var parentId: Int? = null,
    var childId: Int? = null,
    var treeId: Int? = null,
    val subjectId: Int? = null
) : Serializable
