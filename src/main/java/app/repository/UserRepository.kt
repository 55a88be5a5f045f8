/*
 * Wraps the user-info request in a cold flow that emits the awaited response on each collection. A
 * null api throws only then.
 */
package app.repository

import app.api.UserApi
import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserRepository(var api: UserApi?) {

	/**
	 * 获取用户信息
	 */
	fun getUserInfo(): Flow<RetrofitBaseBean<UserInfoResponse>> = flow {
		emit(api!!.getUserInfo().awaitResult())
	}
}
