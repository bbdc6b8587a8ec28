package com.belralor.csp.bean;

/**
 * <p>类名：PhoneState.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */
public class PhoneState {

    //0、关闭 1、开启 2、拒绝 3、未知
    public int state;

    /**
     * This prints state as its raw number, from 0 to 3 per the field comment.
     */
    @Override
    public String toString() {
        return "PhoneState{" +
                "state=" + state +
                '}';
    }
}
