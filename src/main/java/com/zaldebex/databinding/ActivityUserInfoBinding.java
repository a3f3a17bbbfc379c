/*
 * Binds the activity_user_info layout, exposing an ImageView, a TextView and two LinearLayouts
 * under a ConstraintLayout root as typed final fields. inflate creates the tree and passes it to
 * bind. bind resolves the four child ids in order and builds the holder only when each is found.
 * Otherwise it throws, naming the first missing id.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout userAvatarLayout;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView usernameText;

  /**
   * Private, so instances come only from bind, after every view passed its null check.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout userAvatarLayout, @NonNull LinearLayout userNameLayout,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userAvatarLayout = userAvatarLayout;
    this.userNameLayout = userNameLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only supplies the root's layout
    // parameters. addView below attaches when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id tracks the lookup in progress, so a break reports the right view. If avatar is found but
    // user_avatar_layout is not, id is R.id.user_avatar_layout, and the last two ids are never
    // checked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout;
      LinearLayout userAvatarLayout = ViewBindings.findChildViewById(rootView, R.id.user_avatar_layout);
      if (userAvatarLayout == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      LinearLayout userNameLayout = ViewBindings.findChildViewById(rootView, R.id.user_name_layout);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, R.id.username_text);
      if (usernameText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout at the layout's top; any other type throws
      // ClassCastException here.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, avatar, userAvatarLayout,
          userNameLayout, usernameText);
    }
    // getResourceName expands the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
