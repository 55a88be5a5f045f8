/*
 * Turns a question into its id as text, for joining lists.
 */
package app.paper.parallel

import com.callalio.common.bean.Question

val QuestionIdMapper: (Question) -> String = { it.id.toString() }
