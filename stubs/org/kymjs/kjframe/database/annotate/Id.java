// A working replacement for the KJFrame database, written from its callers: marks the primary key field.
package org.kymjs.kjframe.database.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key column (the field's name when column is empty); autoInc lets the database number new rows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    String column() default "";

    boolean autoInc() default true;
}
