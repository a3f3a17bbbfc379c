/*
 * Builds and wraps the free-product popup layout. inflate creates the view tree and hands its root
 * to bind, which finds six required descendants by ID and stores them with the root in an object
 * whose fields never change. The lookups run in a fixed order and the first missing view aborts
 * binding with a NullPointerException naming its resource. The root must be a ConstraintLayout, or
 * the final cast in bind throws ClassCastException.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;
import com.zaldebex.ui.extend.RadiusCardView;

public final class FreeProductPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * A card view type from com.zaldebex.ui.extend, found by ID among the root's descendants like
   * the other fields.
   */
  @NonNull
  public final RadiusCardView popLayout;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, once every lookup has returned a view, so none of these arguments is
   * null.
   */
  private FreeProductPopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull ImageView image, @NonNull LinearLayout inputLayout,
      @NonNull RadiusCardView popLayout, @NonNull Button submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.inputLayout = inputLayout;
    this.popLayout = popLayout;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeProductPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeProductPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.free_product_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeProductPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run close, image, input_layout, pop_layout, submit, title; if close exists but
      // image does not, the exception names image and the remaining IDs are never looked up.
      TextView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, R.id.input_layout);
      if (inputLayout == null) {
        id = R.id.input_layout;
        break missingId;
      }
      RadiusCardView popLayout = ViewBindings.findChildViewById(rootView, R.id.pop_layout);
      if (popLayout == null) {
        id = R.id.pop_layout;
        break missingId;
      }
      Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        id = R.id.submit;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The cast happens only after all six lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException, not as a missing ID.
      return new FreeProductPopBinding((ConstraintLayout) rootView, close, image, inputLayout,
          popLayout, submit, title);
    }
    // getResourceName gives the ID as package:id/entry, which becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
