/*
 * Builds and wraps the me product title layout, a LinearLayout root holding a check box, a text
 * view and an image view. inflate creates the tree and passes its root to bind, which finds all
 * three views by ID in that order. The first missing view aborts binding with a
 * NullPointerException naming its resource.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class MeProductTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with ID filter_sell; its checked state is read through the CheckBox API.
   */
  @NonNull
  public final CheckBox filterSell;

  @NonNull
  public final TextView meProductTitle;

  @NonNull
  public final ImageView search;

  private MeProductTitleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox filterSell,
      @NonNull TextView meProductTitle, @NonNull ImageView search) {
    this.rootView = rootView;
    this.filterSell = filterSell;
    this.meProductTitle = meProductTitle;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true attaches afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.me_product_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeProductTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order filter_sell, me_product_title, search: if filter_sell is absent, the message names
      // it and the other two are not looked up.
      CheckBox filterSell = ViewBindings.findChildViewById(rootView, R.id.filter_sell);
      if (filterSell == null) {
        id = R.id.filter_sell;
        break missingId;
      }
      TextView meProductTitle = ViewBindings.findChildViewById(rootView, R.id.me_product_title);
      if (meProductTitle == null) {
        id = R.id.me_product_title;
        break missingId;
      }
      ImageView search = ViewBindings.findChildViewById(rootView, R.id.search);
      if (search == null) {
        id = R.id.search;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout, but only after all
      // three lookups succeed.
      return new MeProductTitleBinding((LinearLayout) rootView, filterSell, meProductTitle, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
