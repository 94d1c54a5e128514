/*
 * An empty base that gives subclasses data-binding change notification and Java serialization.
 */
package com.android.xnn.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class BaseAttributes extends BaseObservable implements Serializable{
}
