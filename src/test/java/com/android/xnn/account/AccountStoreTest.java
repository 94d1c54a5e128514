package com.android.xnn.account;

import com.android.xnn.TestHost;
import com.android.xnn.network.req.LoginRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A session is kept in the app's database: login stores the account and profile rows, and the restart path
 * (loginIncomlp, as SplashActivity calls it) reads them back by the saved account id.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void loginIsStoredAndReadBackOnRestart() {
        AccountManager.get().login(LoginRequest.getSysRequest("13900000011", "e10adc3949ba59abbe56e057f20f883e"));
        TestHost.waitFor(() -> AccountManager.get().getLoginStatus() == 2);

        // A new process: nothing is held in memory.
        AccountManager.init(RuntimeEnvironment.getApplication());
        assertNull(AccountManager.get().getProfile());
        AccountManager.get().loginIncomlp();
        assertEquals(1, AccountManager.get().getLoginStatus());
        assertEquals("token-11", AccountManager.get().getToken());
        assertEquals("农友小王", AccountManager.get().getProfile().getNickName());
        assertEquals(Integer.valueOf(1), AccountManager.get().getProfile().getSex());
        assertTrue(AccountManager.get().getThirdAccount().isEmpty());

        // The implicit login that follows writes over the same rows.
        TestHost.waitFor(() -> AccountManager.get().getLoginStatus() == 2);
        assertEquals(1, KJDB.getDefaultInstance().findAll(Account.class).size());
        assertEquals(1, KJDB.getDefaultInstance().findAll(Profile.class).size());
    }
}
