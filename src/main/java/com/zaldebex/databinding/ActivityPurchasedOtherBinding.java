/*
 * Wraps the views of the activity_purchased_other layout in one object of typed, non-null fields.
 * It binds the same ids as ActivityPurchasedBinding except list, product_list_card and
 * total_count, for 25 child lookups. inflate builds the layout and hands its root to bind, which
 * checks each id in a fixed order and stops at the first one it cannot find. When all are present
 * bind calls the private constructor; otherwise it throws a NullPointerException naming the
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Immutable holder: every field is final and set once, so a binding stays tied to the tree it was
 * built from and must be rebuilt with bind if that tree changes.
 */
public final class ActivityPurchasedOtherBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id; bind stores the root itself here, so this field and rootView are always
   * the same object.
   */
  @NonNull
  public final FrameLayout activityPurchasedOther;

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
   * Bound as a plain LinearLayout; any content inside it is filled by other code through this
   * reference.
   */
  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final CardView productInfoCard;

  @NonNull
  public final ScrollView scrollerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout transaction;

  @NonNull
  public final LinearLayout unityContainer;

  @NonNull
  public final TextView username;

  private ActivityPurchasedOtherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityPurchasedOther, @NonNull TextView avatar,
      @NonNull ImageView back, @NonNull TextView buyInfoText, @NonNull LinearLayout certificate,
      @NonNull TextView chainHash, @NonNull TextView chainHashTrans, @NonNull LinearLayout cmd,
      @NonNull LinearLayout copyHash, @NonNull LinearLayout copyHashTrans, @NonNull TextView date,
      @NonNull TextView desc, @NonNull LinearLayout downloadImage, @NonNull ImageView downloadImg,
      @NonNull LinearLayout exchange, @NonNull TextView exchangeText,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ImageView icco,
      @NonNull LinearLayout productInfo, @NonNull CardView productInfoCard,
      @NonNull ScrollView scrollerView, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout transaction,
      @NonNull LinearLayout unityContainer, @NonNull TextView username) {
    this.rootView = rootView;
    this.activityPurchasedOther = activityPurchasedOther;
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
    this.productInfo = productInfo;
    this.productInfoCard = productInfoCard;
    this.scrollerView = scrollerView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.transaction = transaction;
    this.unityContainer = unityContainer;
    this.username = username;
  }

  /**
   * Returns the same FrameLayout also exposed as activityPurchasedOther.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no layout params from a container, and the
   * view is left detached.
   */
  @NonNull
  public static ActivityPurchasedOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; true with a null parent makes addView
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityPurchasedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false makes layout params fit the parent while still
    // returning the inflated root itself for bind.
    View root = inflater.inflate(R.layout.activity_purchased_other, parent, false);
    // Attaching afterwards means root stays the layout's top view, so bind sees the same tree
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated activity_purchased_other tree; a tree from another layout usually
   * fails on its first missing id.
   */
  @NonNull
  public static ActivityPurchasedOtherBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends either in a return from inside it or by a break; the break path always leaves
    // id set, so the code after it can read id.
    missingId: {
      // Cast comes first, so a root that is not a FrameLayout throws ClassCastException before any
      // child id is checked.
      FrameLayout activityPurchasedOther = (FrameLayout) rootView;

      // Order decides which id is reported: if back and username are both missing, avatar is
      // found, back fails, and the search stops there.
      id = R.id.avatar;
      // findChildViewById returns null for an absent id; a view present under the id but of
      // another class fails the assignment with ClassCastException instead.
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

      // rootView is passed twice, once as the private root and once as the public
      // activityPurchasedOther field.
      return new ActivityPurchasedOtherBinding((FrameLayout) rootView, activityPurchasedOther,
          avatar, back, buyInfoText, certificate, chainHash, chainHashTrans, cmd, copyHash,
          copyHashTrans, date, desc, downloadImage, downloadImg, exchange, exchangeText,
          fullscreenContentControls, icco, productInfo, productInfoCard, scrollerView, title,
          titleContainer, transaction, unityContainer, username);
    }
    // id here is the first lookup that returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
