// Replacement of the azcheck spell checker's JSpellDialog: the dialog that walks through the
// misspelt words of a text component, and the switch for checking as you type. The checking itself
// is done by SpellControl (over Jazzy).
package azcheck.ui;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class JSpellDialog extends JDialog implements ActionListener {
  private static final Map<String, SpellControl> checkers = new HashMap<String, SpellControl>();
  private static SpellControl staticChecker;
  private static final String CHANGE = "Change", IGNORE = "Ignore", IGNORE_ALL = "Ignore All", ADD = "Add",
    CANCEL = "Cancel";

  private final JTextField replacement = new JTextField(20);
  private String choice = CANCEL;

  /** The checker for a language ("en-US", "de", ...; null is English), loaded once. */
  static synchronized SpellControl getChecker(String language) throws SpellException {
    String key = language == null ? "en" : language.toLowerCase();
    SpellControl c = checkers.get(key);
    if (c == null) {
      c = new SpellControl(language);
      checkers.put(key, c);
    }
    staticChecker = c;
    return c;
  }

  /** The checker used last, else the English one; null when no word list can be had. */
  public static synchronized SpellControl getStaticChecker() {
    try {
      return staticChecker != null ? staticChecker : getChecker(null);
    } catch (SpellException e) {
      return null;
    }
  }

  public static void enableAutoCheck(JTextComponent text, String language) throws SpellException {
    JTextAutoSpellCheck.startChecking(text, getChecker(language));
  }

  public static void disableAutoCheck(JTextComponent text) {
    JTextAutoSpellCheck.stopChecking(text);
  }

  /**
   * Walks through the text's problems, selecting each and asking what to do. With more set, another
   * text is checked next, so no "complete" notice is shown. Returns true when the user cancelled.
   */
  public static boolean check(JTextComponent text, String language, boolean more) throws SpellException {
    SpellControl spell = getChecker(language);
    Document doc = text.getDocument();
    int from = 0;
    try {
      for (int[] p; (p = spell.nextProblem(doc.getText(0, doc.getLength()), from)) != null;) {
        String word = doc.getText(p[0], p[1] - p[0]).trim();
        text.select(p[0], p[1]);
        JSpellDialog d = new JSpellDialog(SwingUtilities.getWindowAncestor(text), spell, word, p[2]);
        d.setVisible(true);
        if (CANCEL.equals(d.choice)) return true;
        if (CHANGE.equals(d.choice) && text.isEditable()) {
          text.replaceSelection(d.replacement.getText());
          from = p[0] + d.replacement.getText().length();
        } else {
          if (IGNORE_ALL.equals(d.choice)) spell.ignoreAll(word);
          if (ADD.equals(d.choice)) {
            spell.add(word);
            spell.savePersonalDictionaries();
          }
          from = p[1];
        }
      }
    } catch (BadLocationException e) {
      throw new SpellException(e.getMessage(), e);
    }
    if (!more) JOptionPane.showMessageDialog(text, "The spelling check is complete.");
    return false;
  }

  private JSpellDialog(Window owner, SpellControl spell, String word, int kind) throws SpellException {
    super(owner, "Spelling", ModalityType.APPLICATION_MODAL);
    String what = kind == SpellControl.DUPLICATE ? "Repeated word:"
      : kind == SpellControl.CAPITALIZATION ? "Needs a capital:" : "Not in the word list:";
    final JList<String> list = new JList<String>();
    if (kind != SpellControl.DUPLICATE) {
      Suggestions suggestions = spell.getSuggestions(word);
      String[] s = new String[suggestions.getCount()];
      for (int i = 0; i < s.length; i++) s[i] = suggestions.getSuggestion(i);
      list.setListData(s);
      replacement.setText(s.length > 0 ? s[0] : word);
    }
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (list.getSelectedValue() != null) replacement.setText(list.getSelectedValue());
      }
    });
    JPanel top = new JPanel(new GridLayout(0, 1));
    top.add(new JLabel(what + " " + word));
    top.add(replacement);
    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
    for (String b : new String[] {CHANGE, IGNORE, IGNORE_ALL, ADD, CANCEL}) {
      JButton button = new JButton(b);
      button.addActionListener(this);
      buttons.add(button);
    }
    JPanel p = new JPanel(new BorderLayout(8, 8));
    p.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    p.add(top, BorderLayout.NORTH);
    p.add(new JScrollPane(list), BorderLayout.CENTER);
    p.add(buttons, BorderLayout.EAST);
    setContentPane(p);
    getRootPane().setDefaultButton((JButton) buttons.getComponent(0));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(owner);
  }

  public void actionPerformed(ActionEvent e) {
    for (String c : new String[] {CHANGE, IGNORE, IGNORE_ALL, ADD}) {
      if (c.equals(e.getActionCommand())) choice = c;
    }
    dispose();
  }
}
