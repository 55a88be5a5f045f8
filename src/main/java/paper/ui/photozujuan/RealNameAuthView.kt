/*
 * Builds the real-name verification screen in Compose. It has three classic EditText fields for
 * name, ID number and SMS code, and their text reaches IdCardVerifyViewModel only through the
 * TextWatchers attached when each view is created. The composable reads view model state to draw
 * the masked phone, the underage warning, the code countdown, the agreement toggle and the submit
 * button. Messages left in name, hintMessage or noticeMessage are shown once through the
 * BaseActivity context and then cleared. The code label and the submit button each validate the
 * input before launching a view model call in viewModelScope.
 */
package paper.ui.photozujuan

import android.graphics.Color
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import app.compose.CommonToolbarView
import app.playback.showToast
import app.playback.throttleClick
import app.ui.theme.ThemeColors
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paper.R

@Composable
fun RealNameAuthView() {

    // Obtained through the Compose viewModel() helper, so the same instance is returned on every
    // recomposition and its state outlives this function.
    val viewModel:IdCardVerifyViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val originPhone = viewModel.phone.value
    // Keeps the first three and the last digits and masks positions 3 to 6, so "13812345678"
    // becomes "138****5678". Any value shorter than 11 characters shows as an empty string, and
    // longer values keep everything from index 7 on.
    val mPhone = if (originPhone.length < 11) "" else originPhone.substring(0, 3) + "****" + originPhone.substring(7)
    val context = LocalContext.current

    Column {
        // Show pending messages from the view model once, then clear them
        if (!viewModel.name.value.isBlank()) {
            (context as BaseActivity).showToast(viewModel.name.value)
            // Clearing the state stops the same toast from being shown again on the next
            // recomposition. The cast requires the context to be a BaseActivity, and any other
            // context would throw a ClassCastException.
            viewModel.name.value = ""
        }
        if (!viewModel.hintMessage.value.isBlank()) {
            (context as BaseActivity).showHint(viewModel.hintMessage.value)
            viewModel.hintMessage.value = ""
        }
        if (!viewModel.noticeMessage.value.isBlank()) {
            (context as BaseActivity).showNotice(viewModel.noticeMessage.value)
            viewModel.noticeMessage.value = ""
        }

        CommonToolbarView("实名认证")
        Column(modifier = Modifier.padding(horizontal = 30.dp)) {
            Text(
                "当前账号手机号：$mPhone",
                modifier = Modifier.padding(top = 15.dp),
                color = ComposeColor(0xFF3B3B3B),
                fontSize = 20.sp,
                fontWeight = FontWeight(500)
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The EditText is created once by the factory, and nothing pushes view model state
            // back into it. What the user types therefore reaches the view model only through the
            // attached watcher.
            AndroidView(
                factory = {
                    EditText(it).apply {
                        hint = "请输入真实姓名"
                        maxLines = 1
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setTextColor(it.getColor(R.color.Gray_33))
                        textSize = 14f
                        setHintTextColor(Color.parseColor("#bebebe"))
                        setBackgroundResource(R.drawable.conner_white)
                        // The watcher is added once at creation, so recompositions do not stack
                        // extra listeners on the field.
                        addTextChangedListener(PhoneTextWatcher(viewModel))
                    }

                },
                modifier = Modifier,
                update = EditTextUpdateLogger
            )
            Spacer(modifier = Modifier.height(15.dp))
            AndroidView(factory = {
                EditText(it).apply {
                    hint = "请填写身份证号"
                    maxLines = 1
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    setTextColor(it.getColor(R.color.Gray_33))
                    textSize = 14f
                    setHintTextColor(Color.parseColor("#bebebe"))
                    setBackgroundResource(R.drawable.conner_white)
                    // Text typed in this field feeds the ID number that isIdCardValid and
                    // isUnderage later check.
                    addTextChangedListener(IdNumberWatcher(viewModel))
                }
            }, modifier = Modifier, update = EditTextNoopHandler)

            // 年龄校验消息提示
            if (viewModel.isUnderage()) {
                Text(
                    "注意：未满18周岁的用户禁止使用！",
                    modifier = Modifier.padding(top = 10.dp),
                    color = ComposeColor(0xFFFF4C3B)
                )
            }

            Spacer(modifier = Modifier.height(15.dp))
            Box {
                AndroidView(factory = {
                    EditText(it).apply {
                        hint = "请输入验证码"
                        maxLines = 1
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        // Restricts the soft keyboard to digits for the SMS code field only.
                        inputType = InputType.TYPE_CLASS_NUMBER
                        setTextColor(it.getColor(R.color.Gray_33))
                        textSize = 14f
                        setHintTextColor(Color.parseColor("#bebebe"))
                        setBackgroundResource(R.drawable.conner_white)
                        addTextChangedListener(VerifyNumWatcher(viewModel))
                    }
                }, modifier = Modifier, update = EditTextNoopHandlerAlt)
                // The key is a Boolean, so the effect starts only when the countdown flips from
                // zero to positive. The per-second decrements do not restart it. Each pass waits
                // one second and writes getAge() minus 1 into selectedAge, stopping at zero or
                // below, so a value of 60 stops after about 60 seconds.
                LaunchedEffect(viewModel.getAge() > 0) {
                    if (viewModel.getAge() > 0) {
                        while (true) {
                            delay(1000)
                            viewModel.selectedAge.value = viewModel.getAge() - 1
                            if (viewModel.getAge() <= 0) {
                                break
                            }
                        }
                    }
                }
                // While the countdown is positive, the label shows the remaining seconds in grey,
                // otherwise it shows the request prompt in green.
                Text(
                    if (viewModel.getAge() > 0) "${viewModel.getAge()} s" else "获取验证码",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .throttleClick {
                            // Taps during a running countdown do nothing, which prevents a second
                            // code request before the timer ends.
                            if (viewModel.getAge() > 0) return@throttleClick
                            // Checks run in a fixed order: name, then ID number, then ID validity.
                            // Only the first failure is reported, by writing it into name.value,
                            // and the block at the top of the Column shows it as a toast.
                            if (viewModel.getIdCardInfo().name.value.isBlank()) {
                                viewModel.name.value = "请输入真实姓名"
                            } else if (viewModel.getIdCardInfo().idNumber.value.isBlank()) {
                                viewModel.name.value = "请输入身份证号码"
                            } else if (!viewModel.isIdCardValid()) {
                                viewModel.name.value = "请输入正确身份证号码"
                            } else {
                                // sendSmsCode runs in viewModelScope, so it continues across
                                // recompositions and is tied to the view model's lifetime rather
                                // than this composable.
                                viewModel.viewModelScope.launch {
                                    viewModel.sendSmsCode()
                                }
                            }
                        },
                    color = if (viewModel.getAge() > 0) ComposeColor.DarkGray else ThemeColors.ColorGreen,
                    fontSize = 14.sp
                )
            }

            Row(modifier = Modifier.padding(top = 25.dp)) {
                // The image switches between two drawables depending on agreed, and tapping it
                // flips that flag.
                Image(
                    painter = painterResource(if (viewModel.getIdCardInfo().agreed.value) 2131231109 else 2131231113),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .padding(2.dp)
                        .throttleClick {
                            viewModel.getIdCardInfo().agreed.value = !viewModel.getIdCardInfo().agreed.value
                        }
                )

                val agreeText = "《实名认证协议》"
                val agreementText = buildAnnotatedString {
                    append("已阅读并同意")
                    withStyle(SpanStyle(color = ThemeColors.ColorGreen)) {
                        append(agreeText)
                    }
                    append("\n此实名认证由公安系统进行认证，相关数据仅用于确认您的身份，我们不会存储或者使用您的信息")
                }
                // Example: the prefix "已阅读并同意" has 6 characters, so agreeStart is 6. The check
                // below then accepts offsets 6 through 13, which covers exactly the 8 characters
                // of agreeText.
                val agreeStart = agreementText.indexOf(agreeText)
                ClickableText(
                    text = agreementText,
                    style = TextStyle(
                        color = ComposeColor(0xFF3B3B3B),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp
                    ),
                    onClick = { offset ->
                        // Only taps on the agreement title open the agreement page
                        if (offset >= agreeStart && offset < agreeStart + 8) {
                            // Opens the agreement page in WebActivity, and taps anywhere else in
                            // the text are ignored.
                            WebActivity.start(
                                context, "", "https://agreements.example/app-h5/html/realname-auth-agreement.html"
                            )
                        }
                    }
                )
            }

            // Recomputed on each recomposition from the same checks as the code request, plus the
            // underage flag, the agreement flag and a non-blank code. When any one of them fails,
            // the button is disabled and drawn in the pale colour.
            val canSubmit = !viewModel.getIdCardInfo().name.value.isBlank()
                    && !viewModel.getIdCardInfo().idNumber.value.isBlank()
                    && viewModel.isIdCardValid()
                    && !viewModel.isUnderage()
                    && viewModel.getIdCardInfo().agreed.value
                    && !viewModel.getIdCardInfo().code.value.isBlank()
            Button(
                onClick = {
                    val callback = AuthSubmitCallback(context)
                    viewModel.viewModelScope.launch {
                        viewModel.submit(callback)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .height(44.dp),
                enabled = canSubmit,
                shape = RoundedCornerShape(27),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (canSubmit) ThemeColors.ColorGreen else ComposeColor(0xFFB3D4FE)
                )
            ) {
                Text("提交")
            }
        }
    }

}
