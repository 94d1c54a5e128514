package com.android.xnn;

import android.app.Application;
import android.content.Intent;

import com.android.xnn.account.Account;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.MainInterfaceData;
import com.android.xnn.model.AdsModel;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.Api;
import com.google.gson.Gson;
import com.selberix.sloth.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start-up as the host runs it: XnnApp's models load from the stand-in, SplashActivity fetches the
 * config that switches the base address and re-checks a saved session.
 */
@RunWith(RobolectricTestRunner.class)
public class XnnAppStartTest {

    /** Runs before the host creates XnnApp, so its first requests find the server. */
    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void appModelsLoadFromServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XnnApp);
        TestHost.waitFor(() -> ContentModel.get().getShortCutHome().size() > 0
                && ContentModel.get().getCategoryList("500") != null
                && ContentModel.get().getHotNews() != null
                && !KJDB.getDefaultInstance().findAll(com.android.xnn.entity.Ads.class).isEmpty());
        assertTrue(ContentModel.get().getShortCut(ContentModel.get().getShortCutHome().get(0)) != null);
        assertTrue(ContentModel.get().getCategoryList("500").getCategoryDataList().size() > 0);
    }
}
