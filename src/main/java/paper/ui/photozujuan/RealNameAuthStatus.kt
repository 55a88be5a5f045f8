/*
 * Holds the real-name verification form as observable Compose state, so the text watchers can
 * write fields and composables that read them recompose.
 */
package paper.ui.photozujuan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class RealNameAuthStatus(
    val name:MutableState<String> = mutableStateOf(""),//姓名
    val idNumber:MutableState<String> = mutableStateOf(""),//身份证号
    val verifyNum:MutableState<String> = mutableStateOf(""),//手机验证码
    val agreementChecked:MutableState<Boolean> = mutableStateOf(false),//协议同意
)
