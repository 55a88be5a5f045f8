/*
 * Save modes, each carrying a label equal to its constant name.
 */
package app.option

enum class SaveMode(val label :String){
    NONE("NONE"),
    PACKAGE("PACKAGE"),
    ORIGINAL("ORIGINAL"),
    SINGLE("SINGLE")
}
