package reedsolomon

/** The layout node's factory and setters under the scrambled name the filter tab reads (o00Ooo.o00O0O_2's). */
object o00O0O_2 {
    val OooO00o_2 = o00Ooo.o00O0O_2.OooO00o_2
}
