/*
 * Runs the profile screen, where each row opens a dialog or another screen and each accepted edit
 * is saved to the server. Every edit goes through a PersonInfoViewModel setter; only when the
 * setter returns true is AccountManager.modifyPersonInfo started with the whole profile. Its
 * result arrives on the RxBus tag "modify_person_info" in callback, which reloads the profile. The
 * avatar takes a longer path: permissions, a menu, then the album or the camera, a square crop, a
 * saved PNG, an upload with request id 1, the "upload_object" event, and finally the same profile
 * save. mPhotoFilePath carries the camera file path from takePhoto to onActivityResult.
 */
package com.android.xnn.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.databinding.ActivityPersonDataBinding;
import com.android.xnn.entity.UploadImageRxOb;
import com.android.xnn.fragment.ChooseAddressWheel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.ossupload.UploadObjects;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.util.JsonUtil;
import com.android.xnn.util.Utility;
import com.android.xnn.viewmodel.PersonInfoViewModel;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.app.rxpermissions.RxPermissions;
import com.selberix.sloth.network.OSSClientService;
import com.selberix.sloth.util.DateUtils;
import com.selberix.sloth.util.FileUtils;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.addresswheel.AddressModel;
import com.selberix.sloth.widget.addresswheel.OnAddressChangeListener;
import com.selberix.sloth.widget.dialog.CustomDatePickerDialog;
import com.selberix.sloth.widget.dialog.EditNameDialog;
import com.selberix.sloth.widget.dialog.MenuDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Also receives address wheel choices through onAddressChange; the tap listener method is empty.
 */
public class PersonInfoActivity extends BaseActivity implements PhotoViewAttacher.OnViewTapListener, OnAddressChangeListener {

    /**
     * Binding for the profile layout, shared with the view model created in onCreate.
     */
    private ActivityPersonDataBinding mDataBinding;
    private PersonInfoViewModel mViewModel;

