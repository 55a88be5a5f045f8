package app.dialog;

import android.view.View;
import android.widget.EditText;

import com.callalio.common.bean.CdkeyBodyBean;
import com.callalio.me.R;
import com.callalio.me.activity.CdkeyActivity;

import app.playback.ExtensionsKt;

/** Redeem button of the code screen: sends the typed code for the picked subject. */
public final class ClickHandler implements View.OnClickListener {
    public final CdkeyActivity activity;

    public ClickHandler(CdkeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = ((EditText) activity.findViewById(R.id.et_cdkey)).getText().toString().trim();
        if (code.isEmpty()) {
            ExtensionsKt.showToast(activity, "请输入兑换码");
            return;
        }
        activity.getViewModel().exchange(new CdkeyBodyBean(activity.subjectId, code));
    }
}
