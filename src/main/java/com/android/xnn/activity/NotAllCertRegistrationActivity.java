/*
 * Shows a data-bound screen of certificate entries; tapping one opens
 * InformationRegistrationActivity with that view's Integer tag as the "cert_registration" extra.
 * The "info_style" extra this screen was started with is read in onCreate, where a value of 1 sets
 * isAllCert, and is passed on unchanged with every launch.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.databinding.ActivityNotAllRegistrationBinding;
import com.selberix.sloth.util.Slog;

public class NotAllCertRegistrationActivity extends BaseActivity {

    ActivityNotAllRegistrationBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_not_all_registration);
        // Gives the layout's click bindings this activity, so a tap can reach onSetItemClicked.
        binding.setHandler(this);
        setTitle(getTitle());
        // A missing extra reads as 0; only the value 1 changes isAllCert.
        int info_style=getIntent().getIntExtra("info_style", 0);
        if(info_style==1){
            isAllCert=true;
        }
    }

    /**
     * Stays false unless onCreate saw info_style 1.
     */
    public boolean isAllCert;
    /**
     * These values are the tags the layout's entries carry, sent on as the "cert_registration"
     * extra.
     */
    public static final int OPERATOR_CERT_TAG = 0;
    public static final int TAX_CERT_TAG = 1;
    public static final int ORGNIZATION_CERT_TAG = 2;
    public static final int PRODUCTION_CERT_TAG = 4;
    public static final int GREEN_FOOD_CERT_TAG = 5;
    public static final int ORGANIC_CERT_TAG = 6;
    public static final int POLLUTION_FREE_CERT_TAG = 7;
    public static final int AGRICULTURAL_CERT_TAG = 8;
    public static final int OTHER_CERT_TAG = 9;
    public static final int OPERATOR_INFO_TAG = 10;

    public void onSetItemClicked(View view) {
        // The tag is unboxed, so a view with no tag throws NullPointerException and a non-Integer
        // tag throws ClassCastException.
        startActivity((Integer) view.getTag());
    }

    private void startActivity(int tag){
        Slog.d("cert_registration",tag+"");
        Intent intent=new Intent(this,InformationRegistrationActivity.class);
        intent.putExtra("cert_registration", tag);
        // Reads the raw extra again instead of isAllCert, so a value such as 2 is forwarded as 2,
        // not reduced to a flag.
        intent.putExtra("info_style", getIntent().getIntExtra("info_style", 0));
        startActivity(intent);
    }
}
