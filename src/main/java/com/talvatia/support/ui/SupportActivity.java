/*
 * Base AppCompatActivity for the support screens; gives every subclass a TAG equal to its runtime
 * simple class name.
 */
package com.talvatia.support.ui;

import android.support.v7.app.AppCompatActivity;

import com.talvatia.support.ui.action.ISupportActivity;

/**
 * Activity that hosts support fragments.
 */
public abstract class SupportActivity extends AppCompatActivity implements ISupportActivity {

    protected final String TAG = getClass().getSimpleName();
}
