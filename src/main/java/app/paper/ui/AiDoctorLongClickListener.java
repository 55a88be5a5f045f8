/*
 * Long-press handler that starts a fresh voice input on the AI doctor screen. It empties the
 * activity's voiceText, pushes that empty text into the view model's voiceTextData, prepares
 * input, then starts it with a VoiceInputCallback bound to the same activity.
 */
package app.paper.ui;

import android.view.View;

import com.callalio.paper.activity.AIDoctorActivity;

import java.util.Objects;

import runtime.NullChecks;

public final class AiDoctorLongClickListener implements View.OnLongClickListener {
    public final AIDoctorActivity activity;

    public AiDoctorLongClickListener(AIDoctorActivity aIDoctorActivity) {
        this.activity = aIDoctorActivity;
    }

    @Override
    public final boolean onLongClick(View it) {
        AIDoctorActivity activity = this.activity;
        int init = AIDoctorActivity.staticInit;
        NullChecks.checkParameter(activity, "this$0");
        // Cleared before it is read back below, so voiceTextData receives an empty string.
        activity.voiceText = "";
        AiDoctorViewModel viewModel = activity.getViewModel();
        String text = activity.voiceText;
        Objects.requireNonNull(viewModel);
        NullChecks.checkParameter(text, "text");
        viewModel.voiceTextData.update(text);
        activity.prepareVoiceInput();
        activity.startVoiceInput(new VoiceInputCallback(activity));
        // Returning true marks the long press as consumed.
        return true;
    }
}
