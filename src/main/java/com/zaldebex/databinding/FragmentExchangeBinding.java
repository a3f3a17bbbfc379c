/*
 * Gives the exchange screen typed access to its views. inflate reads the layout and hands its root
 * to bind, which looks up ten required children by id in a fixed order; the first one not found
 * stops the search and its name goes into the thrown exception, otherwise the private constructor
 * stores all of them in final fields. The RelativeLayout root is cast only after every lookup
 * succeeds.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.R;

/**
 * Binding for R.layout.fragment_exchange; the root must be a RelativeLayout, and the search bar,
 * the sort and category bars, the list and the loading view are all required.
 */
public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot and must be a RelativeLayout, or the cast in bind throws
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Paired with categoryLayout: two separate views, each required, so a layout with only one of
   * them fails bind.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final EditText editor;

  @NonNull
  public final RecyclerView exchangeRecyclerView;

  @NonNull
  public final LinearLayout loading;

  /**
   * Uses the same id, refreshLayout_home, as the home screen's binding; lookups are made inside
   * this root only, so the shared name does not mix the two.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutHome;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final TextView sort;

  @NonNull
  public final LinearLayout sortLayout;

  /**
   * Private, so bind is the only caller, and it passes views already checked non-null.
   */
  private FragmentExchangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView category,
      @NonNull LinearLayout categoryLayout, @NonNull EditText editor,
      @NonNull RecyclerView exchangeRecyclerView, @NonNull LinearLayout loading,
      @NonNull SmartRefreshLayout refreshLayoutHome, @NonNull LinearLayout root,
      @NonNull ImageView searchBtn, @NonNull TextView sort, @NonNull LinearLayout sortLayout) {
    this.rootView = rootView;
    this.category = category;
    this.categoryLayout = categoryLayout;
    this.editor = editor;
    this.exchangeRecyclerView = exchangeRecyclerView;
    this.loading = loading;
    this.refreshLayoutHome = refreshLayoutHome;
    this.root = root;
    this.searchBtn = searchBtn;
    this.sort = sort;
    this.sortLayout = sortLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds children of the inflated view, so attaching it to a parent or not changes nothing
    // it looks up.
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // Only the break paths assign it, and only they reach the throw, so it is never read unset.
    int id;
    missingId: {
      // The generic lookup casts the result, so a view with this id but another class throws
      // ClassCastException here, not the missing-view error.
      TextView category = ViewBindings.findChildViewById(rootView, R.id.category);
      if (category == null) {
        id = R.id.category;
        break missingId;
      }
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, R.id.category_layout);
      if (categoryLayout == null) {
        id = R.id.category_layout;
        break missingId;
      }
      EditText editor = ViewBindings.findChildViewById(rootView, R.id.editor);
      if (editor == null) {
        id = R.id.editor;
        break missingId;
      }
      // If both editor and exchange_recycler_view were missing, the message would name only
      // editor, since the checks stop at the first miss.
      RecyclerView exchangeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.exchange_recycler_view);
      if (exchangeRecyclerView == null) {
        id = R.id.exchange_recycler_view;
        break missingId;
      }
      LinearLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }
      SmartRefreshLayout refreshLayoutHome = ViewBindings.findChildViewById(rootView, R.id.refreshLayout_home);
      if (refreshLayoutHome == null) {
        id = R.id.refreshLayout_home;
        break missingId;
      }
      // root is the content LinearLayout with that id, not the RelativeLayout returned by getRoot.
      LinearLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
      if (searchBtn == null) {
        id = R.id.search_btn;
        break missingId;
      }
      TextView sort = ViewBindings.findChildViewById(rootView, R.id.sort);
      if (sort == null) {
        id = R.id.sort;
        break missingId;
      }
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, R.id.sort_layout);
      if (sortLayout == null) {
        id = R.id.sort_layout;
        break missingId;
      }
      // Reached only when all ten lookups passed; rootView is cast here for the first time.
      return new FragmentExchangeBinding((RelativeLayout) rootView, category, categoryLayout,
          editor, exchangeRecyclerView, loading, refreshLayoutHome, root, searchBtn, sort,
          sortLayout);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, of the form package:id/entry, goes into the message instead of the
    // bare int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
