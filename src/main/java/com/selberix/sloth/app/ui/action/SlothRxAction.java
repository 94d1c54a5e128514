/*
 * Tracks the RxJava Subscriptions a screen adds or removes one at a time, plus an unSubscribe
 * hook.
 */
package com.selberix.sloth.app.ui.action;

import android.support.annotation.NonNull;

import rx.Subscription;

public interface SlothRxAction {

    void addRxSubscription(@NonNull Subscription subscription);

    void removeRxSubscription(@NonNull Subscription subscription);

    void unSubscribe();

}
