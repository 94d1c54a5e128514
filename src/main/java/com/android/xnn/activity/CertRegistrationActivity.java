/*
 * Shows one status row per certificate type for the current account style and opens
 * InformationRegistrationActivity for the tapped row. onCreate binds the views, registers this
 * activity on RxBus, and reads the "title", "info_style" and "data" extras before initView runs.
 * initView sets which rows are visible from mStype and colours each row from the matching status
 * entries. Three RxBus handlers keep the screen current. After a successful "operator_auth" or
 * "company_auth" result, the cert status is fetched again through AccountManager. A successful
 * "CertStatus" response refills mCertStatus and reruns initView on the UI thread.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.model.CertStatus;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.CertStatusResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.SettingItemView;

import java.util.ArrayList;

public class CertRegistrationActivity extends BaseActivity {
    /**
     * These values are matched against CertStatus.cert_type in initView, and onClick passes them on
     * as the row's tag. Tag 10 lies outside the 0–9 certificate range.
     */
    public static final int OPERATOR_CERT_TAG  = 0 ; //经营户主认证
    public static final int OPERATOR_INFO_TAG  = 10 ; //经营户资料
    public static final int TAX_CERT_TAG  = 1 ; //税务登记证
    public static final int ORGNIZATION_CERT_TAG  = 2 ; //组织机构代码证
    public static final int FOOD_CERT_TAG  = 3 ; //卫生及餐饮许可证
    public static final int PRODUCTION_CERT_TAG  = 4 ; //食品生产许可证或食品流通许可证
    public static final int GREEN_FOOD_CERT_TAG  = 5 ; //绿色食品认证证书
    public static final int ORGANIC_CERT_TAG  = 6 ; //有机食品认证证书
    public static final int POLLUTION_FREE_CERT_TAG  = 7 ; //无公害农产品认证证书
    public static final int AGRICULTURAL_CERT_TAG  = 8 ; //良好农业规范认证证书
    public static final int OTHER_CERT_TAG =9 ;//其他认证证书

    /**
     * Each row field is filled by the ViewBinder inside ButterKnife.bind, so it is null before
     * that call in onCreate.
     */
    @Bind(R.id.cert0)
    SettingItemView sivCert0;
    @Bind(R.id.cert1)
    SettingItemView sivCert1;
    @Bind(R.id.cert2)
    SettingItemView sivCert2;
    @Bind(R.id.cert3)
    SettingItemView sivCert3;
    @Bind(R.id.cert4)
    SettingItemView sivCert4;
    @Bind(R.id.cert5)
    SettingItemView sivCert5;
    @Bind(R.id.cert6)
    SettingItemView sivCert6;
    @Bind(R.id.cert7)
    SettingItemView sivCert7;
    @Bind(R.id.cert8)
    SettingItemView sivCert8;
    @Bind(R.id.cert9)
    SettingItemView sivCert9;
    @Bind(R.id.cert10)
    SettingItemView sivCert10;
    /**
     * Comes from the "data" extra and may be null, in which case no status text is applied.
     * certstatuscallback refills this same list object in place, or a new one when it is null.
     */
    ArrayList<CertStatus> mCertStatus;

    private int mStype = 0;  //个体为0  公司为1  店铺为3
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_registration);

        ButterKnife.bind(this);
        registerRxBus(this);
        initToolBar(getIntent().getStringExtra("title"));
        // When the extra is missing, the result is -1, not the 0 the field starts with. The same
        // value is forwarded to the next screen and used to filter status entries.
        mStype=getIntent().getIntExtra("info_style",-1);
        mCertStatus = getIntent().getParcelableArrayListExtra("data");
        initView();
    }
    private void initView() {
        // Traced through both checks: style 1 skips the hide and then shows rows 1 and 2; style 0
        // or -1 hides them and then shows them again; only style 3 ends with them hidden.
        if(mStype != 1){
            sivCert1.setVisibility(View.GONE);
            sivCert2.setVisibility(View.GONE);
        }
        if(mStype != 3){
            sivCert1.setVisibility(View.VISIBLE);
            sivCert2.setVisibility(View.VISIBLE);
        }

        if (mCertStatus != null) {
            for (CertStatus item : mCertStatus) {
                // Only entries whose if_three_into_one equals mStype are applied. A later entry of
                // the same cert_type overwrites an earlier one, and a cert_type outside 0 to 10 is
                // ignored. A row with no matching entry keeps the text it already had, which after
                // a refresh is the previous status.
                if (item.if_three_into_one == mStype) {
                    switch (item.cert_type) {
                        case OPERATOR_CERT_TAG:
                            applyCertStatus(sivCert0,item.status);
                            break;
                        case TAX_CERT_TAG:
                            applyCertStatus(sivCert1,item.status);
                            break;
                        case ORGNIZATION_CERT_TAG:
                            applyCertStatus(sivCert2,item.status);
                            break;
                        case FOOD_CERT_TAG:
                            applyCertStatus(sivCert3,item.status);
                            break;
                        case PRODUCTION_CERT_TAG:
                            applyCertStatus(sivCert4,item.status);
                            break;
                        case GREEN_FOOD_CERT_TAG:
                            applyCertStatus(sivCert5,item.status);
                            break;
                        case ORGANIC_CERT_TAG:
                            applyCertStatus(sivCert6,item.status);
                            break;
                        case AGRICULTURAL_CERT_TAG:
                            // The cases are not in numeric order, but each type still lands on the
                            // row with its own number: 8 on sivCert8 and 7 on sivCert7.
                            applyCertStatus(sivCert8,item.status);
                            break;
                        case POLLUTION_FREE_CERT_TAG:
                            applyCertStatus(sivCert7,item.status);
                            break;
                        case OTHER_CERT_TAG:
                            applyCertStatus(sivCert9,item.status);
                            break;
                        case OPERATOR_INFO_TAG:
                            applyCertStatus(sivCert10,item.status);
                            break;
                    }
                }

            }
        }
    }
    /**
     * Status 0 and 2 use the login button text colour, and 1 and 3 use the title colour. Any other
     * value, for example 5, leaves the colour as it was and shows the default 未认证 text.
     */
    private void applyCertStatus(SettingItemView view,int status){
        String text = "未认证";
        switch (status){
            case 0:
                view.setContentTextColor(getResources().getColor(R.color.login_btn_text_color));
                text = "未认证";
                break;
            case 1:
                view.setContentTextColor(getResources().getColor(R.color.setting_item_title_color));
                text = "审核中";
                break;
            case 2:
                view.setContentTextColor(getResources().getColor(R.color.login_btn_text_color));
                text = "认证失败";
                break;
            case 3:
                view.setContentTextColor(getResources().getColor(R.color.setting_item_title_color));
                text = "已认证";
                break;
        }
        view.setContent(text);
    }
    /**
     * Each row id maps to the tag with the same number, and cert10 maps to OPERATOR_INFO_TAG (10).
     * Since the ids differ, at most one of these independent ifs fires per click.
     */
    @OnClick(value = {R.id.cert0,R.id.cert1,R.id.cert2,R.id.cert3,R.id.cert4,R.id.cert5,
            R.id.cert6,R.id.cert7,R.id.cert8,R.id.cert9,R.id.cert10})
    public void onClick(View v) {
        if(v.getId() == R.id.cert0){
            startActivity(OPERATOR_CERT_TAG);
        }
        if(v.getId() == R.id.cert1){
            startActivity(TAX_CERT_TAG);
        }
        if(v.getId() == R.id.cert2){
            startActivity(ORGNIZATION_CERT_TAG);
        }
        if(v.getId() == R.id.cert3){
            startActivity(FOOD_CERT_TAG);
        }
        if(v.getId() == R.id.cert4){
            startActivity(PRODUCTION_CERT_TAG);
        }if(v.getId() == R.id.cert5){
            startActivity(GREEN_FOOD_CERT_TAG);
        }
        if(v.getId() == R.id.cert6){
            startActivity(ORGANIC_CERT_TAG);
        }
        if(v.getId() == R.id.cert7){
            startActivity(POLLUTION_FREE_CERT_TAG);
        }
        if(v.getId() == R.id.cert8){
            startActivity(AGRICULTURAL_CERT_TAG);
        }if(v.getId() == R.id.cert9){
            startActivity(OTHER_CERT_TAG);
        }
        if(v.getId() == R.id.cert10){
            startActivity(OPERATOR_INFO_TAG);
        }

    }
    /**
     * This private int overload builds the intent and hands it to the framework's
     * startActivity(Intent). The current account style goes along as "info_style" and the row tag
     * as "cert_registration".
     */
    private void startActivity(int tag) {
        Slog.d("cert_registration",""+tag);
        Intent intent = new Intent(this,InformationRegistrationActivity.class);
        intent.putExtra("info_style",mStype);
        intent.putExtra("cert_registration",tag);
        startActivity(intent);
    }
    /**
     * With EventThread.IMMEDIATE, the handler runs on whatever thread posts the event. A failed
     * result only dismisses the progress indicator.
     */
    @Subscribe(
            tags = {
                    @Tag("operator_auth")
            },
            thread = EventThread.IMMEDIATE
    )
    public void operatorCallback(BaseResponse response) {
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            // The subscription returned by getCertStatus is handed to addRxSubscription rather
            // than dropped, so this activity keeps track of the refresh it started.
            addRxSubscription(AccountManager.get().getCertStatus());
        }
    }
    @Subscribe(
            tags = {
                    @Tag("company_auth")
            },
            thread = EventThread.IMMEDIATE
    )
    public void companyCallback(BaseResponse response) {
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            addRxSubscription(AccountManager.get().getCertStatus());
        }
    }
    /**
     * The list is cleared before the new entries are added, so entries from the previous response
     * never mix with the new ones. A null list, for example when no "data" extra was given, is
     * replaced with an empty one first.
     */
    @Subscribe(
            tags = {
                    @Tag("CertStatus")
            },
            thread = EventThread.IMMEDIATE
    )
    public void certstatuscallback(CertStatusResponse rsp) {
        dismissProgress();
        if (ErrorCode.isSuccess(rsp.error_code)) {
            if (mCertStatus == null) {
                mCertStatus = new ArrayList<>();
            }
            mCertStatus.clear();
            mCertStatus.addAll(rsp.extra);
            // Delivery is IMMEDIATE and may happen off the main thread, so initView, which changes
            // view visibility and text, is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }
}
