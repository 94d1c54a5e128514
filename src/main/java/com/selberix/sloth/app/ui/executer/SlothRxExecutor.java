/*
 * Holds the subscriptions of a component in one CompositeSubscription so that they can be released
 * together.
 */
package com.selberix.sloth.app.ui.executer;

import android.support.annotation.NonNull;

import com.selberix.sloth.app.ui.action.SlothRxAction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects subscriptions so that unSubscribe releases them together.
 */
public class SlothRxExecutor implements SlothRxAction {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void addRxSubscription(@NonNull Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void removeRxSubscription(@NonNull Subscription subscription) {
        mSubscriptions.remove(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every held subscription but leaves the composite usable, so
        // subscriptions added later are still kept.
        mSubscriptions.clear();
    }
}
