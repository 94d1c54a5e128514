// A working replacement for the RxBus library, written from its callers: a tag and type dispatching bus on RxJava 1.
package com.hwangjr.rxbus;

import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered objects receive, in their @Subscribe methods, the events posted under a matching tag whose class
 * is the method's parameter type or a subtype of it.
 */
public class Bus {
    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();

    /** Registers the @Subscribe methods of target; an object without any may register too. */
    public synchronized void register(Object target) {
        unregister(target);
        for (Method method : target.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || method.getParameterTypes().length != 1) {
                continue;
            }
            List<String> tags = new ArrayList<>();
            for (Tag tag : subscribe.tags()) {
                tags.add(tag.value());
            }
            if (tags.isEmpty()) {
                tags.add(Tag.DEFAULT);
            }
            method.setAccessible(true);
            mHandlers.add(new Handler(target, method, tags, subscribe.thread()));
        }
    }

    public synchronized void unregister(Object target) {
        for (Handler handler : mHandlers) {
            if (handler.target == target) {
                mHandlers.remove(handler);
            }
        }
    }

    /** Posts under the default tag. */
    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        for (final Handler handler : mHandlers) {
            if (!handler.tags.contains(tag) || !handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (handler.thread == EventThread.IMMEDIATE || Looper.myLooper() == Looper.getMainLooper()) {
                handler.call(event);
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    if (mHandlers.contains(handler)) {
                        handler.call(event);
                    }
                });
            }
        }
    }

    private static class Handler {
        final Object target;
        final Method method;
        final List<String> tags;
        final EventThread thread;

        Handler(Object target, Method method, List<String> tags, EventThread thread) {
            this.target = target;
            this.method = method;
            this.tags = tags;
            this.thread = thread;
        }

        void call(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
