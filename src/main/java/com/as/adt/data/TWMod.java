/*
 * Serializable record for one menu module: identifiers, display text, ordering, parent link, login
 * flag and a style constant. getIconDrawable turns Icon into a Drawable. It reads Icon as a file
 * path when it starts with a slash, otherwise as the name of a drawable resource.
 */
package com.as.adt.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TWMod implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	
	public static final int STYLE_LIST = 1;
	public static final int STYLE_GRID = 2;
	public static final int STYLE_WEB = 3;
	public int ModId;				// 自增长主键
	public int UserAppId;				// 用户专属ID
	public String ModCode;			// 模块编号
	public String MenuName;			// 模块名称
	public String Title;			// 标题
	public String Icon;				// 图标路径
	public String Url;				// 超链接地址
	public int Groupindex;			// 分组排序号
	public int Sortindex;			// 模块排序号
	public int ParentId;			// 所属模块主键
	public int NeedLogin;			// 需要登陆
	public boolean IsSubject;		// 进入链接 true 进入子分组 false 进入URL
	public boolean is_Mast;			// 如果是主分组
	public int Style;				// 显示样式
	
	public String Order_Flag;		// 订单标识
	
	// 构造方法
	public TWMod(boolean isSubJect)
	{
		IsSubject = isSubJect;
	}
	// 默认构造
	public TWMod()
	{
		;
	}
	
	// 显示模块图标
	public Drawable getIconDrawable(Context context)
	{
		Drawable back = null;
		// A null or empty Icon yields null.
		if(Icon == null || Icon.length() < 1){
			return back;
		}
		// 本地文件路径
		if(Icon.startsWith("/")){
			// A path that fails to decode returns null, with no resource lookup tried.
			Bitmap bmp = BitmapFactory.decodeFile(Icon);
			if(bmp != null){
				return new BitmapDrawable(bmp);
			}
		}else{
			String subIcon = Icon;
			// 尝试本地资源
			int sepIndex = Icon.lastIndexOf('.');
			// The extension is dropped for the lookup, e.g. home.png becomes home; requiring
			// sepIndex > 0 keeps a name like .png whole.
			if(sepIndex > 0){
				subIcon = Icon.substring(0, sepIndex);
			}
			int ID = context.getResources().getIdentifier(subIcon, "drawable", context.getPackageName());
			// getIdentifier returns 0 when no such drawable exists, which leaves the result null.
			if(ID != 0){
				back = context.getResources().getDrawable(ID);
			}
		}
		return back;
	}
}
