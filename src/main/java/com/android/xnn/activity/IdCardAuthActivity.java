/*
 * Collects three ID card photos, the card number, the name and the validity start and end dates,
 * then submits them for identity authentication. Photos are picked through a permission check and
 * the local album, and are kept in mPictures by id. Submit starts three uploads; each result
 * arrives separately through uploadCallback, and only when all three URLs are set is the
 * authentication request sent, whose outcome reaches certCallback. onEditTextChanged is re-run
 * after every edit, date pick and photo pick, and enables submit only when every input is present.
 */
package com.android.xnn.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.entity.UploadImageRxOb;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.ossupload.UploadObjects;
import com.android.xnn.network.req.IdentityAuthRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.bumptech.glide.Glide;
import com.example.localalbum.common.ImageUtils;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.app.rxpermissions.RxPermissions;
import com.selberix.sloth.network.OSSClientService;
import com.selberix.sloth.util.DateUtils;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.dialog.CustomDatePickerDialog;
import com.selberix.sloth.widget.edittext.IconEditText;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the edit-text listener so that typing in either IconEditText re-checks whether submit
 * may be enabled.
 */
public class IdCardAuthActivity extends BaseActivity implements IconEditText.OnEditTextChangeListener{

    /**
     * These ids serve as the activity request code, the key in mPictures and the upload requestId.
     */
    private final static int FACE_ID = 1;
    private final static int BACK_ID = 2;
    private final static int HAND_ID = 3;

    @Bind(R.id.idcard_face_img)
    ImageView mIdcardFaceImg;

    @Bind(R.id.idcard_back_img)
    ImageView mIdcardBackImg;

    @Bind(R.id.idcard_hand_img)
    ImageView mIdcardHandImg;

    @Bind(R.id.idcard_submit_btn)
    Button mIdcardSubmitBtn;

    @Bind(R.id.idcard_number_edit)
    IconEditText mIdcardNumberEdit;

    @Bind(R.id.idcard_name_edit)
    IconEditText mIdcardNameEdit;

    @Bind(R.id.idcard_start_time)
    TextView tvIdcardStartTime;

    @Bind(R.id.idcard_end_time)
    TextView tvIdcardEndTime;

