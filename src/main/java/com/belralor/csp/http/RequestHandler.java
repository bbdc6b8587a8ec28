/*
 * Turns OkHttp responses into the value type a request asks for, and maps transport failures onto
 * the HTTP library's exception types. requestSucceed chooses its path by the requested Type: the
 * raw Response, its headers, an unread byte stream, text, org.json values, or a Gson model whose
 * status field is then checked against several response envelopes. A login-expired status is
 * passed to the callback held by the TWService singleton through expire, and the envelope decides
 * whether the call then fails or still returns the model. requestFail sorts failures by exception
 * class, testing the most specific classes first.
 */
package com.belralor.csp.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LifecycleOwner;

import com.belralor.csp.R;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.AreaHttpData;
import com.belralor.csp.http.model.HttpData;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.OssHttpData;
import com.belralor.csp.http.model.UpLoadBean;
import com.as.adt.data.Expire;
import com.as.adt.service.TWService;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 请求回调处理类
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Used only to look up localized error texts and the connectivity service.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    /**
     * The early returns happen before the body is read, so only the text, JSON and model paths
     * consume it.
     */
    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, Response response, Type type) throws Exception {

        // Tested before isSuccessful, so a caller asking for Response gets it even for a 404 or
        // 500 and must check the status itself.
        if (Response.class.equals(type)) {
            return response;
        }
        // Every other requested type fails on a non-2xx status; for example a 502 gives a
        // ResponseException whose message ends with the code 502.
        if (!response.isSuccessful()) {
            // 返回响应异常请求失败
            throw new ResponseException(mApplication.getString(R.string.http_response_error) + "，responseCode：" + response.code(), response);
        }
        if (Headers.class.equals(type)) {
            return response.headers();
        }
        ResponseBody body = response.body();
        // No body yields null, which reaches the caller without any status check.
        if (body == null) {
            return null;
        }
        // Handed over unread, with no logging or status check; the caller then owns the stream and
        // must close it.
        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }
        Object data;
        String result;
        // 读取服务器返回的文本
        try {
            // string() reads the whole body, and the body cannot be read a second time, so the
            // text kept in result feeds all later parsing.
            result = body.string();
            data = result;
        } catch (IOException e) {
            // 返回结果读取异常
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        EasyLog.json(result);

        // 如果是 String 类型，直接返回文本，只检查登录是否失效
        if (String.class.equals(type)) {
            // The JSON parse is only a probe for a login-expired code; the returned value stays
            // the raw text whatever the parse finds.
            try {
                final JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    // getString also turns a numeric 401 into text, so both forms match; if msg is
                    // missing, getString throws JSONException, the catch below swallows it and
                    // expire is not called.
                    if (code.equals("401") && TWService.getInstance().getOnCall() != null) {
                        TWService.getInstance().getOnCall().expire(new Expire(Integer.parseInt(code), jsonObject.getString("msg")));
                    }
                }
            } catch (JSONException e) {
                // 不是 JSON 对象，直接返回原始文本
            } catch (JsonSyntaxException e) {
                // 返回结果读取异常
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
        } else if (JSONObject.class.equals(type)) {
            try {
                data = new JSONObject(result);
            } catch (JSONException e) {
                // 返回结果读取异常
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
        } else if (JSONArray.class.equals(type)) {
            try {
                data = new JSONArray(result);
            } catch (JSONException e) {
                // 返回结果读取异常
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
        } else {
            // 解析 Json
            try {
                // A type that is none of the envelope classes below is returned as Gson built it;
                // for envelope classes the first matching instanceof branch decides the check.
                data = GsonUtils.fromJson(result, type);
            } catch (JsonSyntaxException e) {
                // 返回结果读取异常
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
            if (data instanceof HttpData) {
                HttpData model = (HttpData) data;
                if (!model.getSuccess()) {
                    // 返回结果非正常 code，请求失败
                    throw new ResultException(model.getMsg(), model);
                }
            } else if (data instanceof UpLoadBean) {
                UpLoadBean model = (UpLoadBean) data;
                if (model.getCode() != 200) {
                    // A 401 does not throw here: expire is signalled and the model is returned as
                    // a normal result.
                    if (model.getCode() != 401) {
                        // 返回结果非正常 code，请求失败
                        throw new ResultException(model.getMsg(), model);
                    }
                    // 登录失效
                    if (TWService.getInstance().getOnCall() != null) {
                        TWService.getInstance().getOnCall().expire(new Expire(model.getCode(), model.getMsg()));
                    }
                }
            } else if (data instanceof OssHttpData) {
                OssHttpData model = (OssHttpData) data;
                // This envelope counts the string code 0 as success, not 200.
                if (!model.code.equals("0")) {
                    // 返回结果非正常 code，请求失败
                    if (((model.msg.contains("401") || (model.code.equals("1") && model.msg.equals("登录异常"))) && TWService.getInstance().getOnCall() != null)) {
                        // Reached when msg contains 401, or when code is 1 with the login-error
                        // text, which gives Expire(1, msg); Integer.parseInt needs a numeric code,
                        // so a non-numeric one throws NumberFormatException here.
                        TWService.getInstance().getOnCall().expire(new Expire(Integer.parseInt(model.code), model.msg));
                    }
                    // Thrown for every non-zero code, after any expiry signal.
                    throw new ResultException(model.msg, model);
                }
            } else if (data instanceof AreaHttpData) {
                AreaHttpData model = (AreaHttpData) data;
                if (model.code != 200) {
                    // Same rule as the UpLoadBean branch: 401 signals expiry and the model is
                    // returned.
                    if (model.code != 401) {
                        // 返回结果非正常 code，请求失败
                        throw new ResultException(model.msg, model);
                    }
                    // 登录失效
                    if (TWService.getInstance().getOnCall() != null) {
                        TWService.getInstance().getOnCall().expire(new Expire(model.code, model.msg));
                    }
                }
            } else if (data instanceof NewData) {
                NewData model = (NewData) data;
                if (model.getCode() != 200) {
                    // 返回结果非正常 code，请求失败
                    if (model.getCode() == 401 && TWService.getInstance().getOnCall() != null) {
                        TWService.getInstance().getOnCall().expire(new Expire(model.getCode(), model.getMsg()));
                    }
                    // Every non-200 code ends here, and SpecialException carries the numeric code
                    // so callers can tell cases apart; a 401 signals expiry first.
                    throw new SpecialException(model.getMsg(), model.getCode(), model);
                }
            }

        }
        // Raw text for String, the parsed value for the org.json types, or the Gson model that
        // passed its check.
        return data;
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, Exception e) {
        HttpException httpException;
        // Both timeout classes are IOExceptions, as are UnknownHostException and ConnectException,
        // so all of them must be tested before the catch-all IOException branch below.
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            // 请求超时，服务器正忙，请稍后再试
            httpException = new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // 检查网络，域名解析错误，UnknownHostException
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // With no active network, or one that is not connected, the lookup failure is blamed
            // on the device's network; with a working connection it is reported as a server error.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // 检查网络，网络连接错误，请确认网络是否正常
                httpException = new NetworkException(mApplication.getString(R.string.http_network_error), e);
            } else {
                // 服务器异常，DNS解析失败
                httpException = new ServerException(mApplication.getString(R.string.http_server_error), e);
            }
        } else if (e instanceof ConnectException) {
            // 服务器异常，连接异常
            httpException = new ServerException(mApplication.getString(R.string.http_server_error), e);
        } else if (e instanceof IOException) {
            // 表示请求被取消了，应该忽略这个错误
            httpException = new CancelException("", e);
        } else {
            // Any exception that is not an IOException becomes a plain HttpException with the same
            // message and the original as cause.
            httpException = new HttpException(e.getMessage(), e);
        }
        return httpException;
    }
}
