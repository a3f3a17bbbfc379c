/*
 * Builds and wraps one me product list item, whose root is a CardView. inflate creates the tree
 * and passes its root to bind, which finds seven required views by ID in a fixed order and stores
 * them with the root. The first missing ID stops binding with a NullPointerException naming it, so
 * later IDs are not checked. The resulting object never changes its fields.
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

public final class MeProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView authorName;

  /**
   * Bound from the view whose ID is icco.
   */
  @NonNull
  public final ImageView icco;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeImage;

  /**
   * Only bind calls this. The parameters mix TextView and ImageView in field order, and
   * consecutive ImageViews such as icco and image share a type, so swapping them in bind would
   * compile and bind the wrong view.
   */
  private MeProductItemBinding(@NonNull CardView rootView, @NonNull TextView authorName,
      @NonNull ImageView icco, @NonNull ImageView image, @NonNull TextView orderNo,
      @NonNull TextView sellPrice, @NonNull TextView title, @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.icco = icco;
    this.image = image;
    this.orderNo = orderNo;
    this.sellPrice = sellPrice;
    this.title = title;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true attaches afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.me_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run author_name, icco, image, order_no, sell_price, title, type_image; with both
      // order_no and type_image missing, the exception names order_no.
      TextView authorName = ViewBindings.findChildViewById(rootView, R.id.author_name);
      if (authorName == null) {
        id = R.id.author_name;
        break missingId;
      }
      ImageView icco = ViewBindings.findChildViewById(rootView, R.id.icco);
      if (icco == null) {
        id = R.id.icco;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      TextView orderNo = ViewBindings.findChildViewById(rootView, R.id.order_no);
      if (orderNo == null) {
        id = R.id.order_no;
        break missingId;
      }
      TextView sellPrice = ViewBindings.findChildViewById(rootView, R.id.sell_price);
      if (sellPrice == null) {
        id = R.id.sell_price;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      ImageView typeImage = ViewBindings.findChildViewById(rootView, R.id.type_image);
      if (typeImage == null) {
        id = R.id.type_image;
        break missingId;
      }
      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a CardView.
      return new MeProductItemBinding((CardView) rootView, authorName, icco, image, orderNo,
          sellPrice, title, typeImage);
    }
    // The message ends with the missing ID in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
