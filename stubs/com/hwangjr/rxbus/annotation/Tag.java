// A working replacement for the RxBus library, written from its callers: a subscriber's tag.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the tag a subscriber listens to; without a value it is the default tag that post(Object) uses.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    String DEFAULT = "rxbus_default_tag";

    String value() default DEFAULT;
}
