// Replacement of the azcheck spell checker's JTextAutoSpellCheck: checking as you type, which
// underlines with a red wave the problems SpellControl (over Jazzy) finds in a text component.
package azcheck.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Each insert or removal restarts a one-shot 300 ms timer; when it fires, old highlights go and
 * the whole text is rescanned from offset 0, highlighting each problem with this object painting a
 * red zigzag. If the component has since changed document, firing only clears.
 */
public class JTextAutoSpellCheck implements DocumentListener, ActionListener, Highlighter.HighlightPainter {
  private final JTextComponent text;
  private final Document doc;
  private final SpellControl spell;
  private final Timer timer = new Timer(300, this);
  private final List<Object> marks = new ArrayList<Object>();

  private JTextAutoSpellCheck(JTextComponent text, SpellControl spell) {
    this.text = text;
    this.doc = text.getDocument();
    this.spell = spell;
    timer.setRepeats(false);
  }

  /** The running check is kept as a client property of its text component. */
  static void startChecking(JTextComponent text, SpellControl spell) {
    stopChecking(text);
    JTextAutoSpellCheck c = new JTextAutoSpellCheck(text, spell);
    text.putClientProperty(JTextAutoSpellCheck.class, c);
    c.doc.addDocumentListener(c);
    c.timer.start();
  }

  public static void stopChecking(JTextComponent text) {
    JTextAutoSpellCheck c = (JTextAutoSpellCheck) text.getClientProperty(JTextAutoSpellCheck.class);
    text.putClientProperty(JTextAutoSpellCheck.class, null);
    if (c != null) {
      c.timer.stop();
      c.doc.removeDocumentListener(c);
      c.clear();
    }
  }

  private void clear() {
    for (Object m : marks) text.getHighlighter().removeHighlight(m);
    marks.clear();
  }

  /** Re-checks the whole text a moment after the last change. */
  public void actionPerformed(ActionEvent e) {
    clear();
    if (text.getDocument() != doc) return;
    try {
      String s = doc.getText(0, doc.getLength());
      int from = 0;
      for (int[] p; (p = spell.nextProblem(s, from)) != null; from = p[1]) {
        marks.add(text.getHighlighter().addHighlight(p[0], p[1], this));
      }
    } catch (Exception ex) {
      clear();
    }
  }

  public void insertUpdate(DocumentEvent e) {
    timer.restart();
  }

  public void removeUpdate(DocumentEvent e) {
    timer.restart();
  }

  public void changedUpdate(DocumentEvent e) {
  }

  public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
    try {
      Rectangle a = c.modelToView(p0), b = c.modelToView(p1);
      int y = a.y + a.height - 2;
      g.setColor(Color.RED);
      int end = b.y == a.y ? b.x : bounds.getBounds().x + bounds.getBounds().width;
      for (int x = a.x, up = 0; x < end; x += 2, up ^= 1) {
        g.drawLine(x, y + up, x + 2, y + 1 - up);
      }
    } catch (BadLocationException e) {
      // nothing to underline
    }
  }
}
