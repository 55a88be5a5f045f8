/*
 * Listens for the end of an animation, runs a finishing step on the shared target, then walks its
 * listener list unless the list is null or the target is already marked finished.
 */
package animation.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Objects;

import listener.CaptchaDragListener;

public final class AnimationEndNotifier extends AnimatorListenerAdapter {
    public final AnimationTarget target;

    public AnimationEndNotifier(AnimationTarget animationTarget) {
        this.target = animationTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Runs before the finished check, so the check sees whatever state this call leaves on the
        // target.
        AnimationTarget.finishAnimation(this.target);
        AnimationTarget animationTarget = this.target;
        ArrayList arrayList = animationTarget.listeners;
        if (arrayList == null || animationTarget.finished) {
            return;
        }
        for (CaptchaDragListener captchaDragListener : (ArrayList<CaptchaDragListener>) arrayList) {
            Objects.requireNonNull(captchaDragListener);
        }
    }
}
