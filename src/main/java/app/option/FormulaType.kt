/*
 * Formula type choices, each with a label equal to its constant name.
 */
package app.option

enum class FormulaType(val label :String){
    MATHTYPE("MATHTYPE"),
    MS_OFFICE("MS_OFFICE"),
}
