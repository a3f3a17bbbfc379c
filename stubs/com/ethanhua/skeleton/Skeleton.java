/*
 * Stand-in for com.ethanhua.skeleton.Skeleton (Skeleton library, not served by any registry):
 * own code written from the app's callers, only the members they use.
 */
package com.ethanhua.skeleton;

import android.view.View;

/**
 * Entry point: Skeleton.bind(view).load(layout).show().
 */
public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
