/*
 * Wraps the two framework slide animations that the app and contact rows use to toggle their
 * actions panels. Visibility changes are tied to the animation: the panel becomes visible before
 * it slides in and becomes GONE only after it has slid out.
 */
package com.garvenor.globalsearch.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows and hides a row's actions panel with the framework's slide animations.
 */
public class MyAnimationHandler {
    /**
     * Used only to load the animation resources.
     */
    Context context;

    public MyAnimationHandler(Context context) {
        this.context = context;
    }

    public void showAndSlideIn(View view) {
        // Made visible first, so the panel is laid out and drawn while it slides in.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
    }

    /**
     * The view stays visible while it slides out and is set to GONE when the animation ends.
     */
    public void slideOutAndHide(final View view) {
        // A fresh Animation per call keeps each listener bound to its own view.
        Animation slideOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slideOut);
    }
}
