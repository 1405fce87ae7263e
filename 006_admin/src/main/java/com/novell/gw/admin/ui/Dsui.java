package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

/**
 * Groups together a DsuiView, a DsuiController and a DsuiAttrDescriptor into a single component.  It is
 * then possible to manipulate the three objects as a group.
 */
public class Dsui
{
	protected DsuiView 			view;
    protected DsuiController 	controller;
    protected DsuiAttrDescriptor descriptor;
    protected DsuiModel 		model;

    public Dsui( DsuiAttrDescriptor descriptor, DsuiModel model )
    {
        this( descriptor, model, new ReadOnlyEditor(), null );
    }

    public Dsui( DsuiAttrDescriptor descriptor, DsuiModel model, DsuiView view )
    {
        this( descriptor, model, view, null );
    }

    public Dsui( DsuiAttrDescriptor descriptor, DsuiModel model, DsuiView view, DsuiController controller )
	{
		this( model, view, controller );
		setDescriptor( descriptor );
	}

    /**
     * These protected constructors leave the descriptor null until setDescriptor is called.
     */
    protected Dsui( DsuiModel model )
    {
        this( model, new ReadOnlyEditor(), null );
    }

    /**
     * Dsui constructor.
     *
     * @param model The DsuiModel for this set.
     * @param view The DsuiView to map to the controller.
     */
    protected Dsui( DsuiModel model, DsuiView view )
    {
        this( model, view, null );
    }

    /**
     * Dsui constructor.
     *
     * @param model The DsuiModel for this set
     * @param view The DsuiView to map to the controller.
     * @param controller The controller that brings the MVC together for updating. (optional)
     */
    protected Dsui( DsuiModel model, DsuiView view, DsuiController controller )
    {
        this.model  = model;
        this.view   = view;

    	if( controller != null )
    	{
			this.controller    = controller;
		} else
		{
			// The controller class comes from the "<view class name>.controller" resource. A
			// missing key or a failed instantiation falls back to FocusController.
			try 
			{
				String viewName = 	view.getClass().getName();
				this.controller =	( DsuiController )Class.forName( DsuiResource.getString( viewName + ".controller" ) ).newInstance();
			}
			catch( Exception ex ) 
			{
				this.controller = new FocusController();
			}
    	}

    	// Runs last because registration needs both the view and the controller set.
    	registerMVC();
    }

    /**
     * Gets the current view for this set.
     *
     * @return The view
     */
    public DsuiView getView()
    {
        return view;
    }

    /**
     * Sets a new view for this set.  Will attempt to register the MVC objects together.
     *
     * @param view The new view.
     */
    public void setView( DsuiView view )
    {
        this.view = view;
        // The pairing is re-registered, and a descriptor already set is applied again so the new
        // view is filled and the controller's view listeners are registered on it.
        registerMVC();
        if( descriptor != null )
            setDescriptor( descriptor );
    }

    public void setView( String className )
    {
        setView( ( DsuiView )getInstance( className ) );
    }

    /**
     * Gets the controller for this set.
     *
     * @return The controller.
     */
    public DsuiController getController()
    {
        return controller;
    }

    /**
     * Sets a new controller for this set.  Will attempt to register the MVC objects together.
     *
     * @param ctrl The new controller.
     */
    public void setController( DsuiController ctrl )
    {
        controller = ctrl;
        registerMVC();
        if( descriptor != null )
        {
            controller.setAttrDescriptor( descriptor );
            controller.registerViewListeners();
        }
    }

    public void setController( String className )
    {
        setController( ( DsuiController )getInstance( className ) );
    }

    /**
     * Sets the descriptor for this set.
     *
     * @param desc The descriptor
     */
    public void setDescriptor( DsuiAttrDescriptor desc )
    {
        descriptor = desc;
        // Rights are updated before the view loads its value. Listeners are registered only after
        // that load, so the initial value fires no controller events.
        desc.updateRights( model );
        view.setAttrDescriptor( desc );
        view.updateValue();
        controller.setAttrDescriptor( desc );
        controller.registerViewListeners();
    }

    /**
     * Resets the value of the view in this DSUI set.
     */
    public void reset()
    {
		// The view reloads its value while the controller is disabled, and the controller is
		// re-enabled afterwards.
		controller.setEnabled( false );
    	view.updateValue();
    	controller.setEnabled( true );
    }

    /**
     * Requests an update on the model. Calls the controller code to update.
     */
    public void updateModel()
    {
        controller.updateModel();
    }

    /**
     * Calls the setEnabled value for the view.
     */
    public void setEnabled( boolean en )
    {
        view.setDsuiEnabledWithRights( en );
    }

    /**
     * Registers all three MVC components together.
     */
    protected void registerMVC()
    {
        view.setModel( model );
        view.setController( controller );
        controller.setModel( model );
        controller.setView( view );
    }

    private static Object getInstance( String className )
    {
        Object obj = null;

        // An empty or null name, or any failure to load or instantiate, returns null, which
        // setView and setController pass on unchecked.
        if( className != "" && className != null )
        {
            try
            {
                obj = Class.forName( className ).newInstance();
            }
            catch( Exception ex )
            {
                Debug.trace( "Dsui exception caught: " + ex );
            }
        }

        return obj;
    }
}
