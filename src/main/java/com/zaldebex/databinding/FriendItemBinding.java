/*
 * Builds and wraps one friend list item layout, whose root is a CardView. inflate creates the tree
 * and passes its root to bind, which requires the views with IDs date, image and name and stores
 * them with the root. The first ID not found ends binding with a NullPointerException naming that
 * resource.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class FriendItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private FriendItemBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, since an attached view must not be attached a
    // second time by the caller; pass attachToParent true only with a non-null parent.
    View root = inflater.inflate(R.layout.friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order date, image, name decides which ID is reported: with image and name both absent,
      // the message names image.
      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        id = R.id.date;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a CardView; reached only when all
      // three lookups succeed.
      return new FriendItemBinding((CardView) rootView, date, image, name);
    }
    // The message ends with the ID in package:id/entry form, for example id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
