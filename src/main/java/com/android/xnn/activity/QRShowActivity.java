/*
 * Shows a scan whose text was not a 13-digit bar code. It reads the decoded text and the saved
 * image path from the launching intent and displays a downscaled copy of the image with the text.
 * A tap on the image decodes the saved file again and writes the new text, or a fixed failure
 * message, into a second text view.
 */
package com.android.xnn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.R;
import com.google.zxing.Result;
import com.solberel.ZXingUtil;

public class QRShowActivity extends Activity {

    @Bind(R.id.barcode_image_view)
    ImageView image;
    @Bind(R.id.format_text_view)
    TextView text;

    @Bind(R.id.read_text_view)
    TextView read_text_view;

    /**
     * Kept from the intent so img can decode the same file later.
     */
    String path;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_show);
        ButterKnife.bind(this);
        Intent i = getIntent();
        i.getExtras();
        String str_result = i.getStringExtra("result");
        path = i.getStringExtra("path");

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;   //宽高缩小为原来的二分之一
        Bitmap bitmapshow = BitmapFactory.decodeFile(path, opts);

        image.setImageBitmap(bitmapshow);
        text.setText(str_result + " : " + path);
    }

    @OnClick(R.id.barcode_image_view)
    public void img(View v) {
        Result result = ZXingUtil.handleQRCodeFormPhoto(path);
        if (result != null) {
            read_text_view.setText(result.getText());
        } else {
            read_text_view.setText("无法识别");
        }
    }
}
