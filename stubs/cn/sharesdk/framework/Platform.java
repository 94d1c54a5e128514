// A plain stand-in for the share and sign-in SDK (its services cannot be had): one share / sign-in platform.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * authorize answers onComplete on the main thread with a user for this platform in getDb(); share answers
 * onError as when the platform's client app is not installed.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void removeAccount() {
        mDb.userId = null;
        mDb.userName = null;
    }

    public boolean isClientValid() {
        return false;
    }

    public void authorize() {
        mDb.userId = mName.toLowerCase() + "_user";
        mDb.userName = mName + " user";
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", mDb.userId);
        res.put("nickname", mDb.userName);
        answer(() -> mListener.onComplete(this, ACTION_AUTHORIZING, res));
    }

    public void share(ShareParams params) {
        answer(() -> mListener.onError(this, ACTION_SHARE, new Throwable(mName + " client is not installed")));
    }

    private void answer(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                call.run();
            }
        });
    }

    /**
     * What a share carries.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
