/*
 * Runtime, inherited class annotation that SlothInjection reads to build an Activity's root view
 * from layout ids.
 */
package com.selberix.sloth.annotation.contentView;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SlothContentView {

    /**
     * 0 means no layout; SlothInjection skips any id equal to 0.
     */
    @LayoutRes
    int contentViewId() default 0;

    @LayoutRes
    int toolBarViewId() default 0;

    /**
     * When true, the content is nested inside the library's load-indicator layout.
     */
    boolean showLoadIndicator() default false;

}
