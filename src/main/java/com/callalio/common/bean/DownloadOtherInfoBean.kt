/*
 * Single-flag record whose isPopWin defaults to false when omitted.
 */
package com.callalio.common.bean

data class DownloadOtherInfoBean(val isPopWin : Boolean = false)
