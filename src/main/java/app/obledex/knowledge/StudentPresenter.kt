package app.obledex.knowledge

/** The knowledge-point view model under the name the knowledge screen asks for. */
typealias StudentPresenter = ObleDexKnowledgeViewModel

/** The knowledge-point view model as the count's over-limit message names it. */
typealias MessageHost = ObleDexKnowledgeViewModel
