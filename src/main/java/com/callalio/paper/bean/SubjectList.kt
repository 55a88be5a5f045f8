/*
 * Holds one subject-list record; every field has a default, so it can be built without arguments.
 */
package com.callalio.paper.bean

data class SubjectList
(
	val content_list_info : List<ContentListInfo> = listOf(),
	val ids : List<String> = listOf(),
	val multipage : Boolean = false,
	val prism_wordsInfo : List<PrismWordsInfo> = listOf(),
	val text : String = ""
)
