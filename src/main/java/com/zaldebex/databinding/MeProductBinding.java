/*
 * Builds and wraps the me product layout, whose root is a RadiusCardView holding one required
 * recycler view. inflate creates the tree and passes its root to bind, which finds the recycler
 * view by ID and stores both. If it is absent, bind throws a NullPointerException naming the
 * product_recyclerview resource.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;
import com.zaldebex.ui.extend.RadiusCardView;

public final class MeProductBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final RecyclerView productRecyclerview;

  private MeProductBinding(@NonNull RadiusCardView rootView,
      @NonNull RecyclerView productRecyclerview) {
    this.rootView = rootView;
    this.productRecyclerview = productRecyclerview;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.me_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only ID the exception can name.
      RecyclerView productRecyclerview = ViewBindings.findChildViewById(rootView, R.id.product_recyclerview);
      if (productRecyclerview == null) {
        id = R.id.product_recyclerview;
        break missingId;
      }
      // The cast to the custom card type throws ClassCastException if the layout's root is any
      // other view class.
      return new MeProductBinding((RadiusCardView) rootView, productRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
