/*
 * Copies the verification code field's text into the view model's auth status after each edit. The
 * other two callbacks do nothing.
 */
package paper.ui.photozujuan

import android.text.Editable
import android.text.TextWatcher

class VerifyNumWatcher(private val viewModel: IdCardVerifyViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Kotlin's nullable toString() turns a null Editable into the text "null".
        viewModel.authStatus.verifyNum.value = s.toString()
    }
}
