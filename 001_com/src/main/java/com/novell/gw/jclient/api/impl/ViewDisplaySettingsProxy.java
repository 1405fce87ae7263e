/*
 * Forwards every IViewDisplaySettings call to a single delegate supplied at construction and adds
 * no behavior of its own. The constructor rejects a null delegate. Each method then passes its
 * arguments through unchanged and returns whatever the delegate returns, so results, side effects
 * and exceptions all come from the delegate. The class is concrete and implements the interface,
 * so any method added to IViewDisplaySettings or its parent interface must get a matching one-line
 * forward here, or the class will not compile.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;

/**
 * This is an API ViewDisplaySettings proxy implementation.
 */
public class ViewDisplaySettingsProxy implements IViewDisplaySettings
	{
	/** The delegate object. */
	private IViewDisplaySettings delegate;
	
	/**
	 * Constructor.
	 * @param delegate the delegate.
	 * @throws IllegalArgumentException If the provided delegate is null
	 */
	public ViewDisplaySettingsProxy( final IViewDisplaySettings delegate )
		{
		// This null check runs once, so the methods below can dereference delegate without their
		// own checks; a proxy can never exist around a null delegate.
		if ( delegate == null )
			throw new IllegalArgumentException( "delegare is null" );

		// The delegate is assigned only here. Every call made through this proxy for its whole
		// lifetime reaches this one object.
		this.delegate = delegate;
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getCalViewType()
	 */
	public CalendarViewType getCalViewType()
		{
		// No value is cached here: each getter asks the delegate again, so a change made directly
		// on the delegate shows through this proxy at once.
		return this.delegate.getCalViewType();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getCalWeekColumnCount()
	 */
	public int getCalWeekColumnCount()
		{
		return this.delegate.getCalWeekColumnCount();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getColumnAndSortInfo()
	 */
	public IColumnAndSortInfo getColumnAndSortInfo()
		{
		return this.delegate.getColumnAndSortInfo();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getFilterDaysBackward()
	 */
	public int getFilterDaysBackward()
		{
		return this.delegate.getFilterDaysBackward();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getFilterDaysForward()
	 */
	public int getFilterDaysForward()
		{
		return this.delegate.getFilterDaysForward();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getHideCompleted()
	 */
	public boolean getHideCompleted()
		{
		// This and getHideCompletedAfterADay are separate reads on the delegate; the proxy does
		// not combine or reconcile the two flags.
		return this.delegate.getHideCompleted();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getHideCompletedAfterADay()
	 */
	public boolean getHideCompletedAfterADay()
		{
		return this.delegate.getHideCompletedAfterADay();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setHideCompletedAfterADay(boolean)
	 */
	public void setHideCompletedAfterADay( boolean value )
		{
		this.delegate.setHideCompletedAfterADay( value );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getItemType()
	 */
	public int getItemType()
		{
		return this.delegate.getItemType();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getMsgPreview()
	 */
	public boolean getMsgPreview()
		{
		return this.delegate.getMsgPreview();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#getName()
	 */
	public String getName()
		{
		return this.delegate.getName();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#isPanelSettings()
	 */
	public boolean isPanelSettings()
		{
		return this.delegate.isPanelSettings();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#isSummaryView()
	 */
	public boolean isSummaryView()
		{
		return this.delegate.isSummaryView();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setCalViewType(com.novell.gw.jclient.api.enums.CalendarViewType)
	 */
	public void setCalViewType( CalendarViewType newType )
		{
		// The new type goes to the delegate as given, with no null check here, so its handling of
		// a null type decides the outcome.
		this.delegate.setCalViewType( newType );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setCalWeekColumnCount(int)
	 */
	public void setCalWeekColumnCount( int count )
		{
		// No range check is made on count here; any int, including zero or a negative value,
		// reaches the delegate unchanged.
		this.delegate.setCalWeekColumnCount( count );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setColumnAndSortInfo(com.novell.gw.jclient.api.interfaces.IColumnFieldInfo[], com.novell.gw.jclient.api.interfaces.IColumnFieldInfo)
	 */
	public boolean setColumnAndSortInfo( IColumnFieldInfo[] columns, IColumnFieldInfo sortInfo )
		{
		// The columns array and sortInfo are handed over by reference, and the delegate's boolean
		// is returned unchanged to report its outcome.
		return this.delegate.setColumnAndSortInfo( columns, sortInfo );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setFilterDaysBackward(int)
	 */
	public void setFilterDaysBackward( int days )
		{
		// The day count is passed through without validation; bounds, if any, are enforced by the
		// delegate.
		this.delegate.setFilterDaysBackward( days );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setFilterDaysForward(int)
	 */
	public void setFilterDaysForward( int days )
		{
		this.delegate.setFilterDaysForward( days );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setHideCompleted(boolean)
	 */
	public void setHideCompleted( boolean hide )
		{
		this.delegate.setHideCompleted( hide );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#isHideNonChecklist()
	 */
	public boolean isHideNonChecklist()
		{
		return this.delegate.isHideNonChecklist();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setHideNonChecklist(boolean)
	 */
	public void setHideNonChecklist( boolean hide )
		{
		this.delegate.setHideNonChecklist( hide );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setItemType(int)
	 */
	public boolean setItemType( int type )
		{
		// The boolean result is the delegate's own, so callers should check it just as they would
		// on a direct call.
		return this.delegate.setItemType( type );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setMsgPreview(boolean)
	 */
	public void setMsgPreview( boolean miniPreview )
		{
		this.delegate.setMsgPreview( miniPreview );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setName(java.lang.String)
	 */
	public boolean setName( String name )
		{
		// The name reaches the delegate unmodified, whether null or empty, and its boolean result
		// is returned as is.
		return this.delegate.setName( name );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setShowCalSmallMonths(boolean)
	 */
	public void setShowCalSmallMonths( boolean show )
		{
		this.delegate.setShowCalSmallMonths( show );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setShowCalToolbar(boolean)
	 */
	public void setShowCalToolbar( boolean show )
		{
		this.delegate.setShowCalToolbar( show );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setShowGroupHeaders(boolean)
	 */
	public void setShowGroupHeaders( boolean show )
		{
		this.delegate.setShowGroupHeaders( show );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#setSummaryView(boolean)
	 */
	public void setSummaryView( boolean enable )
		{
		this.delegate.setSummaryView( enable );
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#showCalSmallMonths()
	 */
	public boolean showCalSmallMonths()
		{
		return this.delegate.showCalSmallMonths();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#showCalToolbar()
	 */
	public boolean showCalToolbar()
		{
		return this.delegate.showCalToolbar();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IViewDisplaySettings#showGroupHeaders()
	 */
	public boolean showGroupHeaders()
		{
		return this.delegate.showGroupHeaders();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#deleteSettings()
	 */
	public boolean deleteSettings()
		{
		// Deleting through the proxy acts on the delegate. The proxy keeps its reference
		// afterwards, so later calls still go to that same object.
		return this.delegate.deleteSettings();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#dispose()
	 */
	public void dispose()
		{
		// Disposal is forwarded, but the proxy is still usable as an object. Any call made after
		// this reaches the disposed delegate, whose behavior then applies.
		this.delegate.dispose();		
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#getId()
	 */
	public int getId()
		{
		return this.delegate.getId();		
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#getNativeDisplaySettings()
	 */
	public DisplaySettings getNativeDisplaySettings()
		{
		// Returns the delegate's native settings object directly, without wrapping, so the caller
		// gets the same native instance the delegate holds.
		return this.delegate.getNativeDisplaySettings();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#getViewMode()
	 */
	public int getViewMode()
		{
		return this.delegate.getViewMode();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IDisplaySettings#setViewMode(int)
	 */
	public boolean setViewMode( int mode )
		{
		// The mode is a raw int passed straight through, and the delegate's boolean result is
		// returned unchanged.
		return this.delegate.setViewMode( mode );
		}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
		{
		// Delegating toString makes the proxy print exactly like its delegate. equals and hashCode
		// are not overridden, though, so the proxy is still compared by identity and is not equal
		// to its delegate.
		return this.delegate.toString();
		}
	}
