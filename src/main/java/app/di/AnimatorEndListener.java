package app.di;

import android.animation.Animator;

import animation.AnimationHolder;

import ui.AnimatedTarget;

/**
 * Notifies the holder's target when the animation ends.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final AnimationHolder owner;

    public AnimatorEndListener(AnimationHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((AnimatedTarget) owner.target).onAnimationFinished();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
