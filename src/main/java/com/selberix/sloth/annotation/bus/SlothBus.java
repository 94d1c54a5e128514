/*
 * Runtime, inherited class annotation that SlothInjection reads to decide whether an instance is
 * registered on the RxBus.
 */
package com.selberix.sloth.annotation.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SlothBus {

    /**
     * Defaults to false, so the annotation alone registers nothing.
     */
    boolean supportEventBus() default false;

}
