package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.obledex.knowledge.ObleDexKnowledgeView

/** The knowledge-point screen, as its activity names it. */
@Composable
fun ObleDexKnowledgeScreen() = ObleDexKnowledgeView()
