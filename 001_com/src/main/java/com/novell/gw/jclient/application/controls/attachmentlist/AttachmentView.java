/*
 * Panel that shows the attachments of an AbstractItem in a swappable ViewContent: a ListView for
 * the three icon and list modes, or a TableView for details, each wrapped in a new scroll pane.
 * createContent moves the shared mouse and selection listeners onto each new content. A selection
 * passes a size-threshold check that may open a FileSizeWarnDialog before ATTACHMENT_SELECTED goes
 * to the AttachmentViewController. Right clicks build menus from PopupMenuFactory plus a View
 * submenu. Subclasses fill the list in parseGWItem, which setMVCModel and setHideSystemAttachments
 * call after clearing it.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.Borders;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel which shows the attachments of an item 
 * in one of several view modes.
 */
public abstract class AttachmentView extends JPanel implements MVCView<AttachmentViewController,
                                                                       AbstractItem>
{
	/**
	 * The four modes are the contiguous values 0 to 3; setViewMode rejects anything outside
	 * SMALL_ICONS_VIEW..DETAILS_VIEW.
	 */
	public final static int SMALL_ICONS_VIEW = 0;
	public final static int LARGE_ICONS_VIEW = 1;
	public final static int LIST_VIEW = 2;
	public final static int DETAILS_VIEW = 3;
	
	/**
	 * This default only applies until the constructor calls setViewMode with the mode stored in
	 * the environment options.
	 */
	private int viewMode = LARGE_ICONS_VIEW;
	
    protected AttachmentViewController controller;
    
	protected ViewContent listContent;
	
    protected boolean viewMessage;
    protected boolean hideSystemAttachments;
    
    /**
     * Item whose attachments are shown; null after setMVCModel(null), and compared by identity in
     * processDClick.
     */
    protected AbstractItem<?> item;
    
    /**
     * The two most recent selections, shifted on each processed selection change so processDClick
     * can restore the selection from before a double click.
     */
    private Object [] previousSelected;
    private Object [] nowSelected;
    
    /**
     * Kept as fields so createContent can remove the very same listener objects from the old
     * content before adding them to the new one.
     */
    private AVListSelectionListener listSelectionListener;
    private AVMouseListener listMouseListener;

    /**
     * One print action is reused; getItemPopupMenu resets its model for each menu it builds.
     */
    protected AppAction actionPrintMessage;
    protected JScrollPane sp;
    /**
     * Starting point for the ancestor walk in requestFocusForCorrectComponent; stays null until
     * setParentComponent is called.
     */
    private Component parentComponent;

    /**
     * Constructor for AttachmentView object
     */
	protected AttachmentView(boolean viewMessage, MVCController controller)
	{
		this.viewMessage = viewMessage;
        // The controller must exist before buildUI, which reads controller.getActionList() for the
        // print action.
        setController(new AttachmentViewController(this, controller));
		
        buildUI();
    }

    private void buildUI()
    {
        actionPrintMessage = new ActionProcessGWItemAttachment(controller.getActionList(), StringResources.PRINT_D,
        			ActionKey.PRINT);

        setBackground(Color.white);
        setBorder(BorderFactory.createEmptyBorder()); 
        setLayout(new BorderLayout());
        
        
        // The listeners are created before the first createContent because registerListeners adds
        // them straight away.
        listSelectionListener = new AVListSelectionListener();
        listMouseListener = new AVMouseListener();
        

        // Starts with an empty ListView so that listContent exists when setViewMode reads its
        // focus state; setViewMode then swaps to a TableView if the stored mode is DETAILS_VIEW.
        createContent(new ListView(viewMessage, new Object[]{}));
        
        // Applying the stored mode also writes it back to the options, an unchanged value at this
        // point.
        setViewMode(OptionManager.getInstance().getEnvironmentOptions().getAttachmentIconSizeID());        
    }
    
    
    protected JPopupMenu getMultipleObjectsPopupMenu(Object[] selectedObjects)
    {
         return PopupMenuFactory.createAttachmentsPopupMenu(getController(), selectedObjects);
    }
    
    /**
     * Builds the menu for one clicked or selected object; anything other than a GWAttachment or
     * AbstractItem, including null for empty space, gives null, which appendDefaultActions turns
     * into a View-only menu.
     */
    private JPopupMenu getSingleObjectPopupMenu(Object singleItem)
    {
    	if (singleItem instanceof GWAttachment)
    	{
    		// ATTACHMENT_FOCUSED reaches the controller before the menu is built, so actions in
    		// the menu see the attachment that was clicked.
    		Command showAttachmentCommand = new Command(Commands.ATTACHMENT_FOCUSED, singleItem);
            controller.processCommand(showAttachmentCommand);

    		return getAttachmentPopupMenu(singleItem);
    	}
        else if (singleItem instanceof AbstractItem)
        {
            return PopupMenuFactory.createAttachmentsPopupMenu(getController(), (AbstractItem)singleItem);
        }
    	return null;
    }
    
    /**
     * Menu with an Open entry and the shared print entry, both bound to the given item;
     * SensitivePopupMenu suspends list selection while it is visible.
     */
    protected JPopupMenu getItemPopupMenu(AbstractItem item)
    {
        JPopupMenu popupMenu = new SensitivePopupMenu();
        popupMenu.add(new OpenGWItemAction(item));
        actionPrintMessage.setMVCModel(new SelectedItemsInfoImpl(null, item));
        popupMenu.add(actionPrintMessage.getMenuItem());
        return popupMenu;
    }
    
    protected JPopupMenu getAttachmentPopupMenu(Object singleItem)
    {
    	return PopupMenuFactory.createAttachmentsPopupMenu(getController(), singleItem);
    }
    
    /**
     * Picks the menu by selection size: more than one object uses the multiple-object menu,
     * exactly one the single-object menu, none leaves null so only the View submenu is shown.
     */
    protected JPopupMenu createPopupMenu()
    {
        JPopupMenu popupMenu = null;
        Object[] selectedObjects = getSelectedObjects();
        if(selectedObjects.length > 1)
        {
            popupMenu = getMultipleObjectsPopupMenu(selectedObjects);
        }
        else if(selectedObjects.length == 1)
        {
        	popupMenu = getSingleObjectPopupMenu(selectedObjects[0]);
        }
        return appendDefaultActions(popupMenu);
    }
    
    protected Object[] getSelectedObjects()
    {
        return listContent.getSelectedValues();
    }

    /**
     * A separator is added only when there is already a menu to separate from; otherwise an empty
     * GWPopupMenu takes the View submenu alone.
     */
    protected JPopupMenu appendDefaultActions(JPopupMenu popup)
    {
        if (popup != null)
        {
        	popup.addSeparator();
        }
        else
        {
        	popup = new GWPopupMenu();
        }
        
        // A new group per menu makes the four radio items exclusive within that menu only.
        ButtonGroup iconsSizeButtonGroup = new ButtonGroup();
        JMenu menuView = MenuItemFactory.createMenu(StringResources.VIEW);
        menuView.add(getMenuItem(LARGE_ICONS_VIEW, StringResources.LARGE_ICONS, iconsSizeButtonGroup));
        menuView.add(getMenuItem(SMALL_ICONS_VIEW, StringResources.SMALL_ICONS, iconsSizeButtonGroup));
        menuView.add(getMenuItem(LIST_VIEW, StringResources.LIST, iconsSizeButtonGroup));
        menuView.add(getMenuItem(DETAILS_VIEW, StringResources.DETAILS, iconsSizeButtonGroup));
        
        popup.add(menuView);
        
    	return popup;
    }
    
    /**
     * Util method used to create a radio menu item which switches the view mode
     * 
     * @param viewMode view mode selected by the menu item
     * @param text menu item text
     * @param iconsSizeButtonGroup group of the view menu items
     * @return new menu item
     */
    private JMenuItem getMenuItem(int viewMode, String text, ButtonGroup iconsSizeButtonGroup)
    {
    	// Each radio item carries its own mode and applies it through setViewMode when chosen; the
    	// one equal to the current mode starts selected.
    	JRadioButtonMenuItem menuItem = new OrientableRadioButtonMenuItem(new ActionChangeItemIconSize(viewMode, text));
        iconsSizeButtonGroup.add(menuItem);
        
        if (this.viewMode == viewMode)
        {
            menuItem.setSelected(true);
        }
        
        return menuItem;
    }
    
    
    /**
     * True only inside a FrameOpen action list, for a GWAttachment, when a threshold is set (-1
     * skips the check), the size is strictly above it and the user has not already allowed it; for
     * example threshold 1000 with size 1500 gives true, size 1000 gives false.
     */
    private boolean askToViewAttachment(Object item)
    {
        if ((controller.getActionList() instanceof FrameOpenActionList) && item instanceof GWAttachment)
        {
        	int fileSizeWarnLimit = EngineCommandManager.
            	getAccountSettings().getAttachmentSizeWarningThreshold();

        	if(fileSizeWarnLimit != -1)
            {
            	GWAttachment attachment = (GWAttachment) item;
                if (attachment.getSize() > fileSizeWarnLimit)
                {
                	return !attachment.isAllowedToView();
                }
            }
        }
      
        
        return false;
    }

    /**
     * Sends the selection to the controller, first asking about oversized attachments; an empty
     * selection sends nothing but still shifts previousSelected and nowSelected.
     */
    private void processItemSelection(Object[] selection)
    {
        previousSelected = nowSelected;
        nowSelected = selection;
        if (selection.length > 1)
        {
            boolean bNeedToAsk = false;
            int itemIndex = -1;
            // The loop does not stop at the first hit, so itemIndex ends on the last attachment
            // that needs asking; with three items where the first and third are oversized, the
            // dialog shows the third one's size.
            for (int i = 0; i < selection.length; ++i)
            {
            	if (askToViewAttachment(selection[i]))
            	{
            		bNeedToAsk = true;
            		itemIndex = i;
            	}
            }
            if (bNeedToAsk)
            {
            	int fileSizeWarnLimit = EngineCommandManager.
            				getAccountSettings().getAttachmentSizeWarningThreshold();

            	long fileSize = ((GWAttachment) selection[itemIndex]).getSize();
            	FileSizeWarnDialog fswd = 
                        new FileSizeWarnDialog(
                                               (FrameOpen) 
                                               controller.getActionList().getOwnerComponent(),
                                               fileSizeWarnLimit,
                                               fileSize);
                fswd.showMe();
                
                // One answer covers the whole selection: every attachment in it is marked allowed,
                // so it is not asked about again, and the selection is sent as an array. Declining
                // sends no command.
                if (fswd.allowToView)
                {
                	for (Object attachment: selection)
                	{
                		if (attachment instanceof GWAttachment)
                		{
                			((GWAttachment)attachment).setAllowedToView(true);
                		}
                	}
                    Command viewAttachmentsCommand = new Command(Commands.ATTACHMENT_SELECTED, selection);
                    controller.processCommand(viewAttachmentsCommand);
                }
            }
            else
            {
                Command viewAttachmentsCommand = new Command(Commands.ATTACHMENT_SELECTED, selection);
                controller.processCommand(viewAttachmentsCommand);
            }
        }
        else if (selection.length == 1)
        {
        	// For a single object the command carries the object itself, not an array, and the
        	// attachment is marked allowed only after the command has been processed.
        	if (askToViewAttachment(selection[0]))
        	{
        		int fileSizeWarnLimit = EngineCommandManager.getAccountSettings().getAttachmentSizeWarningThreshold();
        		long fileSize = ((GWAttachment)selection[0]).getSize();
        		FileSizeWarnDialog fswd = 
    	                        new FileSizeWarnDialog(
    	                                               (FrameOpen) 
    	                                               controller.getActionList().getOwnerComponent(),
    	                                               fileSizeWarnLimit,
    	                                               fileSize);
        		fswd.showMe();
        		if (fswd.allowToView)
        		{
                    Command viewAttachmentsCommand = new Command(Commands.ATTACHMENT_SELECTED, selection[0]);
                    controller.processCommand(viewAttachmentsCommand);
                    ((GWAttachment)selection[0]).setAllowedToView(true);
        		}
        	}
        	else
        	{
                Command viewAttachmentsCommand = new Command(Commands.ATTACHMENT_SELECTED, selection[0]);
                controller.processCommand(viewAttachmentsCommand);
        	}
        }        	
    }
    

    public int[] getSelectedIndices()
    {
        return listContent.getSelectedIndices();
    }
    
    /**
     * Validates the mode, stores it in the environment options so later views start in it, then
     * swaps between ListView and TableView only when the needed kind differs, keeping the
     * elements, selection and focus state.
     */
    public void setViewMode(int viewMode)
    {
        if (viewMode < SMALL_ICONS_VIEW || viewMode > DETAILS_VIEW)
        {
            throw new IllegalArgumentException("Unsuported view mode");
        }
        
        EnvironmentOptions options = OptionManager.getInstance().getEnvironmentOptions();
        options.setAttachmentIconSizeID(viewMode);
        OptionManager.getInstance().setEnvironmentOptions(options);
        this.viewMode = viewMode;

        // Focus is read before any swap because createContent replaces the component that held it;
        // it is applied to the new content at the end.
        boolean isFocused = listContent.isFocused();
        
        switch(this.viewMode)
        {
	        case SMALL_ICONS_VIEW :
	        case LARGE_ICONS_VIEW :
	        case LIST_VIEW :
	            // Leaving details mode rebuilds a ListView from the table's elements and reselects
	            // what was selected.
	            if (listContent instanceof TableView)
	            {
	                Object[] objects = listContent.getElements();
	                Object[] selected = getSelectedObjects();
	                
	                createContent(new ListView(viewMessage, objects));
	                
	                listContent.selectItems(selected);
	            }
	            // Runs for every non-details mode, so the ListView switches between small icons,
	            // large icons and list even without a swap.
	            listContent.setViewMode(viewMode);
	            
	            break;
	            
	        case DETAILS_VIEW :
	            // Only a ListView is replaced here; a TableView already in place is kept as it is.
	            if (listContent instanceof ListView)
	            {
	                Object[] objects = listContent.getElements();
	                Object[] selected = getSelectedObjects();
	                
	                createContent(new TableView(viewMessage, objects));
	                
	                listContent.selectItems(selected);
	            }
	            
	            break;
	            
	       default :
	    	   // nothing should be done in this case
        }
        
        listContent.setFocused(isFocused);
    }
    
    /**
     * Order matters: listeners come off the old content before the field changes and go onto the
     * new one after, otherwise events from a discarded view would still reach the handlers.
     */
    protected void createContent(ViewContent newContent)
    {
        if (listContent != null)
        {
            unRegisterListeners();
        }
        
        listContent = newContent;

        registerListeners();

        // The old scroll pane is removed with its mouse listener so that the panel holds exactly
        // one pane.
        if (sp != null)
        {
            sp.removeMouseListener(listMouseListener);
            remove(sp);
        }
        
        sp = new ColoredScrollPane((JComponent) listContent);
		sp.setBorder(Borders.getEmptyTextComponentBorder(false));
        // The mouse listener also sits on the scroll pane, so clicks on the pane itself reach the
        // popup and double-click handling too.
        sp.addMouseListener(listMouseListener);
		add(sp, BorderLayout.CENTER);
        listContent.updateScrollPane();
        // The transfer handler is set on each new content, since a swapped-in view does not carry
        // the old one's handler.
        getListContent().setTransferHandler(new AttachmentViewTransferHandler(this));
        
        // Revalidate and repaint are needed because the child component was replaced.
        revalidate();
		repaint();
    }
    
    protected void registerListeners()
    {
        listContent.addMouseListener(listMouseListener);
        listContent.addListSelectionListener(listSelectionListener);
    }
    
    protected void unRegisterListeners()
    {
        listContent.removeMouseListener(listMouseListener);
        listContent.removeListSelectionListener(listSelectionListener);
    }

    /**
     * @param controller The controller to set.
     */
    public void setController(AttachmentViewController controller)
    {
        this.controller = controller;
    }

    /**
     * @return Returns the controller.
     */
    public AttachmentViewController getController()
    {
        return controller;
    }

    /**
     * @param parsedMessage The parsedMessage to set.
     */
    public void setMVCModel(AbstractItem parsedMessage)
    {
        // The list is cleared in both cases; parseGWItem runs only for a non-null model.
        listContent.removeAllElements();
        
        if (parsedMessage == null)
        {
            item = null;
        }
        else
        {
            item = parsedMessage;
            parseGWItem();
        }
    }
    
    /**
     * Parsed the model and adds founded items to the attachment list
     */
    protected abstract void parseGWItem();

    public AbstractItem getItem()
    {
        return item;
    }
    
    /**
     * @return Returns the parsedMessage.
     */
    public AbstractItem getMVCModel()
    {
        return item;
    }
    
    /**
     * Activate this view Component or one of its parent componnets by request focuse for it
     */
    private void requestFocusForCorrectComponent()
    {
        // Runs only when this view is not showing, for example in a hidden tab; it then focuses
        // the nearest showing and focusable component, starting at parentComponent and walking up
        // its parents, and does nothing if there is none.
        Component comp = this.parentComponent;
        if (!isShowing())
        {
            while (comp != null)
            {
                if (comp.isShowing() && comp.isFocusable())
                {
                    comp.requestFocusInWindow();
                    return;
                }
                else
                {
                    comp = comp.getParent();
                }
            }
        }
    }

    /**
     * Select specified attachment in this view and focus it/its parent;
     * @param attachment Attachment to select
     */
    public void selectAttachment(IdentifiedObject attachment)
    {
        // Selecting triggers the selection listener, so the attachment also goes through the size
        // check and the ATTACHMENT_SELECTED command.
        listContent.selectItems(new Object[]{attachment});
        
        requestFocusForCorrectComponent();
    }
    
    private void processDClick(Point clickPoint)
    {
    	// An attachment opens through the ATTACHMENT_OPEN action; an embedded item other than the
    	// one shown goes to processGWItemDClick; anything else, including empty space, returns
    	// with the selection untouched.
    	Object item = listContent.getItemAtPoint(clickPoint);
    	if (item instanceof GWAttachment)
    	{
    		controller.getActionList().performAction(ActionKey.ATTACHMENT_OPEN);
    	}
        else if (item instanceof AbstractItem && item != this.item)
        {
            processGWItemDClick((AbstractItem) item);
        }
        else
        {
            return;
        }
        // The first click of a double click already changed the selection, so the earlier
        // selection is restored, or the shown item is selected when there was none.
        if (previousSelected != null)
        {
            listContent.selectItems(previousSelected);
        }
        else
        {
            listContent.selectItems(new Object[]{this.item});
        }
    }
    
    protected void processGWItemDClick(AbstractItem item)
    {
        MessageUtils.openItem(null, item, ControlsUtils.getUserGuid(getController()));
    }
    
    /**
     * The controller is told about the embedded item first, then the view reloads with that item
     * as its model.
     */
    void openEmbeddedItem(AbstractItem item)
    {
        getController().processCommand(new Command(Commands.OPEN_MESSAGE_ATTACHMENT, item));
        setMVCModel(item);
    }
    
    /**
     * Specify if system attachments will be viewed or not
     * @param value
     */
    public void setHideSystemAttachments(boolean value)
    {
        // Rebuilds the list from the current item so the new filter takes effect immediately.
        hideSystemAttachments = value;
        listContent.removeAllElements();
        parseGWItem();
    }

    public JComponent getListContent()
    {
        return (JComponent) listContent;
    }

    private class AVMouseListener extends MouseAdapter
    {
        public void mouseReleased(MouseEvent rightButtonClick)
        {
            doPopup(rightButtonClick);
        }
        
        public void mousePressed(MouseEvent rightButtonClick)
        {
            // Any popup highlight left from an earlier menu is cleared before a new press can set
            // one.
            clearPopupSelection();
            
            doPopup(rightButtonClick);
        }

        /**
         * If the clicked object is not part of the selection, the menu covers that object alone;
         * otherwise it covers the whole selection. Either way the View submenu is added.
         */
        private void doPopup(MouseEvent rightButtonClick)
        {
            if (rightButtonClick.isPopupTrigger())
            {
                AttachmentView view = AttachmentView.this;
                
                Object[] currentSelected = view.getSelectedObjects();
                Point clickPoint = rightButtonClick.getPoint();
                
                Object clickedItem = view.listContent.getItemAtPoint(clickPoint);

                // The clicked object is marked as the popup item while the menu is built and
                // shown, and unmarked once show returns.
                view.listContent.setPopupItem(clickedItem, true);

                JPopupMenu menu;

                if (!isPointSelected(currentSelected, clickedItem))
                {
                    menu = view.appendDefaultActions(view.getSingleObjectPopupMenu(clickedItem));
                }
                else
                {
                    // already contains the default actions
                    menu = view.createPopupMenu();
                }
                
                // The menu opens 10 pixels right of and below the click point.
                menu.show((JComponent) view.listContent, clickPoint.x+10, clickPoint.y+10);
                
                view.listContent.setPopupItem(clickedItem, false);
                view.repaint();
            }
        }
        
        /**
         * Compares by identity, so an equal but distinct object does not count as selected.
         */
        private boolean isPointSelected(Object[] currentSelected, Object clickedItem)
        {
            for (int i = 0; i < currentSelected.length; i++)
            {
                if (currentSelected[i] == clickedItem)
                {
                    return true;
                }
            }
            return false;
        }
        
        public void mouseClicked(MouseEvent mouseEvent)
        {
            if(OS.isDoubleClick(mouseEvent))
            {
                processDClick(mouseEvent.getPoint());
            }
        }
        
        private void clearPopupSelection()
        {
            AttachmentView view = AttachmentView.this;
            
            if (view.listContent.getPopupItem() != null)
            {
                view.listContent.setPopupItem(null, false);
                ((JComponent) view.listContent).repaint();
            }
        }
    }
    
    /**
     * Ignores events while the selection is still adjusting, so a drag selection is processed once
     * when it ends.
     */
    class AVListSelectionListener implements ListSelectionListener
    {
        private boolean enabled;
        
        AVListSelectionListener()
        {
            super();
            enabled = true;
        }
        public void valueChanged(ListSelectionEvent e)
        {
            if(enabled && !e.getValueIsAdjusting())
            {
                Object[] selected = getSelectedObjects();
                
                processItemSelection(selected);
            }
        }
        
        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
    }
 
    
    /**
     * Holds the mode this menu entry stands for.
     */
    private class ActionChangeItemIconSize extends AbstractAction
    {
        private int viewMode;
        
        /**
         * Creates a ActionChangeItemIconSize specifying
         * the view mode identifier and the action descriptive text 
         * 
         * @param viewMode view mode identifier
         * @param text view mode descriptive text
         */
        public ActionChangeItemIconSize(int viewMode, String text)
        {
        	super(text);
            this.viewMode = viewMode;
        }
    
        /**
         * @param e
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
        {
            // Goes through setViewMode, so the choice is stored in the options as well as applied.
            setViewMode(viewMode);
        }
    }

    /**
     * While the menu is visible, list selection is disabled so clicks in it do not change the
     * selection; on hiding, the popup highlight is cleared and selection is enabled again.
     */
    protected class SensitivePopupMenu extends GWPopupMenu
    {
        public void setVisible(boolean b)
        {
            super.setVisible(b);
            
            if(b)
            {
                listContent.setSelectionEnabled(false);
            }
            else
            {
                listContent.setPopupItem(null);
                listContent.setSelectionEnabled(true);
                AttachmentView.this.repaint();
            }
        }
    }
    
    /**
     * Opens the given item through MessageUtils for the current user.
     */
    protected class OpenGWItemAction extends AbstractAction
    {
        private AbstractItem gwItem;
        
        public OpenGWItemAction(AbstractItem item)
        {
            super(StringResources.OPEN);
            gwItem = item;
        }

        public void actionPerformed(ActionEvent e)
        {
            MessageUtils.openItem(null, gwItem, ControlsUtils.getUserGuid(getController()));
        }
    }

    /**
     * Action which passes its model to the action registered 
     * under the given key and performs that action.
     */
    private static class ActionProcessGWItemAttachment extends AppAction
    {
    	private ActionKey actionID;
    	
    	/**
    	 * The entry shows no icon; actionID names the action that is actually run.
    	 */
    	public ActionProcessGWItemAttachment(ActionList actionList, String name,
    			ActionKey actionID)
    	{
 			super(actionList, null, name);
            // show the entry without an icon
            putValue(AppAction.SMALL_ICON, null);
 			this.actionID = actionID;
    	}
    	

    	/**
    	 * Passes its own model to the action registered under actionID and performs it; it does
    	 * nothing when the model is null or no action is registered under that key.
    	 */
    	public void actionPerformed(ActionEvent e)
    	{
    		Object mvcModel = getMVCModel();
    		if (mvcModel != null)
    		{
    			AppAction appAction = getActionList().getAction(actionID);
                if (appAction != null)
                {
                	appAction.setMVCModel(mvcModel);
                	getActionList().performAction(actionID);
                }
    		}
    	}
    } //end of nested ActionProcessGWItemAttachment class
    
	/**
	 * Needed for the focus fallback in selectAttachment; without it nothing is focused while this
	 * view is not showing.
	 */
	public void setParentComponent(Component parentComponent)
	{
		this.parentComponent = parentComponent;
	}
	
}
