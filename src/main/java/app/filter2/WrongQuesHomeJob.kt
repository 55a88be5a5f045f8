package app.filter2

import Oooo00o.o0OO0O0_2
import Oooo00o.OooO0Oo
import Oooo00o.OooO0o

/**
 * Wrong ques home job
 *
 * @property viewModel
 */
class WrongQuesHomeJob(private val viewModel: o0OO0O0_2) {
    suspend fun run() {
        // The two calls run in order; the second starts only after the first returns.
        viewModel.OooO0Oo()
        viewModel.OooO0o()
    }
}
