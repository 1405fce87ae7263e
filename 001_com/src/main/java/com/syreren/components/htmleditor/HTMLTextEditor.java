package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.textcomponent.EditableDocumentListener;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;

public class HTMLTextEditor extends HTMLTextComponent
{

	private static Logger logger = Logger.getLogger(HTMLTextEditor.class);
	/**
	 * The upper toolbar
	 */
	protected JToolBar		pnlHeader;
	
	/**
	 * The main controller
	 */
	private MVCController	controller;	

	
	// Buttons
	/**
	 * Hold the bold button to enable/disable it 
	 */
	private ToolBarToggleButton	tbtnBold;
	/**
	 * Hold the italic button to enable/disable it 
	 */
	private ToolBarToggleButton	tbtnItalic;
	/**
	 * Hold the underline button to enable/disable it 
	 */
	private ToolBarToggleButton	tbtnUnderline;
	
	// Drop down font
	/**
	 * the drop down list that holds the font names
	 */
	private JComboBox			cmbFontNames;
	
	// Drop down font size
	/**
	 * the drop down list that holds the font sizes
	 */
	private JComboBox			cmbFontSizes;
	
	// Align button
	private AbstractButton		btnShowAlign;
	
	// Insert button
	private AbstractButton		btnInsertPopUp; 
	
	// undo, redo
	protected AbstractButton	btnUndo, btnRedo;	

	private ActionUndo			actionUndo;
	private ActionRedo 			actionRedo;

    private UndoManager 		undoManager;
    private UnderlineAction 	underlineAction;

	private boolean fontActionDisabled = false;	
	
	private int oldPos = -1;
	
