/*
 * Sends this app's requests to its server and turns each reply into a TWDataInfo or a thrown
 * TWException. JSON POSTs go through Apache HttpClient; the config GET and the multipart uploads
 * use HttpURLConnection; an image download writes straight to a file. Most request methods first
 * clear the public status fields and the buffered body, then read the whole reply into
 * mResponseData. One of the checkError overloads then classifies the reply, and TWJsonParser
 * parses the body only when Result is still 0. Each call overwrites Result, HttpCode and Message,
 * so callers read them before making the next call on the same instance.
 */
package com.as.adt.service;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.belralor.csp.ui.HjApplication;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.TWException;
import com.as.adt.util.TWLog;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TWConnection {
	
	/**
	 * The HttpClient request in flight, kept so cancel() can abort it. The HttpClient methods set
	 * it before execute and set it back to null when they finish.
	 */
	private HttpRequestBase mHttpReq;
	/**
	 * Whole body of the last reply. It is set to null when checkError reports failure, and that
	 * null is what skips the parse step.
	 */
	private byte[] mResponseData;
	/**
	 * Decides whether an exception is reported as Result 1 (cancelled) or 3 (other failure). Only
	 * cancel() writes it, so once set it stays true for this instance.
	 */
	private boolean mCancel;
	/**
	 * Optional listener. The uploads call it once with 1 after the whole reply is read, not during
	 * the transfer.
	 */
	private IStreamProgress mProgress;
	/**
	 * Built once in the constructor and passed to each DefaultHttpClient, which is created fresh
	 * for every request.
	 */
	private HttpParams mHttpParams;
	/**
	 * Values are in milliseconds: 20 s to connect and 30 s between reads. The HttpClient params,
	 * the multipart uploads and doGetServConf use them, but doDownLoadImage does not.
	 */
	private int mTimeoutConnect = 20000;
	private int mTimeoutSocket = 30000;
	/**
	 * When true, both setHeader overloads send the sub-app guid, falling back to the login guid if
	 * that guid is null or empty. Only setIsSub writes it.
	 */
	private boolean IsSubRequest; 
	/**
	 * Sent as the Charset request header and in each part's Content-Type. The part header text
	 * itself is encoded with the platform default charset by getBytes().
	 */
	private String CHARSET="utf-8";
	
	/**
	 * 0 means success, 1 an exception after cancel(), 3 any other exception. 401, 403, 404 and 500
	 * are mapped HTTP failures, 1000 is a generic or parse failure, and 1000+n comes from a
	 * CPC-Error header value n.
	 */
	public int Result;
	/**
	 * Status code seen by checkError. It stays 0 when no response arrived.
	 */
	public int HttpCode;
	/**
	 * User-facing text or an exception message. reset() clears it to null.
	 */
	public String Message;

	/**
	 * The timeout values are read here into mHttpParams, so changing the timeout fields later
	 * would not change the HttpClient requests.
	 */
	public TWConnection() {
		mHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(mHttpParams, mTimeoutConnect);
		HttpConnectionParams.setSoTimeout(mHttpParams, mTimeoutSocket);
	}

	//设置是否是子应用访问
	public void setIsSub(){
		// One-way switch; nothing in this class sets it back to false.
		this.IsSubRequest=true;
	}
	/**
	 * Does not touch mCancel.
	 */
	private void reset() {
		// Each method that starts with reset() begins from Result 0, so a later check of Result ==
		// 0 means no step of that request failed.
		Result = 0;
		HttpCode = 0;
		Message = null;
		mResponseData = null;
	}
	//获取服务端配置文件
	public TWDataInfo doGetServConf(String action){
		// GETs the absolute URL in action. It parses the reply with pareConf rather than parse,
		// and returns null on any failure, with Result and Message set.
		reset();
		HttpURLConnection conn = null;
		URL url;
		try {
			url = new URL(action);
			conn= (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(mTimeoutConnect);
			conn.setReadTimeout(mTimeoutSocket);
			// setHeader is not used here, so no user agent, language or token is sent, and
			// loginguid goes out empty.
			conn.setRequestProperty("loginguid", "");
			conn.connect();
			// HttpURLConnection throws an IOException from getInputStream when the status is 400
			// or above. Those codes therefore land in the catch with Result 3, and the else branch
			// below only sees other non-200 codes, such as 204.
			InputStream in = conn.getInputStream();
			int rspCode = conn.getResponseCode();
			if (200 == rspCode) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buff = new byte[1024];
				// Copies the body to EOF in 1 KB chunks; a 3000-byte reply takes three reads
				// before read returns -1.
				for (;;) {
					int nLen = in.read(buff);
					if (nLen == -1) {
						break;
					}
					out.write(buff, 0, nLen);
				}
				mResponseData = out.toByteArray();
				Result = 0;
			} else {
				Message = "资源请求失败";
				Result = 1000;
			}

		} catch (Exception e) {

			// getMessage can be null, as for some exceptions with no detail, so toString is the
			// fallback and Message is never null after a failure.
			Message = e.getMessage();

			if (Message == null) {
				Message = e.toString();
			}

			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		TWDataInfo info = null;
		// Parsing runs only when the transfer succeeded. A parse error turns that success into
		// Result 1000 with the parser's own message.
		if ((mResponseData != null) && (Result == 0)) {
			TWJsonParser jp = new TWJsonParser();
			jp.pareConf(mResponseData);
			if (!jp.isError()) {
				info = jp.getData();
			} else {
				Result = 1000;
				Message = jp.getError();
			}
		}

		// This method never sets mHttpReq. Clearing it means a later cancel() finds no request to
		// abort.
		mHttpReq = null;
		return info;
	}

	/**
	 * Sets user agent, language, loginguid, an optional token and a default content type from the
	 * shared TWService config. It must run before execute, since the headers are read when the
	 * request is sent.
	 */
	private void setHeader(HttpRequestBase req) {
		TWConfig Config = TWService.getInstance().getConfig();
		req.setHeader("User-Agent", Config.getConnectionUserAgent());
		req.addHeader("Accept-Language", Config.getLang());
		String loginguid;
		if (this.IsSubRequest) {
			loginguid = Config.getSubAppGuid(false);
			if ((loginguid == null) || (loginguid.length() == 0)) {
				loginguid = Config.getLoginGuid();
			}
		} else {
			loginguid = Config.getLoginGuid();
		}
		req.addHeader("loginguid", loginguid);

		String token = TWService.getInstance().getToken();
		// The token header is left out entirely when the token is null or empty.
		if (null != token && (!token.equals(""))) {
			req.addHeader("token", token);
		}
		// HttpClient compares header names without regard to case. doAction's own "Content-Type"
		// therefore stops this default from being added, while doUrl and doOtherSpringAction get
		// plain application/json.
		if (!req.containsHeader("content-type")) {
			req.addHeader("content-type", "application/json");
		}
	}

	/**
	 * Same user agent, language and guid choice as the HttpClient version, but it adds no token
	 * and no content type.
	 */
	protected void setHeader(HttpURLConnection req) {
		TWConfig Config = TWService.getInstance().getConfig();
		req.setRequestProperty("User-Agent", Config.getConnectionUserAgent());
		req.addRequestProperty("Accept-Language", Config.getLang());
		String loginguid;
		if (this.IsSubRequest) {
			loginguid = Config.getSubAppGuid(false);
			if ((loginguid == null) || (loginguid.length() == 0)) {
				loginguid = Config.getLoginGuid();
			}
		} else {
			loginguid = Config.getLoginGuid();
		}
		req.addRequestProperty("loginguid", loginguid);
	}

	/**
	 * Returns true when the reply counts as a failure. A CPC-Error header wins over the status
	 * code: a value of "5" gives Result 1005 even with status 200, and an empty value counts as
	 * success whatever the status.
	 */
	private boolean checkError(HttpResponse rep) {

		HttpCode = rep.getStatusLine().getStatusCode();
		TWLog.debug("HTTP code: " + HttpCode);
		Header[] Headers = rep.getHeaders("CPC-Error");
		if (Headers == null) {
			Headers = rep.getHeaders("Cpc-Error");
		}

		boolean bFail = true;
		if ((Headers != null) && (Headers.length > 0)) {
			String error = Headers[0].getValue();

			if ((error != null) && (error.length() > 0)) {
				// A non-numeric header value makes parseInt throw. The callers run this inside
				// their try, so that becomes Result 3 with the exception's message.
				Result = Integer.parseInt(error) + 1000;
			} else {
				bFail = false;
			}
		} else {

			// 408 is reported like 404, and every 5xx listed here collapses to Result 500. Codes
			// not listed leave Result and Message untouched.
			switch (HttpCode) {
			case 404:
			case 408:
				Result = 404;
				Message = "请求资源不存在！";
				break;
			case 401:
				Result = 401;
				Message = "用户会话过期，请重新登录！";
				break;

			case 502:
			case 503:
			case 504:
			case 500:
				Result = 500;
				Message = "后台服务错误,请联系管理员！";
				break;
			case 403:// 403表示拒绝执行相关调用
				Result = 403;
				Message = "拒绝访问！";
				break;
			default:
				break;

			}

			// Only 200 and 304 succeed here; every other code, mapped or not, is a failure.
			if ((200 == HttpCode) || (304 == HttpCode)) {
				bFail = false;
			}
		}

		return bFail;
	}

	/**
	 * Upload variant, called after mResponseData is filled because it copies the body into Message
	 * on failure. Without the header, any status other than 200 or 304 gives Result 1000.
	 */
	private boolean checkError(int httpCode, HttpURLConnection conn) {

		HttpCode = httpCode;
		TWLog.debug("HTTP code: " + HttpCode);
		String error = conn.getHeaderField("CPC-Error");
		if (error == null) {
			error = conn.getHeaderField("Cpc-Error");
		}

		boolean bFail = true;
		if ((error != null) && (error.length() > 0)) {
			Result = Integer.parseInt(error) + 1000;
		} else {
			if (!((200 == HttpCode) || (304 == HttpCode))) {
				bFail = true;
				Result = 1000;
			} else {
				bFail = false;
			}
		}

		// Message is filled from the body only on failure and only when the body is non-empty.
		// Otherwise it stays as it was, usually null.
		if (bFail && (mResponseData != null) && (mResponseData.length > 0)) {
			try {
				Message = new String(mResponseData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}

		return bFail;
	}

	public void setProgress(IStreamProgress sp) {
		mProgress = sp;
	}

	/**
	 * Aborting makes a pending HttpClient execute throw, and the flag set just before turns that
	 * into Result 1. HttpURLConnection methods keep no handle here, so for them only the result
	 * code is affected.
	 */
	public void cancel() {

		mCancel = true;
		if (mHttpReq != null) {
			mHttpReq.abort();
		}
	}

	/**
	 * POSTs body to the configured other-Spring base URL plus Action. It handles the reply and
	 * errors like doUrl, and returns null on failure.
	 */
	public TWDataInfo doOtherSpringAction(String Action, byte[] body) {
		reset();

		String url = TWService.getInstance().getConfig().getOtherSpringUrl() + Action;

		// A new client is made per call, and its connection manager is shut down in finally
		// whether or not execute succeeded.
		HttpClient client = new DefaultHttpClient(mHttpParams);
		final HttpPost post = new HttpPost(url);
		mHttpReq = post;
		try {
			setHeader(post);
			// A null or empty body sends a POST with no entity at all.
			if ((body != null) && (body.length > 0)) {
				post.setEntity(new ByteArrayEntity(body));
			}

			HttpResponse response = client.execute(post);

			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The body is buffered before the status is checked, and discarded right after if
				// checkError reports failure.
				resEntity.writeTo(out);
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
			}
			if (checkError(response)) {
				mResponseData = null;
			}

		} catch (Exception e) {
			TWLog.error(url, e);
			Message = e.getMessage();
			if (Message == null) {
				Message = e.toString();
			}
			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
		} finally {
			client.getConnectionManager().shutdown();
		}

		TWDataInfo info = null;
		if ((mResponseData != null) && (Result == 0)) {
			TWJsonParser jp = new TWJsonParser();
			jp.parse(mResponseData);
			if (!jp.isError()) {
				info = jp.getData();
			} else {
				Result = 1000;
				Message = jp.getError();
			}
		}

		mHttpReq = null;
		return info;
	}
	
	/**
	 * Like doUrl, but the URL comes from the action base URL, the content type names UTF-8, the
	 * URL is recorded in config.action, and exceptions are turned into user-facing network
	 * messages.
	 */
	private TWDataInfo doAction(String Action, byte[] body) {
		reset();

		final String url = TWService.getInstance().getConfig().getActionUrl() + Action;
		

		HttpClient client = new DefaultHttpClient(mHttpParams);
		final HttpPost post = new HttpPost(url);

		post.addHeader("Content-Type", "application/json;charset=UTF-8");
		
		mHttpReq = post;
		// Stored before the request runs, so config.action holds this URL even when the request
		// fails.
		TWService.getInstance().getConfig().action=url;
 
		try {
			setHeader(post);
			if ((body != null) && (body.length > 0)) {
				post.setEntity(new ByteArrayEntity(body));
			}

			HttpResponse response = client.execute(post);

			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				resEntity.writeTo(out);

				out.flush();
				out.close();
				mResponseData = out.toByteArray();
			}
			if (checkError(response)) {
				mResponseData = null;
			}

		} catch (Exception e) {
			TWLog.error(url, e);
			// reset() cleared Message, and nothing in the try sets it before an exception, so this
			// always starts from toString. The branches below then replace it by exception type.
			if (Message == null)
				Message = e.toString();
			// Covers the read timeout from java.net and the connect timeout from HttpClient, both
			// of which come from mHttpParams.
			if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException)
				Message = "服务器请求超时，请稍后再试";
			else if (e instanceof UnknownHostException) {
				// For an unknown host, the message depends on the device's active network: with a
				// connected network it blames the server, otherwise the device's own connection.
				ConnectivityManager connectivityManager = (ConnectivityManager) HjApplication.context
						.getSystemService("connectivity");
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
					Message = "服务器连接异常，请稍后再试";
				} else {
					Message = "网络信号差，请确认网络正常连接后重试";
				}

			} else if (e instanceof ConnectException) {
				Message = "服务器连接异常，请稍后再试";
			} else if (e.getMessage() != null) {
				Message = e.getMessage();
			}

			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
		} finally {
			client.getConnectionManager().shutdown();
		}

		TWDataInfo info = null;
		if ((mResponseData != null) && (Result == 0)) {
			TWJsonParser jp = new TWJsonParser();
			jp.parse(mResponseData);
			if (!jp.isError()) {
				info = jp.getData();
			} else {
				Result = 1000;
				Message = jp.getError();
			}
		}

		mHttpReq = null;
		return info;
	}
	/**
	 * Same flow as doOtherSpringAction, but url is used as given, with no configured base prefix.
	 */
	public TWDataInfo doUrl(String url, byte[] body){
		reset();

		HttpClient client = new DefaultHttpClient(mHttpParams);
		final HttpPost post = new HttpPost(url);
		mHttpReq = post;

		try {
			setHeader(post);
			if ((body != null) && (body.length > 0)) {
				post.setEntity(new ByteArrayEntity(body));
			}

			HttpResponse response = client.execute(post);

			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				resEntity.writeTo(out);
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
			}
			if (checkError(response)) {
				mResponseData = null;
			}

		} catch (Exception e) {
			TWLog.error(url, e);
			Message = e.getMessage();
			if (Message == null) {
				Message = e.toString();
			}
			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
		} finally {
			client.getConnectionManager().shutdown();
		}

		TWDataInfo info = null;
		if ((mResponseData != null) && (Result == 0)) {
			TWJsonParser jp = new TWJsonParser();
			jp.parse(mResponseData);
			if (!jp.isError()) {
				info = jp.getData();
			} else {
				Result = 1000;
				Message = jp.getError();
			}
		}

		mHttpReq = null;
		return info;
	}

	public TWDataInfo doAction(String action, TWDataInfo data) {

		// Mutates the caller's data by adding the device info before serializing it.
		data.put("commDeviceInfo", TWConfig.getDeviceInfoJson());

		ByteArrayOutputStream bs = new ByteArrayOutputStream(4 * 1024);
		byte[] sndbuf = null;
		try {
			
			// If serialization throws, sndbuf stays null and the request still goes out, without a
			// body.
			data.toJson(bs);
			sndbuf = bs.toByteArray();
			bs.close();
			// Keeps a text copy of the request in config.send_value and logs the URL and a Gson
			// rendering of the same data.
			TWService.getInstance().getConfig().send_value= "\n" + data.toString() + "\n";
			LogUtils.e("http", "url="+TWService.getInstance().getConfig().getActionUrl() + action);
			LogUtils.e("http", "send_value="+new Gson().toJson(data));
		} catch (Exception e) {
			TWLog.error("doAction toJson error: ", e);
		}

		return doAction(action, sndbuf);
	}

	public TWDataInfo doUrl(String url, TWDataInfo data) {

		// Same serialization as doAction(String, TWDataInfo), without the logging or the
		// send_value copy.
		data.put("commDeviceInfo", TWConfig.getDeviceInfoJson());

		ByteArrayOutputStream bs = new ByteArrayOutputStream(4 * 1024);
		byte[] sndbuf = null;
		try {
			data.toJson(bs);
			sndbuf = bs.toByteArray();
			bs.close();
		} catch (Exception e) {
			TWLog.error("doAction toJson error: ", e);
		}
		return doUrl(url, sndbuf);
	}
	public TWDataInfo doSpringAction(String action, TWDataInfo data) {

		// Serializes like doUrl(String, TWDataInfo), then sends through doOtherSpringAction.
		data.put("commDeviceInfo", TWConfig.getDeviceInfoJson());

		ByteArrayOutputStream bs = new ByteArrayOutputStream(4 * 1024);
		byte[] sndbuf = null;
		try {
			data.toJson(bs);
			sndbuf = bs.toByteArray();
			bs.close();
		} catch (Exception e) {
			TWLog.error("doAction toJson error: ", e);
		}
		
		return doOtherSpringAction(action, sndbuf);
	}
	
	/**
	 * 
	 * doUpLoadEmailPart:上传邮箱附件. <br/> 
	 * 
	 * @param imageName
	 * @return 附件的 url
	 * @throws TWException
	 */
	public String doUpLoadEmailPart(String imageName)throws TWException{
		// Uploads one file as multipart field iconfile to a fixed email-attachment path and
		// returns the reply's iconurl. Every failure is thrown as TWException.
		reset();
		File uploadFile = new File(imageName);
		// File.length() returns 0 for a missing file, so both a missing and an empty file throw
		// code 2 before any connection is opened.
		if(uploadFile.length() < 1){
			throw new TWException(2,"not found file or file zero");
		}
		TWService twService = TWService.getInstance();
		// A random UUID boundary makes it very unlikely that the file bytes contain the delimiter.
		String BOUNDARY = UUID.randomUUID().toString();
		//拼装请求路径
		String gatewayUrlStr = twService.getConfig().getServerUrl();
		StringBuffer fullpathUrl = new StringBuffer();
		fullpathUrl.append(gatewayUrlStr).append("m/file/upload_email_attach.jhtml");
		
		HttpURLConnection httpConn = null;
		String end = "\r\n";
		String twoHyphens = "--";
		int i;
		byte[] buf = new byte[1024];
		try {

			URL url = new URL(fullpathUrl.toString());
			httpConn = (HttpURLConnection) url.openConnection(); // 建立连接

			httpConn.setReadTimeout(mTimeoutSocket); // 设置服务器处理超时时间
			httpConn.setConnectTimeout(mTimeoutConnect); // 设置连接超时时间
			
			httpConn.setDoInput(true); // 设置是否从通道读通道
			httpConn.setDoOutput(true); // 设置是否向通道写数据
			
			httpConn.setUseCaches(false); // 表示是通道是否使用缓存 
			
			httpConn.setRequestMethod("POST"); // POST请求
			
			httpConn.setRequestProperty("Charset", this.CHARSET); //设置编码
			httpConn.setRequestProperty("User-Agent", TWService.getInstance().getConfig().getConnectionUserAgent());
			httpConn.setRequestProperty("connection", "keep-alive");
			httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream outputStream = new DataOutputStream(httpConn.getOutputStream()); //构造输出流
			//写入流数据
			StringBuffer contentBody = new StringBuffer();
			contentBody.append(twoHyphens + BOUNDARY + end);
			// The file name is prefixed with user id and company id: user 7, company 3 and a.jpg
			// give "7_3_a.jpg".
			contentBody.append("Content-Disposition: form-data; name=\"iconfile\"; filename=\""+twService.getConfig().UserId+"_"+twService.getConfig().ComPany_Info_Id+"_"+uploadFile.getName() + "\"" + end);
			contentBody.append("Content-Type: application/octet-stream; charset=" + CHARSET + end);
			contentBody.append(end);
			outputStream.write(contentBody.toString().getBytes());
			// Streams the file in 1 KB chunks, flushing after each one; try-with-resources closes
			// the file even if a write fails.
			try (InputStream in = new FileInputStream(uploadFile)) {
				int tempByte = 1;
				while (tempByte > 0) {
					tempByte = in.read(buf);
					if (tempByte > 0){
						outputStream.write(buf, 0, tempByte);
						outputStream.flush();
					}
				}
			}
			
			// Ends the part with CRLF, then writes the closing delimiter, which is the boundary
			// wrapped in "--" on both sides.
			outputStream.write(end.getBytes());
			outputStream.write((twoHyphens + BOUNDARY + twoHyphens + end).getBytes());
			outputStream.flush();
			outputStream.close();

			// The request is sent here. As in doGetServConf, a status of 400 or above makes
			// getInputStream throw, so those go to the generic catch with Result 3.
			int res = httpConn.getResponseCode();
			InputStream in2 = httpConn.getInputStream();
			if (in2 != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				i = 1;
				while (i > 0) {

					i = in2.read(buf);

					if (i > 0) {
						out.write(buf, 0, i);
					}
				}

				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				
				if(null != mProgress){
					// 模拟进度
					mProgress.onProgress(new Float(1));
				}
				
			}
			// On failure checkError has already set Result and Message, so the thrown exception
			// carries them.
			if (checkError(res, httpConn)) {
				mResponseData = null;
				throw new TWException(Result, Message);
			}

		} catch (TWException e) {
			throw e;
		} catch (Exception e) {
			Message = e.getMessage();

			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
			throw new TWException(Result, Message);
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		//解析返回来的数据
		if ((mResponseData == null) || (Result != 0)) {
			throw new TWException(2,"Data is null");
		}
		
		TWJsonParser jp = new TWJsonParser();

		jp.parse(mResponseData);
		if (jp.isError()) {
			Result = 1000;
			Message = jp.getError();

			throw new TWException(Result, Message);
		} else {

			TWDataInfo info = jp.getData();

			// sucess 为 1 表示失败
			if (info.getString("sucess").equals("1")) {
				String error = info.getString("error");
				info.clear();
				throw new TWException(2,error);
			}

			// 获取返回文件的Url
			return info.getString("iconurl");
		}
	}
	
	/**
	 * 
	 * doUpLoadImagePart:上传图片. <br/> 
	 * 
	 * @param imageName
	 * @return 图片的 url
	 * @throws TWException
	 */
	public String doUpLoadImagePart(String imageName)throws TWException{
		// Same multipart flow as doUpLoadEmailPart, but to the image upload path, keeping the
		// plain file name, and returning the reply's iconurl.
		reset();
		File uploadFile = new File(imageName);
		if(uploadFile.length() < 1){
			throw new TWException(2,"not found file or file zero");
		}
		TWService twService = TWService.getInstance();
		String BOUNDARY = UUID.randomUUID().toString();
		//拼装请求路径
		String gatewayUrlStr = twService.getConfig().getServerUrl();
		StringBuffer fullpathUrl = new StringBuffer();
		// Adds the company and user ids as the cid and uid query values, plus an empty s value;
		// the file name itself is not prefixed.
		fullpathUrl.append(gatewayUrlStr).append("m/file/upload.jhtml?cid="+twService.getConfig().ComPany_Info_Id+"&uid="+twService.getConfig().UserId+"&s="); //加入cid和uid参数
		
		HttpURLConnection httpConn = null;
		String end = "\r\n";
		String twoHyphens = "--";
		int i;
		byte[] buf = new byte[1024];
		try {

			URL url = new URL(fullpathUrl.toString());
			httpConn = (HttpURLConnection) url.openConnection(); // 建立连接

			httpConn.setReadTimeout(mTimeoutSocket); // 设置服务器处理超时时间
			httpConn.setConnectTimeout(mTimeoutConnect); // 设置连接超时时间
			
			httpConn.setDoInput(true); // 设置是否从通道读通道
			httpConn.setDoOutput(true); // 设置是否向通道写数据
			
			httpConn.setUseCaches(false); // 表示是通道是否使用缓存 
			
			httpConn.setRequestMethod("POST"); // POST请求
			
			httpConn.setRequestProperty("Charset", this.CHARSET); //设置编码
			httpConn.setRequestProperty("User-Agent", TWService.getInstance().getConfig().getConnectionUserAgent());
			httpConn.setRequestProperty("connection", "keep-alive");
			httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream outputStream = new DataOutputStream(httpConn.getOutputStream()); //构造输出流
			//写入流数据
			StringBuffer contentBody = new StringBuffer();
			contentBody.append(twoHyphens + BOUNDARY + end);
			contentBody.append("Content-Disposition: form-data; name=\"iconfile\"; filename=\"" + uploadFile.getName() + "\"" + end);
			contentBody.append("Content-Type: application/octet-stream; charset=" + CHARSET + end);
			contentBody.append(end);
			outputStream.write(contentBody.toString().getBytes());
			try (InputStream in = new FileInputStream(uploadFile)) {
				int tempByte = 1;
				while (tempByte > 0) {
					tempByte = in.read(buf);
					if (tempByte > 0){
						outputStream.write(buf, 0, tempByte);
						outputStream.flush();
					}
				}
			}
			
			outputStream.write(end.getBytes());
			outputStream.write((twoHyphens + BOUNDARY + twoHyphens + end).getBytes());
			outputStream.flush();
			outputStream.close();

			int res = httpConn.getResponseCode();
			InputStream in2 = httpConn.getInputStream();
			if (in2 != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				i = 1;
				while (i > 0) {

					i = in2.read(buf);

					if (i > 0) {
						out.write(buf, 0, i);
					}
				}

				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				
				if(null != mProgress){
					// 模拟进度
					mProgress.onProgress(new Float(1));
				}
				
			}
			if (checkError(res, httpConn)) {
				mResponseData = null;
				throw new TWException(Result, Message);
			}

		} catch (TWException e) {
			throw e;
		} catch (Exception e) {
			Message = e.getMessage();

			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
			throw new TWException(Result, Message);
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		//解析返回来的数据
		if ((mResponseData == null) || (Result != 0)) {
			throw new TWException(2,"Data is null");
		}
		
		TWJsonParser jp = new TWJsonParser();

		jp.parse(mResponseData);
		if (jp.isError()) {
			Result = 1000;
			Message = jp.getError();

			throw new TWException(Result, Message);
		} else {

			TWDataInfo info = jp.getData();

			// sucess 为 1 表示失败
			if (info.getString("sucess").equals("1")) {
				String error = info.getString("error");
				info.clear();
				throw new TWException(2,error);
			}

			// 获取返回图片的Url
			return info.getString("iconurl");
		}
	}
	
	/**
	 * 
	 * doUpLoadImagePart:上传文件到服务器下的指定地址. <br/> 
	 * 
	 * @param stringUrl
	 * @param imageName
	 * @return 服务端返回的数据
	 * @throws TWException
	 */
	public TWDataInfo doUpLoadImagePart(String stringUrl, String imageName)throws TWException{
		// Same upload flow, but stringUrl is appended to the server URL and the whole parsed reply
		// is returned instead of one field.
		reset();
		File uploadFile = new File(imageName);
		if(uploadFile.length() < 1){
			throw new TWException(2,"not found file or file zero");
		}
		TWService twService = TWService.getInstance();
		String BOUNDARY = UUID.randomUUID().toString();
		//拼装请求路径
		String gatewayUrlStr = twService.getConfig().getServerUrl();
		StringBuffer fullpathUrl = new StringBuffer();
		fullpathUrl.append(gatewayUrlStr).append(stringUrl);
		
		HttpURLConnection httpConn = null;
		String end = "\r\n";
		String twoHyphens = "--";
		int i;
		byte[] buf = new byte[1024];
		try {

			URL url = new URL(fullpathUrl.toString());
			httpConn = (HttpURLConnection) url.openConnection(); // 建立连接

			httpConn.setReadTimeout(mTimeoutSocket); // 设置服务器处理超时时间
			httpConn.setConnectTimeout(mTimeoutConnect); // 设置连接超时时间
			
			httpConn.setDoInput(true); // 设置是否从通道读通道
			httpConn.setDoOutput(true); // 设置是否向通道写数据
			
			httpConn.setUseCaches(false); // 表示是通道是否使用缓存 
			
			httpConn.setRequestMethod("POST"); // POST请求
			
			httpConn.setRequestProperty("Charset", this.CHARSET); //设置编码
			httpConn.setRequestProperty("User-Agent", TWService.getInstance().getConfig().getConnectionUserAgent());
			httpConn.setRequestProperty("connection", "keep-alive");
			httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream outputStream = new DataOutputStream(httpConn.getOutputStream()); //构造输出流
			//写入流数据
			StringBuffer contentBody = new StringBuffer();
			contentBody.append(twoHyphens + BOUNDARY + end);
			contentBody.append("Content-Disposition: form-data; name=\"iconfile\"; filename=\"" + uploadFile.getName() + "\"" + end);
			contentBody.append("Content-Type: application/octet-stream; charset=" + CHARSET + end);
			contentBody.append(end);
			outputStream.write(contentBody.toString().getBytes());
			try (InputStream in = new FileInputStream(uploadFile)) {
				int tempByte = 1;
				while (tempByte > 0) {
					tempByte = in.read(buf);
					if (tempByte > 0){
						outputStream.write(buf, 0, tempByte);
						outputStream.flush();
					}
				}
			}
			
			outputStream.write(end.getBytes());
			outputStream.write((twoHyphens + BOUNDARY + twoHyphens + end).getBytes());
			outputStream.flush();
			outputStream.close();

			int res = httpConn.getResponseCode();
			InputStream in2 = httpConn.getInputStream();
			if (in2 != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				i = 1;
				while (i > 0) {

					i = in2.read(buf);

					if (i > 0) {
						out.write(buf, 0, i);
					}
				}

				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				
				if(null != mProgress){
					// 模拟进度
					mProgress.onProgress(new Float(1));
				}
				
			}
			if (checkError(res, httpConn)) {
				mResponseData = null;
				throw new TWException(Result, Message);
			}

		} catch (TWException e) {
			throw e;
		} catch (Exception e) {
			Message = e.getMessage();

			if (mCancel) {
				Result = 1;
			} else {
				Result = 3;
			}
			throw new TWException(Result, Message);
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		//解析返回来的数据
		if ((mResponseData == null) || (Result != 0)) {
			throw new TWException(2,"Data is null");
		}
		
		TWJsonParser jp = new TWJsonParser();

		jp.parse(mResponseData);
		if (jp.isError()) {
			Result = 1000;
			Message = jp.getError();

			throw new TWException(Result, Message);
		} else {

			TWDataInfo info = jp.getData();

			// sucess 为 1 表示失败
			if (info.getString("sucess").equals("1")) {
				String error = info.getString("error");
				info.clear();
				throw new TWException(2,error);
			}

			return info;
		}
	}

	/**
	 * 
	 * 下载图片并保存到 savePath. <br/>
	 * 
	 * @param savePath
	 * @param imgUrlStr
	 * @throws TWException 
	 */
	public void doDownLoadImage(String savePath, String imgUrlStr)  throws TWException  {
		// Unlike the other methods it does not call reset(), so Result, HttpCode and Message keep
		// their previous values. Every failure becomes TWException code 2 with the same
		// download-failed message.
		String gatewayUrlStr = TWService.getInstance().getConfig().getServerUrl();

		URL url;
		HttpURLConnection conn;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			url = new URL(gatewayUrlStr + imgUrlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			// No timeouts are set on this connection, so it uses HttpURLConnection's defaults.
			conn.connect();
			int rspCode = conn.getResponseCode();
			if (rspCode != 200) {
				// This exception is caught by the catch below, logged, and replaced by an equal
				// new one.
				throw new TWException(2, "文件下载失败");
			}
			File imgFile = new File(savePath);
			// FileOutputStream creates the file or truncates an existing one. A failure mid-copy
			// leaves the partial file at savePath.
			out = new FileOutputStream(imgFile);
			in = conn.getInputStream();
			byte[] buf = new byte[1024];
			int len = -1;
			for (;;) {
				len = in.read(buf);
				if (len < 0) {
					break;
				}
				// A zero-length read is skipped; only a negative value ends the loop.
				if (len > 0) {
					out.write(buf, 0, len);
					out.flush();
				}
			}
			out.close();
			in.close();
			// The connection is disconnected only on this success path; the catch closes the
			// streams but not the connection.
			conn.disconnect();
		} catch (Exception e) {

			Log.e("dowload", "image", e);
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e1) {
			}

			throw new TWException(2, "文件下载失败");
		}

	}
}
