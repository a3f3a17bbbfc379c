/*
 * Holds typed references to the R.layout.activity_webview_register tree, whose root is a
 * ScrollView containing a WebView. inflate builds the tree and passes its root to bind, which
 * finds the WebView and hands both views to the private constructor.
 */
package com.zaldebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.R;

public final class ActivityWebviewRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final WebView webview;

  private ActivityWebviewRegisterBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView container, @NonNull WebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root itself, cast rather than looked up, because the child
      // search below does not test the root; container and getRoot() therefore return the same
      // ScrollView, and a root of another type throws ClassCastException here.
      ScrollView container = (ScrollView) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewRegisterBinding((ScrollView) rootView, container, webview);
    }
    // Reached only when the WebView is missing, so the message always names R.id.webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
