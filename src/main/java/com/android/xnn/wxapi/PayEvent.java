/*
 * Event object carrying one payment status string in a public, mutable field.
 */
package com.android.xnn.wxapi;

public class PayEvent {

    public String status;

    public PayEvent(String status) {
        this.status = status;
    }

}
