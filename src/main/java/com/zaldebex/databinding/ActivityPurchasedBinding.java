/*
 * Wraps the views of the activity_purchased layout in one object so callers reach them as typed,
 * non-null fields instead of repeated id lookups. The two inflate methods build the layout from
 * XML and hand its root to bind. bind looks up each of 28 child ids in a fixed order and stops at
 * the first one it cannot find. If every view is found, bind passes them all to the private
 * constructor. If one is missing, bind throws a NullPointerException naming that id, so a layout
 * that lacks any bound id fails at once rather than later.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding keeps
 * pointing at the same view tree for its whole life and must be rebuilt with bind if that tree is
 * replaced.
 */
public final class ActivityPurchasedBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind fills it with the very view it was
   * given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by id: bind stores the root view itself here, so this field and rootView always
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout activityPurchased;

  @NonNull
  public final TextView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buyInfoText;

  @NonNull
  public final LinearLayout certificate;

  @NonNull
  public final TextView chainHash;

  @NonNull
  public final TextView chainHashTrans;

  @NonNull
  public final LinearLayout cmd;

  @NonNull
  public final LinearLayout copyHash;

  @NonNull
  public final LinearLayout copyHashTrans;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout downloadImage;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final LinearLayout exchange;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ImageView icco;

  /**
   * Holds the RecyclerView exactly as found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final CardView productInfoCard;

  @NonNull
  public final CardView productListCard;

  @NonNull
  public final ScrollView scrollerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final LinearLayout transaction;

  @NonNull
  public final LinearLayout unityContainer;

  @NonNull
  public final TextView username;

  private ActivityPurchasedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityPurchased, @NonNull TextView avatar, @NonNull ImageView back,
      @NonNull TextView buyInfoText, @NonNull LinearLayout certificate,
      @NonNull TextView chainHash, @NonNull TextView chainHashTrans, @NonNull LinearLayout cmd,
      @NonNull LinearLayout copyHash, @NonNull LinearLayout copyHashTrans, @NonNull TextView date,
      @NonNull TextView desc, @NonNull LinearLayout downloadImage, @NonNull ImageView downloadImg,
      @NonNull LinearLayout exchange, @NonNull TextView exchangeText,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ImageView icco,
      @NonNull RecyclerView list, @NonNull LinearLayout productInfo,
      @NonNull CardView productInfoCard, @NonNull CardView productListCard,
      @NonNull ScrollView scrollerView, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull TextView totalCount,
      @NonNull LinearLayout transaction, @NonNull LinearLayout unityContainer,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.activityPurchased = activityPurchased;
    this.avatar = avatar;
    this.back = back;
    this.buyInfoText = buyInfoText;
    this.certificate = certificate;
    this.chainHash = chainHash;
    this.chainHashTrans = chainHashTrans;
    this.cmd = cmd;
    this.copyHash = copyHash;
    this.copyHashTrans = copyHashTrans;
    this.date = date;
    this.desc = desc;
    this.downloadImage = downloadImage;
    this.downloadImg = downloadImg;
    this.exchange = exchange;
    this.exchangeText = exchangeText;
    this.fullscreenContentControls = fullscreenContentControls;
    this.icco = icco;
    this.list = list;
    this.productInfo = productInfo;
    this.productInfoCard = productInfoCard;
    this.productListCard = productListCard;
    this.scrollerView = scrollerView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.totalCount = totalCount;
    this.transaction = transaction;
    this.unityContainer = unityContainer;
    this.username = username;
  }

  /**
   * Satisfies ViewBinding; callers pass this view to the host (for example an activity's
   * setContentView) so the bound views are the ones on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater has no container to build layout params for the root from
   * its layout_* attributes, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build matching layout params while
    // the inflater still returns the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_purchased, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view,
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the inflated layout surfaces here as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, such as one inflated by another component,
   * and binds it without inflating again.
   */
  @NonNull
  public static ActivityPurchasedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast runs before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // even if every child id exists.
      FrameLayout activityPurchased = (FrameLayout) rootView;

      // Lookups run in this fixed order, and only the first failure is reported; if both avatar
      // and title are absent, the message names avatar.
      id = R.id.avatar;
      // findChildViewById searches below rootView and returns null when the id is absent; the
      // generic return takes the type of the variable it is assigned to.
      TextView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_info_text;
      TextView buyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoText == null) {
        break missingId;
      }

      id = R.id.certificate;
      LinearLayout certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.chain_hash;
      TextView chainHash = ViewBindings.findChildViewById(rootView, id);
      if (chainHash == null) {
        break missingId;
      }

      id = R.id.chain_hash_trans;
      TextView chainHashTrans = ViewBindings.findChildViewById(rootView, id);
      if (chainHashTrans == null) {
        break missingId;
      }

      id = R.id.cmd;
      LinearLayout cmd = ViewBindings.findChildViewById(rootView, id);
      if (cmd == null) {
        break missingId;
      }

      id = R.id.copy_hash;
      LinearLayout copyHash = ViewBindings.findChildViewById(rootView, id);
      if (copyHash == null) {
        break missingId;
      }

      id = R.id.copy_hash_trans;
      LinearLayout copyHashTrans = ViewBindings.findChildViewById(rootView, id);
      if (copyHashTrans == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      LinearLayout downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.exchange;
      LinearLayout exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exchange_text;
      TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.icco;
      ImageView icco = ViewBindings.findChildViewById(rootView, id);
      if (icco == null) {
        break missingId;
      }

      // A view with this id but another class fails at this assignment with ClassCastException,
      // not through the missing-id path.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.product_info;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_info_card;
      CardView productInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (productInfoCard == null) {
        break missingId;
      }

      id = R.id.product_list_card;
      CardView productListCard = ViewBindings.findChildViewById(rootView, id);
      if (productListCard == null) {
        break missingId;
      }

      id = R.id.scroller_view;
      ScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.transaction;
      LinearLayout transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.unity_container;
      LinearLayout unityContainer = ViewBindings.findChildViewById(rootView, id);
      if (unityContainer == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView appears twice because the constructor stores it both as the private root and as
      // the public activityPurchased field.
      return new ActivityPurchasedBinding((FrameLayout) rootView, activityPurchased, avatar, back,
          buyInfoText, certificate, chainHash, chainHashTrans, cmd, copyHash, copyHashTrans, date,
          desc, downloadImage, downloadImg, exchange, exchangeText, fullscreenContentControls, icco,
          list, productInfo, productInfoCard, productListCard, scrollerView, title, titleContainer,
          totalCount, transaction, unityContainer, username);
    }
    // Reached only by a break, so id holds the one lookup that returned null; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so the failure reads as a required view that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
