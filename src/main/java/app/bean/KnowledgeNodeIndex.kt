/*
 * Pairs a list of knowledge nodes with one integer index.
 */
package app.bean

import com.callalio.paper.bean.KnowledgeNode

class KnowledgeNodeIndex(val nodes: List<KnowledgeNode>, val index: Int)