	public HTMLTextEditor(int mode, DirtyStateManager dirtyStateManager)
	{
		super(dirtyStateManager);
		setEditable(true);
		setMode(mode);		
		setEnableShortCuts(true);

		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	public String getName()
	{
		return "HTMLTextEditor";
	}
	
	@ Override
	protected void buildUI()
	{
		super.buildUI();
		
		// Undo stuff
		undoManager = new UndoManager();
		
        actionUndo 	= new ActionUndo();
        actionRedo 	= new ActionRedo();
        
        htmlTextPane.setEditableDocumentListener(new EditableDocumentListener(htmlTextPane, dirtyStateManager));
        htmlTextPane.setUndoableListener(new UndoChangeListener());
        htmlTextPane.addCaretListener(new CaretChangeListener());
        
        htmlTextPane.addInputAttributesChangeListener(new InputAttributesChangeListener () {
    		/**
    		 * @see com.syreren.components.htmleditor.InputAttributesChangeListener#stateChanged(javax.swing.event.ChangeEvent)
    		 */
    		public void stateChanged(ChangeEvent e) {
    	
    			JTextPane txt = htmlTextPane;
    	
    			// Reacts only to input-attribute changes on this editor's own pane.
    			if(e.getSource() instanceof JTextPane && e.getSource().equals(txt)) {
    	
    				MutableAttributeSet attr = txt.getInputAttributes();
    					
    				selectFont(StyleConstants.getFontFamily(attr), StyleConstants.getFontSize(attr));
    				
    				tbtnBold.setSelected(StyleConstants.isBold(attr));
    		    	tbtnItalic.setSelected(StyleConstants.isItalic(attr));
    		    	tbtnUnderline.setSelected(StyleConstants.isUnderline(attr));
    		    			
    		    	// updateButtons still skips its work when the caret has not moved since the
    		    	// last sync.
    		    	updateButtons(txt.getCaretPosition());
    			}
    		}
    	});
        
        
        // Meta+Z undoes and Meta+Shift+Z redoes, and only while the text pane has focus.
        KeyStroke undoKs = KeyStroke.getKeyStroke(KeyEvent.VK_Z, OS.getMetaKey());
        KeyStroke redoKs = KeyStroke.getKeyStroke(KeyEvent.VK_Z, OS.getMetaKey()
                | InputEvent.SHIFT_DOWN_MASK);

        htmlTextPane.registerKeyboardAction(actionUndo, undoKs, JComponent.WHEN_FOCUSED);
        htmlTextPane.registerKeyboardAction(actionRedo, redoKs, JComponent.WHEN_FOCUSED);
		
		buildHeaderPanel();
		add(pnlHeader, BorderLayout.NORTH);
	}
	
	private void buildHeaderPanel()
	{
		pnlHeader = new GWToolBar();
		pnlHeader.setLayout(new FlowLayout(FlowLayout.LEADING));
		pnlHeader.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		
		AbstractButton button;
		
		// undo button
		btnUndo = createButton(actionUndo, ImageResources.ACT_UNDO, null);
		pnlHeader.add(btnUndo);
		
		// redo button
		btnRedo = createButton(actionRedo, ImageResources.ACT_REDO, null);
		pnlHeader.add(btnRedo);
		
		pnlHeader.addSeparator();
		
		
		// Font Names list box		
		List<?> systemFontsList = Arrays.asList(UIUtils.getSystemFonts());
		cmbFontNames = new OrientableComboBox(new Vector(systemFontsList));
		// Assumes at least one system font, because get(0) throws on an empty list.
		cmbFontNames.setSelectedItem(systemFontsList.get(0));

		cmbFontNames.setAction(new ActionFontName());
		cmbFontNames.addPopupMenuListener(new HTMLPopupMenuListener());
		cmbFontNames.addKeyListener(new FontNameKL());
		pnlHeader.add(cmbFontNames);
		
		// Font Sizes list box		
		cmbFontSizes = new OrientableComboBox(FontOptions.SIZES_HTML);
		cmbFontSizes.setAction(new ActionFontSize());
		cmbFontSizes.setSelectedItem(HTMLConstants.getDefaultFontSize(getMode()));
		cmbFontSizes.addPopupMenuListener(new HTMLPopupMenuListener());
		cmbFontSizes.addKeyListener(new FontNameKL());
		pnlHeader.add(cmbFontSizes);
		

		// Bold button
		BoldAction bAction = new BoldAction();
		tbtnBold = new ToolBarToggleButton(bAction);
		tbtnBold.setSkinabilityEnabled(false);
		tbtnBold.setToolTipText(StringResources.BOLD);
		tbtnBold.setText("<html><body><b>" + StringResources.BOLD_BUTTON + "</b></body></html>");
		pnlHeader.add(tbtnBold);
		
		// Italic button
		ItalicAction iAction = new ItalicAction();
		tbtnItalic = new ToolBarToggleButton(iAction);
		tbtnItalic.setSkinabilityEnabled(false);
		tbtnItalic.setText("<html><body><i>" + StringResources.ITALIC_BUTTON + "</i></body></html>");
		tbtnItalic.setToolTipText(StringResources.ITALIC);
		pnlHeader.add(tbtnItalic);
	
		// Underline button
		underlineAction = new UnderlineAction();
		tbtnUnderline = new ToolBarToggleButton(underlineAction);
		tbtnUnderline.setSkinabilityEnabled(false);
		tbtnUnderline.setText("<html><body><u>" + StringResources.UNDERLINE_BUTTON + "</u></body></html>");
		pnlHeader.add(tbtnUnderline);	
		tbtnUnderline.setToolTipText(StringResources.UNDERLINE);
		
		pnlHeader.addSeparator();
		
		// foreground color
		button = createButton(new ActionForeground(), ImageResources.ACT_FONT_COLOR, StringResources.FONT_COLOR);
		pnlHeader.add(button);
		
		pnlHeader.addSeparator();
		
		// Text alignment popup menu
		AbstractAction noOpAction = new AbstractAction() {			
			public void actionPerformed(ActionEvent e) {
			}			
		};
		btnShowAlign = createButton(noOpAction, ImageResources.ACT_ALIGN_LEFT, StringResources.TEXT_ALIGNMENT);
		btnShowAlign.addMouseListener(new AlignmentPopupMouseListener());
		pnlHeader.add(btnShowAlign);
		
		pnlHeader.addSeparator();

		// Insert popup menu
		btnInsertPopUp = createButton(noOpAction, ImageResources.ACT_INSERT_POPUP, StringResources.INSERT_A_HORIZONTAL_LINE_OR_LINK);
		btnInsertPopUp.addMouseListener(new ActionInsertPopup());
		pnlHeader.add(btnInsertPopUp);

		pnlHeader.setFocusable(false);
	}
	
	/**
	 * @return true if the text have been changed by the user and not set programically.
	 */
	public boolean isTextChangedByUser(){
		return htmlTextPane.isTextChangedByUser();
	}
	
	/**
	 * @param textChangedByUser - true if textChangedByUser
	 */
	public void setTextChangedByUser(boolean textChangedByUser){
		htmlTextPane.setTextChangedByUser(textChangedByUser);
	}
	
	/**
	 * Create a button based with specified feature
	 * @param action to be executed on this button
	 * @param icon for this button or <code>null</code>
	 * @param toolTipText for this button or <code>null</code>
	 * @return a button with a specified feature
	 */
	private static AbstractButton createButton(Action action, Icon icon, String toolTipText) {
		AbstractButton button = new ToolBarButton(action);
		if (icon != null) {
			button.setIcon(icon);
		}
		if (toolTipText != null) {
			button.setToolTipText(toolTipText);
		}
		// Toolbar buttons do not take focus, so clicking them leaves the caret and selection in
		// the text pane.
		button.setFocusable(false);
		return button;
	}	
	
	public void setHTMLButtonsEnabled(boolean enabled) {		
		if (btnInsertPopUp != null) {
			btnInsertPopUp.setEnabled(enabled);
		}
		
		if (btnShowAlign != null) {
			btnShowAlign.setEnabled(enabled);
		}
	}	
	
	private MVCController getParentController() {
		// The controller is cached after the first successful lookup. Until the editor sits inside
		// a FrameCompose window, this returns null.
		if (controller == null) {
			Window wind = SwingUtilities.getWindowAncestor(this);
			if (wind instanceof FrameCompose) {
				controller = ((FrameCompose) wind).getController();
			}
		}
		return controller;
	}

    // Undo & Redo actions
    private void updateUndo() {
    	if (undoManager.canUndo()) {
            actionUndo.setEnabled(true);
        } else {
            actionUndo.setEnabled(false);
        }

        if (undoManager.canRedo()) {
            actionRedo.setEnabled(true);
        } else {
            actionRedo.setEnabled(false);
        }
	}	
	
	/**
	 * Shows the header layout which contains buttons and combos
	 * 
	 * @param shown indicates whether the header layout should be shown
	 */
	public void showHeaderPanel(boolean shown) {
		if (shown) {
			// BorderLayout keeps one component per region, so re-adding to NORTH replaces whatever
			// is there.
			add(pnlHeader, BorderLayout.NORTH);
		} else {
			remove(pnlHeader);
		}
	}
	
	public void setHeaderBackground(Color background) {
		pnlHeader.setBackground(background);
		Component[] comps = pnlHeader.getComponents();
		for (Component component : comps) {
			component.setBackground(background);
		}
	}
	
	public void setHeaderForeground(Color foreground) {
		pnlHeader.setForeground(foreground);
		Component[] comps = pnlHeader.getComponents();
		for (Component component : comps) {
			component.setForeground(foreground);
		}
	}
	
	public void setHeaderBorder(Border border) {
		pnlHeader.setBorder(border);
		Component[] comps = pnlHeader.getComponents();
		for (int i = 0, n = comps.length; i < n; i++) {
			if (comps[i] instanceof JComponent) {
				((JComponent) comps[i]).setBorder(border);
			}
		}		
		// Refreshes the look of the toolbar after the borders change.
		pnlHeader.updateUI();
	}	
	
	
	/**
	 * Bold uses this class's BoldAction, which also flips tbtnBold. Italic and underline are bound
	 * directly to the kit actions.
	 */
	public void setEnableShortCuts(boolean enabled) {
		if (enabled) {
			BoldAction boldAction = new BoldAction();
			htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_B, OS.getMetaKey(), false), "BoldAction");
			htmlTextPane.getActionMap().put("BoldAction", boldAction);
			
			StyledEditorKit.ItalicAction italicAction = new StyledEditorKit.ItalicAction();
			htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_I, OS.getMetaKey(), false), "ItalicAction");
			htmlTextPane.getActionMap().put("ItalicAction", italicAction);

			StyledEditorKit.UnderlineAction underlineAction = new StyledEditorKit.UnderlineAction();
			htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_U, OS.getMetaKey(), false), "UnderlineAction");
			htmlTextPane.getActionMap().put("UnderlineAction", underlineAction);
		} else {
			// Disabling clears only the action entries. The keystrokes stay bound to names that
			// now find no action.
			htmlTextPane.getActionMap().put("BoldAction", null);
			htmlTextPane.getActionMap().put("ItalicAction", null);
			htmlTextPane.getActionMap().put("UnderlineAction", null);
		}
	}

	@ Override
	public void setEnabled(boolean enabled)
	{
		// The header children are switched along with the editor itself.
		for (int i = 0, n = pnlHeader.getComponentCount(); i < n; i++ ) {
			pnlHeader.getComponent(i).setEnabled(enabled);
		}
		
		super.setEnabled(enabled);
	}	
	
	private void updateButtons(int pos) {		

		// Returns early when the caret has not moved. Callers that need a forced refresh, such as
		// setStyledText and setMode, set oldPos to -1 first.
		if(pos == oldPos) {
			return;
		}
		oldPos = pos;
		
		if (htmlTextPane.isEditable() && htmlTextPane.isEnabled()) {
			// fontActionDisabled stays true while the toolbar is synced from the document.
			// Changing combo selections here can fire the font actions, and those must not write
			// the displayed values back into the text.
			fontActionDisabled = true;
			
			Document doc = htmlTextPane.getDocument();
			AttributeSet sas;
			
			// Inside the text, the caret reflects the character at pos. At the end (for example
			// pos 5 in a 5-character document) there is no character, so the attributes for the
			// next typed character are used.
			if(pos < doc.getLength()) { // previous character
				sas = ((StyledDocument)doc).getCharacterElement(pos).getAttributes();
			} else { // new character after the editor's last one
				sas = htmlTextPane.getInputAttributes();
			}
			
			String fontFamily = (String) sas.getAttribute(StyleConstants.FontFamily);
			int fontSize = StyleConstants.getFontSize(sas); 
			
			if(fontFamily == null) {
				/* In case of pastted HTML, this will be null even if we have caret with fontSize
				 * Said, we can't just call selectFont(null, fontSize);
				 * Then when FontFamilyAction is used (Bold, Italic, Underline) - this selects default font
				 * family (not size) for whole document.
				 */
				fontFamily = htmlTextPane.getDefaultFontName(); 

				if (fontFamily == null) {
					Font textPaneFont = getFont();
					fontFamily = textPaneFont.getFamily();
				}
			} else {
				// Building a Font normalises the family name through AWT. A name the platform does
				// not know resolves to a logical default family, so the combo shows what is
				// actually rendered.
				Font font = new Font(fontFamily, Font.PLAIN, fontSize);
				fontFamily = font.getFamily();
			}
			
			selectFont(fontFamily, fontSize);
			
			boolean bold = StyleConstants.isBold(sas);
			AttributeSet resolveParent = sas.getResolveParent();
			// Text inside a STRONG element counts as bold even without the bold character
			// attribute; the element is a key on the leaf's attributes.
			bold |= sas.isDefined(HTML.Tag.STRONG);
			if (resolveParent !=null) {
				bold |= resolveParent.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.STRONG;
			}
			if (bold != tbtnBold.isSelected()) {
				tbtnBold.setSelected(bold);
			}
			boolean italic = StyleConstants.isItalic(sas);
			if (italic != tbtnItalic.isSelected()) {
				tbtnItalic.setSelected(italic);
			}
			boolean underline = StyleConstants.isUnderline(sas);
			if (underline != tbtnUnderline.isSelected()) {
				tbtnUnderline.setSelected(underline);
			}
						
			// change the align icon
			switch (StyleConstants.ParagraphConstants.getAlignment(sas)) {
				case StyleConstants.ALIGN_LEFT:
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_LEFT);
					break;
				case StyleConstants.ALIGN_CENTER:
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_CENTER);
					break;
				case StyleConstants.ALIGN_RIGHT:
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_RIGHT);
					break;
			}
			
			fontActionDisabled = false;
		}
	}

	
    /**
     * Selections are set only when they differ, so an unchanged value is not reselected. The size
     * check compares the Integer item with the boxed int, so 12 equals 12.
     */
    private void selectFont(String fontFamily, int fontSize) {
   	 
    	// select font family
   		if (!cmbFontNames.getSelectedItem().equals(fontFamily)) {
   			cmbFontNames.setSelectedItem(fontFamily);
   		}
   		
   		// select font size
   		if (!cmbFontSizes.getSelectedItem().equals(fontSize)) {
   			cmbFontSizes.setSelectedItem(fontSize);
   		}    
    }

	
	/**
	 * Applies the text pane's default font to the current selection.
	 */
	public void setDefaultFont() {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		int fontSize = htmlTextPane.getDefaultFontSize();
		StyleConstants.setFontSize(attr, fontSize);
		String fontName = htmlTextPane.getDefaultFontName();
		StyleConstants.setFontFamily(attr, fontName);
		// With replace set to true, the selection's character attributes become only this family
		// and size.
		htmlTextPane.setCharacterAttributes(attr, true);
		
		selectFont(fontName, fontSize);
	}
	
	private JFrame getApplicationFrame(Component c) {
		Container p = c.getParent();
		if (p instanceof JFrame) {
			return (JFrame) p;
		}
		
		return getApplicationFrame(p);
	}

	/**
	 * Changes the mode of the editor.
	 * Possible values are:
	 * 		HTML
	 * 		PlainText
	 * 		ContentReader
	 *      FixedPlainText
	 *      
	 * @param newMode New mode of the editor
	 */
	public void setMode(int newMode) {		 
		setMode(newMode, false);
	}

	/**
	 * Changes the mode of the editor.
	 * Possible values are:
	 * 		HTML
	 * 		PlainText
	 * 		ContentReader
	 *      FixedPlainText
	 *      
	 * @param newMode New mode of the editor
	 * @param forceHTMLFontSet indicates whether default html font sizes should be forced
	 */
	public void setMode(int newMode, boolean forceHTMLFontSet) {		 
		
		// Needs buildUI to have run, because it uses undoManager and both combo boxes. The text,
		// caret and old document are captured before super.setMode so the conversion below still
		// has the pre-switch content.
		final int oldmode = getMode();
		final String text = getPlainText();
		int caretPosition = htmlTextPane.getCaretPosition();
		Document oldDoc = getDocument();

		super.setMode(newMode);
		
		// when changing the mode we don't need to consider this text as changed by user
		dirtyStateManager.setDirty(dirtyStateManager.isDirty(), false);
		
		// Undo history is dropped so that an undo can never cross a mode switch.
		undoManager.discardAllEdits();
		updateUndo();
		
		setHTMLButtonsEnabled(newMode == HTMLConstants.MODE_HTML_VIEW);
		
		int mode = getMode();

		// if old mode is not the same, and the mode is one of: html, plain text. fixed plain text
		if (mode != oldmode && (mode == HTMLConstants.MODE_HTML_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT)) {
			
			// Conversion runs only when the old text is non-blank and default HTML fonts are not
			// being forced. Otherwise the new document starts without the old content.
			if (text.trim().length() != 0 && !forceHTMLFontSet) { // only if there is text that have been saved
				// converting from plain text to html or vise versa
				HTMLUtils.convertDocument(oldmode, oldDoc, mode, getDocument(), (StyledEditorKit)htmlTextPane.getEditorKit());
				htmlTextPane.setCaretPosition(caretPosition);
			}
			DefaultComboBoxModel cmbModel = new DefaultComboBoxModel(mode == HTMLConstants.MODE_HTML_VIEW ? 
					FontOptions.SIZES_HTML : FontOptions.SIZES_PLAINTEXT);
			cmbFontSizes.setModel(cmbModel);
			// Forces updateButtons to refresh even if the caret offset is unchanged.
			oldPos = -1;
			updateButtons(htmlTextPane.getCaretPosition());
		}
	}
	
	/**
	 * Sets the text for the editor
	 * @param theText The text for the editor
	 */
	public void setStyledText(String theText)
	{
		// Forces the next caret update to resync the toolbar, since the new text may have other
		// attributes at the same offset.
		oldPos = -1;
		htmlTextPane.setStyledText(theText);
	}
	
	public JComponent getComponent() {
		return htmlTextPane;
	}
	
    public void makeNormal() {
    	if(fontActionDisabled) {
    		return;
    	}
        if(tbtnBold.isSelected()) {
        	// With a null event the kit action works on the focused text component, as TextAction
        	// resolves it. Only styles whose toggle is on are flipped, so they all end up off.
        	new StyledEditorKit.BoldAction().actionPerformed(null);
        	tbtnBold.getModel().setSelected(false);
        }
        if(tbtnItalic.isSelected()) {
        	new StyledEditorKit.ItalicAction().actionPerformed(null);
        	tbtnItalic.getModel().setSelected(false);
        }
        if(tbtnUnderline.isSelected()) {
        	new StyledEditorKit.UnderlineAction().actionPerformed(null);
        	tbtnUnderline.getModel().setSelected(false);
        }
        if(!htmlTextPane.isFocusOwner()) {
        	htmlTextPane.grabFocus();
        }
    }  
    
    public void toggleBold() {
    	if(fontActionDisabled) {
    		return;
    	}
    	new StyledEditorKit.BoldAction().actionPerformed(null);
    	boolean sel = tbtnBold.isSelected();
    	tbtnBold.getModel().setSelected(!sel);
    	if(!htmlTextPane.isFocusOwner()) {
    		htmlTextPane.grabFocus();
    	}
    }
    public void toggleItalic() {
    	if(fontActionDisabled) {
    		return;
    	}
    	new StyledEditorKit.ItalicAction().actionPerformed(null);
    	boolean sel = tbtnItalic.isSelected();
    	tbtnItalic.getModel().setSelected(!sel);
    	if(!htmlTextPane.isFocusOwner()) {
    		htmlTextPane.grabFocus();
    	}
    }
    public void toggleUnderline() {
    	if(fontActionDisabled) {
    		return;
    	}
    	new StyledEditorKit.UnderlineAction().actionPerformed(null);
    	boolean sel = tbtnUnderline.isSelected();
    	tbtnUnderline.getModel().setSelected(!sel);
    	if(!htmlTextPane.isFocusOwner()) {
    		htmlTextPane.grabFocus();
    	}
    }
    
    public HTMLTextPane getHTMLTextPane() {
    	return htmlTextPane;
    }
    
    // ------------------- StyledEditorKit actions ------------------
	// Update the toolbar buttons when the user changes the text cursor position
	class CaretChangeListener implements CaretListener {
		
		public void caretUpdate(CaretEvent e) { 
			updateButtons(e.getDot());
		}
	}	   
	
	class BoldAction extends AbstractAction {
    	StyledEditorKit.BoldAction ba = new StyledEditorKit.BoldAction();
    	
		public void actionPerformed(ActionEvent ae) {
			
			if(fontActionDisabled) {
				return;
			}
			
			if(!htmlTextPane.isFocusOwner()) {
				htmlTextPane.grabFocus();
			}
			
			// A toolbar click has already toggled the button. Other sources, such as the keyboard
			// shortcut, must flip it here to keep it in step.
			if(!(ae.getSource() instanceof ToolBarToggleButton)) {
				boolean sel = tbtnBold.isSelected();
				tbtnBold.getModel().setSelected(!sel);
			}

			// StyledTextAction finds its editor from the event source, so the source must be the
			// text pane, not the button.
			ae.setSource(htmlTextPane); // tell the action that it's really the JEditorPane that is affected

			ba.actionPerformed(ae); 
		}
    }
    
    class ItalicAction extends AbstractAction {
    	StyledEditorKit.ItalicAction ia = new StyledEditorKit.ItalicAction();
     	
    	public void actionPerformed(ActionEvent ae) {
    		
    		if(fontActionDisabled) {
    			return;
    		}
			
			if(!htmlTextPane.isFocusOwner()) {
				htmlTextPane.grabFocus();
			}

			if(!(ae.getSource() instanceof ToolBarToggleButton)) {
				boolean sel = tbtnItalic.isSelected();
				tbtnItalic.getModel().setSelected(!sel);
			}
			
			ae.setSource(htmlTextPane); // tell the action that it's really the JEditorPane that is affected

			ia.actionPerformed(ae); 
		}
    }
    
    class UnderlineAction extends AbstractAction {
    	StyledEditorKit.UnderlineAction ua = new StyledEditorKit.UnderlineAction();
    	
    	public void actionPerformed(ActionEvent ae) {
    		
    		if(fontActionDisabled) {
				return;
			}
			
			if(!htmlTextPane.isFocusOwner()) {
				htmlTextPane.grabFocus();
			}
			
			if(!(ae.getSource() instanceof ToolBarToggleButton)) {
				boolean sel = tbtnUnderline.isSelected();
				tbtnUnderline.getModel().setSelected(!sel);
			}
			
			ae.setSource(htmlTextPane); // tell the action that it's really the JEditorPane that is affected

			ua.actionPerformed(ae); 
		}
    }
    
	/**
	 * Opens the color dialog starting at black. Cancelling returns null and leaves the text
	 * unchanged.
	 */
	class ActionForeground extends StyledEditorKit.StyledTextAction {		
		String name = "foreground color";
		public ActionForeground() {
			super("");
		}
		public void actionPerformed(ActionEvent ae) {
			
			if(fontActionDisabled) {
				return;
			}
			
			if(!htmlTextPane.isFocusOwner()) {
				htmlTextPane.grabFocus();
			}			
			
			ae.setSource(htmlTextPane); // tell the action that it's really the JEditorPane that is affected
			
			// create a color chooser
        	new JColorChooser().setVisible(true);
        	Color clr = JColorChooser.showDialog(HTMLTextEditor.this, StringResources.FONT_COLOR, Color.black);
        	
        	// got a color?
        	if(clr == null) {
        		return;
        	}
			new StyledEditorKit.ForegroundAction(name, clr).actionPerformed(ae);
		}
	}
	
	class ActionFontName extends StyledEditorKit.StyledTextAction {
		String name = "font face";
		public ActionFontName() {
			super("");
		}
		public void actionPerformed(ActionEvent ae) { 
			// Only events whose modifiers are exactly BUTTON1_MASK apply a font. FontNameKL builds
			// such an event for Enter, and all other action events from the combo are ignored.
			if(ae.getModifiers() != InputEvent.BUTTON1_MASK) {
				return;
			}
			
			if(fontActionDisabled) {
				return;
			}
			
			String fontFamily = (String)cmbFontNames.getSelectedItem();
			// The size combo must hold Integer items, or this cast fails.
			int size = ((Integer)cmbFontSizes.getSelectedItem()).intValue();
		
			new StyledEditorKit.FontFamilyAction(name, fontFamily).actionPerformed(ae);
			
			// Besides formatting the selection, the chosen family and size become the pane's
			// defaults.
			htmlTextPane.setDefaultFont(fontFamily, size);
		} 
	}
	
	class ActionFontSize extends StyledEditorKit.FontSizeAction {
		String name = "font size";
		public ActionFontSize() {
			// The size given here is only the constructor default. The size applied is read from
			// the combo on each action.
			super("", HTMLConstants.getDefaultFontSize(getMode()));
		}
		public void actionPerformed(ActionEvent ae) {
			if(ae.getModifiers() != InputEvent.BUTTON1_MASK) {
				return;
			}
			
			if(fontActionDisabled) {
				return;
			}
			
			int size = ((Integer)cmbFontSizes.getSelectedItem()).intValue();
			String fontFamily = (String)cmbFontNames.getSelectedItem();
			new StyledEditorKit.FontSizeAction(name, size).actionPerformed(ae);
			
			htmlTextPane.setDefaultFont(fontFamily, size);
		}
	}
	
	
	// Undo
	class ActionUndo extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			if (!undoManager.canUndo()) {
				return;
			}
			try {
				undoManager.undo();
			} catch (CannotUndoException canex) {
				logger.debug(canex);
			}
			updateUndo();
		}
	}
	
	// Redo
	class ActionRedo extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			if (!undoManager.canRedo()) {
				return;
	        }
			try {
				undoManager.redo();
			} catch (CannotRedoException canex) {
				logger.debug(canex);
			}
			updateUndo();
		}
	}
	
	class ActionInsertLine extends AbstractAction {
		public ActionInsertLine(String text, Icon icon) {
			super(text, icon);
		}
		public void actionPerformed(ActionEvent ae)
		{			
			htmlTextPane.grabFocus();
			ae.setSource(htmlTextPane); // tell the action that it's really the JEditorPane that is affected
			// The rule goes into the block that holds the caret's paragraph, splitting the paragraph.
			Element paragraph = ((HTMLDocument) htmlTextPane.getDocument()).getParagraphElement(htmlTextPane.getSelectionStart());
			HTML.Tag parent = (HTML.Tag) paragraph.getParentElement().getAttributes().getAttribute(StyleConstants.NameAttribute);
			new HTMLEditorKit.InsertHTMLTextAction("InsertHR", "<hr>", parent, HTML.Tag.HR).actionPerformed(ae);
			// Run after the rule is inserted so the surrounding paragraphs get the HTML paragraph
			// attributes again.
			htmlTextPane.applyHTMLParagraphAttributes();
			// The caret is left before the rule; typing goes on after it.
			htmlTextPane.setCaretPosition(((HTMLDocument) htmlTextPane.getDocument()).getCharacterElement(htmlTextPane.getCaretPosition()).getEndOffset());
		}
	}
	
	class ActionInsertLink extends AbstractAction {
		boolean isMailto = false;
		public ActionInsertLink(String text, Icon icon, boolean isMailto) {
			super(text, icon);
			this.isMailto = isMailto;
		}
		public void actionPerformed(ActionEvent ae)
		{						
			htmlTextPane.grabFocus();			
			ae.setSource(htmlTextPane);

			String selected = htmlTextPane.getSelectedText();
			boolean insert = selected == null || selected.equals("");
			
			int selectionStart = htmlTextPane.getSelectionStart();
			// Example: a selection starting at 10 with link text "docs" gives linkEnd 14. "docs "
			// is inserted, and the caret goes to 15, after the space and outside the link.
			int linkEnd = -1;
			
			InsertLinkDialog lDialog = null;
			if (isMailto) {
				lDialog = new InsertLinkDialog(getApplicationFrame(HTMLTextEditor.this), true, InsertLinkDialog.MAILTO);
			} else {
				lDialog = new InsertLinkDialog(getApplicationFrame(HTMLTextEditor.this), true);
			}
			if (!insert) {
				lDialog.setLinkText(selected);
				linkEnd = selectionStart + selected.length();
			}
			lDialog.pack();
	    	lDialog.setLocationRelativeTo(lDialog.getParent());
	    	lDialog.setVisible(true);

    		if (!lDialog.isActionCompleteSuccessfully()) {
    			return;
    		}
			// Attributes are read before the selection is removed. The inserted text takes the
			// style of the first selected character, or of the character at the caret.
			Element element = ((HTMLDocument) htmlTextPane.getDocument()).getCharacterElement(selectionStart);
			AttributeSet as  = element.getAttributes();

			try {
				if (!insert) {
					htmlTextPane.getDocument().remove(selectionStart, selected.length());
				}
				String text = lDialog.getLinkText();
				linkEnd = selectionStart + text.length();
				htmlTextPane.getDocument().insertString(selectionStart, text + ' ', as);				
			} catch (BadLocationException ble) {
				logger.debug(ble);
			}
			
			// Create html link
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			attrs.addAttribute("href", lDialog.getLink());
			
			// Apply link style to the text
			SimpleAttributeSet setAttrs = new SimpleAttributeSet();
			// The link is stored as an A tag attribute holding the href. setCharacterAttributes
			// with false merges it with the existing style instead of replacing it.
			setAttrs.addAttribute(HTML.Tag.A, attrs);
			setAttrs.addAttribute(StyleConstants.Foreground, Color.BLUE);
			setAttrs.addAttribute(StyleConstants.Italic, true);
			setAttrs.addAttribute(StyleConstants.Underline, true);
			
			htmlTextPane.setSelectionStart(selectionStart);
			htmlTextPane.setSelectionEnd(linkEnd);
			htmlTextPane.setCharacterAttributes(setAttrs, false);
			
			// deselect the link, the user may continue typing
			htmlTextPane.select(linkEnd + 1, linkEnd + 1);
		}
	}
	
	class ActionAlignParagraph extends AbstractAction {
		StyledEditorKit.AlignmentAction kitAlignAction;
		int type;
		public ActionAlignParagraph(String text, Icon icon, int type) {
			super(text, icon);
			this.kitAlignAction = new StyledEditorKit.AlignmentAction(text, type);
			this.type = type;
		}
		public void actionPerformed(ActionEvent ae)
		{		
			htmlTextPane.grabFocus();			
			ae.setSource(htmlTextPane);
			kitAlignAction.actionPerformed(ae);
			
			// now switch the button icon to correct one			
			switch(type) {
				// The align button icon follows the alignment just applied, just as updateButtons
				// sets it from the caret's paragraph.
				case StyleConstants.ALIGN_LEFT: 
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_LEFT);
					break;
				case StyleConstants.ALIGN_CENTER: 
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_CENTER);
					break;
				case StyleConstants.ALIGN_RIGHT: 
					btnShowAlign.setIcon(ImageResources.ACT_ALIGN_RIGHT);
					break;
			}					
		} 
	}
	
	class AlignmentPopupMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) { 
			if(!e.getComponent().isEnabled()) {
				return;
			}
			
			// A new menu is built on each click. Clicks on a disabled button are ignored.
			JPopupMenu pm = new GWPopupMenu();
			pm.add(new ActionAlignParagraph(StringResources.ALIGN_LEFT, ImageResources.ACT_ALIGN_LEFT, StyleConstants.ALIGN_LEFT));
			pm.add(new ActionAlignParagraph(StringResources.ALIGN_CENTER, ImageResources.ACT_ALIGN_CENTER, StyleConstants.ALIGN_CENTER));
			pm.add(new ActionAlignParagraph(StringResources.ALIGN_RIGHT, ImageResources.ACT_ALIGN_RIGHT, StyleConstants.ALIGN_RIGHT));			
			pm.show(e.getComponent(), e.getX(), e.getY());
		}
	}
	
	class ActionInsertPopup extends MouseAdapter {
		public void mouseClicked(MouseEvent e) { 
			if(!e.getComponent().isEnabled()) {
				return;
			}
			
			JPopupMenu pm = new GWPopupMenu();
			pm.add(OS.createMenuItemForAction(new ActionInsertLine(StringResources.INSERT_HORIZONTAL_LINE, ImageResources.ACT_INSERT_LINE))); 
			pm.add(OS.createMenuItemForAction(new ActionInsertLink(StringResources.INSERT_HYPERLINK_TO_WEB_PAGE, ImageResources.ACT_LINK_HTML, false))); 
			pm.add(OS.createMenuItemForAction(new ActionInsertLink(StringResources.INSERT_HYPERLINK_TO_EKMAIL, ImageResources.ACT_LINK_MAILTO, true))); 
			pm.show(e.getComponent(), e.getX(), e.getY());
		}
	}
	
	class UndoChangeListener implements UndoableEditListener
	{
		public void undoableEditHappened(UndoableEditEvent evt)
		{
			// Each document edit is recorded, the undo and redo actions are re-enabled as needed,
			// and the undo manager is sent to the parent controller.
			undoManager.addEdit(evt.getEdit());
			updateUndo();
			
			// notify the controller that the undo manager changed
			MVCController parentController = getParentController();
			if (parentController != null) {
				parentController.processCommand(
						new GlobalCommand(
								Commands.EDITABLE_COMPONENT_EDITED, 
								undoManager
						)
				);
			}
		}
	}	
	
	private static class FontNameKL extends KeyAdapter {
	    public void keyPressed(final KeyEvent evt) {
	        // Enter in a font combo runs its action the same way a mouse pick does, passing the
	        // BUTTON1_MASK check.
	        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
	        	// fire the combo box action as if the item had been clicked
	 	        ((JComboBox)evt.getSource()).getAction().actionPerformed(new ActionEvent(
	 	            evt.getSource(), evt.getID(), "", InputEvent.BUTTON1_MASK));
	        }
	    }
	}  
	
	private class HTMLPopupMenuListener  implements PopupMenuListener
	{
		/**
		 * This methods is called just before the popup menu is made invisible.
		 * @param evt The PopupMenuEvent object that is called just before the popup menu is made invisible.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) 
		{
			// Focus returns to the text pane when a combo list closes, so the user can keep
			// typing.
			htmlTextPane.requestFocus();
		}

		/**
		 * This methods is called when the popup menu is canceled.
		 * @param evt The PopupMenuEvent object that is called when the popup menu is canceled.
		 */
		public void popupMenuCanceled(PopupMenuEvent evt){};

		/**
		 * This methods is called just before the popup menu is made visible.
		 * @param evt The PopupMenuEvent object that is called just before the popup menu is made visible.
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent evt){};
	}
}
