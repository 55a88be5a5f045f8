/*
 * Serializable, so GeneratePaperInfoRequestBean.quesConfig can serialize; count is var and changes
 * in place.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class GenerateQuesTypeBean(val name: String = "", var count: Int = 0, val id : String = "") : Serializable
