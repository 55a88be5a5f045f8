/*
 * Export part choices, each carrying a label equal to its constant name.
 */
package app.option

enum class ExportPart(val label: String) {
    NONE("NONE"),
    QUES_ANSWER("QUES_ANSWER"),
    QUES_BODY("QUES_BODY")
}
