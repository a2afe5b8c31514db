/*
 * A full-size overlay whose content comes from the loading_view layout through view binding.
 * setLoadingState switches it between two states: the spinner with the loading string, or the
 * error text alone.
 */
package com.model.common.utils.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.model.common.R;
import com.model.common.databinding.LoadingViewBinding;

/**
 * The loading overlay that covers the screen: a progress and a hint, or the error text alone.
 */
public class LoadingView extends FrameLayout {
    private final LoadingViewBinding binding;

    public LoadingView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLoadingState(String error) {
        // A null or empty error means still loading; setLoadingState("timeout") hides the progress
        // and shows "timeout" as the hint.
        boolean loading = TextUtils.isEmpty(error);
        binding.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.tvLoadingHint.setText(loading ? getContext().getString(R.string.loading) : error);
    }
}
