/*
 * Shows a right-click menu on text components that combines spell-check entries, editing commands
 * and, for HTML panes inside application frames, Reply, View Source and charset entries.
 * mousePressed and mouseReleased both hand the event to doPopup, which does nothing unless the
 * event is an unconsumed popup trigger, so the menu appears on whichever event the platform uses
 * as the trigger. doPopup first calls selectWordAtCursor, which sets the target and word fields.
 * The menu's action listeners read those fields only when an item is chosen. The real-time
 * spell-check flag starts from the user's stored setting and is flipped by the menu's checkbox
 * item.
 */
package com.syreren;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;
import azcheck.ui.JSpellDialog;
import azcheck.ui.SpellControl;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.ViewHTMLTextPane;
import com.syreren.components.htmleditor.ViewSourceFrame;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.OS;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

import org.apache.log4j.Logger;

/**
 * Mouse listener for text components that shows the spell checking
 * and editing popup menu and selects the word at the cursor.
 * 
 */
public class SCMouseListener extends MouseAdapter {
	
	private static Logger logger = Logger.getLogger(SCMouseListener.class);
	
	/**
	 * Component of the last event that selectWordAtCursor accepted; every menu listener acts on
	 * whatever this holds when the item is clicked, not when the menu was built.
	 */
	private JTextComponent target;
	/**
	 * Text that the last popup selected, or null; a non-null value tells selectWordAtCursor that
	 * the current selection came from a popup and may be replaced.
	 */
	private String word;
	
	/**
	 * Mirrors whether auto-check is on; the checkbox handler changes this field and the checker,
	 * not dataStoreSettings.
	 */
	private boolean isRTSpellCheckenabled;
	private DataStoreSettings dataStoreSettings;
	
	/**
	 * Constructor that sets target to null and reads the
	 * "check spelling as you type" setting of the current user.
	 */
	public SCMouseListener() {
		target = null;
		dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		isRTSpellCheckenabled = (Boolean)dataStoreSettings.getCheckSpellingAsYouType().getValue();
	}

	//From MouseAdapter
	
	/**
	 * Check for popup trigger before deciding whether
	 * to select word at caret. Word already selected
	 * through double-click does not need to be reselected. 
	 */
	public void mousePressed(MouseEvent e) {
	    // Double-click presses are ignored so the word selected by the double-click stays; a plain
	    // press clears word so a later popup keeps a selection the user made by dragging.
	    if ( !OS.isDoubleClick(e) ) {
            if(!e.isPopupTrigger()) {
            	word = null;
            }
	        doPopup(e);
	    }
	}
	
	/**
     * unlike on Windows popup triggers on Mac OS X on mouse released event only.
     */
    public void mouseReleased(MouseEvent e) {
        // Every release is forwarded; doPopup itself discards events that are not popup triggers.
        doPopup(e);
    }
    
