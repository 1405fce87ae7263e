/*
 * Static helpers that turn integer codes from the data-store layer into this package's types, such
 * as view types, sort options and SortOrder constants. They also fetch a store's display columns
 * and display settings from the GWCommandManager instance for the given lookup key.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.api.enums.DataStoreDisplaySettingsSubtype;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.util.Enumeration;

public class APIUtils
{

	public static int getViewType(int localViewType)
	{
		// Codes 5 through 8 are returned unchanged, and any other value, including 0 or negatives,
		// becomes 1.
		switch (localViewType)
		{
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			case 8:
				return 8;
			default:
				return 1;
		}
	}
	
	public static ColumnInfos getDisplayColumnFields(String dataStoreName, String storeLookup) {
		// Only the exact string "Contacts" selects contact columns, so null or any other spelling
		// gives false.
		boolean forContacts = "Contacts".equals(dataStoreName);
		return new ColumnInfos(GWCommandManager.getInstance(storeLookup).getCurrentDataStore().getDisplayColumnFields(forContacts));
	}
	
	public static Enumeration getDisplaySettingsEnumeration(boolean forContacts, String storeLookup) {
		return GWCommandManager.getInstance(storeLookup).getDisplaySettingsEnumeration(
						forContacts? DataStoreDisplaySettingsSubtype.CONTACTS : DataStoreDisplaySettingsSubtype.NORMAL);
	}
	
	public static SortOrder[] getSortOrders() {
		return new SortOrder[]{SortOrder.ASCENDING, SortOrder.DESCENDING};
	}
	
	public static SortOrder getSortOrder(int sortOption) {
		switch (sortOption) {
		case 16:
			return SortOrder.ASCENDING;
		default:
			return SortOrder.DESCENDING; 
		}
	}
	
	public static boolean isSortAscending(int sortOption) {
		return (sortOption == 16);
	}
	
	public static SortOrder getSortOrder(boolean isAscending) {
		return (isAscending? SortOrder.ASCENDING : SortOrder.DESCENDING);
	}
}
