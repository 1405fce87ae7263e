/*
 * Builds the shared Swing form for composing an item: To, CC and BC recipient fields, a subject
 * field, a rich text message editor, an attachment view and a send options tab, all tied to a
 * controller that the subclass creates. The constructor creates the controller first, then the
 * dirty state manager that every editable field reports to, then the fields, then calls build(),
 * and finally applies the editor mode and the saved divider position. setGWItemComposition loads
 * an item into the fields and editor and keeps it in newItem. getGWItemComposition writes the
 * field values back into that same object and returns it.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import azcheck.ui.JSpellDialog;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextEditor;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.LocalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Day;
import com.syreren.utils.OS;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.attachmentlist.ComposeAttachmentView;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.contactsearch.ContactUtils;
import com.novell.gw.jclient.application.controls.contactsearch.RecipientListChangeListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.itemview.CheckListViewPanel;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.frames.options.compose.send.ComposeSendOptionsPanel;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageBodyFormat;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;

public abstract class ItemEditPanel<T extends ItemEditPanelModel> extends OrientablePanel implements
		MVCView<ItemEditPanelController, AbstractItem>
{
	// -----------------------------------------------------------------------------------------------------------------
	// Static code
	// -----------------------------------------------------------------------------------------------------------------

	private static Logger	logger	= Logger.getLogger(ItemEditPanel.class);

	/**
	 * Pixel width of the message split divider; the name is kept as it stands.
	 */
	protected final static int	DEVIDER_SIZE			= 4;

	public final static String FROM = "From";
	public final static String TO = "To";
	public final static String CC = "CC";
	public final static String BC = "BC";
	public final static String LOCATION = "Location";
	public final static String START_DATE = "Start date";
	public final static String CALLER = "Caller";
	public final static String COMPANY = "Company";
	public final static String PHONE = "Phone";
	public final static String DUE_ON = "Due on";
	public final static String TIME = "Time";
	public final static String SUBJECT = "Subject";
	public final static String PRIORITY = "Priority";
	public final static String DURATION = "Duration";
	public final static String MESSAGE = "Message";
	public final static String TELEPHONED = "Telephoned";
	public final static String WILL_CALL_AGAIN = "Will call again";
	public final static String WANT_TO_SEE_YOU = "Want to see you";
	public final static String URGENT = "Urgent";
	public final static String PLEASE_CALL = "Please call";
	public final static String RETURN_YOUR_CALL = "Return your call";
	public final static String COME_TO_SEE_YOU = "Come to see you";

	// -----------------------------------------------------------------------------------------------------------------
	// Fields
	// -----------------------------------------------------------------------------------------------------------------
	private ItemEditPanelController			controller;

	/**
	 * Item being composed. It stays null until setGWItemComposition runs, and the getters,
	 * attachment creation and setSendingAccount dereference it.
	 */
	protected AbstractItem							newItem								= null;

	protected JPanel												contentPanel;

	protected FromComponent		compFrom;
	protected JLabel											lbCC;
	protected JLabel											lbTo;
	protected JLabel											lbBC;
	protected JLabel											lbStartDate;
	protected JLabel											lbDueOn;
	protected JLabel											lbSubject;

	protected JTextField									tfFrom;
	protected ContactSearchComboField							tfCC;
	protected ContactSearchComboField							tfTo;
	protected ContactSearchComboField							tfBC;
	protected EditableTextComponent								etcTo;
	protected EditableTextComponent								etcCC;
	protected EditableTextComponent								etcBC;
	protected JTextField									tfSubject;
	protected JPanel											addressPane;

	protected HTMLTextEditor								messageEditor;
	private ComposeSendOptionsPanel 				sendOptionsPanel;
	private JTabbedPane tpMessageOptions;

  protected ItemComposerTraversalPolicy focusTraversalPolicy;

	protected final static int						iTop									= 10;
	protected final static int						iLeft									= 10;
	protected final static int						iBottom								= 10;
	protected final static int						iRight								= 10;
	protected final static int						iSpace								= 10;
	protected final static int						SPACE_BETWEEN_ROWS		= 8;

	/**
	 * One manager shared by the recipient wrappers, the message editor and the attachment view, so
	 * isDirty and clearDirtyState act on all of them together.
	 */
	protected MultipleFieldsDirtyStateManager dirtyStateManager;

	protected ComposeAttachmentView					attachmentList;

	/**
	 * Set only by switchToPostedMode; getComponentForFocus then moves initial focus to the subject
	 * field.
	 */
	protected boolean												postedMode;
	protected JSplitPane										messageSplit	= new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	protected boolean												isSendingFromAddressBook;

	protected ComposeMode						composeMode = ComposeMode.NEW;
  private CheckListViewPanel checkListViewPanel;
  private boolean itemInChecklist = false;
	/**
	 * Runs as a field initializer after the superclass constructor and before this constructor's
	 * body, so an override sees subclass fields that are not yet initialized.
	 */
	protected T model = createModel();

	/**
	 * Re-entry flag for syncWithModel; true only while a sync is in progress.
	 */
	protected boolean syncingWithModel = false;
	
	/**
	 * Read only by switchToPostedMode: the From field stays editable in posted mode only when this
	 * is false.
	 */
	private final boolean isModify;

  private boolean isBeingAutoSaved = false;

	public ItemEditPanel(MVCController controller, String dividerPreferenceName, ComposeMode mode) {
		this(controller, dividerPreferenceName, mode, false);
	}

	/**
	 * The order matters: the controller must exist before the dirty state manager and the
	 * recipient fields take this.controller, and build() must create messageEditor before
	 * setHTMLEditMode reads its mode.
	 */
	protected ItemEditPanel(MVCController controller, String dividerPreferenceName, ComposeMode mode, boolean isModify) {
		super(new BorderLayout());
		this.isModify = isModify;

		// A null mode is rejected because getComposeMode, setHTMLEditMode and getComponentForFocus
		// compare composeMode directly.
		if (mode == null) {
			throw new IllegalArgumentException( "composeMode is null" );
		}
		composeMode = mode;

		messageSplit.setBorder(BorderFactory.createEmptyBorder());
		messageSplit.setOneTouchExpandable(false);
		messageSplit.setResizeWeight(1.0); // so the any available space goes to the top
		messageSplit.setDividerSize(DEVIDER_SIZE);
		// The listener saves divider moves under dividerPreferenceName; the same key is read later
		// in this constructor to restore the position.
		messageSplit.addPropertyChangeListener(new DividerPositionListener(dividerPreferenceName, messageSplit));

		setController(createController(controller));

		dirtyStateManager = new MultipleFieldsDirtyStateManager(this.controller);

		tfTo = new ContactSearchComboField(this.controller, RecipientCopyType.getTo());
		tfTo.setName("ItemEditPanel_tfTo");
		// Keeps the window title in step with the To list: the default title, a space, then
		// ContactUtils' string for the current recipients.
		tfTo.addRecipientListChangeListener(new RecipientListChangeListener() {
			@Override
			public void recipientListChanged(List<? extends IRecipient> current) {
				ApplicationFrame frame = (ApplicationFrame)SwingUtilities.getWindowAncestor(ItemEditPanel.this);

				// The panel may not be inside a window yet, so a null ancestor skips the title
				// update.
				if (frame != null) {
					String s = ContactUtils.toString(current);
					frame.setTitle(frame.getDefaultTitle() + " " + s);
				}
			}
		});

		tfCC = new ContactSearchComboField(this.controller, RecipientCopyType.getCc());
		tfCC.setName("ItemEditPanel_tfCC");

		tfBC = new ContactSearchComboField(this.controller, RecipientCopyType.getBc());
		tfBC.setName("ItemEditPanel_tfBC");

		tfSubject = new GWTextField();
	  tfSubject.setName("ItemEditPanel_tfSubject");
		// One UndoManager lives with this listener, so every subject edit collects in it; the
		// global EDITABLE_COMPONENT_EDITED command hands that manager to whoever handles undo.
		tfSubject.getDocument().addUndoableEditListener(new UndoableEditListener() {
			UndoManager undoManager = new UndoManager();
			
      @Override
      public void undoableEditHappened( UndoableEditEvent e )
      {
      	undoManager.addEdit(e.getEdit());
        getController().processCommand(new GlobalCommand(Commands.EDITABLE_COMPONENT_EDITED, undoManager));
      }
		});
		
		final ApplicationOptions instance = ApplicationOptions.getInstance();
		// Spell checking is attached to the subject only when the user's data store setting asks
		// for checking as you type.
		if ((Boolean) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings()
				.getCheckSpellingAsYouType().getValue()) {
			try {
				JSpellDialog.enableAutoCheck(tfSubject, OS.getDictLanguage());
			}
			catch (Exception e) {
				try {
					// if the OS is set for a language which does not have dictionary support
					// then default to english. 
					JSpellDialog.enableAutoCheck(tfSubject, String.format("%s-%s", Locale.US.getLanguage(), Locale.US.getCountry()));
				} catch (Exception e2) {				
					logger.error(e2);
					logger.debug(e2, e2);		
				}
			}
		}

		tfFrom = new GWTextField();

		// The wrappers register each recipient field with the shared dirty state manager; the 200
		// pixel preferred width keeps the natural height of each wrapper.
		etcTo = new EditableTextComponent(tfTo, dirtyStateManager);
		etcCC = new EditableTextComponent(tfCC, dirtyStateManager);
		etcBC = new EditableTextComponent(tfBC, dirtyStateManager);

		etcTo.setPreferredSize(new Dimension(200, etcTo.getPreferredSize().height));
		etcCC.setPreferredSize(new Dimension(200, etcCC.getPreferredSize().height));
		etcBC.setPreferredSize(new Dimension(200, etcBC.getPreferredSize().height));

		build();

		// mode 1 is HTML, mode 3 is plain text
		setHTMLEditMode(HTMLUtils.isDefaultComposeHTML() ? 1 : 3);
		// newItem is still null here, so this call leaves the item untouched; the editor mode
		// itself was just set by setHTMLEditMode.
		setItemCompositionTypeHTML(HTMLUtils.isDefaultComposeHTML());

		// The default of -1 and any stored value of zero or below both lead to the split's
		// preferred sizes; a positive value is a pixel location restored from an earlier session.
		int dividerLoc = instance.getInteger(dividerPreferenceName, -1);
		if (dividerLoc <= 0) {
			messageSplit.resetToPreferredSizes();
		}
		else {
			messageSplit.setDividerLocation(dividerLoc);
		}

		getController().getActionList().getAction(ActionKey.SAVE_DRAFT).setEnabled(true);

		initListeners();

		// The base build() does not create lbTo, lbCC or lbBC, so these context menus are attached
		// only when a subclass build() has set the labels.
		if (lbTo != null) {
			AddressPopupMenu popupMenu = new AddressPopupMenu(getController().getActionList(), RecipientCopyType.getTo());
			lbTo.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(popupMenu));
		}
		if (lbCC != null) {
			AddressPopupMenu popupMenu = new AddressPopupMenu(getController().getActionList(), RecipientCopyType.getCc());
			lbCC.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(popupMenu));
		}
		if (lbBC != null) {
			AddressPopupMenu popupMenu = new AddressPopupMenu(getController().getActionList(), RecipientCopyType.getBc());
			lbBC.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(popupMenu));
		}


	}
	
	/**
	 * Called from the constructor before any field of this class is built, so an implementation
	 * must not rely on the panel's components.
	 */
	abstract protected ItemEditPanelController createController(MVCController controller);
	
	/**
	 * Returns no model in the base class; subclasses may supply one.
	 */
	protected T createModel() {
		return null;
	}
	
	public ComposeMode getComposeMode() {
		return composeMode;
	}

	public void setParentItemPosted(boolean isPosted) {
		compFrom.setParentItemPosted(isPosted);
	}

	public boolean isPostedMode() {
		return postedMode;
	}
	
	/**
	 * Closes the suggestion popups of all three recipient fields; the same work as
	 * hideComboFieldPopups.
	 */
	public void hideTFPopups(){
		tfTo.hidePopup();
		tfCC.hidePopup();
		tfBC.hidePopup();
	}
	public HTMLTextEditor getTaMessage() {
		return messageEditor;
	}

	public HTMLTextPane getMessageEditor() {
		return messageEditor.getHTMLTextPane();
	}

	protected void hideComboFieldPopups()
	{
		tfTo.hidePopup();
		tfBC.hidePopup();
		tfCC.hidePopup();

	}
	
	/**
	 * Method should construct all the GUI for this panel
	 */
	protected void build()
	{
		setPreferredSize(new Dimension(580, 480));
		// Builds only the shared parts: the tabbed pane with the Message and Send Options tabs,
		// the message editor and the attachment view. The editor and the attachment view are
		// created here but are not added to any container in this method.
		tpMessageOptions = new ItemViewTabbedPane( controller.getActionList() );
		
		// Switching tabs closes any open recipient suggestion popup so it does not stay over the
		// other tab.
		tpMessageOptions.addChangeListener( new ChangeListener() 
		{
			public void stateChanged( ChangeEvent event )
			{
				hideComboFieldPopups();
			}
		});
		
		add( tpMessageOptions, BorderLayout.CENTER );
		contentPanel = new OrientablePanel();
		tpMessageOptions.addTab( StringResources.MESSAGE, contentPanel );

		messageEditor = new HTMLTextEditor( -1, dirtyStateManager );
		messageEditor.showHeaderPanel( true );
		messageEditor.setEnableShortCuts( true );
		// A tiny preferred size, so the editor takes whatever room the layout gives it instead of
		// asking for space itself.
		messageEditor.setPreferredSize( new Dimension( 1, 20) );
		messageEditor.setDragEnabled(true);
		messageEditor.setName("Message");

		sendOptionsPanel = new ComposeSendOptionsPanel( controller );
		tpMessageOptions.addTab( StringResources.SEND_OPTIONS, new OrientableScrollPane( sendOptionsPanel ) );



		attachmentList = new ComposeAttachmentView(controller, dirtyStateManager);
		// Keeps the attachment view's natural width but fixes its preferred height at 80 pixels.
		attachmentList.setPreferredSize(new Dimension(attachmentList.getPreferredSize().width, 80));
	}

	protected void initListeners()
	{
		// Registers the four text style commands at the global level; each listener applies its
		// style to messageEditor when the controller dispatches the matching command.
		Level globalLevel = LevelManager.getInstance().getGlobalLevel() ;

		AppEventListener listener = new TOGGLE_BOLD_listener() ;
		AppEventListenerDescriptor des = new AppEventListenerDescriptor( globalLevel,
				Commands.TOGGLE_BOLD, listener) ;
		controller.addListenerDescriptor( des) ;

		listener = new TOGGLE_ITALIC_listener() ;
		des = new AppEventListenerDescriptor( globalLevel,
				Commands.TOGGLE_ITALIC, listener) ;
		controller.addListenerDescriptor( des) ;

		listener = new TOGGLE_NORMAL_listener() ;
		des = new AppEventListenerDescriptor( globalLevel,
				Commands.NORMAL_FONT, listener) ;
		controller.addListenerDescriptor( des) ;

		listener = new TOGGLE_UNDERLINE_listener() ;
		des = new AppEventListenerDescriptor( globalLevel,
				Commands.TOGGLE_UNDERLINE, listener) ;
		controller.addListenerDescriptor( des) ;
	}

	/**
	 * No-op hooks in the base class; the boolean hook returns false, meaning the all-day action
	 * was not handled.
	 */
	protected void handle_START_DAYS_CHANGED(Day[] newDays) { }
	protected boolean handle_ACTION_SET_ALL_DAY_EVENT(boolean on_off) { return false; }

	/**
	 * Makes the recipients read-only and removes their wrappers and labels from addressPane. lbTo
	 * is removed without a null check, so addressPane, lbTo and focusTraversalPolicy must already
	 * be set when this runs.
	 */
	public void switchToPostedMode()
	{
		tfFrom.setEditable(!isModify);

		etcTo.setEnabled( false );
		tfTo.setEditable( false );

		etcCC.setEnabled( false );
		tfCC.setEditable( false );

		etcBC.setEnabled( false );
		tfBC.setEditable( false );

		addressPane.remove( etcTo );
		addressPane.remove( etcBC );
		addressPane.remove( etcCC );

		addressPane.remove( lbTo );

		if( lbBC != null )
		{
			addressPane.remove( lbBC );
		}

		if( lbCC != null )
		{
			addressPane.remove( lbCC );
		}

		postedMode = true;

		focusTraversalPolicy.setPostedMode(true);
	}

	public void setSendingFromAddressBook(boolean isSendingFromAddressBook)
	{
		this.isSendingFromAddressBook = isSendingFromAddressBook;
	}

	public FocusTraversalPolicy getFocusPolicy()
	{
		return focusTraversalPolicy;
	}

	public void setRecipients(AbstractItem item) {
		// Each list comes straight from the item; the CC field is filled first, then To, then BC.
		tfCC.setRecipients(item.getCcRecipients());
		tfTo.setRecipients(item.getToRecipients());
		tfBC.setRecipients(item.getBcRecipients());
	}

	/**
	 * Returns false when the editor is already in the requested mode, and nothing else changes
	 * then. Otherwise it updates the header buttons, the item's format flags, the editor mode, the
	 * toolbar toggle and, for untouched replies and forwards, the body text. Example: a reply in
	 * plain text (3) switched to HTML (1) before the user types gets the HTML suggested body.
	 */
	public boolean setHTMLEditMode(int theHTMLMode)
	{
		logger.debug("theHTMLMode: " + theHTMLMode + "(current: " + messageEditor.getMode() +')');
		// Check if we need to change anything
		if (messageEditor.getMode() == theHTMLMode) {
			return false;
		}

		// We only allow to edit item headers on HTML Edit mode
		if(theHTMLMode == 1)
		{
			// The header panel and shortcuts are only switched on here; the non-HTML branch only
			// disables the HTML buttons and leaves the header panel as it was.
			messageEditor.showHeaderPanel( true );
			messageEditor.setEnableShortCuts( true );
			messageEditor.setHTMLButtonsEnabled( true );
		}
		else
		{
			messageEditor.setHTMLButtonsEnabled( false );
		}

		setItemCompositionTypeHTML(theHTMLMode);

		repaint();

    /**
     * We should use body format suggestion only if the composer
     * is in reply or forward states and the text is not changed by the user.
     */
    boolean bodyFormatSuggetsionIsNeeded =
      (
        ( composeMode == ComposeMode.REPLY ||
          composeMode == ComposeMode.FORWARD
        ) &&
        !messageEditor.isTextChangedByUser()
      );

		// The flag lets the editor take the suggested body format into account while changing
		// mode, instead of converting the text the user typed.
		messageEditor.setMode(theHTMLMode, bodyFormatSuggetsionIsNeeded);

    /**
     * Select the corresponding toolbar text toggle for the new mode.
     */

    ControlsUtils
      .getFrameForController(controller)
      .getController()
        .getAction(
          (theHTMLMode == 1)?
            ActionKey.HTML_TEXT :
            ActionKey.PLAIN_TEXT
        )
        .setSelected(true);

		// The editor's mode after setMode decides whether the HTML or the plain form of the
		// suggested body is fetched. Without newItem there is no native item to ask, so the body
		// is left alone.
		if (bodyFormatSuggetsionIsNeeded && newItem != null) {
			boolean isModeHTML = messageEditor.getMode() == HTMLConstants.MODE_HTML_VIEW;
			String text = GWEngineUtils.validateSuggestedBody( newItem.getNativeItem().getSuggestedBody(isModeHTML));

			messageEditor.setStyledText(text);
		}

		return true;
	}

	private void setItemCompositionTypeHTML( boolean htmlMode )
	{
		if( newItem != null )
		{
			newItem.setHTMLMessageComposition(htmlMode);
      // Anything other than HTML is recorded as the RTF body format.
      newItem.getMessage().setLastTextFormat( (htmlMode)? MessageBodyFormat.HTML : MessageBodyFormat.RTF );
    }
	}
	private void setItemCompositionTypeHTML( int theHTMLMode )
	{
		// Only mode 1 counts as HTML; every other value, including 3, sets the item to non-HTML.
		boolean htmlMode = theHTMLMode == 1;
		setItemCompositionTypeHTML(htmlMode);
  }

	public AbstractItem getInitialItem() {
		return newItem;
	}

	/**
	 * Writes the current UI state into newItem and returns that same object, so calling it, or
	 * getMVCModel, changes the item. It needs setGWItemComposition to have run first and compFrom
	 * to be set.
	 */
	public AbstractItem getGWItemComposition()
	{
		logger.debug( "getGWItemComposition" );
		newItem.setAttachments(attachmentList.getAttachmentsCompositions());

		// Send options from the panel replace the item's only when the panel returns some; a null
		// result keeps the ones already on the item.
		if (sendOptionsPanel != null) {
			ComposeItemSendOptions options = sendOptionsPanel.getOptions(newItem.getNativeItem());
			if (options != null) {
				newItem.setComposeItemSendOptions(options);
			}
		}

		// A sending account already on the item is kept; the From component's account is used only
		// when none is set.
		if (newItem.getNativeItem().getSendingAccount() == null) {
			newItem.getNativeItem().setSendingAccount(compFrom.getAccount());
		}

		String name = tfFrom.getText();
		StringBuilder fromText = new StringBuilder();
		fromText.append(name);
		// For accounts of type 3, the current user's From text is added in parentheses when it
		// differs from the typed name. Example: name "Team" and From text "Team Desk" give "Team
		// (Team Desk)"; equal texts give just "Team".
		if (compFrom.getAccount().getType() == 3) {
			String userGuid = ControlsUtils.getUserGuid(this);

			String from = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getFromText();
			if (!(from.equals(name))) {
				fromText.append(String.format(" (%s)", from));
		}
		}
		newItem.getNativeItem().setFromText(fromText.toString());

    // The recipients are rebuilt from the three fields in To, CC, BC order, so the item's list
    // matches the fields exactly.
    newItem.setRecipients(getRecipientsList());

		// The styled text goes into the HTML body only in HTML view mode; any other mode stores it
		// as the RTF body.
		if (messageEditor.getMode() == HTMLConstants.MODE_HTML_VIEW) {
      newItem.getMessage().setHtmlText( messageEditor.getStyledText() );
		} else {
      newItem.getMessage().setRtfText( messageEditor.getStyledText() );
		}

		return newItem;
	}
	
	/**
	 * Returns a fresh list each call: all To recipients, then CC, then BC. Duplicates across the
	 * fields are kept.
	 */
	public List<IRecipient> getRecipientsList() {
		List<IRecipient> recipients;
		
		recipients = new ArrayList<>();
		recipients.addAll(tfTo.getRecipients());
		recipients.addAll(tfCC.getRecipients());
		recipients.addAll(tfBC.getRecipients());
		
		return recipients;
	}

	/**
	 * Loads an item into the panel and makes it the item that later edits are written to. Each
	 * call also selects the item through the controller, adds a checklist tab if needed, places
	 * the caret and sends the refresh and selection commands to the parent controller.
	 */
	public void setGWItemComposition(AbstractItem item)
	{
		newItem = item;

		getController().processCommand(new Command(Commands.GWITEM_SELECTED, new SelectedItemsInfoImpl(null, item)));

		if (compFrom != null) {
			// The From component is set to the item's sending account and then re-initialized, so
			// init sees the new account.
			Account acct = newItem.getNativeItem().getSendingAccount();
			logger.debug("setting sendingAccount: " + acct);
			compFrom.setAccount(acct);
			compFrom.init();
		}
		boolean isItemComposeModeHTML = MessageUtils.isItemComposeModeHtml(item);
		setHTMLEditMode(isItemComposeModeHTML ? 1 : 3);

		attachmentList.setItem(newItem);
		attachmentList.setAttachmentsCompositions(newItem.getAttachments());

		// Writes the format flags back to the item using the mode the editor actually ended up in.
		// setHTMLEditMode does not do this when the mode was already current.
		setItemCompositionTypeHTML(messageEditor.getMode());

		// load the message body into the editor
		if (messageEditor.getMode() == HTMLConstants.MODE_HTML_VIEW) {
			String htmlBody = newItem.getMessage().getHtmlText();
			messageEditor.setStyledText(htmlBody);
		}
		else if (newItem.getMessage().isRtfMessage()) {
			String rtfBody = newItem.getMessage().getRtfText();
			messageEditor.setStyledText(rtfBody);
		}

		// If this item or task is in the check list view
		if (newItem.isInChecklist()) 
		{
			itemInChecklist =  true;
			// Create the checklist view
			checkListViewPanel = new CheckListViewPanel(getController());            
			// set the item to the check panel
			checkListViewPanel.setItem(newItem);      
			// Add as last tab 
			tpMessageOptions.add(checkListViewPanel.getName(),checkListViewPanel);        		
		}       
		// put the cursor at the top of the message, or at the bottom if the reply settings ask for it
		HTMLTextPane pane = (HTMLTextPane)messageEditor.getComponent();


		int  pos = 0;

		// At the bottom the caret goes to the document length. On macOS one is subtracted when the
		// document is not empty. Example: a 120 character document gives caret 120, or 119 on
		// macOS; an empty document gives 0 everywhere.
		if (isCursorBottom(pane.getMode())) {
			pos = pane.getDocument().getLength();
			if (OS.isMacOS() && pos > 0)
				pos = pos - 1;
		}

		pane.setCaretPosition(pos);
		
		// The refresh command carries the item's own compose mode, not the editor's mode. Both
		// commands take the window as SOURCE so the parent controller can tell which compose
		// window sent them.
		Command command = new LocalCommand(Commands.REFRESH_HTML_PLAIN_MODE, Boolean.valueOf(isItemComposeModeHTML),
				getController().getParentController());
		command.setAttribute(AttributeKey.SOURCE, SwingUtilities.getWindowAncestor(ItemEditPanel.this));
		getController().processCommand(command);

		command = new LocalCommand(Commands.COMPOSE_ITEM_SELECTED, this.newItem, getController().getParentController());
		command.setAttribute(AttributeKey.SOURCE, SwingUtilities.getWindowAncestor(ItemEditPanel.this));
		getController().processCommand(command);
	}

  /**
   * Returns true only when the account's reply settings for the given editor mode ask for
   * insertion at the bottom. Plain text (3) needs a nonzero reply type; HTML (1) needs reply type
   * 1. Any other mode gives false.
   */
  private static boolean isCursorBottom( int mode )
  {
    AccountSettings accSettings = EngineCommandManager.getAccountSettings();
    switch( mode )
    {
      case 3: // plain text
      {
        AccountSettings.PlainTextReplyFormat rtfReply = accSettings.getPlainTextReplyFormat();
        if( ( rtfReply.getReplyType() != 0 ) && rtfReply.isReplyInsertAtBottom() )
        {
          return true;
        }
      }
      break;
      case 1: // HTML
      {
        AccountSettings.HTMLReplyFormat htmlReply = accSettings.getHTMLReplyFormat();
        if( ( htmlReply.getReplyType() == 1 ) && htmlReply.isReplyInsertAtBottom() )
        {
          return true;
        }
      }
      break;
    }
    return false;
  }

	/**
	 * Does nothing when there is no send options panel. An exception from setOptions is printed
	 * and swallowed, so the panel may keep its earlier values.
	 */
	public void setSendOptions(AbstractSendOptions options)
	{
		if( sendOptionsPanel != null )
		{
			try
			{
				sendOptionsPanel.setOptions( options );
			}
			catch( Exception err )
			{
				err.printStackTrace();
			}
		}
	}

	public void setFrom(String from)
	{
		if( tfFrom != null )
		{
			tfFrom.setText( from );
		}
	}

	public void setController(ItemEditPanelController controller)
	{
		this.controller = controller;
	}

	public ItemEditPanelController getController()
	{
		return controller;
	}

	public void setMVCModel(AbstractItem model)
	{
		setGWItemComposition(model);
	}

	/**
	 * The attachment is keyed by newItem's ID and the file's name, marked as a local file with its
	 * absolute path, and sized from File.length(). That size is 0 for a missing file.
	 */
	private GWAttachment createFileAttachment(File file) {
		String itemID = newItem.getID();
		GWAttachment attachment = new GWAttachment( itemID, file.getName() );
		attachment.setLocalFile(true);
		attachment.setLocalFilePath(file.getAbsolutePath());
		attachment.setGwItem(newItem);
		attachment.setSize(file.length());
		attachment.setFileName(file.getName());

		return attachment;
	}

	protected EditableTextComponent createEditableTextComponent(JComponent component)
	{
		return new EditableTextComponent(component, dirtyStateManager) ;
	}
	
	/**
	 * Not a plain getter: it goes through getGWItemComposition, so it rewrites newItem from the
	 * current fields before returning it.
	 */
	public AbstractItem getMVCModel()
	{
		return getGWItemComposition();
	}

	/**
	 * REPLY puts focus in the message body, even when posted or sending from the address book.
	 * Otherwise posted mode or address book sending puts focus on the subject, and everything else
	 * starts at the To field.
	 */
	public JComponent getComponentForFocus()
	{
		if( ComposeMode.REPLY == composeMode )
		{
			return messageEditor.getComponent();
		}

		if( postedMode || isSendingFromAddressBook )
		{
			return tfSubject;
		}

		return tfTo;
	}

	protected void syncWithModel() {
		// The flag stops a nested call, for example one fired by a listener during the sync, from
		// starting a second sync while the first is updating components.
		if (syncingWithModel) return; // no re-entry.
		
		syncingWithModel = true;
		
		syncComponentsWithModel();
		syncPanelWithModel();
		repaint();
		
		syncingWithModel = false;
	}
	
	/**
	 * No-op hooks in the base class; syncWithModel calls them in this order, components first,
	 * then the panel.
	 */
	protected void syncComponentsWithModel() { }
	protected void syncPanelWithModel() { }
	
	/**
	 * Holds only the posted flag set by switchToPostedMode; subclasses choose the traversal order
	 * from it.
	 */
	abstract static protected class ItemComposerTraversalPolicy extends LayoutFocusTraversalPolicy
	{
		protected boolean isPostedCompose;

		public void setPostedMode(boolean theIsPostedCompose)
		{
			isPostedCompose = theIsPostedCompose;
		}
	}

	public void setTo( List<IRecipient> recipients )
	{
		if( tfTo != null )
		{
			tfTo.setRecipients( recipients );
		}
	}

	public void setCC( List<IRecipient> recipients )
	{
		if( tfCC != null )
		{
			tfCC.setRecipients( recipients );
		}
	}

	public void setBC( List<IRecipient> recipients )
	{
		if( tfBC != null )
		{
			tfBC.setRecipients( recipients );
		}
	}

	public JTextField getSubject()
	{
		return tfSubject;
	}

	public void setSubject( String subject )
	{
		if( tfSubject != null )
		{
			tfSubject.setText( subject );
		}
	}

	public void setMessage( String message )
	{
		if( messageEditor != null )
		{
			messageEditor.setPlainText( message );
		}
	}

	public void clearDirtyState() {
		dirtyStateManager.clearDirtyState();
		
		// On macOS the root pane's "windowModified" client property drives the window's
		// unsaved-changes marker, so it is cleared along with the dirty state. Without a root pane
		// only the manager is reset.
		if (OS.isMacOS()) {
            JRootPane rootPane = this.getRootPane();
            
            if (rootPane != null) {
    			rootPane.putClientProperty("windowModified", Boolean.FALSE);
            }
		}
    }
	
	public boolean isDirty() {
		return dirtyStateManager.isDirty();
	}

	private class TOGGLE_BOLD_listener extends AppEventListener
	{
		@Override
		public void handle( AppEvent e )
		{
	        messageEditor.toggleBold() ;
		}
	}

	private class TOGGLE_ITALIC_listener extends AppEventListener
	{
		@Override
		public void handle( AppEvent e )
		{
	        messageEditor.toggleItalic() ;
		}
	}

	private class TOGGLE_NORMAL_listener extends AppEventListener
	{
		@Override
		public void handle( AppEvent e )
		{
	        messageEditor.makeNormal() ;
		}
	}

	private class TOGGLE_UNDERLINE_listener extends AppEventListener
	{
		@Override
		public void handle( AppEvent e )
		{
	        messageEditor.toggleUnderline() ;
		}
	}

	/**
	 * Walks up the parents recursively and returns the first JFrame. comp itself is never tested,
	 * and the result is null when no ancestor is a JFrame.
	 */
	public static JFrame getParentFrame(Component comp) {
		Container parent = comp.getParent();
		
		if (parent == null) {
			return null;
		}
		if (parent instanceof JFrame) {
			return (JFrame) parent;
		}
		else {
			return getParentFrame(parent);
		}
	}
	public ComposeAttachmentView getAttachmentView() {
		return attachmentList;
	}	
	public boolean isItemInChecklist() {
		return itemInChecklist;
	}
	public CheckListViewPanel getCheckListViewPanel()
	{
		return checkListViewPanel;
	}

	/**
	 * Needs compFrom to be set; the data store comes from the From component.
	 */
	public IDataStore getFromDataStore() {
		return compFrom.getDataStore();
	}
	
	void setSendingAccount(Account account) {
		newItem.getNativeItem().setSendingAccount(account);
	}
	
	/**
	 * Each File becomes one attachment tied to newItem, and all of them are passed to the
	 * attachment view in one call. An empty list passes an empty list.
	 */
	public void addFileAttachments(List<File> files) {
        List<GWAttachment> gwAttachments = new ArrayList<>();
        for (File file : files) {
            gwAttachments.add(createFileAttachment(file));
        }

        attachmentList.addFileAttachments(gwAttachments);
	}

  public boolean isBeingAutoSaved()
  {
    return isBeingAutoSaved;
  }

  public void setBeingAutoSaved( boolean isBeingAutoSaved )
  {
    this.isBeingAutoSaved = isBeingAutoSaved;
  }

  /**
   * Expects the event data to be a List of File; other data fails when the list is read.
   */
  public void handle_ACTION_ATTACH_FILE_PERFORMED(AppEvent e) {
		addFileAttachments((List<File>)e.getData());
  }
}
