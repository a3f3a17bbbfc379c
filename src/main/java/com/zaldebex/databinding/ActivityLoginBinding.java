/*
 * Gives the login screen typed access to its views. inflate reads the layout and passes its root
 * to bind, which looks each required child up by id in a fixed order and either builds the binding
 * or throws, naming the first view not found. Every field is final and set once by the private
 * constructor, so a binding always holds the views found at bind time and never re-reads the tree.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldebex.R;

/**
 * Binding for R.layout.activity_login, whose root ConstraintLayout is also exposed as the
 * container field.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Reached through getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final CheckBox agreeBox;

  @NonNull
  public final TextView changeLogin;

  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final Button login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final EditText username;

  /**
   * Private, so the only way to build one is through bind, after every lookup came back non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTitle,
      @NonNull CheckBox agreeBox, @NonNull TextView changeLogin, @NonNull EditText code,
      @NonNull LinearLayout codeLayout, @NonNull ConstraintLayout container,
      @NonNull TextView forgetPassword, @NonNull TextView getCode, @NonNull LinearLayout loading,
      @NonNull Button login, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView register,
      @NonNull TextView userAgreement, @NonNull EditText username) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.agreeBox = agreeBox;
    this.changeLogin = changeLogin;
    this.code = code;
    this.codeLayout = codeLayout;
    this.container = container;
    this.forgetPassword = forgetPassword;
    this.getCode = getCode;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.register = register;
    this.userAgreement = userAgreement;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Left unassigned on the success path; each failing check sets it before breaking, which is
    // what lets the compiler accept its use after the block.
    int id;
    // Labeled block: a break skips the return and falls to the throw below, while completing all
    // lookups returns from inside.
    missingId: {
      // The generic lookup casts to the declared type, so a view with the right id but a wrong
      // class throws ClassCastException here instead of the missing-view message.
      TextView actionTitle = ViewBindings.findChildViewById(rootView, R.id.actionTitle);
      if (actionTitle == null) {
        id = R.id.actionTitle;
        break missingId;
      }
      // Order matters for the message: if both agree_box and code were absent, only agree_box
      // would be named, because the checks stop at the first miss.
      CheckBox agreeBox = ViewBindings.findChildViewById(rootView, R.id.agree_box);
      if (agreeBox == null) {
        id = R.id.agree_box;
        break missingId;
      }
      TextView changeLogin = ViewBindings.findChildViewById(rootView, R.id.change_login);
      if (changeLogin == null) {
        id = R.id.change_login;
        break missingId;
      }
      EditText code = ViewBindings.findChildViewById(rootView, R.id.code);
      if (code == null) {
        id = R.id.code;
        break missingId;
      }
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, R.id.code_layout);
      if (codeLayout == null) {
        id = R.id.code_layout;
        break missingId;
      }
      // The container is the root itself, so it is never looked up and never reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, R.id.forget_password);
      if (forgetPassword == null) {
        id = R.id.forget_password;
        break missingId;
      }
      TextView getCode = ViewBindings.findChildViewById(rootView, R.id.get_code);
      if (getCode == null) {
        id = R.id.get_code;
        break missingId;
      }
      LinearLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }
      Button login = ViewBindings.findChildViewById(rootView, R.id.login);
      if (login == null) {
        id = R.id.login;
        break missingId;
      }
      // Must be a TextInputEditText or a subclass of it; a plain EditText with this id would fail
      // the cast.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.password_layout);
      if (passwordLayout == null) {
        id = R.id.password_layout;
        break missingId;
      }
      TextView register = ViewBindings.findChildViewById(rootView, R.id.register);
      if (register == null) {
        id = R.id.register;
        break missingId;
      }
      TextView userAgreement = ViewBindings.findChildViewById(rootView, R.id.user_agreement);
      if (userAgreement == null) {
        id = R.id.user_agreement;
        break missingId;
      }
      EditText username = ViewBindings.findChildViewById(rootView, R.id.username);
      if (username == null) {
        id = R.id.username;
        break missingId;
      }
      // rootView was already cast for container, so a root of another type fails there, after five
      // lookups, not here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, actionTitle, agreeBox,
          changeLogin, code, codeLayout, container, forgetPassword, getCode, loading, login,
          password, passwordLayout, register, userAgreement, username);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/entry, not the numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
