/*
 * Data record for one class, with grade details plus selection and item-type fields that stay
 * mutable after construction.
 */
package com.callalio.common.bean

import entity.ItemTypeProvider

data class ClassBean(
    val classId: Int = 0,

    val eduId: String = "",
    val className: String? = null,
    var isSelected: Boolean = false,
    val gradeId: String? = null,

    val gradeName: String? = null,
    val number: Int? = 0,
    val classType: String? = null,
    override var itemType: Int = 0,
) : ItemTypeProvider
