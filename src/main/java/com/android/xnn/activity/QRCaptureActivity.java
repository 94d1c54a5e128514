/*
 * Handles each decoded scan from the capture screen. After the base class processes the result,
 * text of exactly 13 digits is looked up as a bar code, and a successful reply is shown in a
 * BarCodeInfoDialog. Any other text goes to QRShowActivity together with the scanned bitmap saved
 * as a PNG file.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.xnn.fragment.BarCodeInfoDialog;
import com.android.xnn.model.CommonModel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BarCodeInfoResponse;
import com.google.zxing.Result;
import com.solberel.CaptureActivity;
import com.selberix.sloth.util.Slog;

import java.io.File;
import java.io.FileOutputStream;

import rx.functions.Action1;

public class QRCaptureActivity extends CaptureActivity {
    private static final String TAG = "QRCaptureActivity";

    /**
     * Pattern for a whole string of exactly 13 digits: "6901234567892" matches, while "690123" or
     * a URL falls to the QRShowActivity branch.
     */
    String BarBodeMatcher = "^\\d{13}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // The base class handles the scan first, and dispatch follows.
        super.handleDecode(rawResult, barcode, scaleFactor);
        recognizeAndDispatch(rawResult, barcode, scaleFactor);
    }

    /**
     * Writes the bitmap as a full-quality PNG under /sdcard/Note, creating the folder when it is
     * absent. The file is named by System.currentTimeMillis() plus ".png". Any exception makes the
     * method return null, and the caller passes that on unchanged as the "path" extra.
     */
    public String saveMyBitmap(Bitmap mBitmap) {
        String bitName = "/sdcard/Note/" ;
        File f = new File(bitName);
        if (!f.exists()) {
            f.mkdirs();
        }
        String bitPath = "/sdcard/Note/" + System.currentTimeMillis() + ".png";
        f = new File(bitPath);
        try {
            f.createNewFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            bitPath = null;
        }
        return bitPath;
    }

    public void recognizeAndDispatch(final Result rawResult, Bitmap barcode, float scaleFactor) {
        if (rawResult.getText().matches(BarBodeMatcher)) {
            CommonModel.queryBarCode(rawResult.getText(), new Action1<BarCodeInfoResponse>() {
                @Override
                public void call(BarCodeInfoResponse barCodeInfoResponse) {
                    Slog.d(TAG, "this is a bar code : " + rawResult.getText());
                    // Only a successful error code opens the dialog, so a failed lookup shows
                    // nothing here.
                    if (ErrorCode.isSuccess(barCodeInfoResponse.error_code)) {
                        BarCodeInfoDialog barCodeInfoDialog = new BarCodeInfoDialog();
                        barCodeInfoDialog.setBrandinfo(barCodeInfoResponse.getBarCodeInfo());
                        barCodeInfoDialog.show(getFragmentManager(),"1234");
                    }
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setClass(this, QRShowActivity.class);
            intent.putExtra("result", rawResult.getText());
            intent.putExtra("path", saveMyBitmap(barcode));
            startActivity(intent);
        }
    }
}
