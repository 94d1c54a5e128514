package com.talvatia.support.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.talvatia.support.ui.action.ISupportFragment;

/**
 * Fragment hosted by an AppCompatActivity, which it keeps as mActivity from onAttach.
 */
public abstract class SupportFragment extends Fragment implements ISupportFragment {

    protected AppCompatActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }
}
