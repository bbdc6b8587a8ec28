/*
 * Holds one session's configuration and user state as mostly public fields, filled by loadConfig
 * from shared preferences and named string resources, and by loadDeviceInfo from the display,
 * locale and package info. Server addresses are kept with a trailing slash, and the server
 * environment is inferred from the text of the main server address. getActionUrl and getServiceUrl
 * resolve request addresses against a service-name table, and a map from sub-application URLs to
 * login guids, plus the currently selected sub-application URL, supports sub-application logins.
 * loadConfig must run before loadDeviceInfo, which reuses its Context as an Activity, and before
 * the sub-application methods, which need the map it creates.
 */
package com.as.adt.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;

import com.as.adt.data.JSONObject;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.TWLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TWConfig {
    public static final String PARAM_DEVICE = "commDeviceInfo";
    /**
     * When set, replaces Build.MODEL in both user agent strings.
     */
    public String OsName;
    public String token;
    /**
     * 系统版本
     */
    public String OsVersion;
    /**
     * DeviceId
     */

    public String DeviceId;
    /**
     * 1：设置保存密码，0：清除密码
     */
    public boolean SavePass;
    /**
     * 1：设置自动登录，0：取消自动登录
     */
    public boolean AutoLogin;
    /**
     * Reset to false by loadDeviceInfo.
     */
    public boolean SaveLocal;
    /**
     * 当前用户是否已经通过登录验证
     */
    public boolean isLogin;
    /**
     * 用户id
     */
    public String UserId;
    /**
     * 用户姓名
     */
    public String UserName;
    /**
     * 用户密码
     */
    public String UserPass;
    /**
     * 用户登录后的guid值
     */
    public String LoginGuid;
    public String PersonId;
    public String Logo;
    public String MemberRank;
    public String User_Private;
    /**
     * 所属公司id
     */
    public int ComPany_Info_Id;
    /**
     * 其他格式公司id
     */
    public String Other_ComPany_Info_Id;
    public String OtherUserId;

    /**
     * 销售组织ID
     */
    public int SaleOrg_Id;
    /**
     * 是否代理商
     */
    public boolean IsPartner;
    /**
     * 代理商
     */
    public String ParTner;
    /**
     * 代理专员
     */
    public String Seller;
    /**
     * 客户ID
     */
    public String Site_Id;
    /**
     * 客戸名称
     */
    public String Site_Name;
    /**
     * 座机
     */
    public String Mobile;
    /**
     * 用户昵称
     */
    public String NickName;
    /**
     * 是否评为插件类型
     */
    public int loginUserType;
    /**
     * 个人为1 企业为0
     */
    public int IsEnt;
    public int isAuditor;
    //个人是否申请加入企业 已申请为1 未申请为0
    public int isApplyApplicat;
    //已通过实名认证的个人为1 未认证的个人为0
    public int isRealNameAuthentication;
    /**
     * 多语言
     */
    public int Language;
    /**
     * Set by loadDeviceInfo to the default locale's language and country joined by a hyphen and
     * lowercased, for example "en-us"; null until then.
     */
    private String mLang;

    public int MyWsId;

    /**
     * 屏幕宽度
     */
    public int ScreenWidth;
    /**
     * 屏幕高度
     */
    public int ScreenHeight;
    /**
     * 屏幕尺寸 = ScreenWidth + "x" + ScreenHeight
     */
    public String ScreenSize;
    /** 头部背景颜色 */
    public int HeaderBgColor;
    /** 分页条、设置菜单背景颜色 */
    public int FootBgColor;
    /** 头部文字颜色 */
    public int HeaderFontColor;
    /**
     * 用户所在的销售组织id
     */
    private ArrayList<TWDataInfo> InvOrgs;
    /**
     * 缺省销售组织id
     */
    public int Default_InvOrgId;
    /**
     * 缺省销售组织名
     */
    public String Default_InvOrgName;
    /**
     * 当前选中的销售组织id
     */
    public int CurrInvOrgId;
    public String Access_Token;
    /** 企业用户所在地点实名验证 */
    public int IS_Single;
    /** 是否客户端显示 */
    public int Is_Site;// 0-false 1-true

    public boolean is_showlog;
    /**
     * App版本
     */
    public String AppVersion;
    /**
     * Package version name read in loadConfig and sent as appVersion by getDeviceInfoJson;
     * AppVersion gets the same name in loadDeviceInfo.
     */
    public String appVersionNew;
    /**
     * 地点ID，用于查询团队信息
     */
    public int LocId;

    /**
     * 企业用户业务功能
     */
    public int Business_Type;

    private String mServerUrl;// 服务器地址
    private String mActionUrl;// 切换工具栏切换连接地址
    private String mAddressUrl;// 通讯录链接地址
    private String mDownLoadUrl;// 下载路径
    /**
     * Filled by setOtherSpringServerUrl; either empty or slash-terminated once set.
     */
    private String mSpringServerUrl;
    String mCachePath;
    String mStorePath;
    String mImagePath;
    String mZipImagePath;
    String mHtmlPath;
    String mCommodityPath;
    String mMailPath;
    /**
     * Computed lazily by getMediaPath; loadConfig resets it to null so the next call recomputes
     * it.
     */
    String mMediaPath;
    private String mOtherServerUrl;
    /**
     * Read from the url_unLogin_server resource in loadConfig and given a trailing slash.
     */
    private String mUnLoginServerUrl;
    public String uId;
    public boolean isJpSiteSignConfirmFlag;// 服务签签订确认:如果为true，在服务签之前生成的未签名的订单中有日本区域的维修订单
    public String fix_org_id;
    /**
     * Filled by setPdmServerUrl; either empty or slash-terminated once set.
     */
    private String mPdmUrl;
    private String mRegisterUrl;

    /**
     * 客服工程师ID
     */
    public String engineerid;

    /**
     * 客服工程师code
     */
    public String engineerCode;
    /**
     * 经纬度取得是否在范围内的标志为 1为在范围内 2为在范围外
     */
    public int networkArriveSiteRangFlag;

    // 客户服务能力商品能力编号设置全局变量
    private String mCapId;

    /**
     * 日本隐私协议版本设置全局变量
     */
    public String privacyPolicyVersion;
    /**
     * 日本服务协议版本设置全局变量
     */
    public String serviceAgreementVersion;

    /**
     * Server environment labels; setValue changes the constant for the whole process, because each
     * enum constant is a single shared instance.
     */
    public enum ServerEnvironment {
        SIT("sit"), UAT("uat"), VER("ver"), PROD("");
        private String value;

        ServerEnvironment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Inferred by setServerEnvironment from mServerUrl; stays null until a non-empty server URL
     * has been set.
     */
    public ServerEnvironment environment;

    /**
     * 设置销售组织数据
     *
     * @param listInvOrg 销售组织列表
     */
    public void setInvOrgList(ArrayList<TWDataInfo> listInvOrg) {
        // Reuses the existing list, so a caller holding the reference returned by getInvOrgList
        // sees the new contents.
        if (InvOrgs == null) {
            InvOrgs = new ArrayList<TWDataInfo>();
        } else {
            InvOrgs.clear();
        }
        // A null argument leaves the list empty rather than null.
        if (listInvOrg != null) {
            InvOrgs.addAll(listInvOrg);
        }
    }

    /**
     * 获取销售组织数据
     *
     * @return 放回销售组织列表
     */
    public ArrayList<TWDataInfo> getInvOrgList() {
        // Returns the internal list itself, null before the first setInvOrgList call.
        return InvOrgs;
    }

    /**
     * 是否游客
     */
    private boolean IsGuest;

    /**
     * 设置是否游客
     *
     * @param isG 游客标志
     */
    public void setIsGuest(boolean isG) {
        IsGuest = isG;
    }

    /**
     * 返回是否游客
     *
     * @return 返回游客标志
     */
    public boolean getIsGuest() {
        return IsGuest;
    }

    /**
     * Entries read by getServiceUrl through the keys "servicename" (matched exactly or as a
     * regular expression) and "url"; null until setServiceUrls runs.
     */
    private ArrayList<TWDataInfo> mServiceUrls;

    /**
     * Maps each sub-application URL, normalized to carry a scheme, to its login guid; created or
     * emptied by initSubAppList.
     */
    private HashMap<String, String> hmSubAppInfo;
    /**
     * The sub-application URL chosen last by setTmpSubAppUrl or setSubActionUrl, normalized the
     * same way as the map keys.
     */
    private String tmpSubAppUrl;
    /**
     * Saved by loadConfig and later cast to Activity by loadDeviceInfo.
     */
    Context mContext;
    String action;
    String send_value;

    /** 版本 当前版本以及最新版本 */
    String AndroidappVersion;

    /**
     * 初始配置服务不能为空,不进行网络连接
     *
     * @param context 上下文
     */
    public void loadConfig(Context context) {
        /**
         * 设备码
         */
        DeviceId = "DE3C4D5FF";

        mContext = context;
        // Credentials come from the "adt_data" preferences file; an empty stored value leaves
        // UserName or UserPass as they were.
        SharedPreferences prefs = context.getSharedPreferences("adt_data", Context.MODE_PRIVATE);
        // 用户名
        String temp = prefs.getString("username", "");
        // Resource identifiers are looked up by name in the app's own package, so each named
        // string resource must exist there, or getString throws Resources.NotFoundException.
        String spName = context.getPackageName();
        if (temp.length() != 0) {
            UserName = temp;
        }
        // 用户密码
        temp = prefs.getString("userpass", "");
        if (temp.length() != 0) {
            byte[] bPass = null;
            try {
                // The stored password is Base64 text; its decoded bytes become a String in the
                // platform default charset.
                bPass = Base64.decode(temp.getBytes("UTF-8"), Base64.DEFAULT);
                UserPass = new String(bPass);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a required charset in Java, so this rethrow is not expected to run.
                throw new RuntimeException(e);
            }
        }
        Resources rs = context.getResources();
        // 服务地址
        mServerUrl = context.getString(rs.getIdentifier("url_server_prod", "string", spName));
        // The environment is classified before the trailing slash is added, and the slash does not
        // affect its substring tests.
        setServerEnvironment();
        // A trailing slash here lets later code join paths directly, as in mServerUrl +
        // mDownLoadUrl.
        if (!mServerUrl.endsWith("/")) {
            mServerUrl += "/";
        }
        mUnLoginServerUrl = context.getString(rs.getIdentifier("url_unLogin_server", "string", spName));
        if (!mUnLoginServerUrl.endsWith("/")) {
            mUnLoginServerUrl += "/";
        }

        // 隐私协议版本&服务协议版本

        privacyPolicyVersion = context.getString(rs.getIdentifier("privacy_policy_version", "string", spName));

        serviceAgreementVersion = context.getString(rs.getIdentifier("service_agreement_version", "string", spName));
        // 注册地址
        mRegisterUrl = context.getString(rs.getIdentifier("url_register", "string", spName));

        // 通讯录搜索地址
        mAddressUrl = context.getString(rs.getIdentifier("url_server_prod", "string", spName))
                + context.getString(rs.getIdentifier("url_addbooksearch", "string", spName));
        // 下载地址
        mDownLoadUrl = context.getString(rs.getIdentifier("url_dowload", "string", spName));
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        // 2: 英文, 1: 中文
        Language = 2;
        // 程序版本
        AndroidappVersion = context.getString(rs.getIdentifier("app_rev", "string", spName));

        // Language stays 2 unless the system language code is exactly "zh", whatever the region.
        if (lang != null && lang.equals("zh")) {
            Language = 1;
        }
        // The action URL starts as the slash-terminated server URL; setServerUrl resets it the
        // same way.
        mActionUrl = mServerUrl;
        // Creates the map that getSubGuId, exitsSubActionUrl and setSubActionUrl use without a
        // null check; a repeated loadConfig empties it.
        initSubAppList();
        mMediaPath = null;

        // Each load starts the session as a guest.
        setIsGuest(true);

        // 获取系统版本名
        try {
            // Any failure here is swallowed, leaving appVersionNew unchanged.
            appVersionNew = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

    }

    /**
     * Classifies mServerUrl by plain substring tests in a fixed order: "sit" first, then "uat" or
     * the fixed address prefix, then "ver", else PROD. A URL containing both "sit" and "uat" is
     * SIT, and a URL containing "ver" anywhere, for example inside "server", is VER when no
     * earlier test matched. A null or empty URL leaves environment unchanged.
     */
    private void setServerEnvironment() {
        if (!TextUtils.isEmpty(this.mServerUrl)) {
            if (this.mServerUrl.contains("sit")) {
                environment = ServerEnvironment.SIT;
            } else if (this.mServerUrl.contains("uat") || this.mServerUrl.contains("10.141.32")) {
                environment = ServerEnvironment.UAT;
            } else if (this.mServerUrl.contains("ver")) {
                environment = ServerEnvironment.VER;
            } else {
                environment = ServerEnvironment.PROD;
            }
        }
    }

    public String getCommodityPath() {

        return mCommodityPath;
    }

    public String getImagePath() {

        return mImagePath;
    }

    public String getmailPath() {
        return mMailPath;
    }

    public String getZipImagePath() {

        return mZipImagePath;
    }

    /**
     * Replaces a null version with an empty string and stores it, so this call never returns null.
     */
    public String getAndroidappVersion() {
        if (AndroidappVersion == null) {
            AndroidappVersion = "";
        }
        return AndroidappVersion;
    }

    /**
     * Keeps the same map instance on repeated calls and drops every stored sub-application login.
     */
    public void initSubAppList() {
        if (hmSubAppInfo == null) {
            hmSubAppInfo = new HashMap<String, String>();
        } else {
            hmSubAppInfo.clear();
        }
    }

    /**
     * 总登录后 和子登录都是通过url 和 guid 在hmsubAppinfo 中存储
     *
     * @param url 子应用地址
     * @return 小写的guid, 不存在时为null
     */
    public String getSubGuId(String url) {

        if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
            url = "http://" + url;
        }
        if (hmSubAppInfo.containsKey(url)) {
            // The guid is lowercased here, whereas getSubAppGuid returns it as stored.
            return hmSubAppInfo.get(url).toLowerCase();
        }

        return null;

    }

    public boolean exitsSubActionUrl(String appUrl) {

        return hmSubAppInfo.containsKey(appUrl);
    }

    /**
     * Null or empty URLs are ignored; otherwise the normalized URL becomes the current
     * sub-application and maps to guid, replacing any earlier guid for the same URL.
     */
    public void setSubActionUrl(String appurl, String guid) {
        if (appurl != null && appurl.length() != 0) {
            if (appurl.indexOf("http://") == -1 && appurl.indexOf("https://") == -1) {
                appurl = "http://" + appurl;
            }
            setTmpSubAppUrl(appurl);
            hmSubAppInfo.put(appurl, guid);
        }

    }

    /**
     * A main login returns LoginGuid; otherwise the result is the guid stored for the current
     * sub-application URL, or null when none is selected, the map is absent or it has no entry.
     */
    public String getSubAppGuid(boolean isMainLogin) {
        if (isMainLogin) {
            return LoginGuid;
        } else {
            if (tmpSubAppUrl == null || tmpSubAppUrl.length() == 0) {
                return null;
            }
            if (hmSubAppInfo == null) {
                return null;
            }
            if (hmSubAppInfo.containsKey(tmpSubAppUrl)) {
                return hmSubAppInfo.get(tmpSubAppUrl);
            }
        }

        return null;

    }

    public String getSubAppUrl() {

        return tmpSubAppUrl;
    }

    /**
     * 设置SubApp.url
     *
     * @param tmpUrl 子应用地址
     */
    public void setTmpSubAppUrl(String tmpUrl) {
        // An empty URL clears the selection, so getSubAppGuid(false) then returns null.
        if (tmpUrl == null || tmpUrl.length() == 0) {
            tmpSubAppUrl = null;
        } else {
            if (tmpUrl.indexOf("http://") == -1 && tmpUrl.indexOf("https://") == -1) {
                tmpUrl = "http://" + tmpUrl;
            }
            tmpSubAppUrl = tmpUrl;
        }

    }

    public String getStorePath() {

        return mStorePath;
    }

    /**
     * 通讯录查询地址
     */
    public String getAddressBookUrl() {
        return mAddressUrl;
    }

    /**
     * Computed once on demand: when external storage is mounted, the path is the storage root plus
     * a "twoa" folder, created if absent; otherwise null is returned and the next call tries
     * again.
     */
    public String getMediaPath() {
        if (mMediaPath == null) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null && file.exists() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mMediaPath = file.getAbsolutePath();
                mMediaPath += File.separator;
                mMediaPath += "twoa";
                file = new File(mMediaPath);
                if (!file.exists()) {
                    file.mkdir();
                }
            }
        }
        return mMediaPath;
    }

    public String getHtmlPath() {

        return mHtmlPath;
    }

    public String getRegisterUrl() {
        return mRegisterUrl;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public String getLang() {

        return mLang;
    }

    /**
     * @return 用户登录后的guid值
     */
    public String getLoginGuid() {
        return LoginGuid;
    }

    public String getDownLoadUrl(String appUrl) {
        if (appUrl == null || appUrl.length() == 0) {
            return mServerUrl + mDownLoadUrl;
        }

        if (appUrl.indexOf("http://") == -1 && appUrl.indexOf("https://") == -1) {
            return "http://" + appUrl + mDownLoadUrl;
        }
        return appUrl + mDownLoadUrl;
    }

    public String getServerUrl() {

        return mServerUrl;
    }

    public String getUnLoginServerUrl() {
        return mUnLoginServerUrl;
    }

    /**
     * Scans the table in order and takes the url of the first entry whose servicename equals
     * blkname or matches it as a regular expression; with no table, no match, or a matching entry
     * whose url is null, the main server URL is returned.
     */
    public String getServiceUrl(String blkname) {
        if (mServiceUrls != null) {
            String url = null;
            String temp;
            for (TWDataInfo item : mServiceUrls) {
                temp = item.getString("servicename");
                if (blkname.equals(temp) || blkname.matches(temp)) {
                    url = item.getString("url");
                    break;
                }
            }
            if (url != null) {
                return url;
            }
        }
        return getServerUrl();
    }

    public String getActionUrl(String url) {
        String tempUrl = null;
        if (url != null) {
            String tempClassid = url;

            if (tempClassid.startsWith("classid=")) {
                int i = url.indexOf('&');
                if (i > 0) {
                    tempClassid = url.substring(8, i);
                } else {
                    tempClassid = url.substring(8);
                }
            }
            String temp = getServiceUrl(tempClassid);
            if (temp != null && !temp.equalsIgnoreCase(mActionUrl)) {
                tempUrl = temp;
                if (tempUrl.endsWith("/")) {
                    return String.format("%sjsp/?%s", tempUrl, url);
                } else {
                    return String.format("%s/jsp/?%s", tempUrl, url);
                }
            }
        } else {
            return mActionUrl;
        }
        return mActionUrl + url;
    }

    public int getMyWsId() {
        return MyWsId;
    }

    /**
     * Falls back to UserId when no user name has been loaded or set.
     */
    public String getUserName() {
        return UserName == null ? UserId : UserName;
    }

    /**
     * Values shorter than five characters are ignored; an accepted URL also re-derives the
     * environment, gains a trailing slash and replaces the action URL.
     */
    public void setServerUrl(String url) {
        if (url == null || url.length() < 5) {

            return;
        }
        mServerUrl = url;
        setServerEnvironment();
        if (!mServerUrl.endsWith("/")) {
            mServerUrl += "/";
        }
        mActionUrl = mServerUrl;
    }

    /**
     * Null becomes an empty string, which stays empty; any other value gets a trailing slash if it
     * lacks one.
     */
    public void setOtherSpringServerUrl(String url) {

        if (url == null) {
            url = "";
        }
        mSpringServerUrl = url;
        if (mSpringServerUrl.length() != 0 && !mSpringServerUrl.endsWith("/")) {
            mSpringServerUrl += "/";
        }
    }

    /**
     * Same normalization as setOtherSpringServerUrl, applied to the other server address.
     */
    public void setOtherServerUrl(String url) {
        if (url == null) {
            url = "";
        }
        mOtherServerUrl = url;
        if (mOtherServerUrl.length() != 0 && !mOtherServerUrl.endsWith("/")) {
            mOtherServerUrl += "/";
        }
    }

    public String getOtherServerUrl() {
        return mOtherServerUrl;
    }

    public String getOtherSpringUrl() {

        return mSpringServerUrl;
    }

    /**
     * Same normalization as setOtherSpringServerUrl, applied to the PDM address.
     */
    public void setPdmServerUrl(String url) {

        if (url == null) {
            url = "";
        }
        mPdmUrl = url;
        if (mPdmUrl.length() != 0 && !mPdmUrl.endsWith("/")) {
            mPdmUrl += "/";
        }
    }

    public String getPdmServerUrl() {
        return mPdmUrl;
    }

    /**
     * Copies the list, so later changes to urls do not alter the table, while the TWDataInfo
     * entries themselves are shared.
     */
    public void setServiceUrls(List<TWDataInfo> urls) {
        mServiceUrls = new ArrayList<TWDataInfo>(urls);
    }

    /**
     * 初始化设置设备信息
     */
    public void loadDeviceInfo() {
        SaveLocal = false;
        // 系统版本
        OsVersion = Build.VERSION.RELEASE;
        // 屏幕尺寸信息
        DisplayMetrics dm = new DisplayMetrics();
        // mContext must be the Activity passed to loadConfig; any other Context makes this cast
        // throw ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
        // Width then height in pixels, for example "1080x1920".
        ScreenSize = dm.widthPixels + "x" + dm.heightPixels;
        StringBuilder builder = new StringBuilder(8);
        builder.append(Locale.getDefault().getLanguage());
        builder.append('-');
        builder.append(Locale.getDefault().getCountry());
        mLang = builder.toString().toLowerCase();

        // On lookup failure AppVersion falls back to "1.0", so the user agent strings still carry
        // a version.
        try {
            AppVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppVersion = "1.0";
            TWLog.error("CPCConfig loadDeviceInfo get app version error: ", e);
        }
    }

    /**
     * 设置http的UserAgent
     */
    private String mUserAgent;

    /**
     * Built once and cached, so it reflects loadDeviceInfo's values only if that ran before the
     * first call. With AppVersion "1.0", OsVersion "13", ScreenSize "1080x1920" and OsName null,
     * the result is "tjb/1.0 (android;'" + Build.MODEL + "';13;1080x1920)".
     */
    public String getConnectionUserAgent() {
        if (mUserAgent == null) {
            // tjb/03.00.50(android;'Nexus 4';4.3;323x368) 目前这种格式
            mUserAgent = new StringBuilder(128).append("tjb")
                    .append("/").append(AppVersion)
                    .append(" (android;'").append(OsName != null ? OsName : Build.MODEL).append("';")
                    .append(OsVersion).append(';').append(ScreenSize)
                    .append(')').toString();
        }
        return mUserAgent;
    }

    /**
     * Same format as getConnectionUserAgent with "CPCPortal" as the product token, but rebuilt on
     * every call, so it reflects the current fields.
     */
    public String getConnectionCPCUserAgent() {
        return new StringBuilder(128).append("CPCPortal")
                .append("/")
                .append(AppVersion)
                .append(" (android;'")
                .append(OsName != null ? OsName : Build.MODEL)
                .append("';")
                .append(OsVersion)
                .append(';')
                .append(ScreenSize)
                .append(')').toString();

    }

    /**
     * 设置客户服务能力id
     *
     * @param mCapId
     */
    public void setmCapId(String mCapId) {
        this.mCapId = mCapId;
    }

    /**
     * 获取客户服务能力id
     *
     * @return mCapId
     */
    public String getmCapId() {
        return mCapId;
    }

    /**
     * @return URL编码后的设备信息JSON, 出错时为空串
     */
    public static String getDeviceInfoJson() {
        JSONObject obj = new JSONObject();

        // Reads the configuration held by TWService, not this instance; any exception while
        // collecting or encoding yields an empty string.
        try {
            TWService tWService = TWService.getInstance();
            TWConfig _config = tWService.getConfig();

            obj.put("platform", "Android");
            obj.put("deviceId", _config.DeviceId);
            obj.put("brand", Build.BRAND);
            obj.put("model", Build.MODEL);
            obj.put("osVersion", Build.VERSION.RELEASE);
            obj.put("appVersion", _config.appVersionNew);
            obj.put("appType", "Android");
            obj.put("screenSize", _config.ScreenSize);
            obj.put("engineerId", _config.engineerid);
            obj.put("engineerCode", _config.engineerCode);
            obj.put("userId", _config.UserId);

            // URLEncoder form-encodes the JSON, so braces, quotes and colons become %XX escapes
            // and spaces become '+'.
            return URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The same product token that begins getConnectionUserAgent.
     */
    public static String getAppCode() {
        return "tjb";
    }

    public static int getSytemType() {
        return 1;
    }


    public String getCachePath() {
        return mCachePath;
    }
}