	/**
	 * Performs the popup.
	 * @param e the event that triggered.
	 */
	private void doPopup(MouseEvent e) {
        // Requiring an unconsumed event, together with e.consume() at the end, keeps other
        // listeners from acting on an event once the menu has been shown.
        if (!e.isPopupTrigger() || e.isConsumed()) return;
	    
		JPopupMenu popup = new GWPopupMenu();
		SpellControl spell = JSpellDialog.getStaticChecker();
		int errorCasesOfWord = 0;
		
		/* Select word at given position so that it
		 * can be replaced if needed.
		 */
		selectWordAtCursor(e);	

		// Editability gates the spell entries and also enables Cut and Paste below; read-only
		// panes still get Copy.
		boolean isEnabled = target.isEditable();

		if ((isEnabled) && (spell != null)) {    	
			try {
				if (word!=null) {
					// The checker returns a code: 0 means correct and the other values map to the
					// cases below; unknown codes add nothing.
					errorCasesOfWord = spell.checkWord(word);
					
					// 0 means the word is spelled correctly
					if (errorCasesOfWord != 0) {
						switch(errorCasesOfWord) {
						case 4: // duplicate word
							popup.add(new JMenuItem(StringResources.DUPLICATE_WORD));
							break;
						// No break here: the capitalization notice falls through into the
						// misspelling branch so it is followed by suggestions and the Learn and
						// Ignore items.
						case 3: // incorrect capitalization, also offers suggestions
							popup.add(new JMenuItem(StringResources.WORD_SHOULD_BE_CAPITALIZED));
						case 2: // misspelled word
							Suggestions suggests = spell.getSuggestions(word);
							int suggsCount = suggests.getCount();
							if (suggsCount > 0) {
								// One listener serves every suggestion item; a JMenuItem's action
								// command defaults to its label, so choosing "their" replaces the
								// selected word with "their".
								ActionListener wordListener = new ActionListener() {
									public void actionPerformed(ActionEvent e) {
										String event = e.getActionCommand();
										target.replaceSelection(event);
									}
								};
								
								for (int i = 0; i < suggsCount; i++) {
									String str = suggests.getSuggestion(i);
									JMenuItem item = new JMenuItem(str);
									item.addActionListener(wordListener);
									popup.add(item);
								}
								
								// The separator is added only when at least one suggestion was
								// listed.
								popup.addSeparator();
							}	
							
							JMenuItem learnWord = new JMenuItem(StringResources.LEARN_WORD);
							// Adds word to the personal dictionary, saves it, then writes word
							// back over the selection; any failure is only logged.
							learnWord.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									SpellControl spell = JSpellDialog.getStaticChecker();
									try {
										spell.add(word);
										spell.savePersonalDictionaries();
										target.replaceSelection(word);
									} catch (Exception e1) {
										logger.debug( "Error: " + e1 );
										e1.printStackTrace();
									}
								}
							});
							popup.add(learnWord);
							
							JMenuItem ignoreWord = new JMenuItem(StringResources.IGNORE_WORD);
							ignoreWord.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									SpellControl spell = JSpellDialog.getStaticChecker();
									try {
										// Marks word as ignored in the checker and writes it back
										// over the selection; a SpellException is only logged.
										spell.ignoreAll(word);
										target.replaceSelection(word);
									} catch (SpellException e1) {
										logger.debug( "Error: " + e1 );
										e1.printStackTrace();
									}
								}
							});
							popup.add(ignoreWord);
							break;
						case 5: // punctuation problem
							popup.add(new JMenuItem(StringResources.PUNCTUATION_PROBLEM));
							break;
						default:
							break;
						}
					}
				}
			
				// The checkbox appears whenever the pane is editable and a checker exists, even
				// when no word is under the mouse.
				JMenuItem rtSpellChecker = MenuItemFactory.createCkeckBoxMenuItem(StringResources.ACTION_RT_SPELL_CHECKER);
				
				if (isRTSpellCheckenabled)
					rtSpellChecker.setSelected(true);
				
				// Enabling first tries the dictionary language from OS; if that throws it retries
				// with a tag built from Locale.US, "en" and "US" giving "en-US"; if both fail the
				// flag stays false.
				rtSpellChecker.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if(target != null) {
							if(isRTSpellCheckenabled) {
								JSpellDialog.disableAutoCheck(target);
								isRTSpellCheckenabled = false;
							} else {
							
								try {
									JSpellDialog.enableAutoCheck(target, OS.getDictLanguage() );
									isRTSpellCheckenabled = true;
								} catch (Exception e1) {
									try{
										JSpellDialog.enableAutoCheck(target, String.format( "%s-%s", java.util.Locale.US.getLanguage(), java.util.Locale.US.getCountry() ));
										isRTSpellCheckenabled = true;
									} catch (Exception e2){
										logger.error(e2);
										logger.debug(e2, e2);
									}
								}
							}
						}
					}
				});
				popup.add(rtSpellChecker);
				popup.addSeparator();
			} catch (SpellException spe) {
				// the spell checking entries are left out of the menu
			}
		}

		// Read after selectWordAtCursor, so it reflects the word just selected under the mouse.
		String selected = target.getSelectedText();
        final boolean simpleTextSelected = (selected != null && selected.length() > 0);
        
		JMenuItem mi = new JMenuItem(StringResources.ACTION_CUT);
        ActionListener cut = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				target.cut();
			}
		};
		// Cut needs both an editable pane and a non-empty selection; Copy needs only the
		// selection, Paste only editability.
		mi.setEnabled(isEnabled && simpleTextSelected);
		mi.addActionListener(cut);
		popup.add(mi);
	
		mi = new JMenuItem(StringResources.ACTION_COPY);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				target.copy();
			}
		});
		mi.setEnabled(simpleTextSelected);
		popup.add(mi);

		mi = new JMenuItem(StringResources.ACTION_PASTE);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				target.paste();
			}
		});
		mi.setEnabled(isEnabled);
		popup.add(mi);

		// The extra entries need an HTMLTextPane whose window is an ApplicationFrame; Reply is
		// added only in a FrameOpen and reuses that frame's own reply action.
		if( target instanceof HTMLTextPane)
		{
			Window window = SwingUtilities.getWindowAncestor(target);
			if( window instanceof ApplicationFrame)
			{
				ApplicationFrame frame = (ApplicationFrame)window;
				if( frame instanceof FrameOpen ) {
					ActionReply actionReply = (ActionReply)frame.getAppActionList().getAction( ActionKey.REPLY );
					mi = new JMenuItem( StringResources.REPLY );
					mi.addActionListener( actionReply );
					mi.setEnabled( true );
					popup.add( mi );
				}
					
				popup.add(new JSeparator());

				mi = new JMenuItem(StringResources.VIEW_SOURCE);
				mi.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						ViewSourceFrame.display(((ViewHTMLTextPane)target).getStyledText());
					}
				});
				mi.setEnabled(true);
				popup.add(mi);
				// The charset submenu is added only when the pane sits inside an ItemViewer.
				ItemViewer itemViewer = (ItemViewer)SwingUtilities.getAncestorOfClass(ItemViewer.class, target);
				
				if( itemViewer != null )
				{
			        popup.add(new JSeparator());
					popup.add( itemViewer.getCharsetMenu() );
				}
			}
		}
		
		// Coordinates are relative to the clicked component, so the menu opens at the mouse.
		popup.show(e.getComponent(), e.getX(), e.getY());

        e.consume();
	}
	
	/**
	 * Word under mouse position is selected from given text component.
	 * 
	 * @param e the event thrown from component
	 */
	private void selectWordAtCursor(MouseEvent e) {
		try {
			Component source = e.getComponent();
			if (source instanceof JTextComponent) {
				// Only events from text components update target; other sources leave it
				// unchanged.
				target = (JTextComponent) source;
				
				// Reselects when nothing is selected, or when the selection came from an earlier
				// popup; a selection the user made, with word cleared, is kept.
				if (target.getSelectionStart() == target.getSelectionEnd() ||
						word != null) {
					int pos = target.viewToModel(e.getPoint());
					int beginIndex = Utilities.getWordStart(target, pos);
					int endIndex = Utilities.getWordEnd(target, pos);
					Document htmlDocument = target.getDocument();
					
					int currentHyperlinkMatchStartIndex = beginIndex;
					int currentHyperlinkMatchEndIndex = endIndex;
					
					// Widens the span one Utilities word at a time, backward and then forward,
					// until whitespace, a non-breaking space or a document edge is reached, giving
					// the whole space-delimited token.
					while (currentHyperlinkMatchStartIndex > 0) {
						if (Character.isWhitespace(htmlDocument.getText(
								currentHyperlinkMatchStartIndex - 1, 
								1).charAt(0)) || 
								htmlDocument.getText( currentHyperlinkMatchStartIndex - 1, 1).charAt(0) == '\u00A0') {  // non-breaking space (similar to &nbsp; in HTML)
							break;
						}
						else {
							currentHyperlinkMatchStartIndex = 
								Utilities.getWordStart(target, 
									currentHyperlinkMatchStartIndex - 1);
						}
					}
					while (currentHyperlinkMatchEndIndex < htmlDocument.getLength()) {
						if (Character.isWhitespace(htmlDocument.getText(
								currentHyperlinkMatchEndIndex, 
								1).charAt(0)) || 
								htmlDocument.getText( currentHyperlinkMatchEndIndex, 1).charAt(0) == '\u00A0') {  // non-breaking space (similar to &nbsp; in HTML)
							break;
						}
						else {
							currentHyperlinkMatchEndIndex = 
								Utilities.getWordEnd(target, 
									currentHyperlinkMatchEndIndex);
						}
					}
					
					//
					// Got the word between spaces.  Is it a hyperlink?
					//
					
					String aWord = htmlDocument.getText( 
							currentHyperlinkMatchStartIndex, 
							currentHyperlinkMatchEndIndex - currentHyperlinkMatchStartIndex);
					// find() rather than matches(), so the hyperlink pattern only has to occur
					// somewhere in the token.
					Matcher hyperlinkMatcher = HTMLUtils.PATTERN_HYPERLINK.matcher( aWord );
					
					// Only a token that contains a hyperlink replaces the single word; otherwise
					// beginIndex and endIndex stay as Utilities gave them.
					if (hyperlinkMatcher.find()) {
						beginIndex = currentHyperlinkMatchStartIndex;
						endIndex = currentHyperlinkMatchEndIndex;
					}
					
					String readWord = htmlDocument.getText(beginIndex, endIndex - beginIndex);
					// Clicking on blank space gives a whitespace-only span; word becomes null, so
					// no spell entries are offered, and the caret collapses to endIndex.
					if("".equals(readWord.trim())) {
						word = null;
						target.setSelectionStart(endIndex);
						target.setSelectionEnd(endIndex);
					} else {
						// Setting the caret and then moving it selects begin to end, so
						// replaceSelection from the menu replaces exactly this span.
						target.setCaretPosition(beginIndex);
						target.moveCaretPosition(endIndex);
				    		  
						word = target.getSelectedText();
					}
				}
			}
		} catch (BadLocationException ble) {
			// Signals the error through the look and feel; word and the selection keep their
			// previous values.
			UIManager.getLookAndFeel().provideErrorFeedback(target);
		}
	}

}
