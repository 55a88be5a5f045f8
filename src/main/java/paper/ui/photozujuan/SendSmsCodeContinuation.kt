/*
 * Builds an SMS code request for phone.value, wraps the repository call in a flow and reports the
 * outcome by setting school on failure or selectedAge on success.
 */
package paper.ui.photozujuan

import app.paper.repository.sendSmsCodeCoroutine
import com.callalio.common.bean.SendSmsCodeBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * 作用：向后端申请发送短信验证码，成功后将倒计时置为 60。
 */
suspend fun RealNameAuthViewModel.sendSmsCode() {
	// The purpose tag REAL_NAME_AUTH is sent along with the number.
	val body = SendSmsCodeBody("REAL_NAME_AUTH", phone.value)
	flow(repository.sendSmsCodeCoroutine(body))
		.catch { e ->
			e.printStackTrace()
			// A missing exception message falls back to a fixed failure text.
			school.value = e.message ?: "发送失败"
		}
		.collect {
			selectedAge.value = 60
		}
}
