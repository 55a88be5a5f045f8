/*
 * Runs a transformation on text and pairs the output with a BoundedOffsetMapping given the
 * original length first and the transformed length second; EMPTY_OFFSET_MAPPING is the version
 * with both lengths zero.
 */
package app.answersheet

@JvmField
val EMPTY_OFFSET_MAPPING = BoundedOffsetMapping(oo0o0Oo.o0ooOOo_2.OooO00o_2.OooO0O0, 0, 0)

fun applyTransformation(transformation: oo0o0Oo.o000O00_2, text: o0ooOO0.o00O_2): oo0o0Oo.o000Oo0_2 {
    val transformed = transformation.OooO00o(text)
    return oo0o0Oo.o000Oo0_2(
        transformed.OooO00o,
        BoundedOffsetMapping(transformed.OooO0O0, text.length, transformed.OooO00o.length)
    )
}
