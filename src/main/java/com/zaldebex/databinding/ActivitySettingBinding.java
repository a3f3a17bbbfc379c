/*
 * Gives typed access to the views of the activity_setting layout: two TextViews, a CardView and
 * two LinearLayouts under a ConstraintLayout root. inflate creates the tree and hands it to bind.
 * bind finds the five child ids in order and either builds the holder or throws an exception
 * naming the first missing id. All fields are final and set once in the private constructor.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CardView btnLayout;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final LinearLayout version;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull CardView btnLayout, @NonNull LinearLayout userAgreement,
      @NonNull LinearLayout version, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnLayout = btnLayout;
    this.userAgreement = userAgreement;
    this.version = version;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only shapes the root's layout
    // parameters. addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup so that a break carries the failing id. With btn present and
    // btn_layout missing, id is R.id.btn_layout when control reaches the exception, and the three
    // later ids are never checked.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      CardView btnLayout = ViewBindings.findChildViewById(rootView, R.id.btn_layout);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, R.id.user_agreement);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      LinearLayout version = ViewBindings.findChildViewById(rootView, R.id.version);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, R.id.version_text);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; if it is not, this throws
      // ClassCastException instead of the missing-view exception.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btn, btnLayout, userAgreement,
          version, versionText);
    }
    // The numeric id is turned into its full resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
