package com.android.databinding.library.baseAdapters;

@SuppressWarnings("UnusedDeclaration")
public final class R {
    
    public static final class id {
        public static final int dataBinding = 2131689480;
        public static final int onAttachStateChangeListener = 2131689487;
        public static final int onDateChanged = 2131689488;
        public static final int textWatcher = 2131689495;
    }
}
