/*
 * Holds one page of Question objects together with two integer counts and a finished flag.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.Question

/**
 * As a data class it gets equals, hashCode, copy and component functions for all four fields.
 */
data class QuestionListWithPage(val count: Int,
                                val total: Int,
                                val finished: Boolean,
                                val list: ArrayList<Question>)
