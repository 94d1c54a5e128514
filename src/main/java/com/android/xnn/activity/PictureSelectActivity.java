/*
 * Lets a caller pick one image from the local album for a numeric request id and upload it.
 * choseImageFromGallery starts the album with that id. onActivityResult passes the code to setImg,
 * which stores the first checked image in mPictures under that id and starts up. up uploads it on
 * the IO scheduler with the same id, and the upload is named with the account id and a hyphen-free
 * UUID.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.xnn.BaseActivity;
import com.android.xnn.account.AccountManager;
import com.android.xnn.network.ossupload.UploadObjects;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.selberix.sloth.network.OSSClientService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PictureSelectActivity extends BaseActivity {

    /**
     * Last chosen image per request id; a second pick with the same id replaces the first one.
     */
    private Map<Integer, LocalImageHelper.LocalFile> mPictures = new HashMap<Integer, LocalImageHelper.LocalFile>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The request id doubles as the activity request code, so it must fit the range
     * startActivityForResult accepts.
     */
    public void choseImageFromGallery(int requestid) {
        Intent intent = new Intent(PictureSelectActivity.this, LocalAlbum.class);
        startActivityForResult(intent, requestid);
    }

    private void up(int requestid) {
        // Runs on Schedulers.io(). The id is used three ways: as the upload request id, as the map
        // key, and as a string argument to getCompressPath.
        Observable.just(requestid).doOnNext(integer ->
                (new UploadObjects(OSSClientService.getOssClient(PictureSelectActivity.this), getUploadObjectName(), requestid, mPictures.get(requestid).getCompressPath(requestid + ""))).asyncPutObjectFromLocalFile()
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    private void setImg(int request) {
        // The singleton's result flag, not resultCode, decides whether anything was chosen; it is
        // reset so that a later callback does not reupload the same image.
        if (LocalImageHelper.getInstance() != null && LocalImageHelper.getInstance().isResultOk()) {
            LocalImageHelper.getInstance().setResultOk(false);
            List<LocalImageHelper.LocalFile> selectAlbumList = LocalImageHelper.getInstance().getCheckedItems();
            if (!selectAlbumList.isEmpty()) {
                LocalImageHelper.LocalFile file = selectAlbumList.get(0);
                // The image is stored before up(request) runs, because up reads it back from the
                // map.
                mPictures.put(request, file);
                LocalImageHelper.getInstance().getCheckedItems().clear();
                up(request);
            }
        }
    }

    public String getUploadObjectName() {
        int userId = AccountManager.get().getAccountId();
        String uuid = UUID.randomUUID().toString();
        // Same naming as PersonInfoActivity: the account id, a hyphen, then the 32 hex digits of a
        // random UUID.
        return userId + "-" + uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, of any code or outcome, goes to setImg, which checks the album flag
        // itself.
        setImg(requestCode);
    }
}
