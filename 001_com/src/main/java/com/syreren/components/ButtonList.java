/*
 * Keeps a list of buttons that share one enabled flag and one selected flag. add and addAll first
 * push the current flags onto each non-null button. setEnabled and setSelected store the new flag
 * and push it to every non-null element already held.
 */
package com.syreren.components;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

public class ButtonList extends ArrayList<AbstractButton>
{
    
    /**
     * Both flags start true, so buttons added to a list built without flags become enabled and, if
     * toggle-type, selected.
     */
    boolean selected = true;
    boolean enabled = true;

    /**
     * Default constructor
     */
    public ButtonList()
    {
        super();
    }
    
    public ButtonList(boolean selected)
    {
    	super();
    	this.selected = selected;
    }

    public ButtonList(Collection<? extends AbstractButton> collection)
    {
        // ArrayList copies the collection directly, so these buttons keep their own state until a
        // setter is called.
        super(collection);

    }

    public ButtonList(int initialCapacity)
    {
        super(initialCapacity);

    }
    
	/**
	 * 
	 * @see java.util.ArrayList#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection<? extends AbstractButton> collection)
	{
		for(AbstractButton b : collection)
		{
			if( b != null )	updateButtonState(b);
		}
		return super.addAll(collection);
	}

	public boolean addAll(int i, Collection<? extends AbstractButton> collection)
	{
		for(AbstractButton b : collection)
		{
			if( b != null )	updateButtonState(b);
		}
		return super.addAll(i, collection);
	}
    
	/**
	 * 
	 * @see java.util.ArrayList#add(java.lang.Object)
	 */
	public boolean add(AbstractButton b)
	{
		if( b != null ) updateButtonState(b);
		return super.add(b);
	}

	protected void updateButtonState(AbstractButton b)
	{
		updateButtonEnablity(b);
		updateButtonSelection(b);
	}

	protected void updateButtonEnablity(AbstractButton b)
	{
        b.setEnabled(isEnabled());
	}

	protected void updateButtonSelection(AbstractButton b)
	{
		// Only buttons backed by a toggle model, such as check boxes and radio buttons, take the
		// selected flag; plain push buttons are left alone.
		if( b.getModel() instanceof JToggleButton.ToggleButtonModel ) {
			b.setSelected(isSelected());
		}		
	}
    
	/**
	 * @see java.util.ArrayList#add(int, java.lang.Object)
	 */
	public void add(int i, AbstractButton b)
	{
		if( b != null ) updateButtonState(b);
		super.add(i, b);
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
		for(AbstractButton b : this)
		{
			if( b != null ) updateButtonSelection(b);
		}
	}
	
	public boolean isSelected()
	{
		return selected;
	}
    
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		for(AbstractButton b : this)
		{
			if( b != null ) updateButtonEnablity(b);
		}
	}

}
