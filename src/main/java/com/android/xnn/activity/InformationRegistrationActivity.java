/*
 * Collects certificate details (name, number, optional validity dates and a photo from the local
 * album), operator contact details verified by an SMS code, or both, and submits them through
 * AccountManager. onCreate shapes the screen from the cert_registration extra, which decides which
 * containers show. A shared TextWatcher enables the get-code and submit buttons only while the
 * visible fields are complete. Submitting either sends the operator request at once or first
 * uploads the photo on an io thread. The upload result, then the company and operator auth
 * results, return through RxBus subscribers that chain the next request or close the screen, and
 * mCertImgUrl, mSmsKey, mUploadFile and the two dates carry state between these steps.
 */
package com.android.xnn.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.UploadImageRxOb;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.ossupload.UploadObjects;
import com.android.xnn.network.req.CompanyAuthRequest;
import com.android.xnn.network.req.OperatorAuthRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.util.SmsCountDownTimer;
import com.bumptech.glide.Glide;
import com.example.localalbum.common.ImageUtils;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.network.OSSClientService;
import com.selberix.sloth.util.DateUtils;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.dialog.CustomDatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InformationRegistrationActivity extends BaseActivity {

    /**
     * Request code for the album activity; onActivityResult matches on it.
     */
    public static final int CHOOSE_FROM_GALLERY = 1;
    /**
     * Intent extra key for the screen type, read by initViews and uploadCallback; when the extra
     * is absent it reads as -1, and initViews then leaves the layout as inflated.
     */
    public static final String CERT_REGISTARTION = "cert_registration";

    @Bind(R.id.entry_edit)
    EditText mEntryEdit;
    @Bind(R.id.register_number_edit)
    EditText mRegisterNumberEdit;
    @Bind(R.id.start_time)
    TextView tvStartTime;
    @Bind(R.id.end_time)
    TextView tvEndTime;
    @Bind(R.id.upload_notice_img)
    ImageView mUploadNoticeImg;
    @Bind(R.id.personal_edit)
    EditText mPersonalEdit;
    @Bind(R.id.personal_idcard_edit)
    EditText mPersonalIDCardEdit;
    @Bind(R.id.personal_phone_edit)
    EditText mPersonalPhoneEdit;
    @Bind(R.id.verification_code_edit)
    EditText mVerificationCodeEdit;
    @Bind(R.id.get_verification_code_btn)
    Button mGetVerificationCodeBtn;
    @Bind(R.id.registration_submit_btn)
    Button mRegistrationSubmitBtn;
    @Bind(R.id.entry_name_txt)
    TextView mEntryNameTxt;
    @Bind(R.id.register_number_txt)
    TextView mRegisterNumberTxt;
    @Bind(R.id.term_experience_txt)
    TextView mTermExperienceTxt;
    @Bind(R.id.upload_registration_txt)
    TextView mUploadRegistrationTxt;
    @Bind(R.id.registration_notice_txt)
    TextView mRegistrationNoticeTxt;
    @Bind(R.id.top_divider_view)
    View mTopDividerView;
    @Bind(R.id.cert_container)
    LinearLayout mCertContainer;
    @Bind(R.id.message_container)
    LinearLayout mMessageContainer;
    @Bind(R.id.time_limit_container)
    LinearLayout mTimeLimitContainer;
    @Bind(R.id.operator_message_txt)
    TextView mOperatorMessageTxt;

    /**
     * Set in onCreate from the info_style extra (0 when absent) and sent as the category in both
     * request types; on submit, mType 0 with the certificate container visible selects the
     * upload-first path.
     */
    private int mType = -1; //认证类型

    /**
     * Code returned by the SMS request; it is copied into the verification field so the user need
     * not type it.
     */
    private String mSmsCode;
    /**
     * Key from the SMS response, sent with every operator request alongside the typed code; it
     * stays null until a code request succeeds.
     */
    private String mSmsKey;
    /**
     * URL of the uploaded certificate photo; a non-null value lets uploadCallback submit.
     * onActivityResult resets it whenever a new image is picked.
     */
    private String mCertImgUrl;

    /**
     * Created on the first code request and reused afterwards; onDestroy cancels it.
     */
    SmsCountDownTimer mCountDownTimer;

    private CertRegisterTextWatcher mTextWatcher;

    /**
     * Image picked from the album; isCertCompleted requires it, and the upload reads its
     * compressed path, so every certificate submit needs it non-null.
     */
    private LocalImageHelper.LocalFile mUploadFile;

    /**
     * Both default to the moment the screen opened and are sent as seconds even if the user never
     * picks a date; showDatePickerDlg replaces them.
     */
    private Date mStartDate;
    private Date mEndDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_registration);
        // Binding must follow setContentView so the generated binder finds every required id in
        // the inflated layout.
        ButterKnife.bind(this);
        // Sets the default title first; initViews overrides it for the known screen types.
        setTitle(getTitle());
        // Registration lets the @Subscribe methods below receive the upload and auth results.
        registerRxBus(this);
        initViews();
        // Watchers are attached after initViews because initEditTextWatchers reads container
        // visibility to decide which fields to watch; swapping the two calls would base that
        // choice on the layout's default visibility.
        initEditTextWatchers();

        mType = getIntent().getIntExtra("info_style", 0);

        mStartDate = new Date();
        mEndDate = new Date();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running against this activity's button after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initEditTextWatchers() {
        mTextWatcher = new CertRegisterTextWatcher();
        // Only fields in visible containers are watched. The start and end date views are never
        // watched, so picking a date does not re-check the submit button until the next edit or
        // image pick.
        if (mMessageContainer.getVisibility() == View.VISIBLE) {
            mPersonalEdit.addTextChangedListener(mTextWatcher);
            mPersonalPhoneEdit.addTextChangedListener(mTextWatcher);
            mVerificationCodeEdit.addTextChangedListener(mTextWatcher);
        }
        if (mCertContainer.getVisibility() == View.VISIBLE) {
            mEntryEdit.addTextChangedListener(mTextWatcher);
            mRegisterNumberEdit.addTextChangedListener(mTextWatcher);
        }
    }

    private void initViews() {
        // Type 10 shows only the operator message fields, and every other value, including ones
        // with no case below such as 3, shows only the certificate fields. Both paths show the top
        // divider and hide the notice and operator message texts.
        int type = getIntent().getIntExtra(CERT_REGISTARTION, -1);
        if (type != -1) {
            mTopDividerView.setVisibility(View.VISIBLE);
            mRegistrationNoticeTxt.setVisibility(View.GONE);
            mOperatorMessageTxt.setVisibility(View.GONE);
            if (type != 10) {
                mMessageContainer.setVisibility(View.GONE);
                mCertContainer.setVisibility(View.VISIBLE);
            } else {
                mMessageContainer.setVisibility(View.VISIBLE);
                mCertContainer.setVisibility(View.GONE);
            }

            switch (type) {
                // Type 0 keeps the layout's own labels and hints because setViews is not called.
                case 0:
                    setTitle(getString(R.string.operator_cert));
                    break;
                // Types 1, 8 and 9 pass 0 for the time label, so setViews hides the validity-date
                // row and isCertCompleted then skips the date check.
                case 1:
                    setTitle(getString(R.string.tax_registration_cert));
                    setViews(R.string.tax_entry_name,
                            R.string.tax_entry_hint, R.string.tax_number,
                            R.string.tax_number_hint, 0,
                            R.string.tax_upload_registration);
                    break;
                case 2:
                    setTitle(getString(R.string.organization_code_cert));
                    setViews(R.string.orgnization_entry_name,
                            R.string.orgnization_entry_hint,
                            R.string.orgnization_number,
                            R.string.orgnization_number_hint,
                            R.string.orgnization_time,
                            R.string.orgnization_upload_registration);
                    break;
                case 4:
                    setTitle(getString(R.string.production_cert));
                    setViews(R.string.production_entry_name,
                            R.string.production_entry_hint,
                            R.string.production_number,
                            R.string.production_number_hint,
                            R.string.production_time,
                            R.string.production_upload_registration);
                    break;
                case 5:
                    setTitle(getString(R.string.green_food_cert));
                    setViews(R.string.green_food_entry_name,
                            R.string.green_food_entry_hint,
                            R.string.green_food_number,
                            R.string.green_food_number_hint,
                            R.string.green_food_time,
                            R.string.green_food_upload_registration);
                    break;
                case 6:
                    setTitle(getString(R.string.organic_product_cert));
                    setViews(R.string.orgnic_entry_name,
                            R.string.orgnic_entry_hint,
                            R.string.orgnic_number,
                            R.string.orgnic_number_hint,
                            R.string.orgnic_time,
                            R.string.orgnic_upload_registration);
                    break;
                case 7:
                    setTitle(getString(R.string.pollution_free_food_cert));
                    setViews(R.string.pollution_free_entry_name,
                            R.string.pollution_free_entry_hint,
                            R.string.pollution_free_number,
                            R.string.pollution_free_number_hint,
                            R.string.pollution_free_time,
                            R.string.pollution_free_upload_registration);
                    break;
                case 8:
                    setTitle(getString(R.string.agricultural_products_geographical_indications_registration_cert));
                    setViews(R.string.agricultural_entry_name,
                            R.string.agricultural_entry_hint,
                            R.string.agricultural_number,
                            R.string.agricultural_number_hint, 0,
                            R.string.agricultural_upload_registration);
                    break;
                case 9:
                    setTitle(getString(R.string.other_cert));
                    setViews(R.string.other_entry_name,
                            R.string.other_entry_hint, R.string.other_number,
                            R.string.other_number_hint, 0,
                            R.string.other_upload_registration);
                    break;
                // Type 10 only sets the title; labels in the hidden certificate container keep
                // their layout values.
                case 10:
                    setTitle(getString(R.string.operator_info));
                    break;
            }
        }
    }

    /**
     * Fills the certificate container's labels and hints from string resources; a timeId of 0
     * means the certificate has no validity period.
     */
    private void setViews(@StringRes int entryNameId, @StringRes int entryHintId,
            @StringRes int numberId, @StringRes int numberHintId,
            @StringRes int timeId, @StringRes int uploadRegistrationId) {
        mEntryNameTxt.setText(entryNameId);
        mEntryEdit.setHint(entryHintId);
        mRegisterNumberTxt.setText(numberId);
        mRegisterNumberEdit.setHint(numberHintId);
        // The hidden row is what isCertCompleted later reads to decide whether the two dates are
        // required.
        if (timeId == 0) {
            mTimeLimitContainer.setVisibility(View.GONE);
        } else {
            mTermExperienceTxt.setText(timeId);
        }
        mUploadRegistrationTxt.setText(uploadRegistrationId);
    }

    /**
     * Receives the photo upload result on the main thread. After the switch, any non-null
     * mCertImgUrl leads to a submit. Certificate type 0 with mType 0 sends one operator request
     * carrying both the personal and certificate fields. Every other combination sends a one-item
     * certificate list to companyAuth, whose reply arrives in certCallback.
     */
    @Subscribe(
            tags = {
                    @Tag("upload_object")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void uploadCallback(UploadImageRxOb response){
        switch (response.requestId) {
            // A failed upload closes the progress and shows the upload error.
            case UploadObjects.UPLOAD_FAILED:
                dismissProgress();
                showToast(getString(R.string.upload_error));
                break;
            // 上传图片
            case 1:
                mCertImgUrl = response.url;
                break;
        }
        if (mCertImgUrl != null) {
            // only row 0 is the operator's licence; other rows are certificates of their own type
            if (mType == 0 && getIntent().getIntExtra(CERT_REGISTARTION, -1) == 0) {
                // This is the long operator form, which also carries the certificate name, number,
                // image URL and validity in seconds; dividing milliseconds by 1000 truncates, so
                // 1,700,000,123,456 becomes 1,700,000,123.
                OperatorAuthRequest.Operator operator = new OperatorAuthRequest.Operator(
                        getEditText(mPersonalIDCardEdit),
                        // 电话号码
                        getEditText(mPersonalPhoneEdit),
                        getEditText(mPersonalEdit),
                        // 验证码
                        getEditText(mVerificationCodeEdit),
                        // key
                        mSmsKey,
                        mType,
                        getEditText(mEntryEdit),   // 运营商名称
                        getEditText(mRegisterNumberEdit),   // 营业执照号
                        mCertImgUrl,   // 营业执照
                        // java的时间戳为毫秒，转换为秒
                        mStartDate.getTime() / 1000,
                        mEndDate.getTime() / 1000

                );
                // The result arrives in operatorCallback, which finishes the screen on success.
                addRxSubscription(AccountManager.get().operatorAuth(this, operator));
            } else {
                List<CompanyAuthRequest.Cert> list = new ArrayList<>();
                // The certificate type sent is the screen type from the intent, while mType goes
                // in as the operator category.
                int type =  getIntent().getIntExtra(CERT_REGISTARTION, -1);
                // Both id-like fields go out as null, and getEditText also turns blank text fields
                // into null.
                CompanyAuthRequest.Cert cert = new CompanyAuthRequest.Cert(
                        //编号
                        null,
                        //认证号
                        getEditText(mRegisterNumberEdit),
                        //截止时间
                        mEndDate.getTime() / 1000,
                        //编号
                        null,
                        //机构
                        getEditText(mEntryEdit),
                        //开始时间
                        mStartDate.getTime() / 1000,
                        //type
                        type,
                        //认证路径
                        mCertImgUrl,
                        //运营商类别
                        mType);
                list.add(cert);
                // The reply arrives in certCallback.
                addRxSubscription(AccountManager.get().companyAuth(this, list));
            }
        }
    }

    /**
     * Uses EventThread.IMMEDIATE, unlike the MAIN_THREAD delivery of uploadCallback.
     */
    @Subscribe(
            tags = {
                    @Tag("company_auth")
            },
            thread = EventThread.IMMEDIATE
    )
    public void certCallback(BaseResponse response) {
        if (ErrorCode.isSuccess(response.error_code)) {
            // On success, the file or folder at ImageUtils.genProjectPath is deleted before any
            // further step.
            ImageUtils.delete(new File(ImageUtils.genProjectPath()));
            // When operator fields are also shown, a second request sends them in the short
            // Operator form without certificate data, and the screen then closes only from
            // operatorCallback.
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                OperatorAuthRequest.Operator operator = new OperatorAuthRequest.Operator(
                        getEditText(mPersonalIDCardEdit),
                        // 电话号码
                        getEditText(mPersonalPhoneEdit),
                        getEditText(mPersonalEdit),
                        // 验证码
                        getEditText(mVerificationCodeEdit),
                        // key
                        mSmsKey,
                        mType
                );
                addRxSubscription(AccountManager.get().operatorAuth(this, operator));
            } else {
                // Certificate-only screens end here: the progress closes and the activity
                // finishes.
                dismissProgress();
                finish();
            }
        } else {
            // On error, the progress closes and the server's code and message are shown, while the
            // form keeps its input.
            dismissProgress();
            handleToast(response.error_code, response.error_msg);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("operator_auth")
            },
            thread = EventThread.IMMEDIATE
    )
    public void operatorCallback(BaseResponse response) {
        // Last step of the operator request: the progress closes whatever the outcome, and the
        // screen finishes only on success.
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            finish();
        } else {
            handleToast(response.error_code, response.error_msg);
        }
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.upload_notice_img, R.id
            .get_verification_code_btn, R.id.registration_submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // A day argument of 0 edits the start date and 1 edits the end date.
            case R.id.start_time:
                showDatePickerDlg(0);
                break;
            case R.id.end_time:
                showDatePickerDlg(1);
                break;
            case R.id.upload_notice_img:
                choseImageFromGallery(CHOOSE_FROM_GALLERY);
                break;
            case R.id.get_verification_code_btn:
                // The button is disabled before the request; messageValidate hands it to the
                // countdown timer.
                mGetVerificationCodeBtn.setEnabled(false);
                messageValidate();
                break;
            case R.id.registration_submit_btn:
                // An invalid session ends the click before any progress is shown.
                if (!AccountManager.get().isSessionValid(this)) {
                    break;
                }
                showProgress();
                // mType 0 with certificate fields visible always uploads first, even when operator
                // fields are also present; uploadCallback then picks the request that follows.
                if (mType == 0 && mCertContainer.getVisibility() == View.VISIBLE) {
                    // Observable.just(1) only serves to run the upload call on Schedulers.io();
                    // the emitted value is ignored, and the upload outcome is handled in
                    // uploadCallback rather than in this subscription.
                    Observable.just(1)
                            .doOnNext(value -> new UploadObjects(OSSClientService
                                    .getOssClient(this), getUploadObjectName(),
                                    1, mUploadFile
                                    .getCompressPath("1"))
                                    .asyncPutObjectFromLocalFile())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                } else {
                    // Operator-only screens skip the upload and send the short operator request at
                    // once.
                    if (mMessageContainer.getVisibility() == View.VISIBLE
                            && mCertContainer.getVisibility() != View.VISIBLE) {
                        OperatorAuthRequest.Operator operator = new
                                OperatorAuthRequest.Operator(
                                getEditText(mPersonalIDCardEdit),
                                // 电话号码
                                getEditText(mPersonalPhoneEdit),
                                getEditText(mPersonalEdit),
                                // 验证码
                                getEditText(mVerificationCodeEdit),
                                // key
                                mSmsKey,
                                mType
                        );
                        addRxSubscription(AccountManager.get().operatorAuth
                                (this, operator));
                    } else {
                        // All remaining cases upload the photo the same way. This needs
                        // mUploadFile, which the text watcher and setImg require before enabling
                        // submit on these screens.
                        Observable.just(1)
                                .doOnNext(value -> new UploadObjects(OSSClientService
                                        .getOssClient(this),
                                        getUploadObjectName(), 1, mUploadFile.getCompressPath
                                        ("1")).asyncPutObjectFromLocalFile())
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }
                }
                break;
        }
    }

    /**
     * A day of 0 edits the start date, and any other value edits the end date.
     */
    private void showDatePickerDlg(final int day) {
        String strDate;
        if (day == 0) {
            strDate = tvStartTime.getText() == null ? "" : tvStartTime.getText().toString();
        } else {
            strDate = tvEndTime.getText() == null ? "" : tvEndTime.getText().toString();
        }
        Date oldDate = null;
        try {
            // The picker opens on the field's current date, or on today when the field is empty.
            // The start is seeded at the beginning of its day and the end at the end of its day,
            // and that time of day survives the later calendar.set, which changes only year, month
            // and day.
            if (strDate == null || "".equals(strDate)) {
                if (day == 0) {
                    oldDate = DateUtils.startOfDate(new Date());
                } else {
                    oldDate = DateUtils.endOfDate(new Date());
                }
            } else {
                if (day == 0) {
                    oldDate = DateUtils.startOfDate(DateUtils.parseStringToDate
                            (this, strDate));
                } else {
                    oldDate = DateUtils.endOfDate(DateUtils.parseStringToDate
                            (this, strDate));
                }
            }
        } catch (ParseException e) {
            // A parse failure leaves oldDate null, so the picker opens at the current moment.
            e.printStackTrace();
        }
        final Calendar calendar = Calendar.getInstance();
        if (oldDate != null)
            calendar.setTime(oldDate);
        CustomDatePickerDialog.getInstance(this, new DatePickerDialog
                .OnDateSetListener() {

            @TargetApi(19)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                calendar.set(year, monthOfYear, dayOfMonth);
                final Date date = calendar.getTime();
                final String formatDate = DateUtils.getDateFormatYYYYMMDD
                        (InformationRegistrationActivity.this, date);
                Slog.d("before formatDate", formatDate);
                if (formatDate != null) {
                    if (day == 0) {
                        mStartDate = date;
                        tvStartTime.setText(formatDate);
                        // A start later than the current end clears the end, so the user must pick
                        // it again.
                        if (mEndDate.before(mStartDate)) {
                            mEndDate = new Date();
                            tvEndTime.setText("");
                        }
                    } else {
                        // The end date is kept only when both checks pass. Otherwise it resets to
                        // now and its text is cleared, which also makes isCertCompleted fail while
                        // the date row is shown.
                        if (DateUtils.before(date, mStartDate) && new Date()
                                .before(date)) {
                            mEndDate = date;
                            tvEndTime.setText(formatDate);
                        } else {
                            mEndDate = new Date();
                            tvEndTime.setText("");
                            showToast("结束时间要大于开始时间和今天");
                        }
                    }
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(),
                "Phone Call Dialog");
    }

    /**
     * 获取上传文件以用户为名的名字，类似用aid来区分
     */
    public String getUploadObjectName() {
        // Builds the account id, a hyphen, then the UUID's 32 hex digits with its own hyphens
        // dropped; the substrings skip positions 8, 13, 18 and 23, so account 42 yields "42-"
        // followed by 32 characters. Each call draws a fresh random UUID, so each upload gets a
        // new name.
        int accountId = AccountManager.get().getAccountId();
        String uuid = UUID.randomUUID().toString();

        return accountId + "-" + uuid.substring(0, 8) + uuid.substring(9, 13) + uuid
                .substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; setImg relies on LocalImageHelper's own result flag instead.
        switch (requestCode) {
            case CHOOSE_FROM_GALLERY:
                if (setImg(mUploadNoticeImg)) {
                    // A new image clears the previous upload URL, so only an upload made after
                    // this pick can set it again.
                    mCertImgUrl = null;
                }
                break;
        }
    }

    /**
     * Returns true only when the album reported a result and at least one image was checked; the
     * flag is cleared first so a later call cannot reuse the same result.
     */
    private boolean setImg(ImageView img) {
        boolean flag = false;
        if (LocalImageHelper.getInstance() != null) {
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                List<LocalImageHelper.LocalFile> mRecentlyFile = LocalImageHelper.getInstance().getCheckedItems();
                if (!mRecentlyFile.isEmpty()) {
                    // Only the first checked image is used.
                    mUploadFile = mRecentlyFile.get(0);
                    Glide.with(this).load(mUploadFile.getOriginalUri())
                            .into(img);
                    // This can only enable submit, never disable it, and it applies the same
                    // completeness rules as the text watcher.
                    if ((mMessageContainer.getVisibility() == View.VISIBLE && isCertCompleted() && isMessageCompleted())
                        || (mMessageContainer.getVisibility() != View.VISIBLE && isCertCompleted())) {
                        mRegistrationSubmitBtn.setEnabled(true);
                    }
                    // Clearing the checked list stops these picks from carrying into the next
                    // album visit.
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                    flag = true;
                }
            }
        }
        return flag;
    }

    private void choseImageFromGallery(int id) {
        Intent intent = new Intent(this, LocalAlbum.class);
        startActivityForResult(intent, id);
    }

    /**
     * 短信验证码
     */
    private void messageValidate() {
        // The phone number is read when the button is pressed; the watcher enables the button only
        // for an 11-digit number in the focused phone field.
        String str = getEditText(mPersonalPhoneEdit);
        // The timer is built once with a 20,000 ms total, a 1,000 ms step and the get-code button,
        // then restarted on each request.
        if (mCountDownTimer == null)
            mCountDownTimer = new SmsCountDownTimer(20000, 1000,
                    mGetVerificationCodeBtn, this);
        mCountDownTimer.start();
        Action1<GetSmsResponse> mRequestVerifyCodeCallBack = new Action1
                <GetSmsResponse>() {
            @Override
            public void call(GetSmsResponse response) {
                // On success the key is kept for the operator request, and the code is filled into
                // the field with the cursor at its end; setting the text also re-runs the text
                // watcher when it is attached.
                if (ErrorCode.isSuccess(response.error_code)) {
                    mSmsKey = response.data.getKey();
                    mSmsCode = String.valueOf(response.data.getCode());
                    mVerificationCodeEdit.requestFocus();
                    mVerificationCodeEdit.setText(mSmsCode);
                    mVerificationCodeEdit.setSelection(mSmsCode.length());
                } else {
                    handleToast(response.error_code, response.error_msg);
                }
            }
        };

        addRxSubscription(AccountManager.get().requestVerifyCode("reg", ConstantsX.SmsType.TEXT,
                str, mRequestVerifyCodeCallBack));

    }

    /**
     * Same as the int overload called with CHOOSE_FROM_GALLERY.
     */
    private void choseImageFromGallery() {
        Intent intent = new Intent(this, LocalAlbum.class);
        startActivityForResult(intent, CHOOSE_FROM_GALLERY);
    }

    /**
     * Trims the text and maps empty to null, so "  " and "" both give null; the completeness
     * checks test for null, and requests receive null for blank fields.
     */
    private String getEditText(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.equals("")) {
            text = null;
        }
        return text;
    }

    /**
     * 判断运营者信息是否填写完整
     *
     * @return true - 已填写完整，false - 未填写完整
     */
    private boolean isMessageCompleted() {
        // The phone format is not checked here; only the get-code button checks it.
        return getEditText(mPersonalEdit) != null
                && getEditText(mPersonalPhoneEdit) != null
                && getEditText(mVerificationCodeEdit) != null;
    }

    /**
     * 获取验证码的条件
     *
     * @return true - 满足条件，false - 不满足条件 正则验证是否为11位手机号
     */
    private boolean isVerificationCodeGot() {

        // Requires focus as well as exactly 11 digits after trimming, so "12345678901" passes and
        // "1234567890" fails. Because every watched edit runs this check, typing in another field
        // disables the get-code button.
        return mPersonalPhoneEdit.isFocused()
                && getEditText(mPersonalPhoneEdit) != null
                && getEditText(mPersonalPhoneEdit).matches("^\\d{11}$");
    }

    /**
     * 判断认证信息是否填写完整
     *
     * @return true - 已填写完整， false - 未填写完整
     */

    private boolean isCertCompleted() {
        // Entry name, number and picked image are always needed; both date texts are needed only
        // while the validity row is visible.
        boolean flag = true;
        if (mTimeLimitContainer.getVisibility() == View.VISIBLE) {
            if (getEditText(mEntryEdit) == null
                    || getEditText(mRegisterNumberEdit) == null
                    || tvStartTime.getText() == null
                    || "".equals(tvStartTime.getText().toString()) || tvEndTime.getText() == null
                    || "".equals(tvEndTime.getText().toString())
                    || mUploadFile == null)
                flag = false;
        } else {
            if (getEditText(mEntryEdit) == null
                    || getEditText(mRegisterNumberEdit) == null
                    || mUploadFile == null)
                flag = false;
        }
        return flag;
    }

    /**
     * One instance is shared by all watched fields, so every change re-checks the whole form
     * rather than just the edited field.
     */
    private class CertRegisterTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The get-code button is managed only when the operator fields are shown.
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                if (!isVerificationCodeGot()) {
                    mGetVerificationCodeBtn.setEnabled(false);
                } else {
                    mGetVerificationCodeBtn.setEnabled(true);
                }
            }
            // There are three screen shapes. With both containers shown, both checks must pass;
            // with operator fields only, the message check must pass; in every other case,
            // including certificate-only or neither container shown, the certificate check must
            // pass.
            if (mMessageContainer.getVisibility() == View.VISIBLE && mCertContainer.getVisibility() == View.VISIBLE) {
                if (isMessageCompleted() && isCertCompleted()) {
                    mRegistrationSubmitBtn.setEnabled(true);
                } else {
                    mRegistrationSubmitBtn.setEnabled(false);
                }
            } else if (mMessageContainer.getVisibility() == View.VISIBLE && mCertContainer.getVisibility()!= View.VISIBLE) {
                if (isMessageCompleted()) {
                    mRegistrationSubmitBtn.setEnabled(true);
                } else {
                    mRegistrationSubmitBtn.setEnabled(false);
                }
            } else {
                if (isCertCompleted()) {
                    mRegistrationSubmitBtn.setEnabled(true);
                } else {
                    mRegistrationSubmitBtn.setEnabled(false);
                }
            }
        }
    }
}
