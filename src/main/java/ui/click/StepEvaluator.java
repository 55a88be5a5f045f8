/*
 * Animates by jumping: evaluate returns the start value while fraction is at most 0.5 and the end
 * value after that, with nothing in between.
 */
package ui.click;

import android.animation.TypeEvaluator;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class StepEvaluator implements TypeEvaluator {
    public static final StepEvaluator INSTANCE = new StepEvaluator();
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = VerificationCodeInputView.BOX_COUNT;
        Object result = fraction <= 0.5f ? startValue : endValue;
        return result;
    }
}
