package com.belralor.csp.base;

import com.as.adt.data.TWDataInfo;

import java.util.ArrayList;

/**
 * <p>类名：ADTBiz.java</p >
 * <p>包路径：com.belralor.csp.base</p >
 */
public class ADTBiz {

    //时间轴记录
    public static ArrayList<TWDataInfo> time_infos;
    //是否进行记录
    public static boolean isEnable = true;

    /**
     * This is a static flag shared across the whole process, and it starts as false.
     */
    public static boolean isForeground = false;

    /** The login answer's isrealnameauthentication: 1 sends the user to real-name certification. */
    public static int isRealNameAuthentication;
}
