package callbacks

/** Something that frees what it holds when it is done with (app.compose.util.ComposeUtils holds nothing to free). */
interface Releasable {
    fun release()
}
