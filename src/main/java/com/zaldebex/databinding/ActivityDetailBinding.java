/*
 * Gives typed access to the views of the activity_detail layout, so callers reach each required
 * child without their own id lookups. There are two ways in: inflate builds the layout and hands
 * its root to bind, or bind takes a root that already exists. bind looks up every required child
 * by id in a fixed order and calls the private constructor only after all of them are found, so a
 * finished instance has every field set. If a child is missing, bind throws instead of returning a
 * partial binding. The root FrameLayout is stored twice, as rootView for getRoot and as the public
 * activityDetail field.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * This is the same object as activityDetail. getRoot returns it typed as FrameLayout instead of
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityDetail;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout buyInfo;

  @NonNull
  public final CardView buyInfoCard;

  @NonNull
  public final TextView buyInfoText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView issue;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final CardView productInfoCard;

  /**
   * This field is a WebView, not a TextView. The assignment in bind casts to this type, so if the
   * element under product_info_text is some other kind of view, bind fails with ClassCastException
   * rather than a missing-view report.
   */
  @NonNull
  public final WebView productInfoText;

  @NonNull
  public final ScrollView scrollerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout unityContainer;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final CardView userInfoCard;

  @NonNull
  public final TextView username;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null. It only stores the references and checks nothing itself.
   */
  private ActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityDetail,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull Button buyButton,
      @NonNull LinearLayout buyInfo, @NonNull CardView buyInfoCard, @NonNull TextView buyInfoText,
      @NonNull TextView count, @NonNull TextView desc,
      @NonNull LinearLayout fullscreenContentControls, @NonNull TextView info,
      @NonNull TextView issue, @NonNull LinearLayout line, @NonNull TextView price,
      @NonNull LinearLayout productInfo, @NonNull CardView productInfoCard,
      @NonNull WebView productInfoText, @NonNull ScrollView scrollerView, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout unityContainer,
      @NonNull LinearLayout userInfo, @NonNull CardView userInfoCard, @NonNull TextView username) {
    this.rootView = rootView;
    this.activityDetail = activityDetail;
    this.avatar = avatar;
    this.back = back;
    this.buyButton = buyButton;
    this.buyInfo = buyInfo;
    this.buyInfoCard = buyInfoCard;
    this.buyInfoText = buyInfoText;
    this.count = count;
    this.desc = desc;
    this.fullscreenContentControls = fullscreenContentControls;
    this.info = info;
    this.issue = issue;
    this.line = line;
    this.price = price;
    this.productInfo = productInfo;
    this.productInfoCard = productInfoCard;
    this.productInfoText = productInfoText;
    this.scrollerView = scrollerView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.unityContainer = unityContainer;
    this.userInfo = userInfo;
    this.userInfoCard = userInfoCard;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A parent, when given, only supplies layout params
    // for the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // Passing true means parent.addView is called, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id that failed. Reaching the return skips the throw. For example, if avatar is found but
    // back is not, id equals R.id.back when the break fires, and the message names back.
    missingId: {
      // The root is cast directly rather than looked up, because findChildViewById searches only
      // the root's children and would never match the root itself. A root that is not a
      // FrameLayout fails here with ClassCastException before any child is checked.
      FrameLayout activityDetail = (FrameLayout) rootView;

      // Lookups run in field order. Only the first missing view in this order is reported, even if
      // several are absent.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.buy_info;
      LinearLayout buyInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyInfo == null) {
        break missingId;
      }

      id = R.id.buy_info_card;
      CardView buyInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoCard == null) {
        break missingId;
      }

      id = R.id.buy_info_text;
      TextView buyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.issue;
      TextView issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.product_info_text;
      // The generic result is narrowed to WebView by this assignment. A different element type
      // under this id throws ClassCastException here and never reaches the missing-id path.
      WebView productInfoText = ViewBindings.findChildViewById(rootView, id);
      if (productInfoText == null) {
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

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_info_card;
      CardView userInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCard == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // This line runs only when all 23 lookups returned non-null. rootView is cast again and
      // passed alongside activityDetail, so both fields end up holding the same view.
      return new ActivityDetailBinding((FrameLayout) rootView, activityDetail, avatar, back,
          buyButton, buyInfo, buyInfoCard, buyInfoText, count, desc, fullscreenContentControls,
          info, issue, line, price, productInfo, productInfoCard, productInfoText, scrollerView,
          title, titleContainer, unityContainer, userInfo, userInfoCard, username);
    }
    // This turns the numeric id of the failed lookup into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so no binding object exists for a layout that lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
