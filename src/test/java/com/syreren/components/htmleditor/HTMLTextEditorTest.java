package com.syreren.components.htmleditor;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

import com.syreren.level.Level;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** Insert Horizontal Line puts a rule into the message at the caret, and the caret after it (the editor reads the user's settings, so a user logs in). */
public class HTMLTextEditorTest {
  @Test(timeout = 120000)
  public void insertHorizontalLineAddsARule() throws Exception {
    loginClient("liner" + System.nanoTime());
    final String[] text = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      HTMLTextEditor editor = editorIn(frame);
      editor.setStyledText("<html><body><p>above below</p></body></html>");
      // outside a compose window there is no compose controller to hear of undoable edits
      AbstractDocument doc = (AbstractDocument) editor.getHTMLTextPane().getDocument();
      for (UndoableEditListener l : doc.getUndoableEditListeners())
        doc.removeUndoableEditListener(l);
      editor.getHTMLTextPane().setCaretPosition(6);
      editor.new ActionInsertLine("", null).actionPerformed(new ActionEvent(editor, 0, ""));
      editor.getHTMLTextPane().replaceSelection("typed"); // typing goes on after the rule
      text[0] = editor.getHTMLTextPane().getText();
      frame.dispose();
    });
    assertTrue(text[0], text[0].matches("(?s).*above.*<hr>.*typed.*below.*"));
  }

  /** Typing in an editor that sits in no compose window (the signature editor of the options) is not refused. */
  @Test(timeout = 120000)
  public void typingOutsideAComposeWindow() throws Exception {
    loginClient("signer" + System.nanoTime());
    final String[] text = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      HTMLTextEditor editor = editorIn(frame);
      editor.getHTMLTextPane().replaceSelection("Regards");
      text[0] = editor.getHTMLTextPane().getText();
      frame.dispose();
    });
    assertTrue(text[0], text[0].contains("Regards"));
  }

  /** An HTML editor in a frame of its own, whose dirty state goes to a controller that ignores commands. */
  private static HTMLTextEditor editorIn(JFrame frame) {
    HTMLTextEditor editor = new HTMLTextEditor(HTMLConstants.MODE_HTML_VIEW,
        new DirtyStateManager(new MVCController<MVCView>((Level) null) {
          public void processCommand(Command command) {
          }
        }));
    frame.add(editor);
    frame.pack();
    return editor;
  }
}
