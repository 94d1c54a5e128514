package com.android.xnn;

import android.os.Looper;

import com.android.xnn.backend.Backend;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part shared by the tests: the backend stand-in, bounded waits on the main looper.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the backend stand-in once per JVM; returns it, or null when another sandbox of this JVM runs it. */
    public static Backend backend() {
        try {
            return Backend.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
