/*
 * Event object reporting whether real-name review succeeded.
 */
package com.belralor.csp.bean;

/**
 * <p>类名：RealEvent.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */

public class RealEvent {
    public boolean isSuccess;//是否实名审核成功
}
