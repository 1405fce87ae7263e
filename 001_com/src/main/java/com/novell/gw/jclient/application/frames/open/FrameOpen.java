/*
 * Opens a single mail, appointment, task, reminder or other item in its own frame, with a toolbar
 * and frame name chosen by the item's type. The content viewer is always the first tab.
 * Non-personal items add a Properties tab and possibly a Personalize tab, checklist items add a
 * checklist tab, and items with a source attachment add a Message Source tab. Properties and
 * source content are put into their placeholder panels on first selection and reloaded on each
 * selection. Building the UI marks the item read and open and reports it as the current selection.
 * Closing saves personalize and checklist edits, and release frees every child view.
 */
package com.novell.gw.jclient.application.frames.open;

import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ItemViewTabbedPane;
import com.novell.gw.jclient.application.controls.itemview.CheckListViewPanel;
import com.novell.gw.jclient.application.controls.itemview.GWItemPropertiesPersonalizePanel;
import com.novell.gw.jclient.application.controls.itemview.ItemProperties;
import com.novell.gw.jclient.application.controls.itemview.MessageSource;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.menus.FrameOpenMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenAppointmentToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenMailToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenReminderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenTaskToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.AbstractOpenViewFrame;
import com.novell.gw.jclient.application.frames.WindowFocusOwnerChangeListener;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class FrameOpen extends AbstractOpenViewFrame<FrameOpenActionList> {
	private static Logger logger = Logger.getLogger(FrameOpen.class);
   
    /**
     * Tab positions used by showItemContent and showProperties; the viewer is added first and, for
     * non-personal items, the Properties placeholder second.
     */
    private static final int CONT_INDEX=0;
    private static final int PROP_INDEX=1;

    private ItemViewer viewer;
    private ItemProperties itemProperties;
    private JPanel pnlItemProperties;
    private GWItemPropertiesPersonalizePanel pnlItemPersonalize;
    private OrientablePanel pnlMessageSource;
    private MessageSource messageSourceViewer;
    private JTabbedPane tabbedPane;

    private ApplicationFrameToolBar toolbar;

    private CheckListViewPanel checkListViewPanel;
    /**
     * Field initializers run after the superclass constructor, so getItem() here depends on the
     * item already being stored by it; the value is fixed for the frame's life.
     */
    private boolean isPersonal=getItem().isPersonal();
    /**
     * Set in buildUI; when true, checkListViewPanel has been created.
     */
    private boolean isInCheckList;

    
    
    /**
     * The composed type-and-from text becomes the title prefix, and the private constructor
     * appends the sender's display text to it; this constructor's windowPrefix argument is passed
     * on as the key.
     */
    public FrameOpen(IItemList itemList, AbstractItem item, String windowPrefix) {
    	this(ControlsUtils.getItemTypeName(item) + ' ' + StringResources.FROM_C + ' ', itemList, item, windowPrefix);
    }
    
    /**
     * Order matters: the controller must exist before buildUI creates the toolbar and viewer from
     * it, and setFocusPolicy needs the viewer that buildUI made.
     */
    private FrameOpen(String windowPrefix, IItemList itemList, AbstractItem item, String key) {
        super(itemList,item, windowPrefix + item.getSender().getDisplayText(),FrameOpen.getFrameName(item),key);
        setController(new FrameOpenActionList(this,GWClient.getApplication()));
        addWindowListener(new FocusWindowsListener()); // to set focus to viewer
        buildUI();
        setFocusPolicy();
        init();
        showToolbar();


        // Registered through the controller's listener manager on the global KeyboardFocusManager,
        // so focus-owner property changes reach this frame.
        final WindowFocusOwnerChangeListener li=new WindowFocusOwnerChangeListener(this);
        ControlsUtils.getListenerManager(getController()).addListener(KeyboardFocusManager.getCurrentKeyboardFocusManager(),li,ListenerType.PROPERTY_CHANGE_LISTENER);


       // Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW so it fires whichever child
       // holds focus, and it runs the registered cancel-frame action.
       final ActionCancelFrame action=(ActionCancelFrame)getController().getAction(ActionKey.CANCEL_FRAME);
       KeyStroke keyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false);
       AbstractAction escapeAction=new AbstractAction() {
           public void actionPerformed(ActionEvent e) {
              action.doPerformAction();
           }
       };
       getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke,"ESCAPE");
       getRootPane().getActionMap().put("ESCAPE",escapeAction);
    }

    /**
     * Chooses the toolbar visibility key by the item's runtime type, with the first instanceof
     * match winning, and hands it to the switch-toolbar action; appointments also show their time
     * zone name in the status panel.
     */
    private void init(){
        AbstractItem item=getItem();
        ActionSwitchMainToolBar action=(ActionSwitchMainToolBar)appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR);

        if(item instanceof AppointmentItem){
            AppointmentItem a=(AppointmentItem)item;
            panStatusPanel.setMessage(a.getTimeZoneName());
            toolBarName="APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
        }else if(item instanceof TaskItem){
            toolBarName="TASK_ITEM_TOOLBAR_VISIBLE";
        }else if(item instanceof ReminderNote){
        	toolBarName="REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
        }else{
            toolBarName="MAIL_ITEM_TOOLBAR_VISIBLE";
        }

        action.setToolBarName(toolBarName);

    }
    
    /**
     * Uses the viewer's traversal policy only when both the viewer and its policy exist; otherwise
     * the frame keeps its default policy.
     */
    private void setFocusPolicy() {
    	if (viewer!=null && viewer.getFocusPolicy()!=null) {
    		setFocusTraversalPolicy(viewer.getFocusPolicy());
        }
	}


	protected void buildUI() {             
            toolbar=createToolBar(getItem().getClass());
            AbstractItem openItem=getItem();
            // The item is marked read only when the frame was opened from an item list.
            if (hasItemList()) { 
                getItemList().markItemRead(openItem.getNativeItem());
            }
            
            // A failure to mark the item open is logged, and the frame is still built.
            try {
                openItem.markOpen();
            } catch (EngineException e) {
                logger.error(e,e);                
            }
            
            setGWMenuBar(createMenuBar());
            GWToolBarPanel toolBarPanel=new GWToolBarPanel();
            toolBarPanel.add(toolbar,BorderLayout.CENTER);
            setToolBarPanel(toolBarPanel,BorderLayout.NORTH);



            this.viewer = new ItemViewer(getController(),
            			"ATTACHLIST_SPLITPOS_OPEN",true);
            tabbedPane = new ItemViewTabbedPane(getController());
            // The Properties and source placeholders get their content only on first selection,
            // where a component count of 0 guards against adding it twice, but the content is
            // reloaded on every selection. Any tab not matched here, such as the viewer or the
            // checklist, reports item content as shown.
            tabbedPane.addChangeListener(new ChangeListener() {
            	public void stateChanged(ChangeEvent e) {
            		Component selTab = tabbedPane.getSelectedComponent();
            		if (selTab == pnlItemProperties) {
            			if (pnlItemProperties.getComponentCount() == 0) {
               				pnlItemProperties.add(itemProperties, BorderLayout.CENTER);
            			}
               			itemProperties.loadContent();
                        getController().processCommand(new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES));            			
            		}
            		else if (selTab == pnlMessageSource) {
            			if (pnlMessageSource.getComponentCount() == 0) {
               				pnlMessageSource.add(messageSourceViewer, BorderLayout.CENTER);
            			}
            			messageSourceViewer.loadContent();
            		}
            		else if (selTab == pnlItemPersonalize) {
            			logger.debug("personalize tab selected");
                        pnlItemPersonalize.processPanelSelected();
            		}
            		else {
                        getController().processCommand(new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT));
            		}
                }
            });
            tabbedPane.addTab(ControlsUtils.getItemTypeName(openItem), viewer);
            // Personal items get only the viewer tab, plus the checklist tab if they are on the
            // checklist.
            if (!this.isPersonal) {
            	itemProperties = new ItemProperties(getController());
            	itemProperties.setItem(getItem());
            	pnlItemProperties = new JPanel(new BorderLayout());
            	tabbedPane.addTab(StringResources.PROPERTIES_C, pnlItemProperties);
            	if (MessageUtils.canShowPersonalizeTab(openItem)) {
               		pnlItemPersonalize = new GWItemPropertiesPersonalizePanel(getController(), getItem());
               		tabbedPane.addTab(StringResources.PERSONALIZE,pnlItemPersonalize);
            	}
            }
            isInCheckList = openItem.getNativeItem().isInChecklist();
            if (isInCheckList) {
            	checkListViewPanel = new CheckListViewPanel(getController());
            	checkListViewPanel.setItem(openItem);
            	tabbedPane.add(checkListViewPanel.getName(), checkListViewPanel);
            }

            // Called once tabbedPane exists, because the method does nothing while it is null; the
            // source tab, if any, ends up after all other tabs.
            toggleMessageSourceTab(getItem());
            centeredContentPanel.add(tabbedPane,BorderLayout.CENTER);
            setIconImage(ControlsUtils.getImageForGWItem(openItem).getImage());
            // report the opened item as the current selection
            Command cmdTemp = new Command(Commands.GWITEM_SELECTED, new SelectedItemsInfoImpl(getItemList(), getItem()));
            getController().processCommand(cmdTemp);
            // The frame's own controller is then announced as the selected main-frame controller.
            cmdTemp = new Command(Commands.MAINFRAME_CONTROLLER_SELECTED, getController());
            getController().processCommand(cmdTemp);
            // Packed last so the frame size accounts for every tab and toolbar added above.
            pack();
    }
    
    /**
     * Keeps the Message Source tab in step with the item, showing it only for non-draft,
     * non-personal items with a source attachment. If the current source viewer already holds the
     * same item, the tab is left untouched. Otherwise the old tab and viewer are released and a
     * fresh empty placeholder is added, which is filled on first selection.
     */
    private void toggleMessageSourceTab(AbstractItem item) {
        if ( !item.isPersonal() && !item.isDraft() && item.hasSourceAttachment() && tabbedPane != null) {
            if (messageSourceViewer != null && messageSourceViewer.getItem() == item) {
                return;
            }
            if (messageSourceViewer != null) {
                tabbedPane.remove(pnlMessageSource);
                messageSourceViewer.release();
            }
            messageSourceViewer = new MessageSource(item, getController());
            pnlMessageSource = new OrientablePanel(new BorderLayout());
            tabbedPane.addTab(StringResources.MESSAGE_SOURCE, pnlMessageSource);
        }
        else if (tabbedPane != null) {
            tabbedPane.remove(pnlMessageSource);
        }        
    }
          
  
    /**
     * Called with a newly selected item: updates the source tab and, for non-personal frames, the
     * properties model, and reloads the properties at once only when the Properties tab is
     * showing.
     */
    public void itemSelected(AbstractItem item) {
        toggleMessageSourceTab(item);
        if (itemProperties != null) {
            itemProperties.setItem(item);
            Component selectedTab=tabbedPane.getSelectedComponent();
            if (selectedTab == pnlItemProperties) {
                itemProperties.loadContent();
            }
        }
    }

    public ItemProperties getItemProperties() {
        return itemProperties;
    }

    /**
     * Matches exact classes, not subclasses: a subclass of MailItem falls to the generic
     * FrameOpenToolBar, unlike init, which uses instanceof.
     */
    private ApplicationFrameToolBar createToolBar(Class cls) {
        ApplicationFrameToolBar toolBar;
        if(cls== AppointmentItem.class){
            toolBar = new FrameOpenAppointmentToolBar(this.getController());
        }else if(cls== TaskItem.class){
            toolBar= new FrameOpenTaskToolBar(this.getController());
        }else if(cls== ReminderNote.class){
            toolBar= new FrameOpenReminderToolBar(this.getController());
        }else if(cls== MailItem.class){
            toolBar= new FrameOpenMailToolBar(this.getController());
        }else{
            toolBar = new FrameOpenToolBar(getController(),"Open mail toolbar");
        }

        return toolBar;
    }

    public GWMenuBar createMenuBar() {
        return new FrameOpenMenuBar(this.getController());
    }
    
    /**
     * Makes the item content panel visible.
     */    
    public void showItemContent() {
        this.tabbedPane.setSelectedIndex(CONT_INDEX);
        Command cmd=new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT);
        getController().processCommand(cmd);
    }
    /**
     * Makes the item properties visible.
     */
    public void showProperties() {
        this.tabbedPane.setSelectedIndex(PROP_INDEX);
        Command cmd=new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES);
        getController().processCommand(cmd);
    }
	/**
	 * Picks the frame name from the item's type and personal flag, with the first instanceof match
	 * winning; e.g. a personal AppointmentItem gives POST_APPOINTMENT_FRAME, a PhoneItem always
	 * gives OPEN_PHONE_FRAME, and any other type gives AbstractOpenViewFrame.
	 */
	private static String getFrameName(AbstractItem item)
	{
		boolean isPersonal = item.isPersonal();
		
		if (item instanceof MailItem)
		{
			return (isPersonal ? "POST_MAIL_FRAME" : "OPEN_MAIL_FRAME");
		}
		else if (item instanceof AppointmentItem)
		{
			return (isPersonal ? "POST_APPOINTMENT_FRAME" : "OPEN_APPOINTMENT_FRAME");
		}
		else if (item instanceof TaskItem)
		{
			return (isPersonal ? "POST_TASK_FRAME" : "OPEN_TASK_FRAME");
		}
		else if (item instanceof ReminderNote)
		{
			return (isPersonal ? "POST_REMINDER_NOTE_FRAME" : "OPEN_REMINDER_NOTE_FRAME");
		}
		else if (item instanceof PhoneItem)
		{
			return "OPEN_PHONE_FRAME";
		}
		else
		{
			return  "AbstractOpenViewFrame";
		}
	}

    /**
     * Assumes the viewer's focus component is an HTMLViewer; any other component type would make
     * the cast throw ClassCastException.
     */
    public String getSelectedText() {
        HTMLViewer viewer=(HTMLViewer)this.viewer.getComponentForFocus();
        return viewer.getSelectedText();
    }

    /**
     * Moves focus into the item viewer once the window first opens, so keyboard input goes to the
     * content rather than to the frame.
     */
    private class FocusWindowsListener extends WindowAdapter{
    	
        public void windowOpened(WindowEvent e){
           JComponent focusedComponent=viewer.getComponentForFocus();           
           focusedComponent.requestFocus();
           
           // needed even if the focus request above succeeds
       	if (focusedComponent instanceof HTMLExternalTextViewer) {
       	    HTMLExternalTextViewer txtViewer=(HTMLExternalTextViewer)focusedComponent;
        	   if (txtViewer.getMode()==HTMLConstants.MODE_RTF_TEXT_VIEW) {
        	       txtViewer.getTextComponent().requestFocus();
        	   }
        	    
        	}
        }

    }
    
    /**
     * Saves pending personalize and checklist edits, plus the viewer's, only for non-personal
     * items; checkListViewPanel is non-null whenever isInCheckList is true, because buildUI
     * creates it under the same condition.
     */
    void processWindowClosed(){
        logger.debug("window is closing");
        if (!isPersonal) {
            if (pnlItemPersonalize != null) {
                pnlItemPersonalize.save();
            }
            if (isInCheckList) {
                checkListViewPanel.saveChanges();
                viewer.save();
            }
        }
    }

    
    /**
     * The superclass is released first, then each child view that was created is released and its
     * field set to null; with tabbedPane null, later toggleMessageSourceTab calls do nothing.
     */
    public void release() {
        logger.debug("window is releasing");
    	super.release();
       
        if (viewer != null) {
            viewer.release();
            viewer = null;
        }

        if (itemProperties != null) {
            itemProperties.release();
	        itemProperties = null;
        }
       
        if (checkListViewPanel != null) {
            checkListViewPanel.release();
	        checkListViewPanel = null;
        }
       
        if (pnlItemPersonalize != null) {
            pnlItemPersonalize.release();
              pnlItemPersonalize = null;
        }
        if (messageSourceViewer != null) {
            messageSourceViewer.release();
            messageSourceViewer = null;
        }
        
        tabbedPane = null;
        toolbar = null;
    }

}
