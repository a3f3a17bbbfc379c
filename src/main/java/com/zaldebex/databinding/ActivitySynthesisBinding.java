/*
 * Wraps the inflated activity_synthesis layout, exposing its ConstraintLayout root and a single
 * RecyclerView as typed final fields. Either inflate overload builds the tree and passes it to
 * bind, which finds the RecyclerView or throws with its resource name.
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

public final class ActivitySynthesisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView synthesisRecyclerView;

  private ActivitySynthesisBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView synthesisRecyclerView) {
    this.rootView = rootView;
    this.synthesisRecyclerView = synthesisRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies the root's layout
    // parameters. Attaching happens in addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_synthesis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynthesisBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // With one required view, id is set only inside the failure branch, just before the break that
    // leads to the exception.
    missingId: {
      RecyclerView synthesisRecyclerView = ViewBindings.findChildViewById(rootView, R.id.synthesis_recycler_view);
      if (synthesisRecyclerView == null) {
        id = R.id.synthesis_recycler_view;
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivitySynthesisBinding((ConstraintLayout) rootView, synthesisRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
