package com.android.databinding.library;

@SuppressWarnings("UnusedDeclaration")
public final class R {

    public static final class id {
        public static final int dataBinding = 2131689480;
    }

}
