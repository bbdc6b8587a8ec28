/*
 * Single-method callback interface that receives an Expire value through expire().
 */
package com.as.adt.service;

import com.as.adt.data.Expire;

public interface OnCallBackCode {
    void expire(Expire code);
}
