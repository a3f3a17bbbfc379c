package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

/**
 * Binding for R.layout.activity_htmltext; the root must be a FrameLayout holding the WebView with
 * id html.
 */
public final class ActivityHtmltextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView html;

  /**
   * Private: only bind creates instances, after the WebView is found.
   */
  private ActivityHtmltextBinding(@NonNull FrameLayout rootView, @NonNull WebView html) {
    this.rootView = rootView;
    this.html = html;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmltextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmltextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_htmltext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmltextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      WebView html = ViewBindings.findChildViewById(rootView, R.id.html);
      if (html == null) {
        id = R.id.html;
        break missingId;
      }
      // Throws ClassCastException unless the root is a FrameLayout; a view with id html that is
      // not a WebView fails the same way above.
      return new ActivityHtmltextBinding((FrameLayout) rootView, html);
    }
    // Reached only through a break; the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
