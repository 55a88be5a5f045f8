/*
 * Pairs one string k with a list of strings v, compared by value.
 */
package com.callalio.paper.bean

data class AiChatTagBean(val v: List<String>, val k: String)
