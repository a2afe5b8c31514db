/*
 * Binds the views of the app_title_bar layout to final fields under a LinearLayout root: a back
 * button, a right-hand image button, the title bar container, and title and right-hand text views.
 * inflate builds the view tree, optionally attaches it to a parent, then passes it to bind. bind
 * resolves each child by ID in a fixed order and builds a binding only when all five views are
 * found; otherwise it throws.
 */
package com.model.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.common.R;

public final class AppTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionbarBack;

  @NonNull
  public final ImageButton btnTitleRight;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleRight;

  private AppTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionbarBack,
      @NonNull ImageButton btnTitleRight, @NonNull LinearLayout titleBar,
      @NonNull TextView titleName, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.btnTitleRight = btnTitleRight;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it supply layout params for the root
    // without attaching it. Attaching happens separately, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.app_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing
    String missingId;
    // The labeled block lets the first failed lookup jump straight to the throw, so later views
    // are never looked up. For example, if btnTitleRight is absent the message ends with
    // btnTitleRight, even when titleName is also missing.
    missingId: {
      missingId = "actionbarBack";
      ImageButton actionbarBack = rootView.findViewById(R.id.actionbar_back);
      if (actionbarBack == null) {
        break missingId;
      }

      missingId = "btnTitleRight";
      ImageButton btnTitleRight = rootView.findViewById(R.id.btn_title_right);
      if (btnTitleRight == null) {
        break missingId;
      }

      missingId = "titleBar";
      LinearLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleName";
      TextView titleName = rootView.findViewById(R.id.title_name);
      if (titleName == null) {
        break missingId;
      }

      missingId = "titleRight";
      TextView titleRight = rootView.findViewById(R.id.title_right);
      if (titleRight == null) {
        break missingId;
      }

      return new AppTitleBarBinding((LinearLayout) rootView, actionbarBack, btnTitleRight, titleBar,
          titleName, titleRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
