package com.talvatia.support.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment lookups by tag.
 */
public class SupportManager {

    /** The tag a fragment is added under: its class name. */
    public static String getFragmentTAG(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /** True when the manager holds a fragment under this fragment's tag. */
    public static boolean isFragmentAdded(FragmentManager fm, Fragment fragment) {
        return fm.findFragmentByTag(getFragmentTAG(fragment)) != null;
    }
}
