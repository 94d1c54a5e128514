/*
 * A loading dialog that inflates dialog_loading, starts the frame animation on its progress image
 * in initView, and stays open when the user touches outside it.
 */
package com.selberix.sloth.widget.dialog.v2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelroza.core.R;
import com.selberix.sloth.annotation.bus.SlothBus;
import com.selberix.sloth.app.ui.Sloth2DialogFragment;

@SlothBus
public class LoadingDialogFragment extends Sloth2DialogFragment {
    public static LoadingDialogFragment newInstance() {
        Bundle args = new Bundle();
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void initView() {
        ImageView loading = (ImageView) findViewById(R.id.dialog_progress_img);
        // The cast needs the drawable of dialog_progress_img to be an animation-list; any other
        // drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isDismissOnTouchOutside() {
        return false;
    }
}
