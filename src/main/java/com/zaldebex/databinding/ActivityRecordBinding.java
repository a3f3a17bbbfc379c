/*
 * Wraps the inflated activity_record layout so callers get its root ConstraintLayout and its
 * RecyclerView as typed final fields instead of looking them up by id. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves the one child view and builds the holder,
 * and it can also be called directly on a tree that already exists.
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

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recordRecyclerView;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recordRecyclerView) {
    this.rootView = rootView;
    this.recordRecyclerView = recordRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters
    // for the root. The addView below does the attaching, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Only record_recycler_view is checked, so id is assigned just on the failure path before the
    // break carries it to the exception.
    missingId: {
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, R.id.record_recycler_view);
      if (recordRecyclerView == null) {
        id = R.id.record_recycler_view;
        break missingId;
      }
      return new ActivityRecordBinding((ConstraintLayout) rootView, recordRecyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/name text, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
