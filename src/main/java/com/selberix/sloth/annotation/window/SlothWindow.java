/*
 * Runtime, inherited class annotation whose two switches SlothInjection turns into window flags.
 */
package com.selberix.sloth.annotation.window;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SlothWindow {

    /**
     * Takes precedence: when true, the translucent status flag is cleared whatever immersiveStatus
     * says.
     */
    boolean fullScreen() default false;

    //沉浸式状态栏
    boolean immersiveStatus() default false;
}
