package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

/**
 * <pre>
 * 
 * 
 * A Dsui represents a DsuiModel, DsuiView, and DsuiController triplet.
 * <p>
 * A descriptor, model, and view can be passed at construction where a default
 * controller class will be used, and an attempt will be made to connect the
 * components in an MVC triplet. A descriptor, model, view and controller can
 * also be passed at construction. This approach sets each component and 
 * registers them.
 * <p>
 * If no <b>view</b> is specified, a ReadOnlyEditor view is
 * instantiated as a default instead of NULL.
 * 
 * If no <b>controller</b> is specified, an attempt is made to instantiate a 
 * controller based on the view class name; a FocusController is used
 * if none is found.
 * 
 * If a view is set after construction, the model and controller are
 * registered again with the new view.
 * 
 * If a controller is set after construction, the controller will register
 * itself with the current model and view.
 * 
 * </pre>
 */
public class Dsui
{
	////////////////////////////////////////////////////////////////
	// Protected Members
	////////////////////////////////////////////////////////////////
	/**
	 * The viewable state of the editor component.
	 */
	protected DsuiView view;
	
	/**
	 *  The controller is responsible for handling all UI-initiated events.
	 */
	protected DsuiController controller;
	
	/**
	 * The attribute type and label description.
	 */
	protected DsuiAttrDescriptor descriptor;
	
	/**
	 *  The model is responsible for manipulating any changes to the
	 *  state of the underlying attribute views.
	 */
	protected DsuiModel model;
	
	////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////
	/**
	 * Instantiates an Dsui based on the specified descriptor and model.
	 * A default ReadOnlyEditor view is instantiated and a controller
	 * is searched for based on the editor class name.
	 * 
	 * @throws java.lang.NullPointerException for a null descriptor
     * @see Dsui(DsuiAttrDescriptor, DsuiModel, DsuiView)
	 */
	public Dsui(DsuiAttrDescriptor descriptor, DsuiModel model)
	{
		this(descriptor, model, new ReadOnlyEditor(), null);
	}
	
	/**
	 * Instantiates an Dsui based on the specified descriptor, model, and
     * view. A controller is searched for based on the view class name.
	 * A FocusController is used if none is found.
	 * 
	 * @throws java.lang.NullPointerException for a null descriptor
     * @see Dsui(DsuiAttrDescriptor, DsuiModel, DsuiView, DsuiController)
	 */
	public Dsui(DsuiAttrDescriptor descriptor, DsuiModel model, DsuiView view)
	{
		this(descriptor, model, view, null);
	}
	
	/**
	 * The primary constructor for an Dsui object. After establishing
	 * MVC hooks, the descriptor is used to populate the view with the
	 * associated DsuiModel value and a label.
	 * @throws java.lang.NullPointerException for a null descriptor
	 */
	public Dsui(DsuiAttrDescriptor descriptor, DsuiModel model, DsuiView view,
                DsuiController controller)
	{
		// This wires model, view and controller first, because setDescriptor uses all three.
		this(model, view, controller);
		setDescriptor(descriptor);
	}
	
	/**
	 * Package constructor.
	 */
	protected Dsui(DsuiModel model)
	{
		this(model, new ReadOnlyEditor(), null);
	}
	
	/**
	 * Package constructor.
	 */
	protected Dsui(DsuiModel model, DsuiView view)
	{
		this(model, view, null);
	}
	
	/**
	 * Perform a coordinated registration with the specified view, model, and
	 * controller.
	 */
	protected Dsui(DsuiModel model, DsuiView view, DsuiController controller)
	{
		this.model = model;
		this.view = view;
		
		if (controller != null)
		{
			this.controller = controller;
		}
		else			// look for a corresponding controller
		{
			try {
				String name = view.getClass().getName();
				// The controller class name comes from the resource <view class name>.controller.
				// A missing property, an unknown class, a failed instantiation or a wrong type all
				// fall back to FocusController.
				controller = (DsuiController)Class.forName(
                    DsuiResource.getString(name + ".controller")).newInstance();
				this.controller = controller;
			}catch (Exception e) // either no controller property or no class
			{
				this.controller = new FocusController();
			}
		}
		
		registerMVC();
	}
	
	////////////////////////////////////////////////////////////////
	// Public Methods
	////////////////////////////////////////////////////////////////
	/**
	 * Provides access to the attribute view.
	 */
	public DsuiView getView()
	{
		return view;
	}
	
	/**
	 * Sets the view property and updating the Dsui accordingly.
	 */
	public void setView(DsuiView view)
	{
		// The model and controller are re-attached, and a descriptor already set is applied again
		// so the new view is filled and the controller's view listeners are registered on it.
		this.view = view;		
		registerMVC();
		if (descriptor != null)
			setDescriptor(descriptor);
	}
	
	/**
	 * Sets the view property and updating the Dsui accordingly.
     * The view is instantiated from the given view classname.
	 */
	public void setView(String arg0)
	{
            // An unknown or uninstantiable class name gives null here.
            setView((DsuiView)getInstance(arg0));
	}
	
	/**
	 * Provides access to the attribute controller.
	 */
	public DsuiController getController()
	{
		return controller;
	}
	
	/**
	 * Sets the controller property and updating the Dsui accordingly.
	 */
	public void setController(DsuiController controller)
	{
		this.controller = controller;
		registerMVC();
		if (descriptor != null)
		{
			controller.setAttrDescriptor(descriptor);
			controller.registerViewListeners();
		}
	}
	
	/**
	 * Sets the controller property and updating the Dsui accordingly.
     * The controller is instantiated from the given controller classname.
	 */
	public void setController(String arg0)
	{
            setController((DsuiController)getInstance(arg0));
	}
	
	/**
	 * Sets the descriptor property and updates the Dsui accordingly.
	 */
	public void setDescriptor(DsuiAttrDescriptor descriptor)
	{
		this.descriptor = descriptor;
                // Rights are read from the model before the view sees the descriptor. A null
                // descriptor throws NullPointerException here.
                descriptor.updateRights(model);
		view.setAttrDescriptor(descriptor);
		// The view is filled before the controller registers its listeners, so those listeners do
		// not see the initial fill.
		view.updateValue();
		controller.setAttrDescriptor(descriptor);
		controller.registerViewListeners();
	}
	
	/**
	 * Reset the view using the current model value policy.
	 */
	public void reset()
	{
		// The controller stays disabled while the view is refilled from the model, and is enabled
		// again afterwards.
		controller.setEnabled(false);
		view.updateValue();
		controller.setEnabled(true);
	}
	
	/**
	 * Instructs the controller to set the model state based on
	 * the current view.
	 */
	public void updateModel()
	{
		controller.updateModel();
	}
	
        public void setEnabled(boolean enabled)
        {
            view.setDsuiEnabledWithRights(enabled);
        }
    
	////////////////////////////////////////////////////////////////
	// Protected Methods
	////////////////////////////////////////////////////////////////
	/**
	 * Perform proper synchronization.
	 */
	protected void registerMVC()
	{
		// Both sides of each link are set, so view and controller share the same model and know
		// each other.
		view.setModel(model);
		view.setController(controller);
		controller.setModel(model);
		controller.setView(view);
	}
    
        private static Object getInstance(String name)
        {
            if (name == "" || name == null)
                return null;
            Class theClass = null;
            Object theObj = null;
            try {
                theClass = Class.forName(name);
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
