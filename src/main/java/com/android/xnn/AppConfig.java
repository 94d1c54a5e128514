/*
 * Holds the app's main interface configuration in static state. init reads a cached copy from
 * preferences or, failing that, a bundled JSON asset, and each config it loads points Api at the
 * config's first address. setMainInterface replaces and persists a newer config. init must run
 * first, because setMainInterface saves through the context init stores and the URL getters read
 * the loaded config.
 */
package com.android.xnn;

import android.content.Context;

import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.MainInterfaceData;
import com.android.xnn.network.Api;
import com.google.gson.Gson;
import com.selberix.sloth.util.FileUtils;
import com.selberix.sloth.util.SPUtils;
import com.selberix.sloth.util.Slog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * app config
 */
public class AppConfig {

    private static final String TAG = "AppConfig";
    private static Context sContext;
    private static MainInterfaceData sMainInterface;

    private AppConfig() {
    }

    public static void init(Context context) {
        sContext = context;
        // Reads the copy that setMainInterface saved under the same key, so a config received at
        // run time survives a restart.
        sMainInterface = SPUtils.getInstance(sContext).get(ConstantsX.PREF_KEY_MAIN_INTERFACE, MainInterfaceData.class);

        if (sMainInterface == null) {
            Slog.e(TAG, "init sMainInterface is null");
            try {
                String filename = "main_api_release.json";
                // Debug builds read main_api_debug.json and all other builds read
                // main_api_release.json.
                if (BuildConfig.DEBUG) {
                    filename = "main_api_debug.json";
                }
                // Only I/O errors are caught. Any other exception here propagates out of init,
                // after the asset is closed.
                InputStream is = FileUtils.getAssetsStream(context, filename);
                InputStreamReader ir = new InputStreamReader(is, "utf-8");
                Gson gson = new Gson();
                try {
                    sMainInterface = gson.fromJson(ir, MainInterfaceData.class);
                } finally {
                    ir.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path. If neither source produced a config, it does nothing and Api keeps
        // its current base.
        updateAppIp();
    }

    public static void setMainInterface(MainInterfaceData mainInfo) {
        Slog.d(TAG, "setMainInterface");
        // A config with a null or empty ips list is ignored, and the previous one stays both in
        // memory and in preferences.
        if (mainInfo != null && mainInfo.ips != null && mainInfo.ips.size() > 0) {
            sMainInterface = mainInfo;
            SPUtils.getInstance(sContext).put(ConstantsX.PREF_KEY_MAIN_INTERFACE, mainInfo);
            updateAppIp();
        }
    }

    public static String getEulaUrl() {
        return sMainInterface.eula;
    }

    public static String getHelpUrl() {
        return sMainInterface.help;
    }

    public static String getAboutUrl() {
        return "http://www.company.example/html/about/";
    }
    
    /**
     * Held only in memory. A value passed to the setter lasts until the process ends, and then
     * this default applies again.
     */
    public static String mCustomerServiceUrll = "http://kf.company.example/php/app.php?widget-mobile";
    public static String getCustomerServiceUrl() {
        return mCustomerServiceUrll;
    }
    
    public static void setCustomerServiceUrl(String url) {
        mCustomerServiceUrll = url;
    }
    

    private static void updateAppIp() {
        Slog.d(TAG, "updateAppIp");
        if (sMainInterface != null) {
            List<String> ips = sMainInterface.ips;
            if (ips != null && ips.size() > 0) {
                // Only the first entry is used: for ips ["a", "b"] the base becomes "a".
                Api.setBaseApi(ips.get(0));
            }
        }

    }
}
