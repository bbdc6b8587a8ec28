/*
 * Builds a fixed menu of three TWMod entries, with ids 1, 2 and 4, in the order home, order and
 * setting. Each entry gets a code, title, menu name, icon XML name and style 1. No values are read
 * from the Context argument.
 */
package com.as.adt.data;

import android.content.Context;

import java.util.ArrayList;

public class StaticMenu {

	public static ArrayList<TWMod> getMenu(Context context) {
		ArrayList<TWMod> mods = new ArrayList<TWMod>();

		TWMod modHome = new TWMod();
		modHome.ModId = 1;
		modHome.ModCode = "home";
		modHome.Title = "\ufffd\ufffd\ufffd\ufffd\u05b7\ufffd\ufffd\ufffd";
		modHome.MenuName = "\ufffd\ufffd\u04b3";
		modHome.NeedLogin = 0;
		modHome.Icon = "style_mod_msg.xml";
		modHome.Style = 1;
		mods.add(modHome);

		TWMod modOrder = new TWMod();
		modOrder.ModId = 2;
		modOrder.ModCode = "order";
		modOrder.Title = "\ufffd\ufffd\ufffd\ufffd";
		modOrder.MenuName = "\ufffd\ufffd\ufffd\ufffd";
		// Only the order entry sets is_Mast.
		modOrder.is_Mast=true;
		modOrder.NeedLogin = 0;
		modOrder.Icon = "style_mod_order.xml";
		modOrder.Style = 1;
		mods.add(modOrder);
		
		TWMod modSetting = new TWMod();
		modSetting.ModId = 4;
		modSetting.ModCode = "setting";
		modSetting.Title = "\ufffd\u04b5\ufffd";
		modSetting.MenuName = "\ufffd\u04b5\ufffd";
		// The setting entry assigns no NeedLogin, so it keeps whatever value TWMod starts with.
		modSetting.Icon = "style_mod_setting.xml";
		modSetting.Style = 1;
		mods.add(modSetting);

		return mods;
	}
}
