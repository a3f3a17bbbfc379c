/*
 * Gives typed access to the views of the activity_exchange_detail layout, with a FrameLayout as
 * its root. inflate creates the layout, optionally adds it to a parent, and then calls bind. bind
 * finds each of the 26 required children by id, in a fixed order, before the private constructor
 * stores them. The first child not found ends bind with an exception that names that child's
 * resource, so a binding is never built with unset fields.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityExchangeDetailBinding implements ViewBinding {
  /**
   * This holds the same view as activityExchangeDetail. It is kept private and exposed through
   * getRoot with the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityExchangeDetail;

  /**
   * In this layout avatar is a TextView, unlike the ImageView with the same id in the
   * activity_detail binding. The typed assignment in bind fails with ClassCastException if the
   * element under this id is not a TextView.
   */
  @NonNull
  public final TextView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView buyInfoText;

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
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ImageView icco;

  @NonNull
  public final TextView index;

  /**
   * list is a RecyclerView looked up like the other children. bind does not touch its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout moreId;

  @NonNull
  public final TextView price;

  @NonNull
  public final CardView productIndexCard;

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
  public final LinearLayout unityContainer;

  @NonNull
  public final TextView username;

  /**
   * The constructor is reachable only from bind, which passes it references that have all been
   * checked for null. It performs no checks of its own.
   */
  private ActivityExchangeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityExchangeDetail, @NonNull TextView avatar, @NonNull ImageView back,
      @NonNull Button buyButton, @NonNull TextView buyInfoText, @NonNull TextView chainHash,
      @NonNull TextView chainHashTrans, @NonNull LinearLayout cmd, @NonNull LinearLayout copyHash,
      @NonNull LinearLayout copyHashTrans, @NonNull TextView date, @NonNull TextView desc,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ImageView icco,
      @NonNull TextView index, @NonNull RecyclerView list, @NonNull LinearLayout moreId,
      @NonNull TextView price, @NonNull CardView productIndexCard,
      @NonNull LinearLayout productInfo, @NonNull CardView productInfoCard,
      @NonNull CardView productListCard, @NonNull ScrollView scrollerView, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout unityContainer,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.activityExchangeDetail = activityExchangeDetail;
    this.avatar = avatar;
    this.back = back;
    this.buyButton = buyButton;
    this.buyInfoText = buyInfoText;
    this.chainHash = chainHash;
    this.chainHashTrans = chainHashTrans;
    this.cmd = cmd;
    this.copyHash = copyHash;
    this.copyHashTrans = copyHashTrans;
    this.date = date;
    this.desc = desc;
    this.fullscreenContentControls = fullscreenContentControls;
    this.icco = icco;
    this.index = index;
    this.list = list;
    this.moreId = moreId;
    this.price = price;
    this.productIndexCard = productIndexCard;
    this.productInfo = productInfo;
    this.productInfoCard = productInfoCard;
    this.productListCard = productListCard;
    this.scrollerView = scrollerView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.unityContainer = unityContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a parent and without attaching, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when non-null, only shapes the root's layout
    // params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_exchange_detail, parent, false);
    // Asking to attach calls addView on parent, so a non-null parent is required whenever this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView. If a required child is missing, the root stays attached
    // to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the code after the block reports exactly that view. For example, if the first five lookups
    // succeed but chain_hash_trans is absent, id equals R.id.chain_hash_trans when the break
    // fires.
    missingId: {
      // The root is taken by casting, because findChildViewById only searches below the root. A
      // root of any other type throws ClassCastException before the first child lookup.
      FrameLayout activityExchangeDetail = (FrameLayout) rootView;

      // The order of these lookups decides which view is named when more than one is missing.
      id = R.id.avatar;
      TextView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_info_text;
      TextView buyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoText == null) {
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

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.list;
      // The result is narrowed to RecyclerView by this assignment, so the element found under this
      // id must be a RecyclerView or one of its subclasses.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more_id;
      LinearLayout moreId = ViewBindings.findChildViewById(rootView, id);
      if (moreId == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_index_card;
      CardView productIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (productIndexCard == null) {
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

      // This is reached only after every lookup succeeds. rootView and activityExchangeDetail are
      // the same view passed in two parameter slots.
      return new ActivityExchangeDetailBinding((FrameLayout) rootView, activityExchangeDetail,
          avatar, back, buyButton, buyInfoText, chainHash, chainHashTrans, cmd, copyHash,
          copyHashTrans, date, desc, fullscreenContentControls, icco, index, list, moreId, price,
          productIndexCard, productInfo, productInfoCard, productListCard, scrollerView, title,
          titleContainer, unityContainer, username);
    }
    // This resolves the failed id to its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind ends with this exception and returns no binding for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