    public static final int PHOTO_ID = 0x1;
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * Absolute path the camera is told to write to; set in takePhoto before the camera starts and
     * read when REQUEST_TAKE_PHOTO returns.
     */
    private String mPhotoFilePath;
    /**
     * The album result uses the literal code 2, so these two codes must stay different from 2 and
     * from each other for the switch in onActivityResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 1004;
    public static final int REQUEST_CROP = 2001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(PersonInfoActivity.this, R.layout.activity_person_data);
        // Makes this activity the binding's handler; the public onItem...Click(View) methods are
        // the entry points for each profile row.
        mDataBinding.setHandler(this);
        initToolBar();
        initAddressWheel();
        setActionBackVisible(true);
        // Registers this activity for RxBus so that uploadCallback and callback receive their
        // tagged events.
        registerRxBus(this);
        // The view model is built last, once the layout is inflated and bound.
        mViewModel = new PersonInfoViewModel(this, mDataBinding);
    }

    private void initAddressWheel() {
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(this);
        // Reads the province, city and area tree from the asset file; if parsing yields null, the
        // wheel keeps no province list.
        String address = Utility.readAssert(this, "address.txt");
        AddressModel model = JsonUtil.parseJson(address, AddressModel.class);
        if (model == null) {
            return;
        }
        // Each level of the nested result is checked, so a partial JSON leaves the wheel unset
        // instead of throwing.
        if (model.Result != null && model.Result.ProvinceItems != null && model.Result.ProvinceItems.Province != null) {
            chooseAddressWheel.setProvince(model.Result.ProvinceItems.Province);
            // Preselects the province, city and area given at the top level of the same result.
            chooseAddressWheel.defaultValue(model.Result.Province, model.Result.City, model.Result.Area);
        }
    }

    public void onItemAvatarImageClick(View view) {
        showSelclectPhotoDlg();
    }

    public void onItemNickNameClick(View view) {
        showNickNameInputDlg();
    }

    public void onItemSexClick(View view) {
        showSelectSexDlg();
    }

    public void onItemBirthdayClick(View view) {
        showDatePickerDlg();
    }

    public void onItemLocationClick(View view) {
        showAddressPickerDlg(view);
    }

    public void onItemAddressManageClick(View view) {
        Intent intent = new Intent(PersonInfoActivity.this, AddressManageActivity.class);
        startActivity(intent);
    }

    public void onItemAccountSafeClick(View view) {
        Intent intent = new Intent(this, AccountSafeActivity.class);
        startActivity(intent);
    }

    public void showSelclectPhotoDlg() {
        // Asks for storage, wifi state and camera permissions together; the menu appears only when
        // granted is true, otherwise a toast is shown.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA)
                .subscribe(
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    ArrayList<String> menus = new ArrayList<>();
                                    menus.add(PersonInfoActivity.this.getString(R.string.choose_from_album));
                                    menus.add(PersonInfoActivity.this.getString(R.string.take_picture));
                                    menus.add(PersonInfoActivity.this.getString(R.string.cancel_dialog));
                                    MenuDialog dialog = MenuDialog.newInstance(menus, null, new MenuDialog.Listener() {
                                        @Override
                                        public void onMenuItemSelected(String item) {
                                            // Picks the action by comparing the chosen text with
                                            // the string resources; the cancel entry matches
                                            // neither branch, so choosing it does nothing.
                                            if (PersonInfoActivity.this.getString(R.string.choose_from_album).equals(item)) {
                                                selectImageFromLocal();
                                            } else if (PersonInfoActivity.this.getString(R.string.take_picture).equals(item)) {
                                                takePhoto();
                                            }
                                        }
                                    });
                                    dialog.setShowBottom(true);
                                    if (dialog != null) {
                                        dialog.show(getFragmentManager(), "Photo Dialog");
                                    }
                                } else {
                                    showToast("没有完备的权限！");
                                }
                            }
                        }
                );
    }

    private void selectImageFromLocal() {
        Intent intent = new Intent(this, LocalAlbum.class);
        // Code 2 is handled in onActivityResult, which reads the chosen image from the
        // LocalImageHelper singleton rather than from the result intent.
        startActivityForResult(intent, 2);
    }

    private void takePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Only tries the camera when external storage is mounted; otherwise it shows a toast and
        // nothing starts.
        if (Environment.MEDIA_MOUNTED.equals(sdState)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String currTime = sdf.format(new Date());
            // The name is "viro_" plus a 14-digit timestamp to the second plus ".png".
            String fileName = "viro_" + currTime + ".png";
            File destDir = FileUtils.getExternalFileDir(this);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            File file = new File(destDir, fileName);
            // Stored before launch because the camera writes to the EXTRA_OUTPUT URI and the code
            // reads the path back from this field.
            mPhotoFilePath = file.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            try {
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.camera_not_prepared));
            }
        } else {
            showToast(getString(R.string.sdcard_not_exist_toast));
        }
    }

    public void crop(String filepath) {
        // One pixel size from the avatar dimension is used for both output sides, and with the 1:1
        // aspect the crop is square.
        int size = getResources().getDimensionPixelSize(R.dimen.avatar_size);

        // Builds a file URI from the raw path, so filepath has to be absolute.
        String IMAGE_FILE_LOCATION = "file://" + filepath;
        Intent mIntent = new Intent();
        Uri mUri = Uri.parse(IMAGE_FILE_LOCATION);
        mIntent.setAction("com.android.camera.action.CROP");
        mIntent.setDataAndType(mUri, "image/*");
        mIntent.putExtra("crop", "true");
        mIntent.putExtra("aspectX", 1);
        mIntent.putExtra("aspectY", 1);
        mIntent.putExtra("outputX", size);
        mIntent.putExtra("outputY", size);
        // Asks for the cropped bitmap in the result intent; the REQUEST_CROP branch reads it from
        // the "data" extra.
        mIntent.putExtra("return-data", true);
        startActivityForResult(mIntent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2: {
                // The album reports success through a flag on the singleton; resetting it stops a
                // later result from reusing the same selection.
                if (LocalImageHelper.getInstance() != null && LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> mSelectAlbumList = LocalImageHelper.getInstance().getCheckedItems();
                    if (!mSelectAlbumList.isEmpty()) {
                        // Only the first checked image is cropped, and the checked list is cleared
                        // so the next album visit starts empty.
                        LocalImageHelper.LocalFile file = mSelectAlbumList.get(0);
                        crop(file.getOriginalPath());
                        LocalImageHelper.getInstance().getCheckedItems().clear();
                    }
                }
            }
            break;
            case REQUEST_TAKE_PHOTO: {
                // Null if no photo was started in this instance; nothing is cropped then, nor when
                // the camera was left without a picture.
                if (resultCode == RESULT_OK && mPhotoFilePath != null) {
                    Slog.i(TAG, "mPhotoFilePath:" + mPhotoFilePath);
                    crop(mPhotoFilePath);
                }
            }
            break;
            case REQUEST_CROP: {
                // With no intent or no bitmap (for example a cancelled crop), nothing is saved or
                // uploaded.
                if (data != null && data.getParcelableExtra("data") != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String currTime = sdf.format(new Date());
                    Bitmap bmap = data.getParcelableExtra("data");
                    String fileName = "viro_" + currTime + ".png";
                    File destDir = FileUtils.getExternalFileDir(this);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    File file = new File(destDir, fileName);
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality of 100 has no effect on the file.
                        bmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed in finally so that the file handle is released
                        // whether or not compress ran.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    final String path = file.getAbsolutePath();
                    Slog.i(TAG, path);
                    // The progress shown here is dismissed in uploadCallback, when the upload
                    // reports success or UPLOAD_FAILED.
                    showProgress();
                    // No scheduler is given, so the upload call runs on this thread when
                    // subscribe() is called. The id 1 passed here is the id that uploadCallback's
                    // case 1 matches.
                    Observable.just(1).doOnNext(integer ->
                            (new UploadObjects(OSSClientService.getOssClient(PersonInfoActivity.this), getUploadObjectName(), 1, path)).asyncPutObjectFromLocalFile()
                            ).subscribe();
                }
            }
            break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("upload_object")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void uploadCallback(UploadImageRxOb response) {
        // Dispatches on the id given to UploadObjects; ids other than 1 and UPLOAD_FAILED fall
        // through without any action.
        switch (response.requestId) {
            case UploadObjects.UPLOAD_FAILED:
                dismissProgress();
                showToast(getString(R.string.upload_error));
                break;
            case 1:
                dismissProgress();
                Slog.i(TAG, response.url);
                // The uploaded URL becomes the avatar, and the profile is sent to the server only
                // when the view model accepts it by returning true.
                if (mViewModel.setAvatar(response.url)) {
                    request(AccountManager.get().modifyPersonInfo(this, mViewModel.getProfile()));
                }
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("modify_person_info")
            },
            thread = EventThread.IMMEDIATE
    )
    public void callback(BaseResponse response) {
        // Runs on the posting thread (IMMEDIATE), also for a change saved by another screen (e.g.
        // AddAdressActivity). Either way the view model takes the AccountManager profile again: on
        // failure this undoes the local edit, on success it keeps what the other screen saved.
        dismissProgress();
        // On an error code, handleToast shows the server message before the profile is reloaded
        // below.
        if (!ErrorCode.isSuccess(response.error_code)) {
            handleToast(response.error_code, response.error_msg);
        }
        // Reloading from AccountManager after every response keeps the screen in line with the
        // stored profile, whether this save succeeded or not.
        mViewModel.setProfile(AccountManager.get().getProfile());
    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }

    private void showNickNameInputDlg() {
        String hitMeg = getString(R.string.please_input_nick_name);
        String hitTitle = getString(R.string.person_data_nick);
        // Fills the dialog with the current nickname so that the user edits it rather than
        // retyping it.
        String nickName = mViewModel.getProfile().getNickName();

        EditNameDialog dialog = EditNameDialog.newInstance(this,
                hitTitle,
                hitMeg,
                nickName,
                getString(R.string.comfirm),
                getString(R.string.cancel),
                new EditNameDialog.Listener() {

                    @Override
                    public void onDone(String name) {
                        // Empty input is ignored; the dialog itself limits input to 10 characters
                        // and shows the too-long hint.
                        if (!TextUtils.isEmpty(name)) {
                            Slog.i(TAG, name);
                            if (mViewModel.setNickname(name)) {
                                request(AccountManager.get().modifyPersonInfo(PersonInfoActivity.this, mViewModel.getProfile()));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.setMaxInputLength(10);
        dialog.setInputTooMuchHint(getString(R.string.person_data_nickname_too_long));
        dialog.show(getFragmentManager(), "Relation edit Dialog");
    }

    private void showSelectSexDlg() {
        ArrayList<String> menus = new ArrayList<>();
        menus.add(getString(R.string.man));
        menus.add(getString(R.string.woman));
        menus.add(getString(R.string.cancel_dialog));
        MenuDialog dialog = MenuDialog.newInstance(menus, null, new MenuDialog.Listener() {
            @Override
            public void onMenuItemSelected(String item) {
                // -1 marks the cancel entry. Otherwise the choice is encoded as 0 for man and 1
                // for woman before it reaches setSex.
                int sex = -1;
                if (getString(R.string.man).equals(item)) {
                    sex = 0;
                } else if (getString(R.string.woman).equals(item)) {
                    sex = 1;
                }
                if (sex != -1) {
                    if (mViewModel.setSex(sex)) {
                        request(AccountManager.get().modifyPersonInfo(PersonInfoActivity.this, mViewModel.getProfile()));
                    }
                }
            }
        });
        dialog.setShowBottom(true);
        if (dialog != null) {
            dialog.show(getFragmentManager(), "Photo Dialog");
        }
    }

    private void showDatePickerDlg() {
        // If the stored birthday cannot be parsed, or parses to null, the picker opens on today's
        // date.
        Date date = null;
        try {
            date = DateUtils.parseStringToDate(this, mViewModel.getBirthday());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This one Calendar is captured by the listener, so set() below keeps its time-of-day
        // fields and changes only the date.
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }

        CustomDatePickerDialog.getInstance(this,
                new DatePickerDialog.OnDateSetListener() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, like Calendar.MONTH, so it is passed straight
                        // through; picking 15 March gives monthOfYear 2.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        Date selectDate = calendar.getTime();
                        String formatDate = DateUtils.getDateFormatYYYYMMDD(PersonInfoActivity.this, selectDate);
                        // A null formatted date skips the save.
                        if (formatDate != null) {
                            if (mViewModel.setBirthday(formatDate)) {
                                request(AccountManager.get().modifyPersonInfo(PersonInfoActivity.this, mViewModel.getProfile()));
                            }
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .show(getFragmentManager(), "Phone Call Dialog");
    }

    public void showAddressPickerDlg(View view) {
        // Shows the wheel anchored at the tapped row; the choice comes back through
        // onAddressChange.
        chooseAddressWheel.show(view);
    }

    public String getUploadObjectName() {
        int userId = AccountManager.get().getAccountId();
        String uuid = UUID.randomUUID().toString();
        // Removes the four hyphens from the 36-character UUID, so account 42 gives "42-" followed
        // by 32 hex digits.
        return userId + "-" + uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }

    @Override
    public void onAddressChange(String sheng, String shi, String xian) {
        // The area is stored as the three names joined by single spaces, such as "A B C", and the
        // profile is sent only if setArea returns true.
        if (mViewModel.setArea(sheng + " " + shi + " " + xian)) {
            request(AccountManager.get().modifyPersonInfo(PersonInfoActivity.this, mViewModel.getProfile()));
        }
    }

    private void request(Subscription sub) {
        // The subscription is handed to the base class through addRxSubscription.
        addRxSubscription(sub);
    }
}
