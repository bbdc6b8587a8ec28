/*
 * Static helpers for an Android app, grouped by job: hex and MD5 encoding for check codes and file
 * digests, null-to-default conversion of strings, date text, payment and download request strings,
 * image downsampling and JPEG recompression, and reshaping TWDataInfo records and lists. Image
 * methods all decode twice: a bounds-only pass reads the size, a sample size is derived from it,
 * then a real decode runs. The delimiter and path-fragment fields are private and not reassigned
 * by any method shown. The one Random instance is the only other shared object.
 */
package com.as.adt.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.as.adt.service.TWConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class TWUtil
{
	public static final int SYSTEM_CPC = 1;
	public static final int PAGE_SIZE = 10;

	/**
	 * Separators: comma for field lists, semicolon between enum entries, colon between an entry's
	 * value and name, and carriage return between the two parts read by getValue.
	 */
	private static String STRING_SPERATOR = ",";
	private static String ENU_STRING_SPERATOR = ";";
	private static String ENU_STRING_VALUE_SPERATOR = ":";
	private static String VALUE_SPERATOR = String.valueOf('\r');
	/**
	 * Uppercase digit table used by both encodeHex and decodeHex, so decodeHex accepts only
	 * uppercase hex.
	 */
	private static String hexString = "0123456789ABCDEF";


	// 字符串转换为hex
	public static String encodeHex(byte[] str)
	{
		// Each byte becomes two characters, high nibble first. Masking the sign-extended int keeps
		// negative bytes right: byte 0xA5 gives indexes 10 and 5, so "A5".
		StringBuilder sb = new StringBuilder(str.length * 2);
		for (int i = 0; i < str.length; i++)
		{
			sb.append(hexString.charAt((str[i] & 0xf0) >> 4));
			sb.append(hexString.charAt((str[i] & 0x0f) >> 0));
		}
		return sb.toString();
	}

	// hex转换为字符串
	public static String decodeHex(String code)
	{
		// Reads two characters per byte and rebuilds it from their table positions. The input must
		// have even length and use uppercase digits. The bytes become text in the platform default
		// charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(code.length() / 2);
		for (int i = 0; i < code.length(); i += 2)
			baos.write((hexString.indexOf(code.charAt(i)) << 4 | hexString.indexOf(code.charAt(i + 1))));
		return new String(baos.toByteArray());
	}

	// 校验码: md5后按位取反再转hex
	public static String checkCode(String first, String second, long time)
	{
		// Hashes the two strings plus the formatted time, inverts every character byte of the
		// 32-char lowercase MD5 hex, then hex-encodes the result, giving 64 characters. The digit
		// '0' (0x30) becomes 0xCF and so "CF".
		return encodeHex(negByte(md5(first + second + getTextDate(time)).getBytes()));
	}

	// 取反
	public static byte[] negByte(byte[] bin)
	{
		// Inverts the array in place and returns the same array, so the caller's bytes change. A
		// null array is returned as null.
		int length = bin != null ? bin.length : 0;
		for (int i = 0; i < length; i++)
		{
			int x = 0;
			for (int j = 0; j < 8; j++)
			{
				// Sets bit j of x only when bit j of the input is 0, which builds the bitwise
				// complement: 0x30 becomes 0xCF.
				x += (1 << j) * ((bin[i] >> j & 1) == 0 ? 1 : 0);
			}
			bin[i] = (byte) x;
		}
		return bin;
	}

	static public String md5(String string)
	{
		byte[] hash;
		try
		{
			// getBytes uses the platform default charset, so non-ASCII input hashes differently
			// between charsets.
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
		} catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		StringBuffer hex = new StringBuffer("");
		for (int i = 0; i < hash.length; i++)
		{
			int b = hash[i];
			if (b < 0)
			{
				// Maps the signed byte to 0..255. Values under 16 get a leading zero so every byte
				// gives two lowercase digits and the result is always 32 characters.
				b += 256;
			}
			if (b < 16)
			{
				hex.append("0");
			}
			hex.append(Integer.toHexString(b));
		}
		return hex.toString();

	}

	public static String getPayTrade_No(String orderno)
	{
		// Payment trade number is the order number with the fixed suffix "-001".
		return orderno + TWUtil.PAYMENT_FIX;
	}

	private static String PAYMENT_FIX = "-001";

	public static TWDataInfo getPageInfo(int PageNo)
	{
		TWDataInfo o = new TWDataInfo();
		o.put("pagesize", String.valueOf(PAGE_SIZE));
		o.put("pageno", String.valueOf(PageNo));
		return o;
	}

	public static TWDataInfo getPageInfo(int pagesize, int PageNo)
	{
		TWDataInfo o = new TWDataInfo();
		o.put("pagesize", String.valueOf(pagesize));
		o.put("pageno", String.valueOf(PageNo));
		return o;
	}

	public static String nvlString(String s)
	{
		if (s == null || s.length() == 0)
		{
			return "";
		}
		return s;
	}

	public static int nvlInteger(String s)
	{
		if (s == null || s.length() == 0)
		{
			return 0;
		}
		// Blank gives 0. Any other non-numeric text throws NumberFormatException, and nvlDouble
		// behaves the same way.
		return Integer.parseInt(s);
	}

	public static double nvlDouble(String s)
	{
		if (s == null || s.length() == 0)
		{
			return 0;
		}
		return Double.parseDouble(s);
	}

	// 根据当前传入的条件返回where语句

	public static String getstrSqlWhere(String strSqlWhere, String table, String testObj, String testValue)
	{
		String result = strSqlWhere;
		// The filter is added only for a non-blank value without '%'. Single quotes are doubled
		// inside the literal, and the column name is lowercased. Example: value O'Neil gives " and
		// t.name like '%O''Neil%'".
		if (testValue != null && testValue.length() != 0 && testValue.indexOf("%") == -1)
		{
			result = result + " and " + table + "." + testObj.toLowerCase() + " like '%" + testValue.replace("'", "''") + "%'";
		}
		return result;
	}

	// 生成交易号

	private static String getOutTradeNo()
	{
		// Ten digits of month, day, hour, minute and second, followed by a random int that may be
		// negative and add a '-'. The result is cut to 15 characters.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);
		key = key + RANDOM.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	public static String getOrderUrl(TWConfig config, String tradeno, String subject, String body, String price)
	{
		// Builds key="value" pairs joined by '&'. Partner and seller are kept hex-encoded in
		// TWConfig and decoded here. Only the notify URL is URL-encoded; the other values are
		// inserted as given.
		String url = "partner=\"" + decodeHex(config.ParTner) + "\"&" + "out_trade_no=\"" + tradeno + "\"&" + "subject=\"" + subject + "\"&" + "body=\"" + body + "\"&" + "total_fee=" + "\"" + price + "\"&"
				+ "notify_url=" + "\"" + URLEncoder.encode("http://notify.example/index.jsp") + "\"&" + "_input_charset=\"UTF-8" + "\"&" + "payment_type=\"1" + "\"&" + "seller_id=" + "\"" + decodeHex(config.Seller) + "\"&"
				+ "it_b_pay=\"1m" + "\"";
		return new String(url);

	}

	public static String nvlDate(String sDate)
	{
		if (sDate == null || sDate.length() == 0)
		{
			return getCurrDate();
		}
		return sDate;
	}

	public static String getCurrDate()
	{
		Date curDate = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(curDate);
	}

	public static String getCurrDateText()
	{
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(curDate);

	}

	public static String getTextDate(long dateTime)
	{
		Date curDate = new Date(dateTime);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(curDate);
	}

	public static Bitmap getLoacalBitmap(String url)
	{
		try
		{
			// try-with-resources closes the stream. Any failure, including a missing file, is
			// logged and gives null.
			try (FileInputStream fis = new FileInputStream(url))
			{
				return BitmapFactory.decodeStream(fis);
			}
		} catch (Exception e)
		{
			Log.v("error", "error", e);
			return null;
		}
	}

	public static byte[] thumbnail(String imagepath, int height, int width)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagepath, opts);

		byte[] readBuffer = null;
		final int realHeight = opts.outHeight;
		final int realWidth = opts.outWidth;

		int simpleSize = 1;
		// The sample size is the smaller of the two rounded ratios, so at least one side stays
		// near its target. Example: 1600x480 real with an 800x480 target gives ratios 2 and 1, so
		// 1.
		if (realHeight > height || realWidth > width)
		{

			final int heightRatio = Math.round((float) realHeight / (float) height);
			final int widthRatio = Math.round((float) realWidth / (float) width);

			simpleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}

		opts.inSampleSize = simpleSize;
		opts.inJustDecodeBounds = false;

		Bitmap single = BitmapFactory.decodeFile(imagepath, opts);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Recompresses the sampled bitmap to JPEG at quality 60 and returns the bytes instead of
		// writing a file.
		single.compress(Bitmap.CompressFormat.JPEG, 60, baos);

		try
		{
			readBuffer = baos.toByteArray();
			baos.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return readBuffer;

	}

	// 读大图显示处理

	public static Bitmap readBigMap(String FilePath, Context context)
	{

		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(FilePath, opts);

		opts.inJustDecodeBounds = false;

		final int realWidth = opts.outWidth;

		final int realHeight = opts.outHeight;

		DisplayMetrics metrics = new DisplayMetrics();

		metrics = context.getResources().getDisplayMetrics();

		float screenHeight = metrics.heightPixels;

		float screenWidth = metrics.widthPixels;

		int simplesize = 1;

		// Landscape images are scaled by width and portrait by height against the screen. Square
		// images, or images within the screen, stay at 1. Example: 4000 wide on a 1080-pixel
		// screen gives 4000/1080, truncated to 3.
		if (realWidth > realHeight && realWidth > screenWidth)
		{
			simplesize = (int) (opts.outWidth / screenWidth);
		} else if (realWidth < realHeight && realHeight > screenHeight)
		{
			simplesize = (int) (opts.outHeight / screenHeight);
		} else
		{
			simplesize = 1;
		}

		// Truncation can give 0 when the ratio is under 1, and 1 is the lowest valid sample size.
		if (simplesize <= 0)
		{
			simplesize = 1;
		}

		// 按文件大小进一步加大采样比例
		if (new File(FilePath).length() / 1024 > 300000 && simplesize < 4)
		{
			simplesize = 4;
		} else if (new File(FilePath).length() > 150000 && simplesize < 2)
		{
			simplesize = 2;
		}

		opts.inSampleSize = simplesize;

		Bitmap single = BitmapFactory.decodeFile(FilePath, opts);

		return single;

	}

	// 根据图片url返回图片名称
	public static String getImageNamebyUrl(String imgurl)
	{
		// With no slash, lastIndexOf gives -1, so the whole string is returned.
		String res = imgurl.substring((imgurl.lastIndexOf("/") + 1));

		return res;
	}

	public static String getDownLoadUrl(String downLoadUrl, String loginguid, int docid)
	{
		// Appends the login id, document id and a fixed entcode parameter. The base URL must
		// already contain a query part, since '&' is added directly.
		return downLoadUrl + "&loginguid=" + loginguid + "&docid=" + docid + "&entcode=clz";
	}

	public static String clearString(String s)
	{
		// The text "0" is treated as empty, as well as null.
		if (s == null || s.equals("0"))
		{
			return "";
		}
		return s;
	}

	public static String getDifDateTimeStr(Long start, Long end)
	{

		// Each unit truncates toward zero, for example 90000 ms gives "1分". Negative differences
		// fall into the first branch. A week or more gives a fixed phrase.
		Long result = end - start;
		if (result < 1000)// 小于一秒
		{
			return "1秒以内";
		}
		if (result < 1000 * 60)
		{
			return result / 1000 + "秒";
		}
		if (result < 1000 * 60 * 60)
		{
			return result / (1000 * 60) + "分";
		}
		if (result < 1000 * 60 * 60 * 24)
		{
			return result / (1000 * 60 * 60) + "小时";
		}
		if (result < 1000 * 60 * 60 * 24 * 7)
		{
			return result / (1000 * 60 * 60 * 24) + "天";
		}
		return "一个星期前";
	}

	public static TWDataInfo getArrayString(ArrayList<TWDataInfo> hlist)
	{
		TWDataInfo result = new TWDataInfo();
		String key = "";
		String values = "";

		for (TWDataInfo item : hlist)
		{
			if (key.length() != 0)
			{
				key += ",";
			}
			if (values.length() != 0)
			{
				values += ",";
			}

			// Uses only the first key of each item, so every item must hold at least one entry.
			// Example: [{a:1},{b:null}] gives key "a,b" and values "1,".
			String keyobj = item.keySet().iterator().next(); // key对象
			key += keyobj;
			values += nvlString(item.getString(keyobj));
		}
		result.put("key", key);
		result.put("values", values);

		return result;

	}

	/**
	 * 获取系统的SDK版本
	 */
	public static int getSDKVersion()
	{
		int version = 0;
		try
		{
			// Reads the string SDK field. If it is not numeric the exception is ignored and 0 is
			// returned.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e)
		{
		}
		return version;
	}

	/**
	 * 获取一个文件名
	 */
	public static String gainGlobalFileName(String format)
	{
		// The name is the current millisecond timestamp plus the given extension.
		return System.currentTimeMillis() + "." + format;
	}

	public static Uri getFileUri(String filepath)
	{
		return Uri.fromFile(new File(filepath));
	}

	public static int dpTopx(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at
		// density 2.75 gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static TWDataInfo splitEnum(Context context, int entemid)
	{
		String values = "";
		TWDataInfo result = new TWDataInfo();
		values = context.getString(entemid);
		// The resource text has the form "value:name;value:name". StringTokenizer skips empty
		// entries, so a trailing ';' is harmless. An entry without ':' throws
		// ArrayIndexOutOfBoundsException.
		StringTokenizer st = new StringTokenizer(values, ENU_STRING_SPERATOR);
		while (st.hasMoreTokens())
		{
			String[] tmp = st.nextToken().split(ENU_STRING_VALUE_SPERATOR);
			result.put(tmp[0], tmp[1]);
		}
		return result;
	}

	public static ArrayList<TWDataInfo> getEnumList(Context context, int resid)
	{
		String values = "";
		ArrayList<TWDataInfo> result = new ArrayList<TWDataInfo>();
		values = context.getString(resid);
		StringTokenizer st = new StringTokenizer(values, ENU_STRING_SPERATOR);
		while (st.hasMoreTokens())
		{
			String[] tmp = st.nextToken().split(ENU_STRING_VALUE_SPERATOR);
			TWDataInfo item = new TWDataInfo();
			// Same format as splitEnum, but keeps resource order as a list of datavalue and
			// dataname records.
			item.put("datavalue", tmp[0]);
			item.put("dataname", tmp[1]);
			result.add(item);
		}
		return result;
	}

	// 处理时间

	public static String getDate(String strdate)
	{
		// Keeps the "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" text. Shorter strings and null
		// are returned unchanged.
		if (strdate != null && strdate.length() >= 11)
			return strdate.substring(0, 10);
		else
			return strdate;
	}

	// 取出date对象的day1--31
	public static int getDay(String strday)
	{
		String strd;
		if (strday != null && strday.length() != 0)
		{

			if (strday.length() > 2)
			{

				// Only the first two characters are parsed, so "07 10:00" gives 7. Blank or null
				// gives 0.
				strd = strday.substring(0, 2);
			} else
			{
				strd = strday;

			}

			return Integer.parseInt(strd);
		}
		return 0;

	}

	public static String analyzeStrDate(String date, int istype)
	{

		// Splits on '-'. Type 1 gives the first part and type 2 the second. Any other type takes
		// the third part and drops anything after a space.
		String s[] = date.split("-");
		switch (istype)
		{

		// 1表示取头年数据

		case 1:
			return s[0];

			// 2表示中间月份数据
		case 2:
			return s[1];

			// 其他取尾部日数据

		default:
			String s1[] = s[2].split(" ");
			return s1[0];
		}

	}

	public static String getStrDay(int index)
	{
		String day = String.valueOf(index);
		// Pads single characters to two digits, so 5 gives "05" and 12 stays "12".
		if (day.length() == 1)
		{
			day = "0" + day;
		}
		return day;
	}

	// 含路径的直接返回, 否则返回同名drawable资源的id

	public static String getUrl(Context context, String imgurl)
	{
		if (imgurl.indexOf("/") != -1)
		{

			return imgurl;
		} else
		{

			String p = context.getPackageName();

			// getIdentifier gives 0 when no drawable matches, so this can return "0".
			return String.valueOf(context.getResources().getIdentifier(imgurl, "drawable", p));
		}

	}

	// 设置隐藏的字符
	public static String setHiddenString(String s)
	{
		String str = nvlString(s);
		int l = str.length();
		if (l > 0)
		{
			// Six or fewer characters become exactly six asterisks. Longer values keep all but the
			// last six: "abcdefghij" gives "abcd******".
			if (l <= 6)
			{
				str = "******";
			} else
			{
				str = str.substring(0, str.length() - 6) + "******";
			}
		}
		return str;

	}

	public static BigDecimal getOperValue(String left, String right, String operator)
	{

		BigDecimal res = BigDecimal.ZERO;
		if (left == null || left.length() == 0)
		{
			left = "0";
		}
		if (right == null || right.length() == 0)
		{
			right = "0";
		}
		// Blank operands count as "0". For '*' and '/', a literal "0" operand leaves the result at
		// zero, which also keeps "/" with a right side of "0" from reaching divide.
		if (operator.equals("*"))
		{
			if (!left.equals("0") && !right.equals("0"))
			{
				res = new BigDecimal(left).multiply(new BigDecimal(right));
			}
		} else if (operator.equals("/"))
		{
			if (!left.equals("0") && !right.equals("0"))
			{
				// Division keeps 4 decimal places, rounding half up: 1 / 3 gives 0.3333.
				res = new BigDecimal(left).divide(new BigDecimal(right), 4, RoundingMode.HALF_UP);
			}
		} else if (operator.equals("+"))
		{
			res = new BigDecimal(left).add(new BigDecimal(right));
		} else
		{
			// Any operator other than "*", "/" and "+" subtracts.
			res = new BigDecimal(left).subtract(new BigDecimal(right));
		}
		return res;

	}

	// 获取以回车分隔的值: index为1取第一段, 否则取第二段
	public static String getValue(String orderby, int index)
	{
		if (orderby == null || orderby.length() == 0)
		{
			return "";
		}
		if (orderby.indexOf(VALUE_SPERATOR) == -1)
		{
			return orderby;
		}
		// StringTokenizer skips empty parts, so "\rb" yields "b" as its first token. Any index
		// other than 1 takes the second token.
		StringTokenizer st = new StringTokenizer(orderby, VALUE_SPERATOR);
		String token = st.nextToken();
		if (index == 1)
		{
			return token;
		}
		return st.nextToken();
	}

	public static List<TWDataInfo> filterData(List<TWDataInfo> dataList, String fieldList)
	{
		ArrayList<TWDataInfo> result = new ArrayList<TWDataInfo>();
		if (dataList == null || dataList.size() == 0)
			return result;
		for (TWDataInfo info : dataList)
		{
			// A new tokenizer is needed for each record, since one tokenizer can be read only
			// once.
			StringTokenizer st = new StringTokenizer(fieldList, STRING_SPERATOR);
			TWDataInfo one = new TWDataInfo();
			while (st.hasMoreTokens())
			{
				String key = st.nextToken().toLowerCase();
				// Field names are lowercased before lookup, and missing values become "". Each
				// output record holds only the listed fields.
				one.put(key, TWUtil.nvlString(info.getString(key)));
			}
			result.add(one);
		}
		// The input list is emptied after copying, so callers must use the returned list.
		dataList.clear();
		return result;
	}

	public static String getImFileJsion(TWDataInfo imfile)
	{
		if (imfile == null || imfile.size() == 0)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{");

		// Always writes the same seven keys, each as a quoted string, with missing fields as "". A
		// null or empty input gives null instead of JSON.
		sb.append("\"imfileid\":\"").append(nvlString(imfile.getString("imfileid"))).append("\"").append(",");
		sb.append("\"reffilecode\":\"").append(nvlString(imfile.getString("reffilecode"))).append("\"").append(",");
		sb.append("\"filecode\":\"").append(nvlString(imfile.getString("filecode"))).append("\"").append(",");
		sb.append("\"width\":\"").append(nvlString(imfile.getString("width"))).append("\"").append(",");
		sb.append("\"refwidth\":\"").append(nvlString(imfile.getString("refwidth"))).append("\"").append(",");
		sb.append("\"height\":\"").append(nvlString(imfile.getString("height"))).append("\"").append(",");
		sb.append("\"refheight\":\"").append(nvlString(imfile.getString("refheight"))).append("\"");
		sb.append("}");
		return sb.toString();
	}

	public static boolean zipImage(String currfile, String descfile)
	{
		boolean result = true;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(currfile, opts);

		final int realHeight = opts.outHeight;
		final int realWidth = opts.outWidth;
		int simpleSize = 1;
		// Fixed 480x800 target using the same smaller-ratio rule as thumbnail.
		if (realHeight > 800 || realWidth > 480)
		{

			final int heightRatio = Math.round((float) realHeight / (float) 800);
			final int widthRatio = Math.round((float) realWidth / (float) 480);
			simpleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}
		opts.inSampleSize = simpleSize;

		opts.inJustDecodeBounds = false;
		Bitmap imgbp = BitmapFactory.decodeFile(currfile, opts);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		imgbp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
		// Writes JPEG at quality 60. false is returned only when opening or writing the
		// destination throws.
		try (FileOutputStream fos = new FileOutputStream(descfile))
		{
			fos.write(bos.toByteArray());
			bos.close();

		} catch (Exception e)
		{
			result = false;
			e.printStackTrace();
		
		}
		return result;
	}

	public final static int OBJTYPE_IMAGE = 1;
	public final static int OBJTYPE_VIDEO = 2;
	public final static int ZIP_IMG_300 = 300;
	public final static int ZIP_IMG_600 = 600;
	public final static int ZIP_IMG_800 = 800;
	

	public static boolean zipImage(String currfile, String descfile, int zip_type)
	{
		boolean result = true;
		int scWidth = 600;
		int scHeight = 800;
		// Type 300 targets 300x300 and 600 targets 600x600. 800, and any other value, keep the
		// 600x800 default.
		if (zip_type == TWUtil.ZIP_IMG_300)
		{
			scWidth = 300;
			scHeight = 300;

		}
		if (zip_type == TWUtil.ZIP_IMG_600)
		{
			scWidth = 600;
			scHeight = 600;

		}
		if (zip_type == TWUtil.ZIP_IMG_800)
		{
			scWidth = 600;
			scHeight = 800;

		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(currfile, opts);

		final int realHeight = opts.outHeight;
		final int realWidth = opts.outWidth;
		int simpleSize = 1;
		if (realHeight > scHeight || realWidth > scWidth)
		{

			final int heightRatio = Math.round((float) realHeight / (float) scHeight);
			final int widthRatio = Math.round((float) realWidth / (float) scWidth);
			simpleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}
		opts.inSampleSize = simpleSize;

		opts.inJustDecodeBounds = false;
		Bitmap imgbp = BitmapFactory.decodeFile(currfile, opts);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Uses quality 80, higher than the two-argument overload.
		imgbp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		try (FileOutputStream fos = new FileOutputStream(descfile))
		{
			fos.write(bos.toByteArray());
			bos.close();

		} catch (Exception e)
		{
			result = false;
			e.printStackTrace();
		
		}
		return result;
	}

	public static void readImageInfo(String filePath, TWDataInfo item)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		// Caps height at 800 and width at 480 separately, without keeping the aspect ratio.
		int height = opts.outHeight < 800 ? opts.outHeight : 800;
		int width = opts.outWidth < 480 ? opts.outWidth : 480;
		item.put("height", height);
		item.put("width", width);

	}

	public static String SaveImagtoUrl(Uri uri, String Url, Context context)
	{
		// Makes sure the directory ends with a separator before the timestamped .jpg name is
		// added.
		if (!Url.endsWith(File.separator))
		{
			Url = Url + File.separator;
		}
		String result = Url + System.currentTimeMillis() + ".jpg";
		InputStream is = null;
		FileOutputStream os = null;
		try
		{

			is = context.getContentResolver().openInputStream(uri);
		} catch (Exception e)
		{

			return null;
		}
		if (is == null)
			return null;
		try
		{
			os = new FileOutputStream(result);
			byte[] buf = new byte[1024 * 4];
			// Starts at 1 so the loop runs at least once. read returns -1 at end of stream, which
			// ends the loop without writing.
			int len = 1;
			while (len > 0)
			{

				len = is.read(buf);

				if (len > 0)
				{
					os.write(buf, 0, len);

				}

				os.flush();
			}

			os.close();

			is.close();
		} catch (Exception ex)
		{
			// On a copy failure both streams are closed, their close errors are ignored, and null
			// is returned.
			if (os != null)
			{
				try
				{
					os.close();
				} catch (Exception e)
				{

				}
			}
			if (is != null)
			{

				try
				{
					is.close();
				} catch (Exception e)
				{

				}
			}

			return null;
		}
		return result;
	}

	public static void reName(String oldPath, String newPath)
	{

		File f = new File(oldPath);
		if (f.exists())
		{
			// The result of renameTo is ignored, so callers cannot tell whether the rename
			// happened.
			f.renameTo(new File(newPath));
		}
	}

	public static String genWebImagePath_M(String srcpath)
	{
		String result = srcpath;
		if (result.indexOf(WEB_IMAGE_SOURCE) != -1)
		{
			// replace changes every "/sources/" in the path to "/m/".
			result = result.replace(WEB_IMAGE_SOURCE, WEB_IMAGE_M);
		}
		return result;
	}

	private static String WEB_IMAGE_M = "/m/";
	private static String WEB_IMAGE_SOURCE = "/sources/";

	public static String getFileMD5(File file)
	{

		if (!file.isFile())
		{
			return null;
		}

		MessageDigest digest = null;

		byte buffer[] = new byte[1024];

		int len;

		try
		{
			digest = MessageDigest.getInstance("MD5");
			try (FileInputStream in = new FileInputStream(file))
			{
				// Hashes the file in 1 KB chunks, so the whole file is never held in memory.
				while ((len = in.read(buffer, 0, 1024)) != -1)
				{
					digest.update(buffer, 0, len);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		BigInteger bigInt = new BigInteger(1, digest.digest());
		// BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
		return String.format("%032x", bigInt);
	}

	private static final Random RANDOM = new java.util.Random();

	public static TWDataInfo DataInfoConverArraryList(ArrayList<TWDataInfo> dataList, String groupfield)
	{
		TWDataInfo result = new TWDataInfo();
		if (dataList == null || dataList.size() == 0)
			return result;

		boolean first = true;
		ArrayList<TWDataInfo> curr = new ArrayList<TWDataInfo>();
		String key = "";
		// Groups only runs of adjacent items that share the group field value, so the input should
		// be sorted by that field. A value that comes back after a different one starts a new run,
		// which is put under the same key again.
		for (TWDataInfo item : dataList)
		{
			String item_key = item.getString(groupfield);
			if (first)
			{
				key = item_key;
				first = false;

			}
			if (item_key.equals(key))
			{
				curr.add(item);
			} else
			{
				result.put(key, curr);
				curr = new ArrayList<TWDataInfo>();
				curr.add(item);
				key = item_key;

			}

		}
		// Stores the last run, which the loop never reaches, then empties the input list.
		result.put(key, curr);
		dataList.clear();
		return result;
	}

	private static String IMGPATH_SOURCE = File.separator + "tmpimage" + File.separator;
	private static String IMGPATH_ZIP = File.separator + "tmpzipimage" + File.separator;

	public static String getSourceImagePath(String viewImgPath)
	{
		String result = viewImgPath;
		if (result.indexOf(IMGPATH_ZIP) != -1)
		{
			// Maps a compressed-image path back to its source path by swapping the directory
			// segment.
			result = result.replace(IMGPATH_ZIP, IMGPATH_SOURCE);

		}
		return result;
	}

	public static String getFileName(String Path, String sp)
	{
		int spacc_index = Path.lastIndexOf(sp);
		// Takes the text after the last separator, or the whole path when the separator is absent.
		String result = Path.substring(spacc_index + 1);
		return result;

	}

}
