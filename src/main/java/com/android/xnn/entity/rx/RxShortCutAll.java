/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.android.xnn.entity.rx;

public class RxShortCutAll {
}
