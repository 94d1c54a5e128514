/*
 * Tests start-up against the test backend, with XnnApp as the application Robolectric creates. One
 * test waits for XnnApp's content models and saved ads to fill from the server. Another points Api
 * at a port where nothing listens, starts SplashActivity, and checks that the fetched
 * main-interface config sets the help URL and lets a content request succeed. A third seeds a past
 * session in KJDB and preferences, then checks that SplashActivity first restores it as offline
 * and then confirms it online.
 */
package com.android.xnn;

import android.app.Application;
import android.content.Intent;

import com.android.xnn.account.Account;
import com.android.xnn.account.AccountManager;
import com.android.xnn.activity.SplashActivity;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.Ads;
import com.android.xnn.entity.MainInterfaceData;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.Api;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.ContentResponse;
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
        // All four conditions must hold at once; the wait fails after 10 s.
        TestHost.waitFor(() -> ContentModel.get().getShortCutHome().size() > 0
                && ContentModel.get().getCategoryList("500") != null
                && ContentModel.get().getHotNews() != null
                && !KJDB.getDefaultInstance().findAll(Ads.class).isEmpty());
        assertTrue(ContentModel.get().getShortCut(ContentModel.get().getShortCutHome().get(0)) != null);
        assertTrue(ContentModel.get().getCategoryList("500").getCategoryDataList().size() > 0);
    }

    @Test
    public void splashConfigFetchSwitchesBaseAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // a base address where nothing answers, until the config fetch replaces it
        Api.setBaseApi("http://127.0.0.1:9/");
        Robolectric.buildActivity(SplashActivity.class, launchIntent(app)).create();
        // The saved main-interface data shows that the config reply was processed.
        TestHost.waitFor(() -> SPUtils.getInstance(app).get(ConstantsX.PREF_KEY_MAIN_INTERFACE, MainInterfaceData.class) != null);
        // The expected help URL is Api.SERVER plus html/help/.
        assertEquals(Api.SERVER + "html/help/", AppConfig.getHelpUrl());

        ContentResponse[] got = new ContentResponse[1];
        // Succeeds only if the request goes to the replaced address, not to port 9.
        ContentModel.get().getContent(150, rsp -> got[0] = rsp);
        TestHost.waitFor(() -> got[0] != null);
        assertTrue(got[0].error_msg, ErrorCode.isSuccess(got[0].error_code));
    }

    @Test
    public void splashRechecksSavedSession() {
        Application app = RuntimeEnvironment.getApplication();
        // the session a past login left: the account row, its id and login type
        KJDB.getDefaultInstance().save(new Gson().fromJson("{\"account_id\":1,\"token\":\"token-1\"}", Account.class));
        SPUtils.getInstance(app).put("last_account_id", 1);
        SPUtils.getInstance(app).put("last_account_type", 0);

        Robolectric.buildActivity(SplashActivity.class, launchIntent(app)).create();
        // Right after create, before any reply, the restored session counts as offline.
        assertEquals(ConstantsX.LoginStatus.LOGIN_OFFLINE, AccountManager.get().getLoginStatus());
        // Once the backend has checked the saved token, the status is LOGIN and the group right
        // from the reply is 300.
        TestHost.waitFor(() -> AccountManager.get().getLoginStatus() == ConstantsX.LoginStatus.LOGIN);
        assertEquals("token-1", AccountManager.get().getToken());
        assertEquals("300", AccountManager.get().getGroupRight());
    }

    /**
     * The launcher intent, as a start from the home screen sends it.
     */
    private static Intent launchIntent(Application app) {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
