/*
 * Binds the activity_synthesis_detail layout: text views, a CardView, an ImageView, a LinearLayout
 * holding a SpinKitView from the spinkit library, and a RecyclerView, all under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind resolves the eight child ids in a
 * fixed order and returns a holder only when all are present. Otherwise it throws, naming the
 * first id it could not find. Callers reach every view through the final fields and the whole tree
 * through getRoot.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldebex.R;

public final class ActivitySynthesisDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CardView btnLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final RecyclerView synthesisRecyclerView;

  /**
   * Private, so the only source of instances is bind, which has null-checked every view
   * beforehand.
   */
  private ActivitySynthesisDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull CardView btnLayout, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull LinearLayout loading, @NonNull TextView name, @NonNull SpinKitView spinKit,
      @NonNull RecyclerView synthesisRecyclerView) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnLayout = btnLayout;
    this.icon = icon;
    this.info = info;
    this.loading = loading;
    this.name = name;
    this.spinKit = spinKit;
    this.synthesisRecyclerView = synthesisRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynthesisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynthesisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only shapes the root's layout
    // parameters. addView below performs the attach, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_synthesis_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynthesisDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id always holds the id of the lookup in progress, so the break reports the right one. For
    // example, if icon, info and loading exist but name does not, id is R.id.name at the break,
    // and spin_kit and synthesis_recycler_view are never looked up.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      CardView btnLayout = ViewBindings.findChildViewById(rootView, R.id.btn_layout);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, R.id.spin_kit);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.synthesis_recycler_view;
      // The same synthesis_recycler_view id is also bound by ActivitySynthesisBinding. Each bind
      // searches only the tree it was given, so the two holders never share a view.
      RecyclerView synthesisRecyclerView = ViewBindings.findChildViewById(rootView, R.id.synthesis_recycler_view);
      if (synthesisRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout, otherwise
      // ClassCastException is thrown here.
      return new ActivitySynthesisDetailBinding((ConstraintLayout) rootView, btn, btnLayout, icon,
          info, loading, name, spinKit, synthesisRecyclerView);
    }
    // getResourceName gives the full package:type/name text, so the message names the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
