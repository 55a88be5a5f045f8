/*
 * Shows one fixed text message through the view model's showMessage.
 */
package app.obledex.knowledge

object QuesCountOverLimitAction {
    operator fun invoke(messageHost: ObleDexKnowledgeViewModel) {
        messageHost.showMessage("试题数量不能超过100")
    }
}
