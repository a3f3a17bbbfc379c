/*
 * Holds typed references to the views bind needs from the activity_register layout: plain and
 * Material text inputs, their wrapping layouts, a checkbox, a button, text views and the
 * surrounding containers. inflate builds the tree from the layout and hands it to bind. bind
 * checks each id in a fixed order and either returns a fully populated holder or throws, naming
 * the first id it could not find. Every field is final, so a holder never changes after
 * construction.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldebex.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final CheckBox agreeBox;

  @NonNull
  public final EditText code;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking it up, so this
   * field and getRoot return the identical ScrollView.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText miniprogramCode;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordLayoutRep;

  @NonNull
  public final TextInputEditText passwordRep;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final EditText username;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView actionTitle,
      @NonNull CheckBox agreeBox, @NonNull EditText code, @NonNull RelativeLayout codeLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ScrollView container,
      @NonNull TextView getCode, @NonNull EditText miniprogramCode,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputLayout passwordLayoutRep, @NonNull TextInputEditText passwordRep,
      @NonNull Button submit, @NonNull TextView userAgreement, @NonNull EditText username) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.agreeBox = agreeBox;
    this.code = code;
    this.codeLayout = codeLayout;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.getCode = getCode;
    this.miniprogramCode = miniprogramCode;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordLayoutRep = passwordLayoutRep;
    this.passwordRep = passwordRep;
    this.submit = submit;
    this.userAgreement = userAgreement;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent, when given, only shapes the root's
    // layout parameters. The explicit addView below attaches when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding exactly the view
    // that was missing. For example, if agree_box is absent, actionTitle passes, id becomes
    // R.id.agree_box, and the break skips straight to the exception below. Lookups stop at the
    // first failure, so only one missing id is reported even if several are gone.
    missingId: {
      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, R.id.actionTitle);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.agree_box;
      CheckBox agreeBox = ViewBindings.findChildViewById(rootView, R.id.agree_box);
      if (agreeBox == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, R.id.code);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, R.id.code_layout);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so no id check applies here; the cast
      // throws ClassCastException if the layout's top element is not a ScrollView.
      ScrollView container = (ScrollView) rootView;

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, R.id.get_code);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.miniprogram_code;
      EditText miniprogramCode = ViewBindings.findChildViewById(rootView, R.id.miniprogram_code);
      if (miniprogramCode == null) {
        break missingId;
      }

      id = R.id.password;
      // password and password_rep are taken as TextInputEditText, while username, code and
      // miniprogram_code are plain EditText. The layout must declare matching types, or the
      // assignment throws ClassCastException at run time.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.password_layout);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_layout_rep;
      TextInputLayout passwordLayoutRep = ViewBindings.findChildViewById(rootView, R.id.password_layout_rep);
      if (passwordLayoutRep == null) {
        break missingId;
      }

      id = R.id.password_rep;
      TextInputEditText passwordRep = ViewBindings.findChildViewById(rootView, R.id.password_rep);
      if (passwordRep == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, R.id.user_agreement);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, R.id.username);
      if (username == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again for the rootView
      // field.
      return new ActivityRegisterBinding((ScrollView) rootView, actionTitle, agreeBox, code,
          codeLayout, constraintLayout, container, getCode, miniprogramCode, password,
          passwordLayout, passwordLayoutRep, passwordRep, submit, userAgreement, username);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // ends with a name such as id/agree_box rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
