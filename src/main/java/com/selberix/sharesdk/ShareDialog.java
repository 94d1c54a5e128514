/*
 * Shows a full-width dialog at the bottom of the screen with a grid of five share targets, and
 * sends the caller's ShareDialogParams to whichever one the user taps, through ShareSDK. The
 * constructor builds and shows the dialog and makes this object the grid's click listener.
 * onItemClick adapts the parameters for each platform, starts the share and dismisses the dialog.
 * ShareSDK then reports back through onComplete, onError or onCancel, which put a ShareAction
 * ordinal into a Message for the handler. The handler shows a toast and passes success, failed or
 * cancelled to the ShareResultListener.
 */
package com.selberix.sharesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog implements AdapterView.OnItemClickListener, PlatformActionListener {
    private static final String TAG = ShareDialog.class.getSimpleName();

    private GridView gridView;
    private ImageView closeButton;
    private SimpleAdapter saImageItems;
    private AlertDialog dialog;

    /**
     * The image, name and shareActions arrays are parallel: index i of each describes one grid
     * cell. The constructor loops over image.length, so the other two arrays must be at least as
     * long.
     */
    private int[] image = {R.mipmap.share_weixin_light, R.mipmap.friend_circle_light, R.mipmap.share_weibo_light, R.mipmap.share_qq_space_light, R.mipmap.share_qq_light};
    private String[] name = {"微信", "朋友圈", "微博", "QQ空间", "QQ"};
    private ShareAction[] shareActions = {ShareAction.WEIXIN, ShareAction.WEIXIN_MOMENTS, ShareAction.SINA_WEIBO, ShareAction.QZONE, ShareAction.QQ};
    private Context mContext;
    private ShareDialogParams mShareDialogParams;
    private ShareResultListener mListener;

    public ShareDialog(Context context, ShareDialogParams shareParam, ShareResultListener listener) {
        // Keeps the application context for toasts and strings that are used after the dialog is
        // gone, while the builder below takes the passed context itself.
        mContext = context.getApplicationContext();
        mShareDialogParams = shareParam;
        mListener = listener;
        dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        // Showing first lets the AlertDialog install its own content, so the setContentView call
        // below replaces that content instead of being replaced by it.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // MATCH_PARENT stretches the dialog across the screen width, and with the BOTTOM gravity
        // set below it sits as a sheet at the foot of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // This log and the two that follow record the window size before the content is set, after
        // it is set, and once setup ends.
        Log.d("WindowManager１", "params.width:" + params.width + " params.height:" + params.height);

        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.share_dialog);
        params = dialog.getWindow().getAttributes();
        Log.d("WindowManager２", "params.width:" + params.width + " params.height:" + params.height);
        gridView = (GridView) window.findViewById(R.id.share_gridView);
        closeButton = (ImageView) window.findViewById(R.id.share_close);

        // Each map feeds one grid cell. The adapter binds only ItemImage and ItemText to views,
        // and the action entry rides along so that onItemClick can read the chosen target back
        // from the clicked item.
        List<HashMap<String, Object>> shareList = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < image.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", image[i]);
            map.put("ItemText", name[i]);
            map.put("action", shareActions[i]);
            shareList.add(map);
        }
        saImageItems = new SimpleAdapter(context, shareList, R.layout.share_item, new String[]{"ItemImage", "ItemText"}, new int[]{R.id.imageView1, R.id.textView1});
        gridView.setAdapter(saImageItems);
        // By default the close button only dismisses the dialog; setCancelButtonOnClickListener
        // replaces this handler.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gridView.setOnItemClickListener(this);
        params = dialog.getWindow().getAttributes();
        Log.d("WindowManager３", "params.width:" + params.width + " params.height:" + params.height);
    }

    /**
     * Replaces the default close handler, so the close button no longer dismisses the dialog
     * unless the new listener calls dismiss.
     */
    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Replaces this object as the grid's listener, so onItemClick and its sharing logic no longer
     * run when a cell is tapped.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the network check reports no connection, this shows a toast, closes the dialog and
        // starts no share, so the listener receives no result.
        if (!NetWorkUtil.isNetworkConnected(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        // Reads the ShareAction stored in the clicked cell's map; only the five targets in
        // shareActions can appear here.
        ShareAction action = (ShareAction) ((HashMap<String, Object>) parent
                .getItemAtPosition(position)).get("action");
        // Every target starts from the same title, text, image and url, and the cases below
        // override fields for each platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mShareDialogParams.title);
        sp.setText(mShareDialogParams.text);
        sp.setImageUrl(mShareDialogParams.imageUrl);
        sp.setUrl(mShareDialogParams.url);
        switch (action) {
            case WEIXIN:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
                break;
            case WEIXIN_MOMENTS:
                // Moments uses the share text as its title.
                sp.setTitle(mShareDialogParams.text);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(this);
                wechatMoments.share(sp);
                break;
            case SINA_WEIBO:
                // Weibo carries the link inside the text and gets an empty title and url; for
                // example, text "Hi" with url "u" becomes "Hi u".
                sp.setText(mShareDialogParams.text + " " + mShareDialogParams.url);
                sp.setTitle("");
                sp.setUrl("");
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(this);
                sinaWeibo.share(sp);
                break;
            case QZONE:
                // QZone and QQ also use the page link as the title link.
                sp.setTitleUrl(mShareDialogParams.url);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this);
                qzone.share(sp);
                break;
            case QQ:
                sp.setTitleUrl(mShareDialogParams.url);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                // When the QQ client check fails, only a toast is shown and no share starts, so no
                // ShareSDK callback and no listener result follow.
                if (!qq.isClientValid()) {
                    Toast.makeText(mContext, view.getContext().getString(R.string.qq_client_inavailable), Toast.LENGTH_SHORT).show();
                } else {
                    qq.share(sp);
                }
                break;
        }
        // Dismisses the dialog on every path right after the share starts. Results still arrive
        // because this object stays the platform listener.
        dialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // The callbacks only post a message; the handler shows the toast and calls the listener on
        // the thread whose looper it was created on.
        handler.sendEmptyMessage(ShareAction.CANCEL.ordinal());
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // Maps the platform name back to its ShareAction. A name that matches none of the five
        // sends nothing, so the listener is not called.
        String shareName = platform.getName();
        if (SinaWeibo.NAME.equals(shareName)) {
            handler.sendEmptyMessage(ShareAction.SINA_WEIBO.ordinal());
        } else if (Wechat.NAME.equals(shareName)) {
            handler.sendEmptyMessage(ShareAction.WEIXIN.ordinal());
        } else if (WechatMoments.NAME.equals(shareName)) {
            handler.sendEmptyMessage(ShareAction.WEIXIN_MOMENTS.ordinal());
        } else if (QQ.NAME.equals(shareName)) {
            handler.sendEmptyMessage(ShareAction.QQ.ordinal());
        } else if (QZone.NAME.equals(shareName)) {
            handler.sendEmptyMessage(ShareAction.QZONE.ordinal());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e(TAG, "", throwable);
        Message msg = new Message();
        msg.what = ShareAction.ERROR.ordinal();

        String shareName = platform.getName();
        // Starts from the generic failure text. Weibo keeps it, while the WeChat and QQ targets
        // swap in text saying the client is unavailable.
        String errorMsg = mContext.getString(R.string.share_fail);
        if (SinaWeibo.NAME.equals(shareName)) {

        } else if (Wechat.NAME.equals(shareName)) {
            errorMsg = mContext.getString(R.string.wechat_client_inavailable);
        } else if (WechatMoments.NAME.equals(shareName)) {
            errorMsg = mContext.getString(R.string.wechat_client_inavailable);
        } else if (QQ.NAME.equals(shareName)) {
            errorMsg = mContext.getString(R.string.qq_client_inavailable);
        } else if (QZone.NAME.equals(shareName)) {
            errorMsg = mContext.getString(R.string.qq_client_inavailable);
        }
        // The text travels in obj so that the ERROR case can show it.
        msg.obj = errorMsg;
        handler.sendMessage(msg);
    }

    /**
     * Created with no looper argument during construction, so it binds to the looper of the thread
     * that constructs the ShareDialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what holds the ShareAction ordinal set by the callbacks, so values()[msg.what]
            // recovers the same constant.
            ShareAction action = ShareAction.values()[msg.what];
            // The result stays success for the five targets; only CANCEL and ERROR change it.
            ShareResultListener.ShareResult result = ShareResultListener.ShareResult.success;
            switch (action) {
                case WEIXIN:
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WEIXIN_MOMENTS:
                    Toast.makeText(mContext, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                case SINA_WEIBO:
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_LONG).show();
                    break;
                case QZONE:
                    Toast.makeText(mContext, "QQ 空间分享成功", Toast.LENGTH_LONG).show();
                    break;
                case QQ:
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_LONG).show();
                    break;
                case CANCEL:
                    Toast.makeText(mContext, "取消分享", Toast.LENGTH_LONG).show();
                    result = ShareResultListener.ShareResult.cancelled;
                    break;
                case ERROR:
                    Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG).show();
                    result = ShareResultListener.ShareResult.failed;
                    break;
            }
            // The listener is optional and may be null.
            if (mListener != null) {
                mListener.afterShare(result);
            }
        }
    };
}
