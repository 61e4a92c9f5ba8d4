/*
 * Runtime-retained class annotation carrying the layout id that InjectHelper hands to
 * BaseActivity.
 */
package com.welnelix.util.baseactivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YlView {
    int value();
}
