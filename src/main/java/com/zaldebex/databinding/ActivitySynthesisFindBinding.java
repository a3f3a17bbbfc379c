/*
 * Binds the activity_synthesis_find layout: an EditText with an ImageView next to it, a
 * SmartRefreshLayout from the scwang library, LinearLayouts and a RecyclerView, all under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind looks up the seven child
 * ids in a fixed order and either returns the holder or throws, naming the first missing id. The
 * root view and the field named root are two different views.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.R;

public final class ActivitySynthesisFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editor;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A child LinearLayout whose id is root, not the binding's root; getRoot returns the
   * RelativeLayout held in rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final LinearLayout skeletonScreen;

  @NonNull
  public final RecyclerView synthesisRecyclerView;

  private ActivitySynthesisFindBinding(@NonNull RelativeLayout rootView, @NonNull EditText editor,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout root,
      @NonNull LinearLayout searchBar, @NonNull ImageView searchBtn,
      @NonNull LinearLayout skeletonScreen, @NonNull RecyclerView synthesisRecyclerView) {
    this.rootView = rootView;
    this.editor = editor;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.skeletonScreen = skeletonScreen;
    this.synthesisRecyclerView = synthesisRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynthesisFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynthesisFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here root is the freshly inflated tree, unrelated to the field of the same name. false keeps
    // the inflater from attaching, and addView below attaches only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_synthesis_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynthesisFindBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id is updated before each lookup, so a break carries the id that failed. If search_bar is
    // missing, editor, refreshLayout and root have passed, id is R.id.search_bar, and search_btn,
    // skeletonScreen and synthesis_recycler_view are never checked.
    missingId: {
      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, R.id.editor);
      if (editor == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must really be a SmartRefreshLayout, or the assignment throws
      // ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.skeletonScreen;
      LinearLayout skeletonScreen = ViewBindings.findChildViewById(rootView, R.id.skeletonScreen);
      if (skeletonScreen == null) {
        break missingId;
      }

      id = R.id.synthesis_recycler_view;
      RecyclerView synthesisRecyclerView = ViewBindings.findChildViewById(rootView, R.id.synthesis_recycler_view);
      if (synthesisRecyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a RelativeLayout as the
      // layout's top element.
      return new ActivitySynthesisFindBinding((RelativeLayout) rootView, editor, refreshLayout,
          root, searchBar, searchBtn, skeletonScreen, synthesisRecyclerView);
    }
    // The numeric id is expanded to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
