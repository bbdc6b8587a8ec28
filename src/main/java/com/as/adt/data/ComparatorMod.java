/*
 * Orders TWMod objects by Groupindex and then by Sortindex, both ascending, so a sorted list keeps
 * each group together in index order.
 */
package com.as.adt.data;

import java.util.Comparator;

public class ComparatorMod implements Comparator {

	public int compare(Object arg0, Object arg1) {
		TWMod mod0 = (TWMod) arg0;
		TWMod mod1 = (TWMod) arg1;
		if (mod0.Groupindex == mod1.Groupindex) {
			if (mod0.Sortindex == mod1.Sortindex) {
				return 0;
			} else if (mod0.Sortindex > mod1.Sortindex) {
				return 1;
			} else {
				return -1;
			}
		} else {
			if (mod0.Groupindex > mod1.Groupindex) {
				return 1;
			} else {
				return -1;
			}
		}
	}

}
