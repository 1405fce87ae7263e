/*
 * Abstract base for a pane of toolbar panels that react to the user's current selection. Its
 * controller, created in the constructor, receives application events. The controller stores the
 * opened folder, selected items, selected contacts and selected panel through the package-private
 * setters, then calls one of the process hooks, so a hook reads the state that triggered it. The
 * hooks do nothing by default; subclasses override them and supply buildDropableToolBarsPanel and
 * updateToolbars.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

public abstract class ToolBarsPanelsPane 
	extends OrientablePanel
	implements DropableToolBarAncestor,
				MVCView<ToolBarsPanelsPaneController, Object>{
	
	private ToolBarsPanelsPaneController controller;
	
	/**
	 * Selection state set by the controller before each hook; a field is null when that kind of
	 * selection is not current, e.g. items info while contacts are selected.
	 */
	protected AbstractFolder openedFolder;
	protected ISelectedItemsInfo selectedItemsInfo;
	protected ISelectedContactsInfo selectedContactsInfo;
	protected PanelView selectedPanel;
	
	
	/**
	 * The given controller is handed to a new ToolBarsPanelsPaneController bound to this view.
	 */
	public ToolBarsPanelsPane( MVCController controller ){
		setLayout( new ToolBarPanelsLayout() );
		this.controller = new ToolBarsPanelsPaneController( this, controller );
	}
	
	@Override
	public ToolBarsPanelsPaneController getController() {
		return controller;
	}
	@Override
	public void setController(ToolBarsPanelsPaneController controller) {
		if( controller == null )
			throw new IllegalArgumentException( "controller is null" );
		this.controller = controller;
	}
		
	
	/**
	 * The pane has no model: getMVCModel returns null and setMVCModel ignores its argument.
	 */
	@Override
	public Object getMVCModel() { return null; }
	@Override
	public void setMVCModel( Object model ) {}
		
	
	protected abstract DropableToolBarsPanel buildDropableToolBarsPanel( int type );
	
	public abstract void updateToolbars();


	protected void processSingleItemSelected(){}
	protected void processNoItemSelected(){}
	protected void processMultipleItemsSelected(){}
	
	protected void processSingleContactSelected(){}
	protected void processNoContactSelected(){}
	protected void processMultipleContactsSelected(){}
	
	protected void processOpeningFolderStarted(){}
	protected void processPanelSelected(){}
	
	protected void processActionSwitchQvToolbar(){}
	
	void setOpenedFolder( AbstractFolder folder ){
		this.openedFolder = folder;
	}
	
	void setSelectedItemsInfo( ISelectedItemsInfo info ){
		this.selectedItemsInfo = info;
	}
	
	void setSelectedContactsInfo( ISelectedContactsInfo info ){
		this.selectedContactsInfo = info;
	}
	
	void setSelectedPanel( PanelView panel ){
		this.selectedPanel = panel;
	}
	
	/**
	 * Delegates to MessageUtils.hasSingleItem with the current items info, which the controller
	 * sets to null on no-item, contact, panel and folder events.
	 */
	protected boolean isSingleItemSelected(){
		return MessageUtils.hasSingleItem( selectedItemsInfo );
	}
}
