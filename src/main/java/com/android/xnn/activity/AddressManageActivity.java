/*
 * Shows the address-management layout with a back arrow in the toolbar, and opens
 * AddAdressActivity when its address control is clicked.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;

public class AddressManageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        initToolBar();
        setActionBackVisible(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Public with a View argument, the form that android:onClick in a layout requires.
     */
    public void onAddressClick(View view){
        Intent intent = new Intent(this, AddAdressActivity.class);
        startActivity(intent);
    }
}
