/*
 * Binds a loading indicator layout: a progress bar and a hint text view inside a LinearLayout
 * root. inflate creates the tree from loading_view and passes it to bind. bind looks up both views
 * by ID and builds the binding, or throws naming the first view it cannot find.
 */
package com.model.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.common.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvLoadingHint;

  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressView,
      @NonNull TextView tvLoadingHint) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvLoadingHint = tvLoadingHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView below attaches the root. With
    // attachToParent true, a null parent therefore raises NullPointerException there.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing
    String missingId;
    missingId: {
      missingId = "progressView";
      // This ID is written progressView, unlike the underscore style of tv_loading_hint, so here
      // the field name and the resource ID are spelled the same.
      ProgressBar progressView = rootView.findViewById(R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      missingId = "tvLoadingHint";
      TextView tvLoadingHint = rootView.findViewById(R.id.tv_loading_hint);
      if (tvLoadingHint == null) {
        break missingId;
      }

      return new LoadingViewBinding((LinearLayout) rootView, progressView, tvLoadingHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
