/*
 * Submits the ID card number, name and code from getIdCardInfo(); idNumber is set and onSuccess
 * runs only when the reply's data is true, otherwise the error text goes to school.
 */
package paper.ui.photozujuan

import app.paper.repository.realNameAuthCoroutine
import com.callalio.common.bean.RealNameAuthBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * 作用：向后端提交实名认证，成功时回调 [onSuccess]。
 */
suspend fun RealNameAuthViewModel.submitAuth(onSuccess: () -> Unit) {
	// The arguments go in the order ID card, name, code, each read from getIdCardInfo() at call
	// time.
	val body = RealNameAuthBody(getIdCardInfo().idCard.value, getIdCardInfo().name.value, getIdCardInfo().code.value)
	flow(repository.realNameAuthCoroutine(body))
		.catch { e ->
			school.value = e.message ?: "认证失败"
		}
		.collect { bean ->
			if (bean.data == true) {
				idNumber.value = "认证成功"
				onSuccess()
			} else {
				// Any reply whose data is not true counts as failure, using msg or a fixed
				// fallback.
				school.value = bean.msg ?: "认证失败"
			}
		}
}
