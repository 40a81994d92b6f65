/*
 * Stand-in for Permissions4M (com.github.jokermonn:permissions4m, not served here): marks the
 * method that Permissions4M calls when the permission was denied for good; the method takes
 * (int requestCode, Intent settings).
 */
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionsNonRationale {
    int[] value();
}
