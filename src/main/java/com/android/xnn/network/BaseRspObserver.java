package com.android.xnn.network;

import com.android.xnn.network.rsp.BaseResponse;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands every reply to the action. When the call fails, the action still gets a T carrying
 * ErrorCode.NETWORK_ERROR and the error's message, so callers can close progress and show it.
 */
public class BaseRspObserver<T extends BaseResponse> extends Subscriber<T> {

    private final Class<T> mClass;
    private final Action1<T> mAction;

    public BaseRspObserver(Class<T> clazz, Action1<T> action) {
        mClass = clazz;
        mAction = action;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        T rsp;
        try {
            rsp = mClass.newInstance();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        rsp.error_code = ErrorCode.NETWORK_ERROR;
        rsp.error_msg = e.getMessage() != null ? e.getMessage() : e.toString();
        mAction.call(rsp);
    }

    @Override
    public void onNext(T t) {
        mAction.call(t);
    }
}
