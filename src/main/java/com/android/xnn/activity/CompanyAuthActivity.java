/*
 * Certification chooser: onStyleClicked picks by the clicked view's id. Individual and company
 * both go through startCertRegistration with their info style and title. Shop starts
 * NotAllCertRegistrationActivity with the NOT_ALL_CERT style and no title or data.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.common.ConstantsX;

/**
 * Lets the user choose individual, company or shop certification. Individual and company open
 * the certificate list with its states; a shop opens the list of certificates it may register.
 */
public class CompanyAuthActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        setTitle(getTitle());
    }

    /**
     * An id other than the three listed does nothing.
     */
    public void onStyleClicked(View view) {
        switch (view.getId()) {
            case R.id.company_auth_individual:
                startCertRegistration(ConstantsX.CompanyAuth.NO_BUSINESS_CERT, R.string.company_auth_individual);
                break;
            case R.id.company_auth_company:
                startCertRegistration(ConstantsX.CompanyAuth.ALL_CERT, R.string.company_auth_company);
                break;
            case R.id.company_auth_shop:
                Intent intent = new Intent(this, NotAllCertRegistrationActivity.class);
                intent.putExtra(ConstantsX.CompanyAuth.INFO_STYLE, ConstantsX.CompanyAuth.NOT_ALL_CERT);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the intent for CertRegistrationActivity: the resolved title string goes under "title"
     * and the style under INFO_STYLE.
     */
    private void startCertRegistration(int infoStyle, int titleId) {
        Intent intent = new Intent(this, CertRegistrationActivity.class);
        intent.putExtra("title", getString(titleId));
        intent.putExtra(ConstantsX.CompanyAuth.INFO_STYLE, infoStyle);
        // The "data" list is passed on from this screen's own intent unchanged; when that intent
        // has none, null is put in its place.
        intent.putParcelableArrayListExtra("data", getIntent().getParcelableArrayListExtra("data"));
        startActivity(intent);
    }
}
