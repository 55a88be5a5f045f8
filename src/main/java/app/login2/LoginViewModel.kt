/*
 * Login ViewModel that builds its LoginRepository on creation and exposes LiveData for two login
 * requests, challenge validation and username login. Each method takes the request from the
 * repository's api, and bindLifecycle connects that request to the matching LiveData, which
 * observers read for the nested LoginResponse result.
 */
package app.login2

import provider.Pair2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.click.bindLifecycle
import app.di.LazyProvider
import app.lifecycle3.DiffAndCountBeanCopier
import app.login.LoginRepository
import app.repository.LoginRepositoryProvider
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.login.LoginByUserNameBody
import com.callalio.login.bean.ValidateChallengeBody

class LoginViewModel
/**
 * 登录ViewModel
 */
    : ViewModel() {
    @JvmField
    var repository: LoginRepository? = null

    init {
        // One DiffAndCountBeanCopier instance goes both into LoginRepositoryProvider and into the
        // Pair2 that wraps that provider; the repository is then taken from the outer
        // LazyProvider.
        val beanCopier = DiffAndCountBeanCopier()
        val repositoryProvider = LazyProvider.wrap(
            LoginRepositoryProvider(beanCopier, 2)
        )
        var repositoryHolder = LazyProvider.wrap(
            Pair2(
                beanCopier,
                repositoryProvider,
                3
            )
        )
        // The cast throws if get returns null or any other type, so a constructed instance starts
        // with a repository; it stays nullable only because the public field can be reassigned.
        repository = repositoryHolder.get() as LoginRepository
    }

    /**
     * 验证 challenge 结果
     */
    val challengeResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<LoginResponse>>>()

    /**
     * 使用用户名登录结果
     */
    val loginByUserNameResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<LoginResponse>>>()

    @JvmField
    val passwordResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()


    // Does nothing while repository is null; otherwise the validateChallenge request for body is
    // bound to challengeResult.
    fun loginByChallenge(body: ValidateChallengeBody) {
        repository?.let {
            challengeResult.bindLifecycle(it.api.validateChallenge(body))
        }
    }

    // Skipped when repository is null; otherwise the loginByUserName request for body is bound to
    // loginByUserNameResult.
    fun loginByUserName(body: LoginByUserNameBody) {
        repository?.let {
            loginByUserNameResult.bindLifecycle(it.api.loginByUserName(body))
        }
    }

}
