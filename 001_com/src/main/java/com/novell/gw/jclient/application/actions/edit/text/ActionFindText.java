/*
 * Main find action: it opens a FindTextDialog over the current searchable component and runs
 * searches from one FindTextConditions object holding text, case, whole-word, direction and start
 * index. For Swing text components it searches the document text itself and selects the match; for
 * the browser canvas it delegates to findInPage. A successful search posts TEXT_SEARCH_PERFORMED,
 * which enables Find Next and Previous through the base listener. A failed search shows a warning
 * that tells "finished searching" apart from "cannot find".
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.FindTextConditions;
import com.novell.gw.jclient.application.dialogs.FindTextDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class ActionFindText extends AbstractFindAction {
  private static Logger logger = Logger.getLogger(ActionFindText.class);

  /**
   * Shared search state; the dialog receives this same object, setConditions replaces it and
   * clearing the model resets it.
   */
  private FindTextConditions conditions = new FindTextConditions();
  /**
   * Null until the first performAction; kept and reused while it is visible.
   */
  private FindTextDialog findTextDialog;

  /**
   * Together with lastSearchSuccsseful it decides the warning text: a failure right after a
   * success with the same text means the end of the document was reached.
   */
  private String lastSearchText = "";
  private boolean lastSearchSuccsseful = false;
  /**
   * True only while the browser warning is shown; any browser search started meanwhile returns
   * not-found without searching.
   */
  private boolean blocked = false;
  
  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------
  
  public ActionFindText(ActionList actionList) {
    super(actionList, ActionKey.FIND_TEXT, StringResources.FIND_TEXT_D, ImageResources.ACT_FIND_TEXT);
    setToolTipText(StringResources.DESCRIPTION_FIND_TEXT);
    // Mac uses meta+F; other platforms use F2 alone.
    if(OS.isMacOS()){
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey()));
    }else{
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    }
  }
  
  public void setMVCModel(Object mvcModel) {
    super.setMVCModel(mvcModel);
    // A null model resets the search memory and conditions and disposes the dialog; the field
    // keeps the disposed dialog, which reports not visible, so the next performAction builds a new
    // one.
    if (mvcModel==null) {
      lastSearchSuccsseful = false;
      lastSearchText = "";
      conditions = new FindTextConditions();
      if (findTextDialog != null)
        findTextDialog.dispose();
    }
  }
  
  private String getTargetText() {
    String targetText = "";
    try {
      // Returns the whole document text; on a BadLocationException the empty string is returned,
      // so the search finds nothing.
      Document document = ((JTextComponent)getMVCModel()).getDocument();
      targetText = document.getText(0, document.getLength());
    }
    catch (BadLocationException e) {
      logger.error(e);
      logger.debug(e, e); 
    }
    return targetText;
  }
    
  public void performFindText() {
    // An empty search text does nothing: no search, no warning and no event.
    if(conditions.getSearchText().length()!=0){
      boolean succsessfulSearch = false;
      Object searchableComponent = getMVCModel();
      // Models of any other type are not searched and post no event.
      if(searchableComponent instanceof JTextComponent) {
        succsessfulSearch = searchInTextPane();
      }
      else if(searchableComponent instanceof GWMozillaBrowserCanvas) {
        succsessfulSearch = searchInExternalBrowser();
      }
      if(succsessfulSearch){
        // text search performed event
        getController().processCommand(new Command(Commands.TEXT_SEARCH_PERFORMED, searchableComponent));
      }
    }
  }

  private boolean searchInExternalBrowser(){
    boolean foundText=false;
    if(blocked)
      return foundText;
    // Direction, case and whole-word rules are passed to the canvas, which does the matching
    // itself.
    if(((GWMozillaBrowserCanvas)getMVCModel()).findInPage(conditions.getSearchText(),
                                                          conditions.isMatchCase(),
                                                          conditions.isMatchWholeWord(),
                                                          conditions.isUpDirection())){
      foundText=true;
      lastSearchSuccsseful=true;
      lastSearchText=conditions.getSearchText();
      // Brings the dialog back above the window after the match is shown; findTextDialog is
      // expected to be set by an earlier performAction.
      if (findTextDialog.isVisible()) {
        findTextDialog.toFront();
      }
    }
    else{
      // Example: searching "foo" succeeds twice and then fails, so the warning says the document
      // has been searched; searching a fresh text "bar" that fails says it cannot be found.
      boolean searchAgain=lastSearchSuccsseful && lastSearchText.equals(conditions.getSearchText());
      blocked = true;
      displayWarningMessage(searchAgain);
      blocked = false;
      lastSearchSuccsseful=false;
      // Resetting means that after one "finished" warning, a further failure of the same text
      // reports "cannot find".
      lastSearchText="";
    }
    return foundText;
  }

  private boolean searchInTextPane() {
    // Sets the start index from the selection or caret before every search.
    definePosition();
    int index;
    boolean foundText = false;
    if ((index = search()) != -1) {
      selectMatchedText(index);
      foundText = true;
      lastSearchSuccsseful = true;
      lastSearchText = conditions.getSearchText();
      if (findTextDialog.isVisible()) {
        findTextDialog.toFront();
      }
    }
    else {
      // Same warning choice as the browser path; the memory reset below also follows the same
      // rule.
      boolean searchAgain = lastSearchSuccsseful && lastSearchText.equals(conditions.getSearchText());
      if (searchAgain)
        displayWarningMessage(true);
      else
        displayWarningMessage(false);
      lastSearchSuccsseful = false;
      lastSearchText = "";
    }
    return foundText;
  }

  private void definePosition() {
    JTextComponent textComponent=((JTextComponent) getMVCModel());
    String selectedText=textComponent.getSelectedText();
    // The selection is compared ignoring case whatever the match-case setting, so a previous match
    // is skipped. Example: in "ab ab" with 0 to 2 selected and direction down, the start index
    // becomes 2 and the next match is at 3; otherwise the caret position is used.
    if(!Utils.isNullOrEmpty(selectedText) && selectedText.equalsIgnoreCase(conditions.getSearchText())){
      if(conditions.isUpDirection())
        conditions.setTextIndex(textComponent.getSelectionStart());
      else
        conditions.setTextIndex(textComponent.getSelectionEnd());
    }
    else
      conditions.setTextIndex(textComponent.getCaretPosition());
  }

  private void selectMatchedText(int i) {
    JTextComponent textComponent=(JTextComponent) getMVCModel();
    // Focus moves to the text component so the selection is shown; that is why the dialog is
    // brought to the front afterwards.
    textComponent.requestFocus();
    textComponent.select(i, i+conditions.getSearchText().length());
  }

  private void displayWarningMessage(boolean searchAgain) {
    Window ownerFrame = null;
    // When the dialog is visible it owns the warning so the warning appears above it; otherwise
    // the component's window is used, which assumes the model is an AWT Component.
    if(findTextDialog!=null && findTextDialog.isVisible())
      ownerFrame=findTextDialog;
    else
      ownerFrame=SwingUtilities.getWindowAncestor(((Component)getMVCModel()));

    String msg;
    if (searchAgain)
      msg = StringResources.FINISHED_SEARCHING_DOCUMENT;
    else
      msg = StringResources.CANNOT_FIND + " \"" + conditions.getSearchText() + "\".";
    JOptionPane.showMessageDialog(ownerFrame, msg, StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
  }

  private int search() {
    String targetText = getTargetText();
    String searchText = conditions.getSearchText();
    
    // Matching ignores case by lowercasing both texts.
    if (!conditions.isMatchCase()) {
      targetText = targetText.toLowerCase();
      searchText = searchText.toLowerCase();
    }
    
    // Repeats the search, moving the start index past each hit that fails the whole-word test,
    // until a whole word is found or -1. Example: whole word "cat" in "concat cat" going down from
    // 0: first hit at 3 is preceded by 'n', the index moves to 6, and the hit at 7 is accepted.
    int index = 0;
    do {      
      if (conditions.isUpDirection())
        index = searchBackward(targetText, searchText);
      else
        index = searchForward(targetText, searchText);

      // continue before the match when searching up, after it otherwise
      if(index != -1) {
        if (conditions.isUpDirection())
          conditions.setTextIndex(index);
        else
          conditions.setTextIndex(index+searchText.length());
      }

    } while (!isWholeWord(index, targetText, searchText) && index != -1);
        
    return index;
  }

  private boolean isWholeWord(int index, String targetText, String searchText) {
    if (index == -1) 
      return false;
    else if (!conditions.isMatchWholeWord()) {
      return true;
    }
    else {
      int beginIndex = index;
      int endIndex = index + searchText.length();
      // The start and end of the text count as word boundaries; letters and digits next to the
      // match reject it.
      boolean isPrevCharLetterOrDigit = (beginIndex==0) ? false : Character.isLetterOrDigit(targetText.toCharArray()[beginIndex-1]);
      boolean isNextCharLetterOrDigit = (endIndex==targetText.length()) ? false : Character.isLetterOrDigit(targetText.toCharArray()[endIndex]);
      return ! ( isPrevCharLetterOrDigit || isNextCharLetterOrDigit );
    }
  }

  private int searchForward(String targetText, String searchText) {
    // There is no wrap-around: once no match remains after the start index, the result is -1.
    return targetText.indexOf(searchText, conditions.getTextIndex());
  }

  private int searchBackward(String targetText, String searchText) {
    // An index of -1 means the end of the text. Cutting the text at startIndex keeps only matches
    // that end at or before it. Example: "ab ab" with startIndex 3 leaves "ab ", so the result is
    // 0; a later upward search from 0 finds nothing.
    int startIndex = conditions.getTextIndex();
    if (startIndex == -1)
      startIndex = targetText.length();
    targetText = targetText.substring(0, startIndex);
    return targetText.lastIndexOf(searchText, startIndex);
  }
  
  /**
   * Replaces the object for later searches; the open dialog still holds whatever object it was
   * given.
   */
  public void setConditions(FindTextConditions conditions) {
    this.conditions = conditions;
  }
  
  /**
   * Changes the direction inside the current conditions object, so it applies to every later
   * search until set again.
   */
  public void setUpDirection(boolean up) {
    conditions.setUpDirection(up);
  }
 
  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overwritten/ internal methods
  // ----------------------------------------------------------------------------------------------------------

  protected void performAction(ActionEvent e) {
    if (!isValid())
      return;

    // The model must be an AWT Component inside a window; its window ancestor is cast to JFrame to
    // own the dialog.
    Component mvcModel = (Component) getMVCModel();
    // A visible dialog is focused and reused instead of opening a second one.
    if (findTextDialog != null && findTextDialog.isVisible())
      findTextDialog.requestFocus();
    else {
      findTextDialog = new FindTextDialog((JFrame) SwingUtilities.getWindowAncestor(mvcModel), conditions, this);
      findTextDialog.pack();
      // Centred on the enclosing scroll pane; with no scroll pane the argument is null and Swing
      // centres the dialog on the screen.
      findTextDialog.setLocationRelativeTo(SwingUtilities.getAncestorOfClass(JScrollPane.class, mvcModel));
      findTextDialog.setVisible(true);
    }
  }
}
