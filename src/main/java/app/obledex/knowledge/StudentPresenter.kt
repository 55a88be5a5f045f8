package app.obledex.knowledge

/** The knowledge-point view model under the name the knowledge screen asks for. */
typealias StudentPresenter = ObleDexKnowledgeViewModel
