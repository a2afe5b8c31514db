package com.mx.zalreno.vivo.privacyview;

import android.app.Dialog;
import android.content.Context;

import com.mx.zalreno.vivo.R;

/**
 * The consent dialog of the first launch. It closes only through its own buttons.
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
