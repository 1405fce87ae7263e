package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.jclient.api.enums.CalendarViewType;

/**
 * This interface extends the IAbstractDisplaySettings interface for view display settings.
 */
public interface IViewDisplaySettings extends IAbstractDisplaySettings {

	/**
	 * Gets the item type.
	 * @return the item type
	 */
	public int getItemType();

	/**
	 * Sets the item type.
	 * @param nItemType an integer representing the item type
	 * @return true if the method succeeded in setting the item type, otherwise false
	 */
	public boolean setItemType(int nItemType);

	/**
	 * Sets the name of this IViewDisplaySettings.
	 * @param name a String representing the name of the view
	 * @return true if the method successfully sets the name, otherwise false
	 */
	public boolean setName( String name );
	
	/**
	 * Gets the calendar view type.
	 * @return the calendar view type
	 */
	public CalendarViewType getCalViewType();

	/**
	 * Sets the calendar view type.
	 * @param viewType the calendar view type
	 */
	public void setCalViewType( CalendarViewType viewType );

	/**
	 * Gets the calendar week column count.
	 * @return the calendar week column count
	 */
	public int getCalWeekColumnCount();
	
	/**
	 * Sets the calendar week column count.
	 * @param columnCount an int representing the number of column for the Calendar view
	 */
	public void setCalWeekColumnCount( int columnCount );

	/**
	 * Returns true if this is a panel settings.
	 * @return true if this is a panel settings, otherwise false
	 */
	public boolean isPanelSettings();
	
	/**
	 * Returns true to show group headers.
	 * @return true to show group headers, otherwise false
	 */
	public boolean showGroupHeaders();
	
	/**
	 * Sets whether to show group headers.
	 * @param showGroupHeaders a flag indicating whether to show group headers
	 */
	public void setShowGroupHeaders( boolean showGroupHeaders );

	/**
	 * Returns true to show small calendar months.
	 * @return true to show small calendar months, otherwise false
	 */
	public boolean showCalSmallMonths();
	
	/**
	 * Sets whether to show small calendar months.
	 * @param bShowCalSmallMonths a flag indicating whether to show small calendar months
	 */
	public void setShowCalSmallMonths( boolean bShowCalSmallMonths );
	
	/**
	 * Returns true to show the calendar toolbar.
	 * @return true to show the calendar toolbar, otherwise false
	 */
	public boolean showCalToolbar();
	
	/**
	 * Sets whether to show the calendar toolbar.
	 * @param bShowCalToolbar a flag indicating whether to show the calendar toolbar
	 */
	public void setShowCalToolbar(boolean bShowCalToolbar);
	
	/**
	 * Returns true to use the summary view.
	 * @return true to use the summary view, otherwise false
	 */
	public boolean isSummaryView();
	
	/**
	 * Sets whether to use the summary view.
	 * @param bSummaryView a flag indicating whether to use the summary view
	 */
	public void setSummaryView(boolean bSummaryView);
	
	/**
	 * Returns true to show message preview.
	 * @return true to show message preview, otherwise false
	 */
	public boolean getMsgPreview();
	
	/**
	 * Sets whether to show message preview.
	 * @param bMsgPreview a flag indicating whether to show message preview
	 */
	public void setMsgPreview(boolean bMsgPreview);
	
	/**
	 * Gets the column and sort information.
	 * @return the IColumnAndSortInfo object
	 */
	public IColumnAndSortInfo getColumnAndSortInfo();

	/**
	 * Sets column and sort information.
	 * @param arColInfo an array of IColumnFieldInfo objects that represents the
	 * fields to use for columns in the view
	 * @param sortColField an IColumnFieldInfo object that represents the field used as the sort field
	 * @return true if the method succeeds in setting column info, false otherwise
	 */
	public boolean setColumnAndSortInfo( IColumnFieldInfo[] arColInfo, IColumnFieldInfo sortColField );
	
	/**
	 * Gets the filter days backward.
	 * @return the filter days backward
	 */
	public int getFilterDaysBackward();
	
	/**
	 * Sets the filter days backward.
	 * @param daysBackward an integer that represents how many days backward the
	 * filter will display messages
	 */
	public void setFilterDaysBackward( int daysBackward );
	
	/**
	 * Gets the filter days forward.
	 * @return the filter days forward
	 */
	public int getFilterDaysForward();
	
	/**
	 * Sets the filter days forward.
	 * @param daysForward an integer that represents how many days forward the
	 * filter will display messages
	 */
	public void setFilterDaysForward( int daysForward );
	
	/**
	 * Sets whether to hide completed items.
	 * @param hideCompletedItems a flag indicating whether to hide completed items
	 */
	public void setHideCompleted( boolean hideCompletedItems );

	/**
	 * Returns true if the view is hiding non-checklist items.
	 * @return true the view is hiding non-checklist items, otherwise false
	 */
	public boolean isHideNonChecklist();

	/**
	 * Sets whether to hide non-checklist items.
	 * @param bHideNonChecklist is true if the view is hiding non-checklist items,
	 * otherwise false
	 */
	public void setHideNonChecklist( boolean bHideNonChecklist );
	
	/**
	 * Returns true if the view is hiding completed items.
	 * @return true the view is hiding completed items
	 */
	public boolean getHideCompleted();
	
	/**
	 * Gets whether to hide completed items after a day.
	 * @return true if completed items are hidden after a day
	 */
	public boolean getHideCompletedAfterADay();
	
	/**
	 * Sets whether to hide completed items after a day.
	 * @param hideCompletedAfterADay a flag indicating whether to hide completed items after a day
	 */
	public void setHideCompletedAfterADay( boolean hideCompletedAfterADay );

	/**
	 * Gets the name.
	 * @return the name
	 */
	public String getName();
	
}
