package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Binding for R.layout.activity_friend; the root must be a LinearLayout holding the invite button,
 * the friend count and the friend list.
 */
public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView friendList;

  /**
   * Private: instances come only from bind, so every field holds a view that was found.
   */
  private ActivityFriendBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView count, @NonNull RecyclerView friendList) {
    this.rootView = rootView;
    this.btn = btn;
    this.count = count;
    this.friendList = friendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first view that is absent.
      Button btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        id = R.id.btn;
        break missingId;
      }
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        id = R.id.count;
        break missingId;
      }
      RecyclerView friendList = ViewBindings.findChildViewById(rootView, R.id.friend_list);
      if (friendList == null) {
        id = R.id.friend_list;
        break missingId;
      }
      // The cast throws ClassCastException unless the layout root is a LinearLayout; a child of
      // the wrong type fails the same way when it is assigned above.
      return new ActivityFriendBinding((LinearLayout) rootView, btn, count, friendList);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
