/*
 * Copies values between an object's public fields and a string map keyed by lowercase field name,
 * and converts dates with a fixed set of SimpleDateFormat patterns. getInstance builds the single
 * shared instance with its formats and field cache. attributesToData and dataToAttributes both
 * take their field list from getFields and convert dates through stringToDate and dateToString.
 * The static helpers build cache names from the lowercased class name after its last dot, call
 * getIcon reflectively, delete folder trees and hash files to hex MD5.
 */
package com.as.adt.data;

import com.as.adt.util.TWLog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DataUtil {

	/**
	 * Hex digit table that getMD5 indexes with each 4-bit half of a byte.
	 */
	static final char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * These formats stay null until getInstance fills them, so the parsing and formatting methods
	 * only work on the instance that getInstance returns.
	 */
	private SimpleDateFormat mDfDate, mDfDateTime, mDfDateTimeZ,
			mDfDateTimeGmtZ, mDfDateTimeGmtz, mDfDateTimeGmt;

	private static DataUtil mInstance = null;

	/**
	 * Synchronized, so concurrent first calls still create only one instance; the formats and the
	 * field cache are assigned here rather than in a constructor.
	 */
	public static synchronized DataUtil getInstance() {

		if (null == mInstance) {
			mInstance = new DataUtil();
			mInstance.mDfDate = new SimpleDateFormat("yyyy-MM-dd");
			mInstance.mDfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			mInstance.mDfDateTimeZ = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss'Z'Z");
			mInstance.mDfDateTimeGmtZ = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
			mInstance.mDfDateTimeGmtz = new SimpleDateFormat(
					"EEE, d MMM yyyy HH:mm:ss z", Locale.US);
			mInstance.mDfDateTimeGmt = new SimpleDateFormat(
					"EEE, d MMM yyyy HH:mm:ss", Locale.US);
			mInstance.mFieldsCache = new HashMap<Class<?>, ArrayList<Field>>(4);
		}

		return mInstance;
	}

	/**
	 * Maps each class to its list of mappable fields. An entry is added for each distinct class
	 * passed to getFields, and nothing in this class removes entries.
	 */
	private HashMap<Class<?>, ArrayList<Field>> mFieldsCache;

	/**
	 * Returns the cached list when there is one; otherwise it builds the list once from the public
	 * fields and stores it for later calls.
	 */
	private ArrayList<Field> getFields(Class<?> cls) {
		ArrayList<Field> lstField = mFieldsCache.get(cls);
		if (lstField != null) {
			return lstField;
		}

		lstField = new ArrayList<Field>();
		// Class.getFields returns public fields, including inherited and static ones. The filter
		// below drops only array-typed and final fields, so public static non-final fields are
		// kept.
		Field[] fields = cls.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].getType().isArray()
					&& !Modifier.isFinal(fields[i].getModifiers())) {
				lstField.add(fields[i]);
			}
		}

		mFieldsCache.put(cls, lstField);
		return lstField;
	}

	/**
	 * Leaves data untouched when attrs is null or empty. Each field whose lowercased name is a key
	 * gets that key's string, converted by the field's type; for example, a field Title reads the
	 * key "title".
	 */
	public void attributesToData(HashMap<String, String> attrs, IBaseData data) {
		if (null == attrs || attrs.size() < 1) {
			return;
		}
		ArrayList<Field> lstField = getFields(data.getClass());

		for (Field f : lstField) {
			String fn = f.getName().toLowerCase();
			if (attrs.containsKey(fn)) {
				try {

					if (String.class == f.getType()) {
						f.set(data, attrs.get(fn));
					} else if ("int".equals(f.getType().getName())
							|| Integer.class == f.getType()) {
						String intStr = attrs.get(fn);
						// A null or empty string sets an int field to 0. A non-numeric string
						// throws inside the try, is logged, and leaves the field unchanged.
						if (intStr != null && intStr.length() >= 1) {
							f.set(data, Integer.valueOf(intStr));
						} else {
							f.set(data, Integer.valueOf(0));
						}

					} else if (Date.class == f.getType()) {
						f.set(data, stringToDate(attrs.get(fn)));
					} else if ("boolean".equals(f.getType().getName())) {
						String boolStr = attrs.get(fn);
						// Any non-null value other than "0" counts as true, so "1", "true" and
						// even "false" all give true.
						f.setBoolean(data, boolStr != null && !"0".equals(boolStr));
					} else {
						// Any other field type is given the raw string. If the field cannot hold a
						// String, Field.set throws IllegalArgumentException, which is logged
						// below.
						f.set(data, attrs.get(fn));
					}

				} catch (Exception e) {
					TWLog.getLog().error("DataUtil attributesToData error on field: " + fn, e);
				}
			}
		}

		// dataid and parentid are applied through the setters after the field loop and outside the
		// try, so a non-numeric value here throws out of the method.
		if (attrs.containsKey("dataid")) {
			data.setDataId(Integer.parseInt(attrs.get("dataid")));
		}

		if (attrs.containsKey("parentid")) {
			data.setParentId(Integer.parseInt(attrs.get("parentid")));
		}
	}

	/**
	 * Only updates keys the caller has already put into attrs, so the caller must seed every
	 * wanted key first; a null or empty map returns at once.
	 */
	public void dataToAttributes(IBaseData data, HashMap<String, String> attrs) {
		if (null == attrs || attrs.size() < 1) {
			return;
		}

		ArrayList<Field> lstField = getFields(data.getClass());

		for (Field f : lstField) {
			String fn = f.getName().toLowerCase();
			if (attrs.containsKey(fn)) {
				try {
					// A null Integer is written as a null value. A primitive int field is boxed
					// and goes to the general branch below.
					if (Integer.class == f.getType()) {
						Object v = f.get(data);
						attrs.put(fn, v != null ? v.toString() : null);
					} else if (Date.class == f.getType()) {
						// Dates are written as yyyy-MM-dd HH:mm:ss, and a null date is written as
						// "".
						attrs.put(fn, dateToString((Date) f.get(data)));
					} else {
						Object obj = f.get(data);
						if (obj != null) {
							attrs.put(fn, obj.toString());
						} else {
							attrs.put(fn, null);
						}
					}
				} catch (Exception e) {
					TWLog.getLog().error("DataUtil attributesToData error on field: " + fn, e);
				}
			}
		}

		if (attrs.containsKey("dataid")) {
			attrs.put("dataid", String.valueOf(data.getDataId()));
		}

		if (attrs.containsKey("parentid")) {
			attrs.put("parentid", String.valueOf(data.getParentId()));
		}
	}

	/**
	 * Picks a format from the string's shape. A comma means a weekday-prefixed form; such a string
	 * longer than 25 characters uses the zone-name pattern if it contains "GMT" and the
	 * numeric-offset pattern otherwise, and a shorter one has no zone. A 'T' means the ISO-style
	 * pattern. Otherwise a string longer than 10 characters is date-time and anything else is date
	 * only.
	 */
	public Date stringToDate(String sDate) {
		if (null == sDate || sDate.length() < 1) {
			return null;
		}

		SimpleDateFormat df;
		if (sDate.indexOf(',') > 0) {
			if (sDate.length() > 25) {
				if (sDate.indexOf("GMT") > 0) {
					df = mDfDateTimeGmtz;
				} else {
					df = mDfDateTimeGmtZ;
				}
			} else {
				df = mDfDateTimeGmt;
			}
		} else if (sDate.indexOf('T') > 0) {
			df = mDfDateTimeZ;
			int len = sDate.length();
			// Removes the colon from a trailing offset, so "+08:00" becomes "+0800" as the Z
			// pattern letter expects.
			if (':' == sDate.charAt(len - 3)) {
				sDate = sDate.substring(0, len - 3) + sDate.substring(len - 2);
			}
		} else if (sDate.length() > 10) {
			df = mDfDateTime;
		} else {
			df = mDfDate;
		}

		try {
			// A parse failure is logged and returns null, so callers get null for both empty and
			// malformed input.
			return df.parse(sDate);
		} catch (ParseException ex) {
			TWLog.getLog().error("DataUtil.stringToDate error: " + sDate, ex);
			return null;
		}
	}

	public String dateToString(Date date) {
		if (date == null) {
			return "";
		} else {
			return mDfDateTime.format(date);
		}
	}

	/**
	 * Builds "type_id_index"; for example, a class named Order with id 12 and index 3 gives
	 * "order_12_3". An index of -1 gives the prefix "order_12_" instead.
	 */
	public static String getDataCacheFileName(IBaseData data, int index) {
		StringBuilder sb = new StringBuilder(256);
		sb.append(getDataType(data));
		sb.append('_');
		if (-1 != index) {
			sb.append(data.getDataId() + "_" + index);
		} else {
			// 缓存目录名
			sb.append(data.getDataId() + "_");
		}
		return sb.toString();
	}

	public static String getDataType(Object obj) {
		String type = obj.getClass().getName();
		int lastDot = type.lastIndexOf('.');
		// The check lastDot > 0 leaves a name with no package unchanged before lowercasing.
		if (lastDot > 0)
			type = type.substring(lastDot + 1);
		return type.toLowerCase();
	}

	public static String getDataType(Class<?> cls) {
		String type = cls.getName();
		int lastDot = type.lastIndexOf('.');
		if (lastDot > 0)
			type = type.substring(lastDot + 1);
		return type.toLowerCase();
	}

	/**
	 * Calls a public no-argument getIcon method if the class has one. Any reflection failure is
	 * swallowed and gives null, the same as an icon that is null.
	 */
	public static String getDataIcon(IBaseData data) {
		try {
			Method funGetIcon = data.getClass().getMethod("getIcon");
			if (funGetIcon != null) {
				Object icon = funGetIcon.invoke(data);
				if (icon != null) {
					return icon.toString();
				}
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * Recurses into subfolders first, because File.delete does not remove a non-empty directory.
	 * With delFolder false the folder is emptied but kept, and the results of each delete are
	 * ignored.
	 */
	public static void deleteFolder(File folder, boolean delFolder) {
		File fileList[] = folder.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					deleteFolder(fileList[i], true);
				} else {
					fileList[i].delete();
				}
			}
		}

		if (delFolder) {
			folder.delete();
		}
	}

	/**
	 * Reads the file in 1 KB chunks and returns the digest as a 32-character lowercase hex string.
	 * Any failure, including a missing file, is logged and returns null, and the stream is closed
	 * in finally.
	 */
	public static String getMD5(File file) {
		FileInputStream fis = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int size;
			while ((size = fis.read(buffer)) >= 1) {
				digest.update(buffer, 0, size);
			}

			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (int i = 0; i < bytes.length; ++i) {
				// The mask after the shift removes the sign extension of negative bytes, so each
				// nibble indexes 0–15.
				sb.append(digits[(bytes[i] >> 4) & 0xf]);
				sb.append(digits[bytes[i] & 0xf]);
			}
			return sb.toString();
		} catch (Throwable e) {
			TWLog.error("XPSCoder.getMD5", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
}
