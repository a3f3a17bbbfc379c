/*
 * Holds typed references to the views of R.layout.buy_pop under a ConstraintLayout root: sixteen
 * fields covering five TextViews, a LinearLayout, an EditText, three RadioButtons, three
 * RadiusCardViews, a PasswordInputView, a SpinKitView and a Button. inflate builds the tree and
 * passes its root to bind, and bind resolves each child id in a fixed order, calling the private
 * constructor only after all sixteen are found. The first id that cannot be found ends the lookup
 * with a NullPointerException naming it, so no partial binding is returned.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldebex.R;
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.extend.RadiusCardView;

public final class BuyPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final EditText editor;

  @NonNull
  public final TextView freeMoneyHint;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * loading, passwordLayout and popLayout share the RadiusCardView type, so the type alone cannot
   * catch a swap between them; each is tied to its own id in bind.
   */
  @NonNull
  public final RadiusCardView loading;

  @NonNull
  public final RadiusCardView passwordLayout;

  @NonNull
  public final PasswordInputView passwordView;

  @NonNull
  public final RadiusCardView popLayout;

  /**
   * The three RadioButtons are separate fields; this class neither groups them nor tracks which
   * one is checked.
   */
  @NonNull
  public final RadioButton selectRadioFast;

  @NonNull
  public final RadioButton selectRadioFreeMoney;

  @NonNull
  public final RadioButton selectRadioOther;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView sub;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPrice2;

  /**
   * Parameter order matches the field order and the lookup order in bind; the call in bind passes
   * them by position, so changing one list means changing all three.
   */
  private BuyPopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull EditText editor, @NonNull TextView freeMoneyHint, @NonNull LinearLayout inputLayout,
      @NonNull RadiusCardView loading, @NonNull RadiusCardView passwordLayout,
      @NonNull PasswordInputView passwordView, @NonNull RadiusCardView popLayout,
      @NonNull RadioButton selectRadioFast, @NonNull RadioButton selectRadioFreeMoney,
      @NonNull RadioButton selectRadioOther, @NonNull SpinKitView spinKit, @NonNull TextView sub,
      @NonNull Button submit, @NonNull TextView totalPrice, @NonNull TextView totalPrice2) {
    this.rootView = rootView;
    this.add = add;
    this.editor = editor;
    this.freeMoneyHint = freeMoneyHint;
    this.inputLayout = inputLayout;
    this.loading = loading;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
    this.popLayout = popLayout;
    this.selectRadioFast = selectRadioFast;
    this.selectRadioFreeMoney = selectRadioFreeMoney;
    this.selectRadioOther = selectRadioOther;
    this.spinKit = spinKit;
    this.sub = sub;
    this.submit = submit;
    this.totalPrice = totalPrice;
    this.totalPrice2 = totalPrice2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires;
    // parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.buy_pop, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a break carries the id that failed; lookups follow field
      // order, from add to total_price_2.
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.free_money_hint;
      TextView freeMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (freeMoneyHint == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      RadiusCardView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RadiusCardView passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_view;
      PasswordInputView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RadiusCardView popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.select_radio_fast;
      RadioButton selectRadioFast = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioFast == null) {
        break missingId;
      }

      // The id constant keeps the mixed-case name select_radio_freeMoney, so the layout entry must
      // use exactly that spelling for this lookup to succeed.
      id = R.id.select_radio_freeMoney;
      RadioButton selectRadioFreeMoney = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioFreeMoney == null) {
        break missingId;
      }

      id = R.id.select_radio_other;
      RadioButton selectRadioOther = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioOther == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Example: if every view up to total_price exists but total_price_2 does not, fifteen
      // lookups succeed, then the break leaves id as R.id.total_price_2 and the exception names
      // it.
      id = R.id.total_price_2;
      TextView totalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new BuyPopBinding((ConstraintLayout) rootView, add, editor, freeMoneyHint, inputLayout,
          loading, passwordLayout, passwordView, popLayout, selectRadioFast, selectRadioFreeMoney,
          selectRadioOther, spinKit, sub, submit, totalPrice, totalPrice2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
