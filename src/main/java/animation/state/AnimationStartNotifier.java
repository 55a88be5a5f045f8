/*
 * Listens for the start of an animation and walks the target's listener list, stopping early when
 * the list is null or the target is marked finished.
 */
package animation.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Objects;

import listener.CaptchaDragListener;

public final class AnimationStartNotifier extends AnimatorListenerAdapter {
    public final AnimationTarget target;

    public AnimationStartNotifier(AnimationTarget animationTarget) {
        this.target = animationTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        AnimationTarget animationTarget = this.target;
        ArrayList arrayList = animationTarget.listeners;
        if (arrayList == null || animationTarget.finished) {
            return;
        }
        for (CaptchaDragListener captchaDragListener : (ArrayList<CaptchaDragListener>) arrayList) {
            // Each entry is only checked for null; a null entry throws NullPointerException, and
            // an element of another type fails the cast with ClassCastException.
            Objects.requireNonNull(captchaDragListener);
        }
    }
}
