package com.belralor.csp.bean;

/**
 * <p>类名：RefreshEvent.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */
public class RefreshEvent {
}
