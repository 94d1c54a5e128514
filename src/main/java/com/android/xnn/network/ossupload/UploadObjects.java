package com.android.xnn.network.ossupload;

import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.UploadImageRxOb;
import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.network.OSSClientService;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Uploads one local picture under an object name. The result is posted on RxBus "upload_object"
 * as UploadImageRxOb(requestId, url, localPath); a failure is posted with request id -99 and no
 * URL.
 */
public class UploadObjects {
    public static final int UPLOAD_FAILED = -99;

    private final OSSClientService mClient;
    private final String mObjectName;
    private final int mRequestId;
    private final String mLocalPath;

    public UploadObjects(OSSClientService client, String objectName, int requestId, String localPath) {
        mClient = client;
        mObjectName = objectName;
        mRequestId = requestId;
        mLocalPath = localPath;
    }

    /**
     * Returns at once; the upload runs on an io thread.
     */
    public void asyncPutObjectFromLocalFile() {
        Observable.fromCallable(() -> mClient.putObjectFromLocalFile(mObjectName, mLocalPath))
                .subscribeOn(Schedulers.io())
                .subscribe(url -> RxBus.get().post(ConstantsX.RxTag.UPLOADOBJECT, new UploadImageRxOb(mRequestId, url, mLocalPath)),
                        e -> RxBus.get().post(ConstantsX.RxTag.UPLOADOBJECT, new UploadImageRxOb(UPLOAD_FAILED, null, mLocalPath)));
    }
}
