/*
 * Client-side facade that a singleton hands out: it holds the session configuration, sends
 * requests to the server and turns replies into data or TWException. Most request methods open a
 * fresh TWConnection, build a TWDataInfo of parameters and call doAction, doSpringAction or doUrl.
 * A null reply becomes a TWException carrying the connection's Result and Message. A reply whose
 * status field shows failure becomes a TWException carrying the server's message. The
 * configuration is built lazily by getConfig from stored user preferences and is read or updated
 * by login, subApplogon and the data methods. The class also keeps a module list for menu
 * building, an expiry callback fired on code 401, and an id counter.
 */
package com.as.adt.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.Expire;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWMod;
import com.as.adt.data.TWUtil;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.util.TWException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TWService {
    /**
     * Created on the first call to getInstance(); no other code in this class assigns it.
     */
    private static TWService mInstance = null;
    /**
     * Null until init or getConfig runs, and set back to null by clearConfig; setAppUrl,
     * setSubAppInfo, subApplogon and login use it directly and fail with NullPointerException
     * while it is null.
     */
    private TWConfig mConfig = null;
    /**
     * Starts at -1 and is only stored and returned here; nothing in this class reads it otherwise.
     */
    private int handlerClas = -1;

    /**
     * Only stored and returned here; this class never posts to it.
     */
    private Handler mHandler;

    public void setHandlerClas(int handlerClas) {
        this.handlerClas = handlerClas;
    }

    public void setMainHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Handler getMainHandler() {
        return this.mHandler;
    }

    public int getHandlerClas() {
        return handlerClas;
    }

    /**
     * Lazily creates the shared instance, so every caller gets the same object and its
     * configuration, modules, callback and id store.
     */
    public static TWService getInstance() {
        if (mInstance == null) {
            mInstance = new TWService();
        }
        return mInstance;
    }

    /**
     * Requires an earlier getInstance() call, because mInstance is used without a null check.
     * Going through getConfig() means the configuration is loaded from preferences first if it has
     * not been built yet.
     */
    public static TWService getInstance(String inttmsurl) {
        mInstance.getConfig().setTmpSubAppUrl(inttmsurl);
        return mInstance;
    }

    /*获取服务器配置信息*/
    public TWDataInfo getConfigInfo(String url) throws TWException {
        // A new connection per call, so the Result and Message read on failure belong to this
        // request only.
        TWConnection nwc = new TWConnection();
        TWDataInfo jsondata = nwc.doGetServConf(url);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        return jsondata;
    }

    public void setAppUrl(String url) {
        mConfig.setTmpSubAppUrl(url);
    }

    /* 实例化 */
    public void init(Context context) {
        mConfig = new TWConfig();
        mConfig.loadConfig(context);
    }

    /**
     * Returns "" for a null or empty map. When the map has a "flag" key, the sub-app URL and guid
     * are left unchanged, but "serviceurl" is still returned, and it is null when absent.
     */
    public String setSubAppInfo(HashMap<String, String> appinfo) {
        if (appinfo == null || appinfo.size() == 0) return "";
        if (!appinfo.containsKey("flag"))
            mConfig.setSubActionUrl(appinfo.get("serviceurl"), appinfo.get("loginguid"));
        return appinfo.get("serviceurl");
    }

    /* 获取实例对象 */
    public TWConfig getConfig() {

        // Rebuilt only when null, after first use or after clearConfig. Stored preferences then
        // override what loadConfig produced.
        if (mConfig == null) {
            init(HjApplication.context);
            // Each string preference is copied only when non-empty, so an empty stored value keeps
            // whatever loadConfig set.
            if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "token", "").toString()))
                mConfig.token = UserPreferencesUtils.getParam(HjApplication.context, "token", "").toString();
            if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "engineerId", "").toString()))
                mConfig.engineerid = UserPreferencesUtils.getParam(HjApplication.context, "engineerId", "").toString();
            if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "userId", "").toString()))
                mConfig.UserId = UserPreferencesUtils.getParam(HjApplication.context, "userId", "").toString();
            if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "access_token", "").toString()))
                mConfig.Access_Token = UserPreferencesUtils.getParam(HjApplication.context, "access_token", "").toString();
            // These two flags are copied only when the stored value is 2; for 0 or any other value
            // the configuration keeps its loaded value.
            if ((int) UserPreferencesUtils.getParam(HjApplication.context, "isAuditor", 0) == 2)
                mConfig.isAuditor = (int) UserPreferencesUtils.getParam(HjApplication.context, "isAuditor", 0);
            if ((int) UserPreferencesUtils.getParam(HjApplication.context, "isApplyApplicat", 0) == 2)
                mConfig.isApplyApplicat = (int) UserPreferencesUtils.getParam(HjApplication.context, "isApplyApplicat", 0);
            if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "uId", "").toString()))
                mConfig.uId = UserPreferencesUtils.getParam(HjApplication.context, "uId", "").toString();
            // These three are copied unconditionally and fall back to 0 when nothing is stored.
            mConfig.loginUserType = (int) UserPreferencesUtils.getParam(HjApplication.context, "loginUserType", 0);
            mConfig.isRealNameAuthentication = (int) UserPreferencesUtils.getParam(HjApplication.context, "isRealNameAuthentication", 0);
            mConfig.networkArriveSiteRangFlag = (int) UserPreferencesUtils.getParam(HjApplication.context, "networkArriveSiteRangFlag", 0);
        }
        return mConfig;
    }

    public String getToken() {
        // Reads preferences on every call rather than the cached config, so it reflects a token
        // saved after the config was built; returns "" when missing or empty.
        if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "token", "").toString()))
            return UserPreferencesUtils.getParam(HjApplication.context, "token", "").toString();
        return "";
    }

    public String getAccessToken() {
        if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "access_token", "").toString()))
            return UserPreferencesUtils.getParam(HjApplication.context, "access_token", "").toString();
        return "";
    }

    public String getUid() {
        if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "uId", "").toString()))
            return UserPreferencesUtils.getParam(HjApplication.context, "uId", "").toString();
        return "";
    }

    public String getEngineerId() {
        if (!TextUtils.isEmpty(UserPreferencesUtils.getParam(HjApplication.context, "engineerId", "").toString()))
            return UserPreferencesUtils.getParam(HjApplication.context, "engineerId", "").toString();
        return "";
    }

    /**
     * Falls back to 0 when no stored user info exists.
     */
    public int getEngineerType() {
        int engineerType = 0;
        UserInfo mUserInfo = TwUtil.getUserInfo(HjApplication.context);
        if (mUserInfo != null) {
            engineerType = mUserInfo.getEngineerType();
        }
        return engineerType;
    }

    public String getEngineerCode() {
        String engineerCode = "";
        UserInfo mUserInfo = TwUtil.getUserInfo(HjApplication.context);
        if (mUserInfo != null) {
            engineerCode = mUserInfo.getEngineerCode();
        }
        return engineerCode;
    }


    public int getMyWsId() throws TWException {
        TWConnection nwc = new TWConnection();
        // Unlike getWsId, this request goes through the sub-app path set by setIsSub.
        nwc.setIsSub();
        StringBuilder uurl = new StringBuilder();
        uurl.append("classid=cpcworkspace");
        uurl.append("&action=getmywsid");
        TWDataInfo infoParams = new TWDataInfo();
        TWDataInfo jsondata = nwc.doAction(uurl.toString(), infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // The id arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException instead of TWException.
        return Integer.parseInt(jsondata.getString("wsid"));
    }

    public int getWsId(String classname) throws TWException {
        TWConnection nwc = new TWConnection();
        StringBuilder uurl = new StringBuilder();
        uurl.append("classid=cpcworkspace");
        uurl.append("&action=getwsid");
        TWDataInfo infoParams = new TWDataInfo();
        infoParams.put("sqlwhere", classname);
        infoParams.put("issystemworkspace", "2");
        TWDataInfo jsondata = nwc.doAction(uurl.toString(), infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        return jsondata.getInt("wsid");
    }

    public void subApplogon(TWDataInfo appinfo) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        // "outrefflag" is put after the caller's entries, so it always overrides any value of that
        // key in appinfo.
        infoParams.putAll(appinfo);
        infoParams.put("outrefflag", "3");
        TWConnection nwc = new TWConnection();
        StringBuilder urlsb = new StringBuilder();

        urlsb.append("classid=cpcmobileuserappaccess");
        urlsb.append("&action=access");
        TWDataInfo jsondata = nwc.doAction(urlsb.toString(), infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // Later sub-app requests depend on this URL and login guid being stored before the
        // response is cleared.
        mConfig.setSubActionUrl(jsondata.getString("subserverurl"), jsondata.getString("subloginguid"));
        jsondata.clear();
        return;
    }

    public void login() throws TWException {
        TWDataInfo params = new TWDataInfo();
        // Username and password are read from mConfig before getConfig() runs, so the
        // configuration must already exist; at that point the getConfig() call changes nothing.
        params.put("username", mConfig.UserName);
        params.put("password", mConfig.UserPass);
        getConfig();
        long rt = System.currentTimeMillis();
        TWUtil.encodeHex(TWUtil.getTextDate(rt).getBytes());
        // The check code is derived from the app code, an empty second argument and the same
        // timestamp rt that is sent, so both values must come from one reading of the clock.
        String checkcode = TWUtil.checkCode(TWConfig.getAppCode(), "", rt);
        params.put("rt", rt);
        params.put("checkcode", checkcode);
        // The company id is fixed at 1, and mConfig.ComPany_Info_Id is set to the same value after
        // success.
        params.put("company_info_id", "1");
        TWConnection nwc = new TWConnection();
        TWDataInfo jsondata = nwc.doAction("m/login/submit.jhtml", params);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // Success is signalled by the string "2"; any other value throws with the server's "error"
        // text.
        if (!jsondata.get("success").equals("2")) {
            throw new TWException(nwc.Result, jsondata.getString("error"));
        }
        mConfig.UserId = jsondata.getString("userid");
        mConfig.UserName = jsondata.getString("username");
        mConfig.ParTner = jsondata.getString("default_partner");
        mConfig.Seller = jsondata.getString("default_seller");
        mConfig.User_Private = jsondata.getString("private");
        mConfig.Mobile = jsondata.getString("mobile");
        mConfig.setmCapId(jsondata.getString("capid"));
        mConfig.MemberRank = jsondata.getString("memberrank");
        mConfig.SaleOrg_Id = jsondata.getInt("saleorg_id");
        mConfig.ComPany_Info_Id = 1;
        mConfig.IS_Single = jsondata.getInt("is_single");
        mConfig.setOtherServerUrl(jsondata.getString("business_domain"));
        mConfig.Business_Type = jsondata.getInt("business_type");
        mConfig.Access_Token = jsondata.getString("access_token");
        mConfig.Default_InvOrgId = jsondata.getInt("default_invorgid");
        mConfig.Default_InvOrgName = jsondata.getString("default_invorgname");
        mConfig.setInvOrgList((ArrayList) jsondata.get("invorgs"));

        mConfig.IsEnt = jsondata.getInt("isent");

        // Only 0 means not a partner; any other number, for example 1 or 2, sets IsPartner to
        // true.
        if (jsondata.getInt("ispartner") == 0)
            mConfig.IsPartner = false;
        else
            mConfig.IsPartner = true;
    }

    /**
     * Set only by setStaticMods; getMods returns null and getMod throws NullPointerException until
     * then.
     */
    private ArrayList<TWMod> mMods;
    /**
     * Holds the grouping result of the most recent getMods call.
     */
    private boolean IsGroup;

    public void setStaticMods(ArrayList<TWMod> mods) {
        // The existing list is reused and refilled, so after any call getMods sees a non-null
        // list, even an empty one when mods is null.
        if (mMods == null) mMods = new ArrayList<TWMod>();
        else mMods.clear();
        if (mods != null) mMods.addAll(mods);
    }
    public boolean getModGroup() {
        return IsGroup;
    }
    /**
     * Collects the mods whose ParentId equals pid, with -1 treated as 0. Each collected mod gets
     * Order_Flag set to "Groupindex_Sortindex"; for example, group 2 and sort 5 gives "2_5". This
     * changes the shared objects in mMods. The list counts as grouped once a collected mod has a
     * Groupindex different from the first collected one. Only then does the result get separator
     * entries.
     */
    public List<TWMod> getMods(int pid) {
        List<TWMod> matchedMods = new ArrayList<TWMod>();
        if (mMods == null) return null;
        if (pid == -1) pid = 0;
        int i = 0;
        boolean isgroup = false;
        // -999 marks "no first group seen yet".
        int order_id = -999;
        if (pid != -1) {
            for (TWMod mod : mMods) {
                if (pid != mod.ParentId) continue;
                mod.Order_Flag = String.valueOf(mod.Groupindex) + "_" + String.valueOf(mod.Sortindex);
                matchedMods.add(mod);
                if (isgroup == false) {
                    if (order_id == -999) {
                        order_id = mod.Groupindex;
                        continue;
                    }
                    // The first differing Groupindex sets isgroup, and from then on the outer
                    // check skips this block for the rest of the loop.
                    if (isgroup != false || order_id == mod.Groupindex) continue;
                    isgroup = true;
                }
            }
        } else {
            for (TWMod mod : mMods) {
                if (++i <=4 || pid != mod.ParentId) continue;
                mod.Order_Flag = String.valueOf(mod.Groupindex) + "_" + String.valueOf(mod.Sortindex);
                matchedMods.add(mod);
                if (isgroup == false) {
                    if (order_id == -999) {
                        order_id = mod.Groupindex;
                        continue;
                    }
                    if (isgroup != false || order_id == mod.Groupindex) continue;
                    isgroup = true;
                }
            }

        }
        IsGroup = isgroup;
        if (isgroup == false) return matchedMods;

        i = -1;

        // insert a group separator before each new group index
        List<TWMod> groupedMods = new ArrayList<TWMod>();
        order_id = -999;
        // A separator goes before the first mod and before every change from the previous mod's
        // Groupindex. Groups [1,1,2,1] therefore give sep,1,1,sep,2,sep,1, so a group that
        // reappears later gets a second separator.
        for (TWMod mod : matchedMods) {
            ++i;
            if (i == 0) {
                groupedMods.add(new TWMod(true));
                order_id = mod.Groupindex;
            } else if ((i != 0) && (order_id != mod.Groupindex)) {
                groupedMods.add(new TWMod(true));
                order_id = mod.Groupindex;
            }

            groupedMods.add(mod);
        }
        // Only the working list is cleared. The mods themselves are now held by groupedMods.
        matchedMods.clear();
        return groupedMods;
    }

    /**
     * Linear search returning the first mod with a matching ModId, or null; needs setStaticMods to
     * have run first.
     */
    public TWMod getMod(int id) {
        for (TWMod mod : mMods) {
            if (id == mod.ModId) {
                return mod;
            }
        }
        return null;
    }

    public TWDataInfo getAppBilConf(int prod_id, int apptype_id) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        infoParams.put("appid", String.valueOf(prod_id));
        infoParams.put("objtypeid", String.valueOf(apptype_id));
        TWDataInfo jsondata = nwc.doAction("classid=cpcappbill&action=selectobj", infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        return jsondata;
    }

    public TWDataInfo getTestOtherSpringData(String url, TWDataInfo data) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        long rt = System.currentTimeMillis();
        String encrpkey = TWUtil.encodeHex(TWUtil.getTextDate(rt).getBytes());
        // Uses a fixed test identity instead of the session configuration; otherwise it is the
        // same flow as getOtherSpringData.
        String checkcode = TWUtil.checkCode("zxf", "1234", rt);
        infoParams.put("rt", encrpkey);
        infoParams.put("username", "测试用户");
        infoParams.put("capid", "1234");
        infoParams.put("checkcode", checkcode);
        infoParams.put("company_code", "TCLNT");
        // Caller data is merged last, so its keys override the defaults above, such as username or
        // capid.
        if (data != null && data.size() != 0) {
            infoParams.putAll(data);
        }
        TWDataInfo jsondata = nwc.doSpringAction(url, infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // Spring replies report status in "type"; anything other than "success" throws with the
        // "content" text.
        if (!jsondata.getString("type").equals("success")) {
            throw new TWException(nwc.Result, jsondata.getString("content"));
        }
        return jsondata;
    }

    public TWDataInfo getOtherSpringData(String url, TWDataInfo data) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        TWConfig config = getConfig();
        long rt = System.currentTimeMillis();
        // The timestamp is sent as hex of its text date, not as raw milliseconds, while checkCode
        // receives the raw rt.
        String encrpkey = TWUtil.encodeHex(TWUtil.getTextDate(rt).getBytes());
        String checkcode = TWUtil.checkCode(TWConfig.getAppCode(), config.getmCapId(), rt);
        infoParams.put("rt", encrpkey);
        // username is sent only when OtherUserId has non-zero length after nvlString.
        if (TWUtil.nvlString(config.OtherUserId).length() != 0)
            infoParams.put("username", config.OtherUserId);
        infoParams.put("capid", config.getmCapId());
        infoParams.put("checkcode", checkcode);
        infoParams.put("company_code", String.valueOf(config.Other_ComPany_Info_Id));
        if (data != null && data.size() != 0) {
            infoParams.putAll(data);
        }
        TWDataInfo jsondata = nwc.doSpringAction(url, infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (!jsondata.getString("type").equals("success")) {
            throw new TWException(nwc.Result, jsondata.getString("content"));
        }
        return jsondata;
    }



    //登陆相关
    public TWDataInfo getRegData(String action, TWDataInfo params) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();

        TWDataInfo jsondata = nwc.doAction(action, params);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // Code "201" is returned as-is before the 200 check, so callers must handle both codes.
        if (jsondata.getString("code").equals("201")) {
            return jsondata;
        }
        if (jsondata.getInt("code") != 200) {//有返回时的错误
            // On 401 the registered callback is told the session expired before the exception is
            // thrown; with no callback, only the exception is raised.
            if (jsondata.getInt("code") == 401) {//登陆失效
                if (null != this.onCall) {
                    this.onCall.expire(new Expire(jsondata.getInt("code"), jsondata.getString("msg")));
                }
            }
            throw new TWException(jsondata.getInt("code"), jsondata.getString("msg"));
        }

        return jsondata;
    }

    public TWDataInfo getWDData(String action, TWDataInfo params) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        TWConfig config = getConfig();

        if(params == null){
            params = new TWDataInfo();
        }

        // Writes the current stored token into the caller's own params object and overrides any
        // token the caller put there.
        params.put("token", getToken());

        TWDataInfo jsondata = nwc.doAction(action, params);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (jsondata.getInt("code") != 200) {//有返回时的错误
            if (jsondata.getInt("code") == 401) {//登陆失效
                if (null != this.onCall) {
                    this.onCall.expire(new Expire(jsondata.getInt("code"), jsondata.getString("msg")));
                }
            }
            throw new TWException(jsondata.getInt("code"), jsondata.getString("msg"));
        }
        // When "data" cannot be cast to TWDataInfo, the whole reply is returned instead, so
        // callers may get either shape.
        try {
            TWDataInfo data = (TWDataInfo) jsondata.get("data");
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return jsondata;
        }
    }


    //登陆相关
    public TWDataInfo getLoginData(String action, TWDataInfo params) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();

        // Unlike getRegData, this fires no expiry callback and passes params through even when
        // null.
        TWDataInfo jsondata = nwc.doAction(action, params);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (!jsondata.getString("code").equals("200")) {
            throw new TWException(jsondata.getInt("code"), jsondata.getString("msg"));
        }

        return jsondata;
    }

    public TWDataInfo getUnLoginData(String action, TWDataInfo params) throws TWException {
        TWConnection nwc = new TWConnection();
        // A null params is replaced so the connection always receives a parameter object.
        if(params == null){
            params = new TWDataInfo();
        }
        TWDataInfo jsondata = nwc.doAction(action, params);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (!jsondata.getString("code").equals("200")) {
            throw new TWException(jsondata.getInt("code"), jsondata.getString("msg"));
        }
        return jsondata;
    }

    //通过cps/appPost获取数据
    public TWDataInfo getNewData(String classid, String action, TWDataInfo params) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        TWConfig config = getConfig();
        infoParams.put("token", getToken());
        // classid and action are sent only when non-empty, and the caller's params travel nested
        // under "params" rather than merged.
        if(classid != null && !classid.equals("")){
            infoParams.put("classid", classid);
        }
        if(action != null && !action.equals("")){
            infoParams.put("action", action);
        }
        if(params == null){
            params = new TWDataInfo();
        }
        infoParams.put("params", params);
        TWDataInfo jsondata = nwc.doAction("cps/appPost", infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (jsondata.getInt("code") != 200) {//有返回时的错误
            if (jsondata.getInt("code") == 401) {//登陆失效
                if (null != this.onCall) {
                    this.onCall.expire(new Expire(jsondata.getInt("code"), jsondata.getString("msg")));
                }
            }
            throw new TWException(jsondata.getInt("code"), jsondata.getString("msg"));
        }
        // No fallback here: a "data" value that is not a TWDataInfo throws ClassCastException to
        // the caller.
        TWDataInfo data = (TWDataInfo) jsondata.get("data");
        return data;
    }

    public TWDataInfo getData(String url, TWDataInfo data) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        TWConfig config = getConfig();
        // The stored user id is sent as "loginguid", and data goes nested under "params" only when
        // it has entries.
        if (config.UserId != null) {
            infoParams.put("loginguid", config.UserId);
        }

        if (data != null && data.size() != 0)
            infoParams.put("params", data);
        TWDataInfo jsondata = nwc.doAction(url, infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        // Only the exact string "false" counts as failure; any other value is returned as success.
        if (jsondata.getString("success").equals("false")) {
            throw new TWException(nwc.Result, jsondata.getString("msg"));
        }
        return jsondata;
    }


    public TWDataInfo getDataUrl(String url, TWDataInfo data) throws TWException {
        TWDataInfo infoParams = new TWDataInfo();
        TWConnection nwc = new TWConnection();
        // Unlike getData, entries are merged flat and nothing from the configuration is added.
        if (data != null && data.size() != 0) infoParams.putAll(data);

        TWDataInfo jsondata = nwc.doUrl(url, infoParams);
        if (jsondata == null) {
            throw new TWException(nwc.Result, nwc.Message);
        }
        if (!jsondata.get("success").equals("2")) {
            throw new TWException(nwc.Result, jsondata.getString("error"));
        }
        return jsondata;
    }

    /**
     * The next getConfig call rebuilds the configuration from preferences; methods that use
     * mConfig directly need that call first.
     */
    public void clearConfig() {
        mConfig = null;
    }

    /**
     * Fired on code 401 by getRegData, getWDData and getNewData; null disables the notification
     * but not the exception.
     */
    private OnCallBackCode onCall;

    public void setOnCall(OnCallBackCode onCall) {
        this.onCall = onCall;
    }

    public OnCallBackCode getOnCall() {
        return this.onCall;
    }

    /**
     * One store per service instance; since the service is shared, ids are unique across its
     * callers.
     */
    private final Store mStore = new Store();

    public Store getStore() {
        return mStore;
    }

    /** Hands out data ids: nextId() allocates a new one. */
    public static class Store {
        /**
         * Starts at 0, so the first id is 1.
         */
        private int mLastId;

        /**
         * Synchronized so concurrent callers never get the same id; past Integer.MAX_VALUE the
         * increment wraps to negative values.
         */
        public synchronized int nextId() {
            return ++mLastId;
        }
    }
}
