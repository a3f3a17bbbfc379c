/*
 * Gives typed access to the views of the activity_exchange_other_product layout, with a
 * LinearLayout as its root. inflate creates the layout and passes its root to bind. bind finds the
 * six required children by id in a fixed order, and the private constructor runs only after all
 * six are found. A missing child makes bind throw an exception naming its resource.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.R;

public final class ActivityExchangeOtherProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RecyclerView exchangeOtherRecyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioIndex;

  @NonNull
  public final RadioButton radioPrice;

  /**
   * This field comes from the SmartRefreshLayout library, and bind looks it up like any platform
   * view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutHome;

  private ActivityExchangeOtherProductBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull RecyclerView exchangeOtherRecyclerView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioIndex,
      @NonNull RadioButton radioPrice, @NonNull SmartRefreshLayout refreshLayoutHome) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.exchangeOtherRecyclerView = exchangeOtherRecyclerView;
    this.radioGroup = radioGroup;
    this.radioIndex = radioIndex;
    this.radioPrice = radioPrice;
    this.refreshLayoutHome = refreshLayoutHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Adding the root to parent happens
    // separately, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_other_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeOtherProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // This labeled block leaves id set to the last id tried, so the first missing child in this
    // order is the one named. For example, if checkbox and the recycler view are found but
    // radio_group is not, the message names radio_group.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.exchange_other_recycler_view;
      RecyclerView exchangeOtherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOtherRecyclerView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_index;
      RadioButton radioIndex = ViewBindings.findChildViewById(rootView, id);
      if (radioIndex == null) {
        break missingId;
      }

      id = R.id.radio_price;
      RadioButton radioPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioPrice == null) {
        break missingId;
      }

      // This resource id is written refreshLayout_home, in mixed case, while the field is
      // refreshLayoutHome.
      id = R.id.refreshLayout_home;
      SmartRefreshLayout refreshLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutHome == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed. Unlike the
      // FrameLayout bindings, the root is not stored as a second public field.
      return new ActivityExchangeOtherProductBinding((LinearLayout) rootView, checkbox,
          exchangeOtherRecyclerView, radioGroup, radioIndex, radioPrice, refreshLayoutHome);
    }
    // The failed id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
