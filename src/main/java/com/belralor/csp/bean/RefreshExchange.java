package com.belralor.csp.bean;

/**
 * <p>类名：RefreshExchange.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */

public class RefreshExchange{
}
