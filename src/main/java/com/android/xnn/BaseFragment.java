/*
 * Base fragment that keeps the hosting context from onAttach and uses it for short toasts;
 * handleToast shows only the message and ignores the error code.
 */
package com.android.xnn;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * app基础 Fragment
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // showToast uses this context, so it is usable only once the fragment is attached.
        mContext = context;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a server error message.
     */
    public void handleToast(int errorCode, String msg) {
        showToast(msg);
    }
}
