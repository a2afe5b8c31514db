/*
 * Puts the title and the text from string resources into the intent as the "title" and "content"
 * extras, then runs WebActivity's onCreate. Subclasses show other text by overriding titleId and
 * textId.
 */
package com.mx.zalreno.vivo.privacyview;

import android.os.Bundle;

import com.model.common.ui.activity.WebActivity;
import com.mx.zalreno.vivo.R;

/**
 * The terms of use, shown as HTML by the library's WebActivity.
 */
public class TermsActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", getString(titleId())).putExtra("content", getString(textId()));
        super.onCreate(savedInstanceState);
    }

    protected int titleId() {
        return R.string.terms_title;
    }

    protected int textId() {
        return R.string.terms_text;
    }
}
