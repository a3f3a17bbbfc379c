/*
 * Holds typed references to the six TextViews of R.layout.bank_auth_card_item under a CardView
 * root. inflate, with or without a parent, creates the tree and hands its root to bind, which
 * resolves the six ids in order and builds the binding only when all are found.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class BankAuthCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView platform;

  private BankAuthCardItemBinding(@NonNull CardView rootView, @NonNull TextView account,
      @NonNull TextView date, @NonNull TextView edit, @NonNull TextView name,
      @NonNull TextView phone, @NonNull TextView platform) {
    this.rootView = rootView;
    this.account = account;
    this.date = date;
    this.edit = edit;
    this.name = name;
    this.phone = phone;
    this.platform = platform;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAuthCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAuthCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the card itself, not parent, which bind
    // needs as its root; parent, if given, only supplies layout params, and addView attaches when
    // requested.
    View root = inflater.inflate(R.layout.bank_auth_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAuthCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run account, date, edit, name, phone, platform; a break leaves id at the first of
      // these that is absent, for example R.id.edit when account and date exist but edit does not.
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView, else it throws
      // ClassCastException.
      return new BankAuthCardItemBinding((CardView) rootView, account, date, edit, name, phone,
          platform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
