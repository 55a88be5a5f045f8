/*
 * Gson type token that captures KnowledgeNode for reflective deserialization.
 */
package app.paper.ui

import com.google.gson.reflect.TypeToken
import com.callalio.paper.bean.KnowledgeNode

class KnowledgeNodeTypeToken : TypeToken<KnowledgeNode>()
