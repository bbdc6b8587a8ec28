/*
 * Contract for data records that carry a numeric id, a parent id, an update flag, flag bits and
 * string key/value attributes; DataUtil reads and writes dataid and parentid through the id
 * accessors here.
 */
package com.as.adt.data;

import java.util.HashMap;

public interface IBaseData {

	/**
	 * The values 0x00 to 0x04 are distinct codes, while 0x10, 0x20 and 0x40 each occupy a separate
	 * bit above them.
	 */
	public static final int UPDATE_FLAG_NO = 0x00;

	public static final int UPDATE_FLAG_NEW = 0x01;

	public static final int UPDATE_FLAG_DELETE = 0x02;

	public static final int UPDATE_FLAG_MODIFY = 0x03;

	public static final int UPDATE_FLAG_SEQ = 0x04;

	public static final int UPDATE_FLAG_ALL = 0x10;

	public static final int UPDATE_FLAG_FINISH = 0x20;

	public static final int UPDATE_FLAG_REFRESH = 0x40;

	public static final int TMP_DATA_ID = -9999;

	/************************************************
	 * getter and setter
	 ************************************************/
	public String getGuid();

	public int getDataId();

	public void setDataId(int id);

	public int getParentId();

	public void setParentId(int pid);

	public int getUpdateFlag();

	public void setUpdateFlag(int flag);

	public boolean getDataFlag(int flag);

	public void setDataFlag(int flag, boolean isTrue);

	public int getSeq();

	public String getDataType();

	public void getAttributes(HashMap<String, String> kv);

	public void setAttributes(HashMap<String, String> kv);

	public void setAttributes(TWDataInfo kv);

	public void getPostAttributes(TWDataInfo kv, String namekey);

	public String getTableName();
}
