/*
 * Stand-in for com.ethanhua.skeleton.ViewSkeletonScreen (Skeleton library, not served by any
 * registry): own code written from the app's callers, only the members they use.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Puts the skeleton layout in the view's place in its parent (same index and layout params) and
 * puts the view back on hide. A view that has no parent yet is left as it is.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View view;
    private final int layoutId;
    private View skeleton;

    private ViewSkeletonScreen(View view, int layoutId) {
        this.view = view;
        this.layoutId = layoutId;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        if (skeleton == null) {
            // The layout is shown as it is; the Skeleton library by default wraps it in a shimmer
            // animation.
            skeleton = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
        }
        swap(parent, view, skeleton);
    }

    @Override
    public void hide() {
        if (skeleton != null && skeleton.getParent() != null) {
            swap((ViewGroup) skeleton.getParent(), skeleton, view);
        }
    }

    private static void swap(ViewGroup parent, View out, View in) {
        int index = parent.indexOfChild(out);
        parent.removeView(out);
        parent.addView(in, index, out.getLayoutParams());
    }

    public static class Builder {

        private final View view;
        private int layoutId;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layoutId);
            screen.show();
            return screen;
        }
    }
}
