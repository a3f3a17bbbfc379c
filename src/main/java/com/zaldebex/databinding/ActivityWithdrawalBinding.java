/*
 * Holds typed references to the views of R.layout.activity_withdrawal, a ConstraintLayout root
 * with a Button, seven TextViews and an AppCompatSpinner. inflate creates the tree and routes its
 * root through bind, which resolves all nine children by id and only then constructs the binding,
 * so a returned instance has every field set. The first missing id aborts construction with a
 * NullPointerException.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final TextView freeMoney;

  /**
   * price1 through price6 are six separate fields, each resolved by its own id; nothing here
   * groups them, so code that treats them as a set must name all six.
   */
  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView price4;

  @NonNull
  public final TextView price5;

  @NonNull
  public final TextView price6;

  @NonNull
  public final AppCompatSpinner select;

  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull TextView freeMoney, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull TextView price4, @NonNull TextView price5,
      @NonNull TextView price6, @NonNull AppCompatSpinner select) {
    this.rootView = rootView;
    this.commit = commit;
    this.freeMoney = freeMoney;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.price5 = price5;
    this.price6 = price6;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attachment is done by addView below, so bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // Checks run commit, free_money, price1 to price6, then select; if price3 and select were both
    // absent, the block breaks at price3 and only that id reaches the message.
    missingId: {
      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.free_money;
      TextView freeMoney = ViewBindings.findChildViewById(rootView, id);
      if (freeMoney == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.price4;
      TextView price4 = ViewBindings.findChildViewById(rootView, id);
      if (price4 == null) {
        break missingId;
      }

      id = R.id.price5;
      TextView price5 = ViewBindings.findChildViewById(rootView, id);
      if (price5 == null) {
        break missingId;
      }

      id = R.id.price6;
      TextView price6 = ViewBindings.findChildViewById(rootView, id);
      if (price6 == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatSpinner select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's top element has
      // another type.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, commit, freeMoney, price1,
          price2, price3, price4, price5, price6, select);
    }
    // getResourceName turns the failing id into its full resource name, of the form
    // package:id/select, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
