/*
 * Wraps a read-only list of knowledge nodes in one object.
 */
package app.bean

import com.callalio.paper.bean.KnowledgeNode

class KnowledgeNodeList(val nodes: List<KnowledgeNode>)
