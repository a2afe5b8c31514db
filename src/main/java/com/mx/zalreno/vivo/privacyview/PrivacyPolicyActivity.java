package com.mx.zalreno.vivo.privacyview;

import com.mx.zalreno.vivo.R;

/**
 * The privacy policy, shown like the terms.
 */
public class PrivacyPolicyActivity extends TermsActivity {
    @Override
    protected int titleId() {
        return R.string.privacy_title;
    }

    @Override
    protected int textId() {
        return R.string.privacy_text;
    }
}
