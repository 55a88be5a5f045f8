/*
 * Holds a bankId and topicId pair; equality and hashing compare both fields.
 */
package com.callalio.common.bean.kt

data class TopicCollectBean(val bankId: Int, val topicId: Int)
