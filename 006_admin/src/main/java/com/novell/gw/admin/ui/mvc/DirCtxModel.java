package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.utility.localization.Loc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * DirCtxModel is a base abstract class used to hold the value of a GroupWise attribute within a DirCtxGroup.
 * These models have a GroupWise DirContext associated with them and implement the PropertyChangeListener so
 * any model changes in an mvc group can be detected.
 */
public abstract class DirCtxModel implements MvcModel, PropertyChangeListener
{
	/**
	 * By default a colon is appended to the label; check boxes turn this off.
	 */
	private boolean useColon = true;
	/**
	 * Attribute name that is associated with this model
	 */
	protected String attrName;
	
	private String label;
	private Object defaultValue;
	private ArrayList listeners;
	protected ExtendedDirContext gwObj;
	
	/**
	 * Abstract Methods to be implemented when subclassing DirCtxModel.
	 */
	public abstract void setValue(Object obj);
	public abstract Object getRealValue();
		
	/**
	 * Protected constructor of the DirCtxModel. The PropertyChangeListener
	 * is added during the initialisation.
	 *
	 * @param gwObj ExtendedDirContext to be associated
	 * @param attrName attribute name of the model
	 */
	
	protected DirCtxModel(ExtendedDirContext gwObj, String attrName)
	{
		this.gwObj = gwObj;
		this.attrName = attrName;
		// Listeners are never removed here, and the model never unregisters from gwObj.
		listeners = new ArrayList(1);
		
		// Every attribute change on gwObj reaches every model; propertyChange filters by attrName.
		gwObj.addPropertyChangeListener(this);		
	}
	
	/**
	 * Add model listener to this DirCtxModel
	 *
	 * @param l MvcModelListener to be added
	 */
	public final void addModelListener(MvcModelListener l)
	{
		listeners.add(l);
	}

	/**
	 * canRead - returns true if the attriubte is readable by the current user
	 *
	 * Returns true, if attribute is readable.
	 */
	public final boolean canRead()
	{
		return gwObj.getAttrRights(attrName).hasReadRights();
	}

	/**
	 * canWrite - returns true if the attriubte is settable by the current user
	 *
	 * Returns true, if the attribute is settable.
	 */
	public final boolean canWrite()
	{
		return gwObj.getAttrRights(attrName).hasWriteRights();
	}
		
	/**
	 * getAccessibleLabel - returns the label without the colon for use as an accessible name
	 * 
	 * Returns the accessible label.
	 */
	public String getAccessibleLabel()
	{
		// The label is loaded on first use. The accessible form strips the hot-key marker and
		// never gets a colon.
		loadLabel();
		return Loc.removeHotChar(label);
	}

	/**
	 * getLabel - returns the label for a control.
	 * The default label is looked up through DsuiResource.
	 * This can be overriden by doing a setLabel.
	 * The label returned will contain a colon at the end.
	 * The getAccessibleLabel will not have the colon and can be used for
	 * a readable name.
	 */
	public final String getLabel()
	{
		loadLabel();
		// setLabel(null) makes the next call look the label up from resources again. A colon is
		// added only if the label does not already end with one.
		if (useColon && !label.endsWith( DsuiResource.COLON)) {
			return label + DsuiResource.COLON;
		}
		return label;
	}

	private final void loadLabel()
	{
		if (label == null) {
			label = DsuiResource.getAttrLabel(attrName, false);
		}
	}
	
	/**
	 * setLabel - set the label for this control
	 */
	public final void setLabel(String text)
	{
		label = text;
	}

	/**
	 * getValue - get the value of this model
	 * if the getRealValue returns a null value, use the default value.
	 */
	public final Object getValue()
	{
		Object obj = getRealValue();
		// The default is used only when the real value is null, and subclasses also return null
		// when the read fails.
		return (obj != null) ? obj : defaultValue;
	
	}

	/**
	 * setUseColon - control whether or not to use a colon in the label.
	 */	
	public final void setUseColon(boolean b)
	{
		this.useColon = b;
	}

	/**
	 * Handle a PropertyChangeEvent from the associated DirContext.
	 */
	public final void propertyChange(PropertyChangeEvent ev)
	{
		// Int ids are stored via String.valueOf, so the event name must be the decimal id;
		// attribute 42 matches "42".
		if (attrName.equals(ev.getPropertyName())) {
			fireModelChanged();
		}
	}

	/**
	 * protected method. allows subclasses to set the default object that
	 * is used if no value exists.
	 */
	protected final void setDefaultValue(Object object)
	{
		defaultValue = object;
		// Fires so that existing controls refresh when the default changes after they are created.
		fireModelChanged();
	}

	/**
	 * Iterate through all the registered listeners and fire a model changed event.
	 */
	protected final void fireModelChanged()
	{
		// The count is taken once, so a listener added during firing is not called in this pass.
		for (int i = 0, cnt = listeners.size(); i < cnt; ++i) {
			MvcModelListener l = (MvcModelListener)listeners.get(i);
			l.modelChanged();
		}
	}
}
