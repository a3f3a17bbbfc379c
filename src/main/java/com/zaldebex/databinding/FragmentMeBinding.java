package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.R;

/**
 * Binding for R.layout.fragment_me; me_product is the card holding the product_recyclerview list,
 * which MeFragment looks up through it.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Must be the layout's root; bind casts the inflated root to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View meProduct;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMe;

  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull View meProduct,
      @NonNull SmartRefreshLayout refreshLayoutMe) {
    this.rootView = rootView;
    this.meProduct = meProduct;
    this.refreshLayoutMe = refreshLayoutMe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order, so a layout missing both reports me_product. Each failed
    // lookup stores its id and breaks out, skipping the constructor.
    missingId: {
      // Typed as a plain View: the card is declared inline rather than included, so there is no
      // nested binding and callers use findViewById on it.
      View meProduct = ViewBindings.findChildViewById(rootView, R.id.me_product);
      if (meProduct == null) {
        id = R.id.me_product;
        break missingId;
      }
      // The result is cast to SmartRefreshLayout, so an id on a view of another type throws
      // ClassCastException instead of reaching the missing-view message.
      SmartRefreshLayout refreshLayoutMe = ViewBindings.findChildViewById(rootView, R.id.refreshLayout_me);
      if (refreshLayoutMe == null) {
        id = R.id.refreshLayout_me;
        break missingId;
      }
      return new FragmentMeBinding((FrameLayout) rootView, meProduct, refreshLayoutMe);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
