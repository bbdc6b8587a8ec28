/*
 * Common record state (seq, guid, ids, update flag and a bit set of data flags) sits behind the
 * methods of c, with attribute maps exchanged through b.a().a in either argument order. Subclasses
 * override getTableName and getPostAttributes.
 */
package com.as.adt.data;

import a.a.a.c.b;
import a.a.a.c.c;

import com.as.adt.service.TWService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public abstract class BaseDataImpl implements c, Serializable
{
	private static final long serialVersionUID = 1L;
	
	public int seq;
	public String guid;
	public int mDataId = 0;
	public int mParentId = 0;
	
	public int mUpdateFlag = 0;
    
	public int mDataFlags = 0;
	
	@Override
	public void getAttributes(HashMap<String, String> attrs)
	{
		b.a().a(this, attrs);
	}
	
	@Override
	public boolean getDataFlag(int flag)
	{
		// True only when every bit of flag is set: with mDataFlags 0b0110, flag 0b0010 gives true
		// and flag 0b1010 gives false, and a flag of 0 is always true.
		return (flag == (mDataFlags & flag));
	}

	public int getDataFlags()
	{
		return mDataFlags;
	}

	@Override
	public int getDataId()
	{
		return mDataId;
	}
	
	@Override
	public String getDataType()
	{
		String type = getTableName();
		if (type == null)
			type = getClass().getName().toLowerCase();
		
		// Keeps only the part after the last dot, so a null table name on class
		// com.as.adt.data.IMFile yields imfile; a dot at index 0 is not stripped.
		int ptr = type.lastIndexOf('.');
		return (ptr > 0) ? type.substring(ptr + 1) : type;
	}
	
	@Override
	public String getGuid()
	{
		return guid;
	}
	
	@Override
	public int getParentId()
	{
		return mParentId;
	}

	@Override
	public int getSeq()
	{
		return seq;
	}
	
	@Override
	public String getTableName()
	{
		return null;
	}

	@Override
	public int getUpdateFlag()
	{
		return mUpdateFlag;
	}
	
	@Override
	public void setAttributes(HashMap<String, String> attrs)
	{
		b.a().a(attrs, this);
	}
	
    @Override
    public void setDataFlag(int flag, boolean enable)
    {
    	if (enable)
    		mDataFlags |= flag;
    	else
    		mDataFlags &= ~flag;
    }

    public void setDataFlags(int flags)
	{
		mDataFlags = flags;
	}

	@Override
	public void setDataId(int dataId)
	{
		// -9999 asks the store for a newly allocated id
		if (TMP_DATA_ID == dataId)
			mDataId = TWService.getInstance().getStore().nextId();
		else
			mDataId = dataId;
	}
	
    @Override
    public void setParentId(int parentId)
    {
    	mParentId = parentId;
    }

	@Override
	public void setUpdateFlag(int flag)
	{
		mUpdateFlag = flag;
	}

	@Override
	public void setAttributes(TWDataInfo info)
	{	
		if ((info == null) || (info.size() < 1))
			return;
		
		HashMap<String, String> attrs = new HashMap<String, String>();
		
		Set<String> keys = info.keySet();
		for (String key: keys)
		{
			Object obj = info.get(key);
			// Only String and Integer values survive, as their toString text; nulls and other
			// types are skipped.
			if ((obj == null) || !(obj instanceof String || obj instanceof Integer))
				continue;
			
			attrs.put(key, obj.toString());
		}
		
		// The parentid key is dropped, so this path never passes a parent id on to b.a().a.
		attrs.remove("parentid");

		b.a().a(attrs, this);
	}

	@Override
	public void getPostAttributes(TWDataInfo info, String type)
	{
	}
}
