/*
 * Builds and wraps the order fragment layout. inflate creates the view tree and hands the root to
 * bind, which needs exactly one child lookup, the recycler view. The root is exposed twice,
 * privately through getRoot and publicly as constraintLayout, and both refer to the same object. A
 * missing recycler view raises a NullPointerException naming its resource.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind fills it with the root cast to ConstraintLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView orderRecyclerview;

  private FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView orderRecyclerview) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.orderRecyclerview = orderRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // id is set before the lookup rather than in the null branch; since this is the only lookup,
      // the exception below always names order_recyclerview.
      id = R.id.order_recyclerview;
      RecyclerView orderRecyclerview = ViewBindings.findChildViewById(rootView, R.id.order_recyclerview);
      if (orderRecyclerview == null) {
        break missingId;
      }
      return new FragmentOrderBinding((ConstraintLayout) rootView, constraintLayout,
          orderRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
