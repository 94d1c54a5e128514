package com.android.xnn.activity;

import android.os.Bundle;

import com.android.xnn.AppConfig;
import com.android.xnn.R;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

/**
 * 关于: the in-app web page on the about address from the main-interface configuration.
 */
public class AboutActivity extends Sloth2WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The web page reads its url and title from the intent while it is created.
        getIntent().putExtra(EXTRA_URL, AppConfig.getAboutUrl());
        getIntent().putExtra(EXTRA_TITLE, getString(R.string.about));
        super.onCreate(savedInstanceState);
    }
}
