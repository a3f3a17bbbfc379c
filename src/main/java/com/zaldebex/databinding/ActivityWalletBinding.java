/*
 * Holds typed references to the views of R.layout.activity_wallet, a ConstraintLayout root with
 * four TextViews and eight LinearLayouts beneath it. inflate builds that tree and hands its root
 * to bind, and bind can also be called on a root that already exists. bind looks up the twelve
 * child ids in a fixed order and calls the private constructor only when all of them are found, so
 * every public field of a returned instance is non-null. The first missing id ends the lookup with
 * a NullPointerException.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot; every public field refers to a view
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balancePrice;

  @NonNull
  public final LinearLayout bankCardAuthentic;

  @NonNull
  public final LinearLayout bindAccount;

  @NonNull
  public final LinearLayout buyRecord;

  @NonNull
  public final LinearLayout payPassword;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final TextView rechargePrice;

  @NonNull
  public final LinearLayout rechargeRecord;

  @NonNull
  public final LinearLayout withdraw;

  @NonNull
  public final LinearLayout withdrawRecord;

  @NonNull
  public final TextView withdrawalPrice;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balancePrice, @NonNull LinearLayout bankCardAuthentic,
      @NonNull LinearLayout bindAccount, @NonNull LinearLayout buyRecord,
      @NonNull LinearLayout payPassword, @NonNull TextView payPrice, @NonNull LinearLayout recharge,
      @NonNull TextView rechargePrice, @NonNull LinearLayout rechargeRecord,
      @NonNull LinearLayout withdraw, @NonNull LinearLayout withdrawRecord,
      @NonNull TextView withdrawalPrice) {
    this.rootView = rootView;
    this.balancePrice = balancePrice;
    this.bankCardAuthentic = bankCardAuthentic;
    this.bindAccount = bindAccount;
    this.buyRecord = buyRecord;
    this.payPassword = payPassword;
    this.payPrice = payPrice;
    this.recharge = recharge;
    this.rechargePrice = rechargePrice;
    this.rechargeRecord = rechargeRecord;
    this.withdraw = withdraw;
    this.withdrawRecord = withdrawRecord;
    this.withdrawalPrice = withdrawalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params and the
    // caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the layout's root, and bind would then search the wrong view; parent is still passed so the
    // root gets its layout params.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that breaking out of the labeled block leaves it naming
      // the view that was not found; since lookups run in field order, only the first missing view
      // is reported.
      id = R.id.balance_price;
      TextView balancePrice = ViewBindings.findChildViewById(rootView, id);
      if (balancePrice == null) {
        break missingId;
      }

      id = R.id.bank_card_authentic;
      LinearLayout bankCardAuthentic = ViewBindings.findChildViewById(rootView, id);
      if (bankCardAuthentic == null) {
        break missingId;
      }

      id = R.id.bind_account;
      LinearLayout bindAccount = ViewBindings.findChildViewById(rootView, id);
      if (bindAccount == null) {
        break missingId;
      }

      id = R.id.buy_record;
      LinearLayout buyRecord = ViewBindings.findChildViewById(rootView, id);
      if (buyRecord == null) {
        break missingId;
      }

      id = R.id.pay_password;
      LinearLayout payPassword = ViewBindings.findChildViewById(rootView, id);
      if (payPassword == null) {
        break missingId;
      }

      id = R.id.pay_price;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.recharge;
      LinearLayout recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recharge_price;
      TextView rechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.id.recharge_record;
      LinearLayout rechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecord == null) {
        break missingId;
      }

      id = R.id.withdraw;
      LinearLayout withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.withdraw_record;
      LinearLayout withdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRecord == null) {
        break missingId;
      }

      id = R.id.withdrawal_price;
      TextView withdrawalPrice = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, balancePrice, bankCardAuthentic,
          bindAccount, buyRecord, payPassword, payPrice, recharge, rechargePrice, rechargeRecord,
          withdraw, withdrawRecord, withdrawalPrice);
    }
    // Example: if pay_price is absent, five lookups succeed, the sixth breaks with id equal to
    // R.id.pay_price, and getResourceName gives a name of the form package:id/pay_price for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
