package androidx.activity

/** The paper list's posted float task under the name PaperSelectQuesActivity posts it by: kind 10 is [OooO0o_2] kind 15. */
class ViewDispatchTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) OooO0o_2(owner, 15).run()
    }
}
