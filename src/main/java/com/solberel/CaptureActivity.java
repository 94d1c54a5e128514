/*
 * Scans QR and EAN-13 codes with the back camera, one preview frame at a time, decoding each on a
 * background HandlerThread with the shared MultiFormatReader. The decode result comes back to the
 * main thread. With no code found, it asks for another single frame; with a code, it calls
 * handleDecode with a thumbnail. The camera opens only once both the preview surface exists and
 * onResume has started the decode thread, whichever comes last, and it closes on pause or when the
 * surface is destroyed. After a hit no new frame is requested, so scanning stops until the camera
 * is opened again.
 */
package com.solberel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.xnn.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scans with the back camera: preview frames are taken one at a time and decoded (QR code and
 * EAN-13) on a decode thread. A found code beeps and goes to handleDecode with a thumbnail of the
 * frame; scanning then stops until the screen is resumed.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    /**
     * Used on the decode thread and reset after every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private ToneGenerator mBeep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limits decoding to these two formats, so only their readers are tried on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13));
        mReader.setHints(hints);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on each resume, since onPause quits the old one; it exists before the
        // camera opens, so onPreviewFrame has a running handler to post to.
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        mBeep = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        // Opens only if the surface already exists; otherwise surfaceCreated opens it.
        if (mHolder != null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Closing the camera first stops frame callbacks before the decode thread quits.
        closeCamera();
        mDecodeThread.quit();
        mBeep.release();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        // A live decode thread means the activity is between onResume and onPause; a surface
        // created while paused waits for onResume to open the camera.
        if (mDecodeThread != null && mDecodeThread.isAlive()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        closeCamera();
    }

    private void openCamera() {
        // Both surfaceCreated and onResume can call this, so a second call is ignored.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // Delivers a single frame; the next one is asked for only after this one is decoded,
            // so frames never queue up faster than the decode thread works.
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // no camera, or another app holds it
            Log.w(TAG, "camera not available", e);
            // Releases whatever was opened, so a later attempt starts from no camera.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Decodes the frame (NV21, preview size) on the decode thread; on the main thread the result is
     * handed on, or the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview width and height go to the decode task and are used later for the thumbnail
        // scale.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // The crop area is the whole frame, and the source reads the luminance plane that
                // NV21 data starts with.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                Result result = null;
                try {
                    result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // nothing found in this frame
                } finally {
                    // Runs after every attempt, found or not, so state kept by decodeWithState
                    // does not carry into the next frame.
                    mReader.reset();
                }
                final Result found = result;
                // The thumbnail is built only on a hit, and on the decode thread rather than the
                // main thread.
                final Bitmap thumbnail = found == null ? null : Bitmap.createBitmap(source.renderThumbnail(),
                        source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The camera may have closed while the frame was decoding; the result is
                        // then dropped and no frame is requested.
                        if (mCamera == null) {
                            return;
                        }
                        if (found == null) {
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        } else {
                            // The factor is thumbnail width over preview width: a 640-pixel frame
                            // with a 320-pixel thumbnail gives 0.5.
                            handleDecode(found, thumbnail, (float) thumbnail.getWidth() / width);
                        }
                    }
                });
            }
        });
    }

    /**
     * A code was found: beeps. Subclasses show the result.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // mBeep exists only between onResume and onPause.
        mBeep.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
}
