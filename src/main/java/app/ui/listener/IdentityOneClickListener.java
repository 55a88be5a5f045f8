package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.me.activity.MyUserInfoActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Ref;

/**
 * One of three matching listeners that write 1, 2 or 3 into the shared identity Ref. Each one
 * shows exactly one check image and highlights one background, so all three must be edited
 * together.
 */
public final class IdentityOneClickListener implements View.OnClickListener {
    public final View $background1;
    public final View $background2;
    public final View $background3;
    public final Ref.ObjectRef $identityId;
    public final ImageView $imageView1;
    public final ImageView $imageView2;
    public final ImageView $imageView3;
    public final MyUserInfoActivity this$0;

    /**
     * The activity is the sixth argument, between background1 and background2, so callers must
     * pass it in that slot.
     */
    public IdentityOneClickListener(Ref.ObjectRef identityState, ImageView imageView1, ImageView imageView2, ImageView imageView3, View background1, MyUserInfoActivity myUserInfoActivity, View background2, View background3) {
        this.$identityId = identityState;
        this.$imageView1 = imageView1;
        this.$imageView2 = imageView2;
        this.$imageView3 = imageView3;
        this.$background1 = background1;
        this.this$0 = myUserInfoActivity;
        this.$background2 = background2;
        this.$background3 = background3;
    }

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        // Select the first identity and highlight only its option
        this.$identityId.element = 1;
        this.$imageView1.setVisibility(View.VISIBLE);
        this.$imageView2.setVisibility(View.GONE);
        this.$imageView3.setVisibility(View.GONE);
        // 2131230894 marks the chosen option and 2131230895 the others. They must agree with which
        // image is visible.
        this.$background1.setBackground(ContextCompat.getDrawable(this.this$0, 2131230894));
        this.$background2.setBackground(ContextCompat.getDrawable(this.this$0, 2131230895));
        this.$background3.setBackground(ContextCompat.getDrawable(this.this$0, 2131230895));
    }
}
