package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.R;

/**
 * Binding for R.layout.fragment_home; the root FrameLayout holds skeletonScreen, the view the
 * skeleton placeholder swaps out, which wraps the refresh layout and the product list.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; skeletonScreen is one of its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutHome;

  @NonNull
  public final LinearLayout skeletonScreen;

  /**
   * Private: only bind creates instances, after all three child views are found.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeRecyclerView,
      @NonNull SmartRefreshLayout refreshLayoutHome, @NonNull LinearLayout skeletonScreen) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.refreshLayoutHome = refreshLayoutHome;
    this.skeletonScreen = skeletonScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id, which is the one reported.
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.home_recycler_view);
      if (homeRecyclerView == null) {
        id = R.id.home_recycler_view;
        break missingId;
      }
      // Same id name as in fragment_exchange; the lookup searches only this root.
      SmartRefreshLayout refreshLayoutHome = ViewBindings.findChildViewById(rootView, R.id.refreshLayout_home);
      if (refreshLayoutHome == null) {
        id = R.id.refreshLayout_home;
        break missingId;
      }
      // Not the root, so the skeleton can take its place in the parent while the first page loads.
      LinearLayout skeletonScreen = ViewBindings.findChildViewById(rootView, R.id.skeletonScreen);
      if (skeletonScreen == null) {
        id = R.id.skeletonScreen;
        break missingId;
      }
      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, homeRecyclerView, refreshLayoutHome,
          skeletonScreen);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
