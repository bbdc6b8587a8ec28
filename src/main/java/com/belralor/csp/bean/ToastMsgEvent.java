/*
 * Event object carrying a message string given at construction.
 */
package com.belralor.csp.bean;

public class ToastMsgEvent {
    public String msg;

    public ToastMsgEvent(String msg) {
        this.msg = msg;
    }
}
