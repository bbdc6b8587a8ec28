/*
 * Holds the app's web addresses as static strings. Debug and release pairs cover the preview,
 * compass, engineer compass and sign-detail pages, alongside training, exam, protocol and external
 * government-site entries. Most are non-final, so code can reassign them at runtime.
 */
package com.belralor.csp.base;

/**
 * <p>类名：Config.java</p >
 * <p>包路径：com.belralor.csp.base</p >
 */

public class Config {

    //经纪人
    public static String WEB_APP_HOST = "https://webapp%s.example/#/";
    public static final String tenantCodeUat= "T672312648";
    /**
     * Built once at class initialisation from WEB_APP_HOST, so it keeps that host's %s placeholder
     * and does not follow later reassignments of WEB_APP_HOST.
     */
    public static String AUTHORIZE_URL = WEB_APP_HOST + "skill-unlocker";
    public static String STUDY_URL = "https://portal.example/meike.html#/combatTrain/index";//作训学习地址
    /**
     * Ends in id=, so callers append the record id directly; EXAM_DETAILS_URL works the same way.
     */
    public static String TRAIN_DETAILS_URL = "https://portal.example/meike.html#/train/trainDetails?id=";//作训详情地址
    public static String EXAM_DETAILS_URL = "https://portal.example/meike.html#/exam/examDetails?id=";//作训考试详情

    public static String DEBUG_PREVIEW_URL = "https://portal-uat.example/mobile.html#/filePreview";//预览页面
    public static String PREVIEW_URL = "https://portal.example/mobile.html#/filePreview";//预览页面

    public static String COMPASS_URL = "https://portal.example/mobile.html#/compass";//罗盘
    public static String DEBUG_COMPASS_URL = "https://staging.example/mobile.html#/compass";//罗盘

    public static String ENGINEER_COMPASS_URL = "https://portal.example/mobile.html#/engineer";//工程师罗盘
    public static String DEBUG_ENGINEER_COMPASS_URL = "https://staging.example/mobile.html#/engineer";//工程师罗盘


    public static String DEBUG_SIGN_DETAIL = "https://portal-uat.example/mobile.html#/ztb/signForInfo";//签收详情页面
    public static String SIGN_DETAIL = "https://portal.example/mobile.html#/ztb/signForInfo";//签收详情页面
    //隐私政策协议
    public static final String USER_PROTOCOL = "https://portal.example/mobile.html#/userProtocol";//用户协议
    public static final String PRIVACY_PROTOCOL = "https://portal.example/mobile.html#/privacyProtocol";//隐私政策

    public static String EXTERNAL_MIIT_GOV = "https://beian.miit.gov.cn/";
}
