/*
 * Gives the pay-password screen typed access to its views: inflate reads the layout and passes the
 * root to bind, which finds each required child by id, stops at the first one missing and throws
 * with its name, or else builds the binding through the private constructor. The fields are final,
 * so a binding keeps the views found when it was made.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zaldebex.R;

/**
 * Binding for R.layout.activity_pay_password, whose root ConstraintLayout is also exposed as the
 * container field.
 */
public final class ActivityPayPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final EditText code;

  /**
   * Same object as rootView, kept as a separate field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextInputEditText password;

  /**
   * A second password field, separate from password; the two are distinct views found by different
   * ids.
   */
  @NonNull
  public final TextInputEditText passwordRep;

  @NonNull
  public final Button submit;

  private ActivityPayPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTitle, @NonNull EditText code, @NonNull ConstraintLayout container,
      @NonNull TextView getCode, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordRep, @NonNull Button submit) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.code = code;
    this.container = container;
    this.getCode = getCode;
    this.password = password;
    this.passwordRep = passwordRep;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPasswordBinding bind(@NonNull View rootView) {
    // Set only on paths that break out of the block below, which is where the throw reads it.
    int id;
    missingId: {
      // The cast to TextView happens through the generic return, so a view of another class with
      // this id throws ClassCastException rather than the missing-view message.
      TextView actionTitle = ViewBindings.findChildViewById(rootView, R.id.actionTitle);
      if (actionTitle == null) {
        id = R.id.actionTitle;
        break missingId;
      }
      EditText code = ViewBindings.findChildViewById(rootView, R.id.code);
      if (code == null) {
        id = R.id.code;
        break missingId;
      }
      // The container is the root itself, so it is never looked up and never reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // container is assigned before this lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException after actionTitle and code were found.
      TextView getCode = ViewBindings.findChildViewById(rootView, R.id.get_code);
      if (getCode == null) {
        id = R.id.get_code;
        break missingId;
      }
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }
      TextInputEditText passwordRep = ViewBindings.findChildViewById(rootView, R.id.password_rep);
      if (passwordRep == null) {
        id = R.id.password_rep;
        break missingId;
      }
      Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        id = R.id.submit;
        break missingId;
      }
      // Reached only when all six lookups succeeded; the root cast repeats the one made for
      // container.
      return new ActivityPayPasswordBinding((ConstraintLayout) rootView, actionTitle, code,
          container, getCode, password, passwordRep, submit);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full name, of the form package:id/entry, for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
