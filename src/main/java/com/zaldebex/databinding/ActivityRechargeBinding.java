/*
 * Wraps the views of the activity_recharge layout, a ConstraintLayout root with 11 bound children,
 * as typed, non-null fields. inflate builds the layout and passes its root to bind. bind looks up
 * each child id in a fixed order, stops at the first missing one and throws a NullPointerException
 * naming it. Only when all 11 are found does it cast the root and call the private constructor.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Immutable holder; each field is final and fixed at construction, so a new bind is needed if the
 * view tree is replaced.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is cast only inside the constructor call
   * at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final TextView freeMoney;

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

  /**
   * Each of the three radio buttons is its own field and is found separately; binding them sets no
   * checked state and puts them in no group.
   */
  @NonNull
  public final RadioButton selectRadioAlipay;

  @NonNull
  public final RadioButton selectRadioUac;

  @NonNull
  public final RadioButton selectRadioWechat;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all 11
   * lookups returned non-null.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull TextView freeMoney, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull TextView price4, @NonNull TextView price5,
      @NonNull TextView price6, @NonNull RadioButton selectRadioAlipay,
      @NonNull RadioButton selectRadioUac, @NonNull RadioButton selectRadioWechat) {
    this.rootView = rootView;
    this.commit = commit;
    this.freeMoney = freeMoney;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.price5 = price5;
    this.price6 = price6;
    this.selectRadioAlipay = selectRadioAlipay;
    this.selectRadioUac = selectRadioUac;
    this.selectRadioWechat = selectRadioWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes get no container layout params and the
   * view is not attached.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false fits layout params to the parent yet returns the inflated root,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Unlike the FrameLayout bindings, the root is not cast up front: a root that is not a
    // ConstraintLayout throws ClassCastException only at the final constructor call, and only if
    // every child id was found.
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

      id = R.id.select_radio_alipay;
      RadioButton selectRadioAlipay = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioAlipay == null) {
        break missingId;
      }

      id = R.id.select_radio_uac;
      RadioButton selectRadioUac = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioUac == null) {
        break missingId;
      }

      id = R.id.select_radio_wechat;
      RadioButton selectRadioWechat = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioWechat == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the single type check on the root and runs after all
      // lookups succeed.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, commit, freeMoney, price1,
          price2, price3, price4, price5, price6, selectRadioAlipay, selectRadioUac,
          selectRadioWechat);
    }
    // Reached only by a break, so id is the first lookup that returned null; for example, if
    // price3 is absent, commit, free_money, price1 and price2 pass and the message names price3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
