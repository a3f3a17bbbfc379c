/*
 * Builds and wraps the search fragment layout, whose root is a ScrollView, exposing twenty-three
 * views as public final fields. inflate creates the tree and passes its root to bind. bind looks
 * up each required child in a fixed order and stops at the first missing one, throwing a
 * NullPointerException whose message names that resource. Once built, the holder never changes, so
 * callers read the fields directly instead of repeating lookups. The root is reachable both
 * through getRoot and through the searchLayout field, which hold the same object.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldebex.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; the same instance is stored in searchLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView assetId;

  @NonNull
  public final TextView blockNum;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView copyProductHash;

  @NonNull
  public final ImageView copyProductId;

  @NonNull
  public final ImageView copyTransactionHash;

  @NonNull
  public final EditText editor;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final ImageView image;

  /**
   * Found by the ID layout among the root's descendants, so it is a child container and not the
   * root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView productHash;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchBtn;

  /**
   * Not looked up by ID: bind assigns the root cast to ScrollView, so this is always identical to
   * rootView.
   */
  @NonNull
  public final ScrollView searchLayout;

  /**
   * A view type from the com.github.ybq SpinKit library; bind requires it like every other field.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView transactionHash;

  @NonNull
  public final TextView transactionTime;

  /**
   * Only bind calls this, after all lookups succeed. After the root, the parameters follow the
   * field names alphabetically, and many share a type, so a swapped argument in bind would still
   * compile and silently bind the wrong view.
   */
  private FragmentSearchBinding(@NonNull ScrollView rootView, @NonNull TextView assetId,
      @NonNull TextView blockNum, @NonNull LinearLayout contentLayout,
      @NonNull ImageView copyProductHash, @NonNull ImageView copyProductId,
      @NonNull ImageView copyTransactionHash, @NonNull EditText editor, @NonNull TextView from,
      @NonNull LinearLayout icon, @NonNull ImageView image, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout loading, @NonNull TextView name, @NonNull TextView productHash,
      @NonNull LinearLayout searchBar, @NonNull ImageView searchBtn,
      @NonNull ScrollView searchLayout, @NonNull SpinKitView spinKit, @NonNull TextView status,
      @NonNull TextView title, @NonNull TextView to, @NonNull TextView transactionHash,
      @NonNull TextView transactionTime) {
    this.rootView = rootView;
    this.assetId = assetId;
    this.blockNum = blockNum;
    this.contentLayout = contentLayout;
    this.copyProductHash = copyProductHash;
    this.copyProductId = copyProductId;
    this.copyTransactionHash = copyTransactionHash;
    this.editor = editor;
    this.from = from;
    this.icon = icon;
    this.image = image;
    this.layout = layout;
    this.loading = loading;
    this.name = name;
    this.productHash = productHash;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
    this.spinKit = spinKit;
    this.status = status;
    this.title = title;
    this.to = to;
    this.transactionHash = transactionHash;
    this.transactionTime = transactionTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below so bind receives the
    // inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the first missing view. Every path that finishes the labelled block
    // returns, so the code after it runs only after a break.
    int id;
    missingId: {
      // The lookups run in field order, so when several IDs are missing the message names the
      // earliest one; with both block_num and title absent, it reports block_num and never looks
      // up title.
      TextView assetId = ViewBindings.findChildViewById(rootView, R.id.asset_id);
      if (assetId == null) {
        id = R.id.asset_id;
        break missingId;
      }
      TextView blockNum = ViewBindings.findChildViewById(rootView, R.id.block_num);
      if (blockNum == null) {
        id = R.id.block_num;
        break missingId;
      }
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      ImageView copyProductHash = ViewBindings.findChildViewById(rootView, R.id.copy_product_hash);
      if (copyProductHash == null) {
        id = R.id.copy_product_hash;
        break missingId;
      }
      ImageView copyProductId = ViewBindings.findChildViewById(rootView, R.id.copy_product_id);
      if (copyProductId == null) {
        id = R.id.copy_product_id;
        break missingId;
      }
      ImageView copyTransactionHash = ViewBindings.findChildViewById(rootView, R.id.copy_transaction_hash);
      if (copyTransactionHash == null) {
        id = R.id.copy_transaction_hash;
        break missingId;
      }
      EditText editor = ViewBindings.findChildViewById(rootView, R.id.editor);
      if (editor == null) {
        id = R.id.editor;
        break missingId;
      }
      TextView from = ViewBindings.findChildViewById(rootView, R.id.from);
      if (from == null) {
        id = R.id.from;
        break missingId;
      }
      LinearLayout icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }
      LinearLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      TextView productHash = ViewBindings.findChildViewById(rootView, R.id.product_hash);
      if (productHash == null) {
        id = R.id.product_hash;
        break missingId;
      }
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
      if (searchBar == null) {
        id = R.id.search_bar;
        break missingId;
      }
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
      if (searchBtn == null) {
        id = R.id.search_btn;
        break missingId;
      }
      // Throws ClassCastException if the root is not a ScrollView, but only after the sixteen
      // lookups above have succeeded.
      ScrollView searchLayout = (ScrollView) rootView;

      // Here id is set before the lookup instead of in the null branch, so a break below reports
      // spin_kit; each later check overwrites id only when its own lookup fails.
      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, R.id.spin_kit);
      if (spinKit == null) {
        break missingId;
      }

      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        id = R.id.status;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      TextView to = ViewBindings.findChildViewById(rootView, R.id.to);
      if (to == null) {
        id = R.id.to;
        break missingId;
      }
      TextView transactionHash = ViewBindings.findChildViewById(rootView, R.id.transaction_hash);
      if (transactionHash == null) {
        id = R.id.transaction_hash;
        break missingId;
      }
      TextView transactionTime = ViewBindings.findChildViewById(rootView, R.id.transaction_time);
      if (transactionTime == null) {
        id = R.id.transaction_time;
        break missingId;
      }
      // Reached only when every lookup found a view; the root is cast again, so rootView and
      // searchLayout hold the same object.
      return new FragmentSearchBinding((ScrollView) rootView, assetId, blockNum, contentLayout,
          copyProductHash, copyProductId, copyTransactionHash, editor, from, icon, image, layout,
          loading, name, productHash, searchBar, searchBtn, searchLayout, spinKit, status, title,
          to, transactionHash, transactionTime);
    }
    // getResourceName returns the ID in package:id/entry form, which gives the exception text, for
    // example ending in id/spin_kit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
