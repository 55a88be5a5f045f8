/*
 * Selects the third of three identity options on click. It writes 3 into the identity reference it
 * shares with two sibling listeners, shows only the third check image and gives only the third
 * background the chosen drawable. Each listener sets all three images and backgrounds, so the most
 * recent click alone decides what is shown, whatever the earlier state.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.me.activity.MyUserInfoActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Ref;

public final class IdentityThreeClickListener implements View.OnClickListener {
    public final View $background1;
    public final View $background2;
    public final View $background3;
    /**
     * Shared with the sibling listeners; whoever holds this Ref finds the last chosen number, 1 to
     * 3, in element.
     */
    public final Ref.ObjectRef $identityId;
    public final ImageView $imageView1;
    public final ImageView $imageView2;
    public final ImageView $imageView3;
    public final MyUserInfoActivity this$0;

    public IdentityThreeClickListener(Ref.ObjectRef identityState, ImageView imageView1, ImageView imageView2, ImageView imageView3, View background1, MyUserInfoActivity myUserInfoActivity, View background2, View background3) {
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
        // Select the third identity and highlight only its option
        this.$identityId.element = 3;
        this.$imageView1.setVisibility(View.GONE);
        this.$imageView2.setVisibility(View.GONE);
        this.$imageView3.setVisibility(View.VISIBLE);
        // The chosen option gets drawable 2131230894 and the other two get 2131230895; the
        // activity serves only as the Context for loading them.
        this.$background1.setBackground(ContextCompat.getDrawable(this.this$0, 2131230895));
        this.$background2.setBackground(ContextCompat.getDrawable(this.this$0, 2131230895));
        this.$background3.setBackground(ContextCompat.getDrawable(this.this$0, 2131230894));
    }
}
