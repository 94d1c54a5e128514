// A working replacement for the RxBus library, written from its callers: where a subscriber is called.
package com.hwangjr.rxbus.thread;

/**
 * MAIN_THREAD: on the main looper (at once when posted there); IMMEDIATE: on the posting thread.
 */
public enum EventThread {
    MAIN_THREAD,
    IMMEDIATE
}
