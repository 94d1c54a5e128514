/*
 * Shows the identity-card verification status and opens the id-card or company verification
 * screens. onCreate registers the activity on the RxBus and starts two AccountManager requests.
 * Their results arrive as IdCardStatus and CertStatus events, each handled by its own subscriber
 * method. The id-card result sets the label text, while the company status list is kept in
 * mCertStatus and handed to CompanyAuthActivity when that screen opens.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.model.CertStatus;
import com.android.xnn.model.IdCardStatus;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.CertStatusResponse;
import com.android.xnn.network.rsp.IdCardStatusResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.idcard_auth_status)
    TextView                  tvIdCardStatus;

    ArrayList<CertStatus> mCertStatus;

    String mIDCardStatus = "未认证";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        setTitle(getTitle());
        registerRxBus(this);

        // Created before initData starts the requests, so the CertStatus callback has a list to
        // clear and fill. The list stays empty if the company image is tapped before a successful
        // response.
        mCertStatus = new ArrayList<>();

        initData();
    }

    private void initData() {
        // One progress indicator covers both requests. Each callback calls dismissProgress, so
        // whichever response arrives first ends it.
        showProgress();
        addRxSubscription(AccountManager.get().getIdCardStatus());
        addRxSubscription(AccountManager.get().getCertStatus());
    }

    @OnClick({R.id.idcard_auth_img,R.id.company_auth_img,R.id.idcard_auth_layout})
    public void onAuthClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.idcard_auth_img:
            case R.id.idcard_auth_layout:
                intent.setClass(this,IdCardAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.company_auth_img:
                intent.setClass(this,CompanyAuthActivity.class);
                // Passes the latest company statuses. putParcelableArrayListExtra requires
                // CertStatus to be Parcelable.
                intent.putParcelableArrayListExtra("data",mCertStatus);
                startActivity(intent);
                break;
        }
    }

    private void reidcardstatus(IdCardStatus status){
        // Maps 0 to 3 onto the four labels. Any other value keeps the previous text, which starts
        // as 未认证.
        switch (status.status){
            case 0:
                mIDCardStatus = "未认证";
                break;
            case 1:
                mIDCardStatus = "审核中";
                break;
            case 2:
                mIDCardStatus = "认证失败";
                break;
            case 3:
                mIDCardStatus = "已认证";
                break;
            default:
                break;
        }

        // Posted to the UI thread because IMMEDIATE delivery runs the subscriber on whichever
        // thread posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvIdCardStatus.setText(mIDCardStatus);
            }
        });
    }

    @Subscribe(tags = { @Tag("IdCardStatus") }, thread = EventThread.IMMEDIATE)
    public void idcardstatuscallback(IdCardStatusResponse rsp) {
        dismissProgress();
        // On an error code the label keeps its current text and no message is shown.
        if (ErrorCode.isSuccess(rsp.error_code)) {
            reidcardstatus(rsp.extra);
        }
    }

    @Subscribe(tags = { @Tag("CertStatus") }, thread = EventThread.IMMEDIATE)
    public void certstatuscallback(CertStatusResponse rsp) {
        dismissProgress();
        if (ErrorCode.isSuccess(rsp.error_code)) {
            mCertStatus.clear();
            mCertStatus.addAll(rsp.extra);
        }
    }

}
