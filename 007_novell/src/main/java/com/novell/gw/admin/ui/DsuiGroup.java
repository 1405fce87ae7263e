package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * <pre>
 * 
 * 
 * A DsuiGroup is a logical collection of attribute typed
 * <code>Dsui</code> objects.
 * 
 * </pre>
 */
public class DsuiGroup
{
	////////////////////////////////////////////////////////////////
	// Protected Members
	////////////////////////////////////////////////////////////////
	/**
	 * GridBagConstraints defines the common attributes of children components
     * housed in the principal panel.
	 */
	protected GridBagConstraints gbc;
	
	/**
	 * Allows for clean additions of components with minimal space between entries
	 * and little regard for additional resizing of the window. Use this panel
	 * instead of the multi-valued Box for editors that require only a scrollable
	 * panel with no other features.
	 */
	protected Box box;
	
	/**
	 * A panel with any number of grouped DsuiViews.
	 */
	protected JPanel panel;
	
	/**
	 * The model used in conjunction with this group.
	 */
	protected DsuiModel model;
	
	////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////
	/**
     * Constructs a <code>DsuiGroup</code> with the specified
     * model. Synchronizing the model with the editors is
     * initiated through calls to addDsui().
	 */
	public DsuiGroup(DsuiModel model)
	{
		this.model = model;
		box = Box.createVerticalBox();
	}
	
	/**
     * Constructs a <code>DsuiGroup</code> with the specified
     * model with editors currently listed in the resources resourceKey entry.
	 */
    public DsuiGroup(DsuiModel model, String resourceKey)
    {
        this(model);
        addDsuiResourceGroup(resourceKey);
    }
    
	////////////////////////////////////////////////////////////////
	// Public Methods
	////////////////////////////////////////////////////////////////
	/**
	 * Adds the attributes listed (comma separated) in the given DsuiResource
     * key, using the resources <attrName>.label, <attrName>.editor and
     * <editor>.controller.
	 */
    public void addDsuiResourceGroup(String resourceKey)
    {
        String editorList;
        try {
            editorList = DsuiResource.getString(resourceKey);
        } catch (MissingResourceException mre)
        {   // add nothing if the resource is not found
            // A missing list resource adds nothing. A listed attribute whose label, editor or
            // controller resource is missing still throws MissingResourceException out of this
            // method.
            editorList = "";
        }
        StringTokenizer st = new StringTokenizer(editorList, ",");
        while (st.hasMoreTokens())
        {
            String attrName = st.nextToken();
            String label = DsuiResource.getString(attrName + ".label");
            String editor = DsuiResource.getString(attrName + ".editor");
            String contr = DsuiResource.getString(editor + ".controller");
            // newInstance returns null for a class it cannot create. A null controller makes Dsui
            // look one up from the view class name, falling back to FocusController.
            Dsui dsui = new Dsui(new DsuiAttrDescriptor(attrName, label), model,
                                    (DsuiView)newInstance(editor),
                                    (DsuiController)newInstance(contr));
            // Only the view is kept, in the box; the Dsui object itself is not stored.
            box.add(dsui.getView());
        }        
    }
	
    /**
	 * Adds the attribute entry to this view using a ReadOnlyEditor view
     * and the controller found for it.
	 */
	public void addDsui(DsuiAttrDescriptor descriptor)
	{
        Dsui dsui = new Dsui(descriptor, model);
        box.add(dsui.getView());
	}
        
    /**
	 * Adds the view modified attribute entry to this view and uses
     * a default controller.
	 */
	public void addDsui(DsuiAttrDescriptor descriptor, DsuiView view)
	{
        Dsui dsui = new Dsui(descriptor, model, view);
        box.add(dsui.getView());
        
	}
	
	/**
	 * Adds the view modified attribute entry to this view.
	 */
	public void addDsui(DsuiAttrDescriptor descriptor, DsuiView view, DsuiController controller)
	{
        Dsui dsui = new Dsui(descriptor, model, view, controller);        
        box.add(dsui.getView());
	}
	
	/**
	 * Adds vertical rigid spacing to the box layout using a constant width.
	 */
	public void addVerticalSpacing(int height)
	{
		// The width is fixed at 2 pixels; only the height varies.
		Component comp = Box.createRigidArea(new Dimension(2, height));
		box.add(comp);
	}
	
	/**
     * Enables or disables all the views in this group.  The effect of enabling/
     * disabling the component/s differs between components.
	 */
	public void setEnabled(boolean flag)
	{
        // Components are read by index, so spacers from addVerticalSpacing sit among the views and
        // must be skipped.
        for (int i=0; i<box.getComponentCount(); i++)
        {
            // spacing components are not views
            if (!(box.getComponent(i) instanceof DsuiView))
                continue;
            DsuiView view = (DsuiView)box.getComponent(i);
            view.setDsuiEnabledWithRights(flag);
        }
	}
	
	/**
     * Returns the Box container that holds each DsuiView.
	 */
	public Box getView()
	{
		return box;
	}
    
    ////////////////////////////////////////////////////////////////
    // Private Methods
    ////////////////////////////////////////////////////////////////
    private Object newInstance(String className)
    {
        Class theClass = null;
        Object theObj = null;
        try {
            theClass = Class.forName(className);
            // This needs a public no-argument constructor; any failure is traced and null is
            // returned.
            theObj = theClass.newInstance();
        } catch (Exception e)
        {
            Debug.trace("Dsui exception caught: " + e);
        }
        return theObj;
    }
}
