/*
 * Reads the Sloth annotations on a bean's class through reflection and applies them to an
 * Activity. It builds a vertical root layout that holds an optional toolbar above optional
 * content, and can wrap the content in a load-indicator layout. It also sets the window's
 * fullscreen and translucent-status flags, and registers or unregisters the bean on the RxBus.
 * Each method returns null or does nothing when its annotation is absent. Register and unregister
 * check the same flag, so a bean that was registered is also unregistered.
 */
package com.selberix.sloth.annotation;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.RxBus;
import com.pelroza.core.R;
import com.selberix.sloth.annotation.bus.SlothBus;
import com.selberix.sloth.annotation.contentView.SlothContentView;
import com.selberix.sloth.annotation.window.SlothWindow;

public class SlothInjection {

    public static View injectContentView(@NonNull Object bean, @NonNull AppCompatActivity activity) {
        Class<?> cls = bean.getClass();
        SlothContentView anno = cls.getAnnotation(SlothContentView.class);
        if (anno == null) {
            return null;
        }
        return injectContentView(activity, anno.contentViewId(), anno.toolBarViewId(), anno.showLoadIndicator());
    }

    public static View injectContentView(@NonNull AppCompatActivity activity, @LayoutRes int contentViewId, @LayoutRes int toolbarViewId, boolean loadIndicatorAsRoot) {
        // The theme is set before the inflater is created, so the layouts inflated below resolve
        // their attributes against this no-action-bar theme.
        activity.setTheme(R.style.SlothTheme_NotActionBar);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout rootContainer = new LinearLayout(activity);
        rootContainer.setLayoutParams(params);
        rootContainer.setOrientation(LinearLayout.VERTICAL);

        // An id of 0 is the annotation default and means "no content", so only the toolbar, or
        // nothing at all, is added.
        if (contentViewId != 0) {
            View contentView = inflater.inflate(contentViewId, null);

            if (loadIndicatorAsRoot) {
                //如果设置显示加载指示View ,让其成为根容器
                ViewGroup loadIndicator = (ViewGroup) inflater.inflate(R.layout.sloth_view_content_loadindicator, null);
                // The content is nested inside the indicator layout, whose root must be a
                // ViewGroup or the cast above throws.
                loadIndicator.addView(contentView);
                rootContainer.addView(loadIndicator, params);
            } else {
                rootContainer.addView(contentView, params);
            }
        }

        if (toolbarViewId != 0) {
            View toolbarView = inflater.inflate(toolbarViewId, null);
            // Index 0 places the toolbar above the content even though it is added last; with no
            // params given, LinearLayout supplies default ones.
            rootContainer.addView(toolbarView, 0);
        }
        return rootContainer;
    }

    /**
     * No-op without SlothWindow; the flags are only ever changed when the annotation is present.
     */
    public static void injectWindow(@NonNull Object bean, @NonNull Activity activity) {
        Class<?> clazz = bean.getClass();
        SlothWindow anno = clazz.getAnnotation(SlothWindow.class);
        if (anno != null) {
            Window window = activity.getWindow();
            //全屏
            if (anno.fullScreen()) {
                // The opposing flag is cleared first so that only one of FULLSCREEN and
                // FORCE_NOT_FULLSCREEN is set at a time.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }

            //沉浸式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //4.4以上支持沉浸式
                if (anno.fullScreen() || !anno.immersiveStatus()) {
                    //如果全屏或不设置沉浸式
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    // Reached only on KitKat or later, when fullScreen is false and
                    // immersiveStatus is true; every other combination clears the translucent
                    // flag.
                    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * Registers only when the annotation is present and supportEventBus is true.
     */
    public static void injectEventBusRegister(@NonNull Object bean) {
        Class<?> clazz = bean.getClass();
        SlothBus anno = clazz.getAnnotation(SlothBus.class);
        if (anno != null && anno.supportEventBus()) {
            //启用注册EventBus
            RxBus.get().register(bean);
        }
    }

    public static void injectEventBusUnRegister(@NonNull Object bean) {
        Class<?> clazz = bean.getClass();
        SlothBus anno = clazz.getAnnotation(SlothBus.class);
        if (anno != null && anno.supportEventBus()) {
            //启用注销EventBus
            RxBus.get().unregister(bean);
        }
    }

}
