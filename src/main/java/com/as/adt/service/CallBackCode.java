/*
 * Callback contract that passes one TWDataInfo result to its implementer.
 */
package com.as.adt.service;

import com.as.adt.data.TWDataInfo;

public interface CallBackCode {
    void CallBackCode(TWDataInfo result);

}
