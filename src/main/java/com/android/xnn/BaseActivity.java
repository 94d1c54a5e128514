/*
 * Base activity that sets its theme in onCreate and drives a custom toolbar found in the content
 * layout. initToolBar pads the toolbar below the status bar, hooks the back icon to
 * onActionBackPress, sets the title and caches optional child views that the getters hand to
 * subclasses. It must run after setContentView, because it looks the toolbar up by id. Before
 * that, or when the layout lacks a view, the getters return null. setTitle and handleToast are
 * overridden to write to that toolbar title and to show error toasts.
 */
package com.android.xnn;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xnn.network.ErrorCode;
import com.selberix.sloth.app.SlothActivity;
import com.selberix.sloth.util.ScreenUtils;

/**
 * app基础类
 */
public class BaseActivity extends SlothActivity {
    
    private ImageView mToolBarLeftImageView;
    private ImageView mToolBarRightImageView;
    private ImageView mToolBarQRImageView;
    private ImageView mToolbarGroup;
    private LinearLayout mToolbarMain;
    private LinearLayout mSearchLayout;
    private TextView mToolBarTitle;
    private TextView mToolBarRightText;
    private Button mToolBarRightBuutton;

    private ImageView mActionLeftImageView;
    private ImageView mActionRightImageView;
    private TextView mActionRightText;
    private TextView mActionTitle;
    

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * get toolbar view by id
     *
     * @return the toolbar, or null if the layout has none
     */
    protected Toolbar getToolBarView() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 初始化actionbar
     */
    public void initToolBar() {
        // Passes the activity's current title as a string to the one-argument form, which does the
        // work.
        initToolBar(getTitle().toString());
    }

    /**
     * 初始化actionbar
     */
    public void initToolBar(String title) {
        View v_custom_toolbar = getToolBarView();
        if (v_custom_toolbar != null) {
            // The toolbar is padded by the status bar height only from KitKat on. setPadding sets
            // absolute values, so calling initToolBar again does not add the offset twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                v_custom_toolbar.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);
            }
            // Each lookup below may return null when the layout omits that id. Only the back icon
            // and the title are null-checked here; the other views are stored as found and
            // returned by the getters.
            mToolBarLeftImageView = (ImageView) v_custom_toolbar.findViewById(R.id.custom_toolbar_back);
            if (mToolBarLeftImageView != null) {
                mToolBarLeftImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionBackPress();
                    }
                });
            }
            mToolBarTitle = (TextView) v_custom_toolbar.findViewById(R.id.custom_toolbar_title);
            if (mToolBarTitle != null) {
                mToolBarTitle.setText(title);
            }

            mToolBarRightImageView = (ImageView) v_custom_toolbar.findViewById(R.id.custom_toolbar_right);
            mToolBarRightText = (TextView)v_custom_toolbar.findViewById(R.id.custom_toolbar_right_txt);
            mToolBarRightBuutton = (Button)v_custom_toolbar.findViewById(R.id.custom_toolbar_right_botton);
            mToolBarQRImageView = (ImageView) v_custom_toolbar.findViewById(R.id.custom_toolbar_qr);
            mToolbarGroup = (ImageView)v_custom_toolbar.findViewById(R.id.custom_toolbar_group);
            mToolbarMain = (LinearLayout)v_custom_toolbar.findViewById(R.id.custom_toolbar_main);
            mSearchLayout = (LinearLayout)v_custom_toolbar.findViewById(R.id.custom_toolbar_search);
        }
    }

    /**
     * toolbar back 是否显示
     *
     * @param visible
     */
    public void setActionBackVisible(boolean visible) {
        if (mToolBarLeftImageView != null) {
            mToolBarLeftImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The default back action finishes the activity. Subclasses can override it to change what the
     * toolbar back icon does.
     */
    public void onActionBackPress() {
        finish();
    }

    public ImageView getRightImageView(){
        return mToolBarRightImageView;
    }

    public ImageView getQRImageView(){
        return mToolBarQRImageView;
    }
    
    public ImageView getGroupView(){
        return mToolbarGroup;
    }
    
	public LinearLayout getSearchLayout(){
		return mSearchLayout;
	}
	
    public LinearLayout getMainLayout(){
        return mToolbarMain;
    }

    public TextView getRightText(){
        return mToolBarRightText;
    }

    public Button getToolBarRightBuutton(){
        return mToolBarRightBuutton;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Until initToolBar has found a title view, the else branch tries to set up the toolbar
        // with this title; if the layout has no toolbar, the title is not shown. super.setTitle is
        // never called, so getTitle() keeps its earlier value.
        if (mToolBarTitle != null) {
            mToolBarTitle.setText(title);
        } else {
            initToolBar(title == null ? null : title.toString());
        }
    }

    @Override
    public void handleToast(int errorCode, String msg) {
        super.handleToast(errorCode, msg);
        // super.handleToast runs first. Codes above ErrorCode.SUCCESS then show msg alone, while
        // codes equal to or below it show "errorCode:", the code, " msg:" and the text.
        if (errorCode > ErrorCode.SUCCESS) {
            showToast(msg);
        } else {
            showToast("errorCode:" + errorCode + " msg:" + msg);
        }
    }
}
