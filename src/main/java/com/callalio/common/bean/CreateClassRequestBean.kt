package com.callalio.common.bean

/**
 * 创建班组bean类
 */
data class CreateClassRequestBean(
    val className: String="",// 班组名称
    val gradeName: String="",// 年级
    val eduId: String="",// 学段
    val gradeId: String=""// 年级id
)
