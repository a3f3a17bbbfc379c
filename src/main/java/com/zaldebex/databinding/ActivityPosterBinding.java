/*
 * Gives the poster screen typed access to its views: inflate reads the layout and hands its root
 * to bind, which finds six required children by id in order and throws naming the first missing
 * one, or builds the binding. The fields are final and set once by the private constructor.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Binding for R.layout.activity_poster; root is the poster CardView with id root, the view saved
 * as an image, not the ScrollView returned by getRoot.
 */
public final class ActivityPosterBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a ScrollView or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final CardView root;

  @NonNull
  public final Button save;

  /**
   * Private, so instances come only from bind, after every lookup came back non-null.
   */
  private ActivityPosterBinding(@NonNull ScrollView rootView, @NonNull TextView author,
      @NonNull ImageView image, @NonNull TextView name, @NonNull ImageView qrcode,
      @NonNull CardView root, @NonNull Button save) {
    this.rootView = rootView;
    this.author = author;
    this.image = image;
    this.name = name;
    this.qrcode = qrcode;
    this.root = root;
    this.save = save;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Here root is the inflated ScrollView, a local that differs from the root field bind fills
    // in.
    return bind(root);
  }

  @NonNull
  public static ActivityPosterBinding bind(@NonNull View rootView) {
    // Assigned only on the break paths, which are the only way to reach the throw.
    int id;
    missingId: {
      TextView author = ViewBindings.findChildViewById(rootView, R.id.author);
      if (author == null) {
        id = R.id.author;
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
      ImageView qrcode = ViewBindings.findChildViewById(rootView, R.id.qrcode);
      if (qrcode == null) {
        id = R.id.qrcode;
        break missingId;
      }
      // Looked up by id like any other child and must be a CardView; a view of another class with
      // this id throws ClassCastException here.
      CardView root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }
      Button save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        id = R.id.save;
        break missingId;
      }
      // The ScrollView cast happens only here, after all six lookups, so a root of another type
      // fails last.
      return new ActivityPosterBinding((ScrollView) rootView, author, image, name, qrcode, root,
          save);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id by its full resource name, of the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
