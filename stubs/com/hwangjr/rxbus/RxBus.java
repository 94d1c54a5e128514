// A working replacement for the RxBus library, written from its callers: the one shared Bus.
package com.hwangjr.rxbus;

/**
 * Holds the app-wide bus.
 */
public class RxBus {
    private static final Bus sBus = new Bus();

    public static Bus get() {
        return sBus;
    }
}
