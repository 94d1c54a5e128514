package com.selberix.sloth.widget;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The pull-to-refresh header of the app's lists: ultra-ptr's classic header.
 */
public class PtrClassicHeader extends PtrClassicDefaultHeader {

    public PtrClassicHeader(Context context) {
        super(context);
    }
}
