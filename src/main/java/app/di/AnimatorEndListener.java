/*
 * Calls SplashScreenViewProvider.remove on the owner passed at construction once an animation
 * ends. The other three callbacks are empty, so start, cancel and repeat add no work of their own.
 */
package app.di;

import android.animation.Animator;

import androidx.core.splashscreen.SplashScreenViewProvider;

/**
 * Removes the splash screen view when its exit animation ends.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final SplashScreenViewProvider owner;

    public AnimatorEndListener(SplashScreenViewProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.remove();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