    /**
     * A null URL means that photo has no upload result yet. All three must be non-null before the
     * request is built.
     */
    private String mFaceImgUrl;
    private String mBackImgUrl;
    private String mHandImgUrl;
    /**
     * Keys are only FACE_ID, BACK_ID and HAND_ID, so the size reaches 3 only once all three photos
     * have been picked. Picking a photo again replaces its entry.
     */
    private Map<Integer, LocalImageHelper.LocalFile> mPictures = new HashMap<>();
    /**
     * Both dates start at the current time in onCreate, so the comparisons in the date picker
     * never see null.
     */
    private Date mStartDate;
    private Date mEndDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_auth);
        ButterKnife.bind(this);
        registerRxBus(this);

        setTitle(getTitle());
        mIdcardNameEdit.onClick(mIdcardNameEdit);
        mIdcardNumberEdit.setOnEditTextChangeListener(this);
        mIdcardNameEdit.setOnEditTextChangeListener(this);
        mStartDate = new Date();
        mEndDate = new Date();
    }

    /**
     * @param day 0 picks the start date, any other value the end date
     */
    private void showDatePickerDlg(int day) {
        // The dialog opens on the date already shown in the chosen field, or on today when that
        // field is empty.
        String date = "";
        if(day == 0) {
            if(tvIdcardStartTime.getText()==null) {
                date = "";
            }else {
                date = tvIdcardStartTime.getText().toString();
            }
        }else {
            if(tvIdcardEndTime.getText()==null) {
                date = "";
            }else {
                date = tvIdcardEndTime.getText().toString();
            }
        }
        Date datePick = null;
        try {
            // The start field is parsed through DateUtils.startOfDate and the end field through
            // DateUtils.endOfDate.
            if(date != null && !"".equals(date))
            {
                if(day == 0) {
                    datePick = DateUtils.startOfDate(DateUtils.parseStringToDate(IdCardAuthActivity.this, date));
                }else{
                    datePick = DateUtils.endOfDate(DateUtils.parseStringToDate(IdCardAuthActivity.this, date));
                }

            }else {
                if(day == 0) {
                    datePick = DateUtils.startOfDate(new Date());
                }else{
                    datePick = DateUtils.endOfDate(new Date());
                }
            }
        } catch (ParseException e) {
            // A ParseException leaves datePick null, so the calendar below keeps the current time.
            e.printStackTrace();
        }

        final Calendar calendar = Calendar.getInstance();
        if(datePick!=null) {
            calendar.setTime(datePick);
        }
        CustomDatePickerDialog.getInstance(this, new DatePickerDialog.OnDateSetListener() {

            @TargetApi(19)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only year, month and day are replaced. The time of day the calendar held when
                // the dialog opened is kept, and monthOfYear is zero-based as Calendar expects.
                calendar.set(year, monthOfYear, dayOfMonth);
                Date selectDate = calendar.getTime();
                String dateStr =DateUtils.getDateFormatYYYYMMDD(IdCardAuthActivity.this, selectDate );
                Slog.d("before formatDate", dateStr);
                if(dateStr != null)
                {
                    if(day == 0) {
                        mStartDate = selectDate;
                        tvIdcardStartTime.setText(dateStr);
                        // A new start date after the stored end date clears the end field. For
                        // example, with the end still at its default of now, picking tomorrow as
                        // the start clears it and forces a new end pick.
                        if( mEndDate.before( mStartDate)) {
                            mEndDate = new Date();
                            tvIdcardEndTime.setText("");
                        }
                    }else{
                        //判断新选的日期与开始日期的大小，开始日期早于新选日期。
                        if(DateUtils.before(selectDate, mStartDate) && new Date().before(selectDate)) {
                            mEndDate = selectDate;
                            tvIdcardEndTime.setText(dateStr);
                        }else {
                            mEndDate = new Date();
                            tvIdcardEndTime.setText("");
                            showToast("结束时间要大于开始时间和今天");
                        }
                    }
                }
                // Runs after every pick because either branch may have emptied the end field,
                // which must disable submit again.
                IdCardAuthActivity.this.onEditTextChanged();
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(),"Phone Call Dialog");
    }

    private void choseImageFromGallery(final int id) {
        // The album opens only when the subscriber receives true for the requested permissions;
        // false shows a toast and nothing else.
        RxPermissions.getInstance(this).request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CAMERA").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result){
                    Intent intent = new Intent(IdCardAuthActivity.this, LocalAlbum.class);
                    // The photo id doubles as the request code, so onActivityResult can send the
                    // result to the matching ImageView.
                    startActivityForResult(intent, id);
                } else {
                    showToast("没有完备的权限！");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored; the picked image is read from the LocalImageHelper
        // singleton inside setImg.
        switch (requestCode) {
            case FACE_ID:
                if (setImg(mIdcardFaceImg, FACE_ID)) {
                    //需要重新上传
                    mFaceImgUrl = null;
                }
                break;
            case BACK_ID:
                if (setImg(mIdcardBackImg, BACK_ID)) {
                    //需要重新上传
                    mBackImgUrl = null;
                }
                break;
            case HAND_ID:
                if (setImg(mIdcardHandImg, HAND_ID)) {
                    //需要重新上传
                    mHandImgUrl = null;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the picture picked in the local album and remembers it under the given id.
     *
     * @param img
     * @param id
     * @return true: a new picture was picked, caller should re-upload it.
     *         false: no picture was picked.
     */
    private boolean setImg(ImageView img, int id) {
        if (LocalImageHelper.getInstance() == null ||
                !LocalImageHelper.getInstance().isResultOk()) {
            return false;
        }

        // The flag is cleared first so a later return from the album without a new pick is not
        // taken as a result again.
        LocalImageHelper.getInstance().setResultOk(false);

        List<LocalImageHelper.LocalFile> items =
                LocalImageHelper.getInstance().getCheckedItems();
        if (items.isEmpty()) {
            return false;
        }
        // Only the first checked item is used, even if several were checked.
        Glide.with(this).load(items.get(0).getThumbnailUri()).into(img);
        mPictures.put(id, items.get(0));

        onEditTextChanged();
        // Emptying the checked list means the next pick starts with no leftover selection.
        LocalImageHelper.getInstance().getCheckedItems().clear();
        return true;
    }

    @Subscribe(
            tags = {
                    @Tag("upload_object")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void uploadCallback(UploadImageRxOb response) {
        // Each upload reports under its own id, so results may arrive in any order. A failure
        // event sets no URL, so the check below stays false for it, and the progress shown at
        // submit is dismissed here.
        switch (response.requestId) {
            case UploadObjects.UPLOAD_FAILED:
                dismissProgress();
                showToast(getString(R.string.upload_error));
                break;
            case FACE_ID:
                mFaceImgUrl = response.url;
                break;
            case BACK_ID:
                mBackImgUrl = response.url;
                break;
            case HAND_ID:
                mHandImgUrl = response.url;
                break;
            default:
                break;
        }

        // The request is sent on whichever success arrives third, for example face, then hand,
        // then back.
        if (mFaceImgUrl != null &&
                mHandImgUrl != null && mBackImgUrl != null) {
            //delete tmp dir.
            ImageUtils.delete(new File(ImageUtils.genProjectPath()));

            // Both dates are sent in seconds: getTime() is in milliseconds, so 1,500,000,000,999
            // ms becomes 1,500,000,000. The constructor receives back, face and hand URLs, then
            // number, name, end and start.
            String idcardNumber = mIdcardNumberEdit.getText().toString();
            //request for server.
            IdentityAuthRequest.IdCardInfo idCardInfo = new IdentityAuthRequest.IdCardInfo(
                    mBackImgUrl,
                    mFaceImgUrl,
                    mHandImgUrl,
                    idcardNumber,
                    mIdcardNameEdit.getText(),
                    mEndDate.getTime()/1000,
                    mStartDate.getTime()/1000);
            addRxSubscription(AccountManager.get().identityAuth(this, idCardInfo));
        }
    }

    @Subscribe(
            tags = {
                    @Tag("identity_auth")
            },
            thread = EventThread.IMMEDIATE
    )
    public void certCallback(BaseResponse response) {
        // Dismisses the progress shown at submit. Success closes the activity; any other error
        // code is passed with its message to handleToast.
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            finish();
        } else {
            handleToast(response.error_code, response.error_msg);
        }
    }

    @OnClick({R.id.idcard_face_img, R.id.idcard_back_img,
    R.id.idcard_hand_img, R.id.idcard_submit_btn, R.id.idcard_start_time, R.id.idcard_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idcard_start_time:
                showDatePickerDlg(0);
                break;
            case R.id.idcard_end_time:
                showDatePickerDlg(1);
                break;
            case R.id.idcard_face_img:
                choseImageFromGallery(FACE_ID);
                break;
            case R.id.idcard_back_img:
                choseImageFromGallery(BACK_ID);
                break;
            case R.id.idcard_hand_img:
                choseImageFromGallery(HAND_ID);
                break;
            case R.id.idcard_submit_btn:
                // With an invalid session the click does nothing, and no message is shown.
                if (AccountManager.get().isSessionValid(this)) {
                    // The trimmed number is validated here, while onEditTextChanged only checks
                    // that the raw text is non-empty.
                    String idCardNumber = mIdcardNumberEdit.getText().trim();

                    if (!isIdcardNumber(idCardNumber)) {
                        showToast(getString(R.string.please_input_correct_idcard_number));
                        break;
                    }

                    // The progress stays up until an upload failure or certCallback dismisses it.
                    showProgress();
                    // All three are uploaded again, so no URL of an earlier submit is sent.
                    mFaceImgUrl = null;
                    mBackImgUrl = null;
                    mHandImgUrl = null;
                    //upload face, back and hand img on the io thread.
                    Observable.just(FACE_ID)
                            .doOnNext(s -> new UploadObjects(OSSClientService.getOssClient(this),
                                    getUploadObjectName(), FACE_ID,
                                    mPictures.get(FACE_ID).getCompressPath(String.valueOf(FACE_ID)))
                                    .asyncPutObjectFromLocalFile())
                            .doOnNext(s -> new UploadObjects(OSSClientService.getOssClient(this),
                                    getUploadObjectName(), BACK_ID,
                                    mPictures.get(BACK_ID).getCompressPath(String.valueOf(BACK_ID)))
                                    .asyncPutObjectFromLocalFile())
                            .doOnNext(s -> new UploadObjects(OSSClientService.getOssClient(this),
                                    getUploadObjectName(), HAND_ID,
                                    mPictures.get(HAND_ID).getCompressPath(String.valueOf(HAND_ID)))
                                    .asyncPutObjectFromLocalFile())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the object name as the account id, a dash, and a random UUID with its four hyphens
     * removed. The five substrings rejoin the 8, 4, 4, 4 and 12 hex characters, giving 32
     * characters, for example "42-" followed by 32 hex digits.
     */
    public String getUploadObjectName() {
        final int accountId = AccountManager.get().getAccountId();
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.substring(0,8) + uuid.substring(9,13) + uuid.substring(14,18) +
                uuid.substring(19,23) + uuid.substring(24);
        return accountId + "-" + uuid;
    }

    private boolean isIdcardNumber(String str) {
        // matches() must cover the whole string, so this accepts exactly 15 digits, exactly 18
        // digits, or 17 digits followed by X or x. A 16-digit string fails every alternative.
        return (str !=null && str.matches("^\\d{15}|\\d{18}|\\d{17}(\\d|X|x)$"));
    }

    /**
     * Called on every edit, after each date pick and after each photo pick. The button is enabled
     * only when three photos, the number, the name and both dates are present.
     */
    @Override
    public void onEditTextChanged() {
        // TextView.length() is the length of the shown text, so a date field cleared by the picker
        // counts as missing.
        if (mPictures.size() >= 3 &&
                mIdcardNumberEdit.getText().length() > 0 && mIdcardNameEdit.getText().length() > 0 &&
                tvIdcardEndTime.length() > 0 && tvIdcardStartTime.length() > 0) {
            mIdcardSubmitBtn.setEnabled(true);
        } else {
            mIdcardSubmitBtn.setEnabled(false);
        }

    }
}
