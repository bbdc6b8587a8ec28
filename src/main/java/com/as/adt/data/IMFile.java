/*
 * Describes one file record and drives its exchange through a d instance, using query strings that
 * name a classid and an action. Both doInsert variants run the same sequence: allocate when locId
 * or fileCode is missing, query getupstatus, hand the file to post.f only when filepos differs
 * from zipSize, then post insert with the fields from getPostAttributes. getFile posts a select
 * and, if the cache path has no file yet, hands that path to post.b.
 */
package com.as.adt.data;

import a.a.a.c.c;
import a.a.a.d.b;
import a.a.a.d.d;

import com.as.adt.service.TWService;
import com.as.adt.util.TWLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class IMFile extends BaseDataImpl implements c
{
	private static final long serialVersionUID = 1L;
	
	public String fileCode;
	public int locId;
	public int isZiped;
	public int zipSize;
	public int oldSize;
	public String fileTime;
	public String fileName;
	public int needThumbnail;
	public String tmpFile;
	public String url;
	public String refFileCode;
	public int wsId;
	public int width;
	public int height;
	public int refWidth;
	public int refHeight;
	public int newSize;
	
	public boolean doInsert(String file)
	{
		return doInsert(file, (b)null);
	}
	
	public TWDataInfo doInsertIsReturn(String file, TWDataInfo ret)
	{
		doInsert(file,ret, null);
		return ret;
	}
	
	public String getFile()
	{
		return null;
	}
	
	public String getFile(b callback)
	{	
		d post = new d();
		TWDataInfo info = new TWDataInfo();
		// The select request carries this object's current field values, and a non-null reply
		// overwrites them before the path is built.
		getPostAttributes(info, "select");
		TWDataInfo ret = post.a("classid=imfile&action=select", info);
		boolean selected = false;
		if(ret != null)
		{
			selected = true;
			this.setAttributes(ret);
		}

		String fullPath = null;
		
		if (selected)
		{
			String cachePath = TWService.getInstance().getConfig().getCachePath();
			// The path joins the cache folder, im, code and name with no separator: cachePath /c/,
			// fileCode ab12 and fileName x.png give /c/imab12x.png.
			fullPath = String.format("%sim%s%s",
							    cachePath, fileCode, fileName);
			// A path that resolves outside the cache folder returns null before any file check or
			// post.b call.
			if (!isInsideFolder(cachePath, fullPath))
				return null;
			boolean isExist = new File(fullPath).exists();
			if (!isExist)
			{
				info.clear();
				getPostAttributes(info, "select");
				info.setString("tmpfilename", tmpFile);
				if (callback != null)
					post.a(callback);
				post.b(fullPath, info);
			}
		}
		return fullPath;
	}
	
	private static boolean isInsideFolder(String folder, String path)
	{
		try
		{
			String base = new File(folder == null ? "" : folder).getCanonicalPath();
			// The trailing separator stops a sibling such as /cache2/x from matching base /cache;
			// a null folder resolves against the working directory, and an IOException counts as
			// outside.
			if (!base.endsWith(File.separator))
				base += File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	@Override
	public void getPostAttributes(TWDataInfo info, String action)
	{
		super.getPostAttributes(info, action);
		// Keys are listed with null values and passed through getAttributes; the map, with
		// whatever values it then holds, is merged into info.
		HashMap<String, String> data = new HashMap<String, String>();
		
		data.put("filecode", null);
		data.put("locid", null);
		data.put("isziped", null);
		data.put("zipsize", null);
		data.put("oldsize", null);
		data.put("filetime", null);
		data.put("filename", null);
		data.put("needthumbnail", null);
		data.put("tmpfile", null);
		data.put("url", null);
		data.put("reffilecode", null);
		
		getAttributes(data);
		info.putAll(data);
	}
	
	public void doInsert(String file, TWDataInfo insert,b callback)
	{
		File ofile = new File(file);
		if (!ofile.exists())
			return ;
		d post = new d();
		TWDataInfo info = new TWDataInfo();
		
		// Allocation runs only when locId is 0 or fileCode is empty; a null code from a.a.a.c.b.a
		// ends the call with no change.
		if ((locId == 0) || (fileCode == null) || (fileCode.length() < 1))
		{
			
			String code = a.a.a.c.b.a(ofile);
			
			if (code == null)
				return ;
			
			// ask the server to allocate a location for the file
			info.put("filecode", code);
			
			TWDataInfo ret = post.a("classid=imfile&action=allocate", info);
			if(ret != null)
			{
				TWLog.debug("Post result: " + ret);
				this.setAttributes(ret);
			}
		}
		
		if ((locId != 0) && (fileCode != null)
			&& (fileCode.length() >= 1))
		{
			long fileLength = ofile.length();
			// Both sizes take the file length cast to int, and isZiped is reset to 0, so lengths
			// above Integer.MAX_VALUE do not keep their value.
			oldSize = (int) fileLength;
			isZiped = 0;
			zipSize = (int) fileLength;
			// With no slash, sp is -1 and the whole string is the name; /sd/a/b.jpg gives b.jpg.
			int sp = file.lastIndexOf('/');
			fileName = file.substring(sp + 1);
			info.setString("tmpfilename", fileCode);
			info.setString("locid", String.valueOf(locId));
			TWDataInfo ret = post.a("classid=cpcfile&action=getupstatus", info);
			boolean received = false;
			boolean complete = false;
			if (ret != null)
			{
				received = true;
				this.setAttributes(ret);
				
				int pos = ret.getInt("filepos");
				// Equal position and size skip the post.f step; a null reply leaves received false
				// and no insert follows.
				complete = (pos == zipSize); // no need to upload
			}
			
			boolean ready = received;
			if (received && !complete)
			{
				// upload file to server
				info.clear();
				info.put("tmpfilename", ret.get("tmpfilename"));
				info.put("url", ret.get("url"));
				if (callback != null)
					post.a(callback);
				post.f(file, info);
				// A post.j of 0 counts as success; otherwise post.l is logged and insert is
				// skipped.
				ready = (post.j == 0);
				if (!ready)
					TWLog.error(post.l);
			}
			
			if (ready)
			{
				info.clear();
				getPostAttributes(info, "insert");
				// Caller entries override same-named fields, then the caller's map is emptied and
				// refilled with the insert reply, which is how doInsertIsReturn hands the result
				// back.
				info.putAll(insert);
				insert.clear();
				TWDataInfo inserted = post.a("classid=imfile&action=insert", info);
				if (inserted != null)
					insert.putAll(inserted);
				if (ret != null)
				{
					ret.clear();
				}
				info.clear();
			}
		}else{
			TWLog.debug("IMFile doInsert error: no locId or fileCode.");
		}
	}
	
	public boolean doInsert(String file, b callback)
	{	
		boolean result = false;
		
		File ofile = new File(file);
		if (!ofile.exists())
			return result;
		
		d post = new d();
		TWDataInfo info = new TWDataInfo();
		if ((locId == 0) || (fileCode == null) || (fileCode.length() < 1))
		{
			
			String code = a.a.a.c.b.a(ofile);
			
			if (code == null)
				return result;
			
			// ask the server to allocate a location for the file
			info.put("filecode", code);
			
			TWDataInfo ret = post.a("classid=imfile&action=allocate", info);
			if(ret != null)
			{
				TWLog.debug("Post result: " + ret);
				this.setAttributes(ret);
			}
		}
		
		if ((locId != 0) && (fileCode != null)
			&& (fileCode.length() >= 1))
		{
			long fileLength = ofile.length();
			oldSize = (int) fileLength;
			isZiped = 0;
			zipSize = (int) fileLength;
			int sp = file.lastIndexOf('/');
			fileName = file.substring(sp + 1);
			info.setString("tmpfilename", fileCode);
			info.setString("locid", String.valueOf(locId));
			TWDataInfo ret = post.a("classid=cpcfile&action=getupstatus", info);
			boolean isFileUpdateSuccess  = false;
			boolean isUploaded = false;
			if (ret != null)
			{
				isFileUpdateSuccess = true;
				this.setAttributes(ret);
				
				int pos = ret.getInt("filepos");
				isUploaded = (pos == zipSize); // no need to upload
			}
			
			if (isFileUpdateSuccess && !isUploaded)
			{
				// upload file to server
				info.clear();
				info.put("tmpfilename", ret.get("tmpfilename"));
				info.put("url", ret.get("url"));
				if (callback != null)
					post.a(callback);
				post.f(file, info);
				isFileUpdateSuccess  = (post.j == 0); 
				if (isFileUpdateSuccess != true)
					TWLog.error(post.l);
			}
			
			if (isFileUpdateSuccess)
			{
				info.clear();
				getPostAttributes(info, "insert");
				// Unlike the three-argument form, the reply updates this object rather than a
				// caller map.
				ret = post.a("classid=imfile&action=insert", info);
				if (ret != null)
				{
					TWLog.debug("Get: " + ret);
					this.setAttributes(ret);
				}
				else
					if (!isUploaded)
						return result;
			}
			result = isFileUpdateSuccess;
		}else{
			TWLog.debug("IMFile doInsert error: no locId or fileCode.");
		}
		
		return result;
	}
}
