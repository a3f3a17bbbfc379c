/*
 * Stand-in for com.ethanhua.skeleton.SkeletonScreen (Skeleton library, not served by any registry):
 * own code written from the app's callers, only the members they use.
 */
package com.ethanhua.skeleton;

/**
 * A placeholder shown in place of a view while its content loads.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
