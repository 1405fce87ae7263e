/*
 * Provides the base window for composing an item. Subclasses set toolbar and then call buildUI,
 * which mounts that toolbar, sizes the content pane and binds the send or post shortcut;
 * subclasses create itemEdit themselves. The constructor reads the user's auto-save setting and,
 * unless it is disabled, starts a repeating Swing timer whose listener asks the composed item to
 * auto-save. It also installs the FrameComposeActionList controller, a soft minimum-size resize
 * listener, a drop target that forwards drops to the attachment list, and an Escape binding to the
 * cancel-frame action. Most accessors delegate to itemEdit, so they need it built and not yet
 * nulled by release.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

public abstract class FrameCompose extends ApplicationFrame<FrameComposeActionList, Object>
{
	private static Logger logger = Logger.getLogger(FrameCompose.class);
	/***************************************************************************
	 * Data
	 **************************************************************************/

	/**
	 * The edit panel of the composed item
	 */
	protected ItemEditPanel		itemEdit;
	/**
	 * Must be assigned before buildUI runs, because buildUI adds it to the toolbar panel; release
	 * sets it back to null.
	 */
	protected ApplicationFrameToolBar toolbar;
	
	/**
	 * Kept so updateTitle can rebuild the window title as this prefix plus the current recipient
	 * text.
	 */
	private String titlePrefix;
	
	/**
	 * The autosave timer
	 */
	private AutoSaveTimerAction autoSaveTimerAction = new AutoSaveTimerAction();
	/**
	 * Fires every 30,000 ms (1000 * 30) and, as a Swing Timer, repeats until stopped; each tick
	 * runs autoSaveTimerAction on the event thread.
	 */
	private Timer autoSaveTimer = new Timer(1000 * 30, autoSaveTimerAction);

	/**
	 * Plain flag exposed through its getter and setter; nothing in this class reads it.
	 */
	private boolean spellCheckSuppressed = false;

	/***************************************************************************
	 * Constructor
	 **************************************************************************/

	public FrameCompose(String titlePrefix, boolean withoutToolbar, String applicationFrameName, String toolbarName, String userGuid)
	{
		super(titlePrefix, applicationFrameName, userGuid);
		// toolBarName is an inherited field; it is set here because the switch-toolbar action
		// below is given this value.
		toolBarName = toolbarName;
		this.titlePrefix = titlePrefix;
		 
		// The setting's value is boxed and is cast to Boolean; when auto-save is disabled the
		// timer stays stopped unless startTimer is called later.
		if (!((Boolean) GWCommandManager.getInstance(userGuid).getDataStoreSettings().getDisableAutoSave().getValue()).booleanValue())
		{
			autoSaveTimer.start();
		}
		// The controller must exist before the getAction lookups below, which fetch actions that
		// FrameComposeActionList created.
		setController(new FrameComposeActionList(this,GWClient.getApplication()));
		ActionSwitchMainToolBar switchToolbarAction = (ActionSwitchMainToolBar) appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR);
		switchToolbarAction.setToolBarName(toolBarName);
		
		// Keeps a soft minimum of 600 by 475: after a resize, each dimension below its minimum is
		// pushed back up and the other is kept, e.g. 500x700 becomes 600x700, 700x400 becomes
		// 700x475 and 500x400 becomes 600x475.
		ComponentAdapter listener = new ComponentAdapter() {		
			public void componentResized(ComponentEvent evt) {
				Dimension componentSize = getSize();
				int softMinWidth = 600;
				int softMinHeight = 475;
				if (componentSize.getWidth() < softMinWidth && componentSize.getHeight() >= softMinHeight) {
					setSize(new Dimension(softMinWidth, componentSize.height));
				} 
				else if (componentSize.getWidth() >= softMinWidth && componentSize.getHeight() < softMinHeight) {
					setSize(new Dimension(componentSize.width, softMinHeight));
				}
				else if (componentSize.getWidth() < softMinWidth && componentSize.getHeight() < softMinHeight) { 
					setSize(new Dimension(softMinWidth, softMinHeight));
				}
			}
		};
		addComponentListener(listener);
		
		// A drop anywhere on the frame is passed to the attachment list's TransferHandler;
		// canImport and importData get a null component, and the drop is reported complete only if
		// importData returns true.
		this.setDropTarget(new DropTarget(this, new DropTargetAdapter() {

			public void drop(DropTargetDropEvent dtde) {
				Transferable transferable = dtde.getTransferable();
				TransferHandler handler = getItemEdit().getAttachmentView()
						.getListContent().getTransferHandler();
				DataFlavor[] dataFlavor = transferable.getTransferDataFlavors();
				if (handler.canImport(null, dataFlavor)) {
					dtde.acceptDrop(dtde.getDropAction());
					dtde.dropComplete(handler.importData(null, transferable));
				} else {
					dtde.rejectDrop();
				}
			}

		}));	
		
		
		// Looked up once and captured by the Escape action, so pressing Escape behaves the same as
		// the cancel-frame action.
		final ActionCancelFrame actionCancelFrame = (ActionCancelFrame) getController().getAction( ActionKey.CANCEL_FRAME ); 
		
		final KeyStroke stroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false );
		final AbstractAction action = new AbstractAction() { 
			@Override
			public void actionPerformed(ActionEvent e)
			{
				actionCancelFrame.doPerformAction();
			}};
		// WHEN_IN_FOCUSED_WINDOW lets Escape fire from whichever component has focus; the shared
		// key "ESCAPE" links the input-map entry to the action-map entry.
		this.getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( stroke, "ESCAPE" );
		this.getRootPane().getActionMap().put( "ESCAPE", action ); 	

	}

	/***************************************************************************
	 * Methods
	 **************************************************************************/

	protected void buildUI(AbstractItem item, ComposeMode mode)
	{
		GWToolBarPanel tbp = new GWToolBarPanel();
		tbp.add(toolbar, BorderLayout.CENTER);
		this.setToolBarPanel(tbp, BorderLayout.NORTH);

	    JPanel contentPane = (JPanel) this.getContentPane();
	    // The content pane gets a minimum and preferred size of 720 by 550.
	    Dimension minimumComposeFrameSize = new Dimension(720, 550);
	    contentPane.setMinimumSize(minimumComposeFrameSize);
	    contentPane.setPreferredSize(new Dimension(720, 550));

		// register send item action
		KeyStroke keyStroke = null;
		// The shortcut is Alt+S, plus the platform meta key on macOS.
		if (OS.isMacOS())
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_DOWN_MASK	| OS.getMetaKey());
		else
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_DOWN_MASK);
		
		// The shortcut is bound to POST_ITEM for FrameComposePostedItem and to SEND_ITEM
		// otherwise, matching the single action that FrameComposeActionList registers for that
		// frame.
		contentPane.registerKeyboardAction(getController().getAction(this instanceof FrameComposePostedItem ? ActionKey.POST_ITEM : ActionKey.SEND_ITEM), keyStroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public AbstractItem getNewItem()
	{
		// Returns the item as currently composed in the panel; getGwItem returns the item the
		// panel started from.
		return itemEdit.getGWItemComposition();
	}

	public List getRecipientList()
	{
		return itemEdit.getRecipientsList();
	}

	public ItemEditPanel getItemEdit()
	{
		return itemEdit;
	}

	public HTMLTextPane getItemEditHTMLTextPane()
	{
		return itemEdit.getMessageEditor();
	}

	public JTextField getSubject()
	{
		return itemEdit.getSubject();
	}

	public void clearDirtyState()
	{
		itemEdit.clearDirtyState();
	}

	/**
	 * Clears the dirty state once the frame is shown
	 */
	protected void afterShow()
	{
		super.afterShow();
		// Clearing after the superclass show means that the panel counts as unmodified when the
		// user first sees it.
		clearDirtyState();
	}

	/**
	 * Stops the autosave timer and saves pending checklist changes
	 */
	public void beforeDispose()
	{
		super.beforeDispose();
		// Stopping here keeps the timer listener from running after disposal, when release may
		// already have nulled itemEdit.
		autoSaveTimer.stop();
		// Pending checklist changes are saved and the checklist panel is released only when the
		// item is in a checklist.
		if(itemEdit.isItemInChecklist()){
			itemEdit.getCheckListViewPanel().saveChanges();
			itemEdit.getCheckListViewPanel().release();
		}
	}

	public AbstractItem getGwItem()
	{
		return itemEdit.getInitialItem();
	}

	public abstract ComposeItemSendOptions getItemSendOptions();

	public void updateTitle(String entries)
	{
		// The left operand is already a String, so the char adds a space rather than a number;
		// e.g. prefix "P" and entries "a, b" give "P a, b".
		this.setTitle(titlePrefix + ' ' + entries);
	}

	@Override
	public void release()
	{
		super.release();
		// After this, the accessors that delegate to itemEdit would throw NullPointerException.
		toolbar = null;
		itemEdit = null;
	}

	@Override
	public void showMe()
	{
		super.showMe();
		// toFront also raises a frame that is already open above other windows.
		toFront();
	}

	public void stopTimer()
	{
		// The listener is removed before the stop and added back after it, so the stopped timer
		// stays wired to autoSaveTimerAction for a later startTimer.
		autoSaveTimer.removeActionListener(autoSaveTimerAction);
		autoSaveTimer.stop();
		autoSaveTimer.addActionListener(autoSaveTimerAction);
	}

	public void startTimer() {
		// Starts the timer whatever the auto-save setting that the constructor checked.
		autoSaveTimer.start();
	}

	/***************************************************************************
	 * Inner Classes
	 **************************************************************************/

	private class AutoSaveTimerAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			logger.debug("Performing Auto Save");
			// Marks itemEdit as being auto-saved only for the duration of the autoSave call.
			itemEdit.setBeingAutoSaved(true);
			itemEdit.getGWItemComposition().autoSave();
			itemEdit.setBeingAutoSaved(false);
		}
	}

	public IDataStore getFromDataStore()
	{
		return itemEdit.getFromDataStore();
	}

	public boolean isSpellCheckSuppressed()
	{
		return this.spellCheckSuppressed;
	}

	public void setSpellCheckSuppressed( boolean suppress )
	{
		this.spellCheckSuppressed = suppress;
	}
}
