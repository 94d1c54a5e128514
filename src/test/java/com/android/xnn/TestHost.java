package com.android.xnn;

import android.os.Looper;

import com.android.xnn.account.AccountManager;
import com.android.xnn.backend.Backend;
import com.android.xnn.network.req.LoginRequest;
import com.selberix.sloth.util.EncryptionUtil;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part shared by the tests: the backend stand-in, bounded waits on the main looper and a
 * seeded user's login.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * Starts the backend stand-in once per JVM; returns it, or null when another sandbox of this JVM
     * runs it. While another test run on this machine holds the port, waits for it (at most 5 min).
     */
    public static Backend backend() {
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                return Backend.start();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the port of xnn.server stays taken", e);
                }
                sleep(500);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(10000, condition);
    }

    /** Idles the main looper (Rx work lands there from background threads) until the condition holds, or fails after ms. */
    public static void waitFor(long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + ms + " ms");
            }
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a seeded user (stubs/data, e.g. 13800000001 / 123456) in through the app's AccountManager,
     * as LoginActivity does, and waits until the session is valid. XnnApp must have started.
     */
    public static void login(String phone, String password) {
        backend();
        AccountManager.get().login(LoginRequest.getSysRequest(phone, EncryptionUtil.stringToMD5String(password)));
        waitFor(() -> AccountManager.get().isSessionValid());
    }
}
