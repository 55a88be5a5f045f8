/*
 * Copies every edit of a phone text field into the phone value of the view model's ID card info.
 */
package paper.ui.photozujuan

import android.text.Editable
import android.text.TextWatcher

/**
 * 作用：手机号输入框实时同步至 [RealNameAuthViewModel.getIdCardInfo] 中的 phone。
 */
internal class PhoneTextWatcher(
	private val viewModel: RealNameAuthViewModel
) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

	override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

	override fun afterTextChanged(s: Editable?) {
		// Only the after-change callback writes, so the stored value holds the field's full
		// current text; a null Editable becomes the string "null".
		viewModel.getIdCardInfo().phone.value = s.toString()
	}
}
