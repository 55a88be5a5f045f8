package app.io

import okio.Options

/** okio's Options (a trie of byte strings to select among) over the names JsonReader.Options encodes. */
class OptionsTrie(val options: Options) {
    companion object {
        fun of(byteStrings: Array<Buffer3>): OptionsTrie = OptionsTrie(Options.of(*byteStrings.map { it.bytes }.toTypedArray()))
    }
}
