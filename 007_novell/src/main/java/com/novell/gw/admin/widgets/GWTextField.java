package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTextField;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class GWTextField extends JTextField implements NJTextField {

  /**
   * The limit is checked only in processKeyEvent. setText does not enforce it.
   */
  private int maxLength = 1024;
  public static final Insets TF_MARGIN = WC.JTXT_FLD_MARGIN;

  /* by having all the GWTextFields call NConeFactory.novellJTextField, the
   * screen reader will at least read the text field content when it gets focus. 
   * This is enough to prevent read failure, if not ideal description.
   */

  public GWTextField() {
    super();
    init();
  }

  public GWTextField(Document doc, String text, int columns) {
    super(doc, text, columns);
    init();
  }

  public GWTextField(int columns) {
    super(columns);
    init();
  }

  public GWTextField(String text) {
    super(text);
    init();
  }

  public GWTextField(String text, int columns) {
    super(text, columns);
    init();
  }

  /**
   * Accessible text is set only when the text is non-null. Key events are enabled so
   * processKeyEvent runs even with no key listeners.
   */
  private void init() { // assumes no accessible name or description to start
    String s = getText();
    if (s != null)
      NConeFactory.novellJTextField(this, s, "");
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    setMargin(TF_MARGIN);
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public void setText(String s) {
    super.setText(s);
    NConeFactory.novellJTextField(this, s, "");
  }

  /**
   * On an editable field, typed characters, ctrl-V and shift-Insert are
   * rejected (with a beep) when nothing is selected and the text has already
   * reached maxLength; text longer than maxLength is truncated. On a
   * non-editable field ctrl-V and shift-Insert are not passed on.
   */
  protected void processKeyEvent(KeyEvent e) {
    boolean accept = true;  // assume we'll let it go through

    if (isEditable() == true) {
      boolean isInsert = false;
      // Every KEY_TYPED event counts as an insertion.
      if (e.getID() == KeyEvent.KEY_TYPED) {
        isInsert = true;
      } else {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_V:
            if (e.isControlDown())
              isInsert = true;
            break;
          case KeyEvent.VK_INSERT:
            if (e.isShiftDown())
              isInsert = true;
            break;
          default:
            break;
        }
      }
      // only check the length when nothing is selected
      if ((isInsert) && (getSelectionEnd() - getSelectionStart() == 0)) {
        String text = getText();
        int len = text.length();
        if (len >= maxLength) {
          Debug.trace("GWTextField.processKeyEvent: you have reached maxLength= "
              + this.maxLength);
          e.consume();
          getToolkit().beep();
          accept = false;
          // Text can already exceed the limit, for example after a paste. Example with maxLength
          // 5: "abcdefg" becomes "abcde", and the key is still rejected.
          if (len > maxLength) {
            Debug.trace("GWTextField.processKeyEvent: Truncate text inserted from Ctrl-V");
            setText(text.substring(0, maxLength));
          }
        }
      }
    } // end is editable
    else {
      // A read-only field blocks only the paste keystrokes. Everything else is passed on.
      switch (e.getKeyCode()) {
        case KeyEvent.VK_V:
          if (e.isControlDown() == true)
            accept = false;  // don't pass along ctrl-v text to be inserted
          break;
        case KeyEvent.VK_INSERT:
          if (e.isShiftDown() == true)
            accept = false;  // don't pass along shift-Insert text to be inserted
          break;
        default:
          break;
      }
    }
    if (accept == true)
      super.processKeyEvent(e);
  }

}
