/*
 * Extends ButtonGroup with keyboard handling that moves through its radio buttons. Each added
 * button loses its default Tab traversal keys, so a key listener receives Tab, Shift-Tab and the
 * arrow keys itself. The arrows select and focus the next or previous button, wrapping at the
 * ends, and Tab leaves the group. A focus traversal policy installed on the window skips
 * unselected or disabled radio buttons, so only the selected button takes focus.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Handling the selection of one of the radio buttons in a ButtonGroup comfortably:
 * - handles up and down arrow keys as expected in sub group
 * - tab key jumps over group; shift-tab also (only the selected button in group accepts focus)
 */
public class RadioButtonGroup extends ButtonGroup {
  /**
   * The policy replaces the window's existing focus traversal policy, so it affects every
   * component in that window.
   */
  public RadioButtonGroup(Window container) {
    // set focus policy
    container.setFocusTraversalPolicy(new RBFTPolicy());
  }

  /**
   * handles RadioButton focus traversal (with tab keys)
   */
  private class RBFTPolicy extends LayoutFocusTraversalPolicy {

    public Component getComponentAfter(Container container, Component component) {
      return findSelectedButton(container, super.getComponentAfter(container, component), true);
    }

    public Component getComponentBefore(Container container, Component component) {
      return findSelectedButton(container, super.getComponentBefore(container, component), false);
    }

    /**
     * Recurses past each radio button that is unselected or disabled in the given direction; the
     * first component that is not a radio button is returned as is.
     */
    private Component findSelectedButton(Container container, Component component, boolean forward) {
      if (component instanceof JRadioButton) {
        AbstractButton b = ((AbstractButton) component);
        if (b.isSelected() && b.isEnabled()) {
          return b;
        } else {
          Component next;
          if (forward) {
            next = super.getComponentAfter(container, component);
          } else {
            next = super.getComponentBefore(container, component);
          }
          return findSelectedButton(container, next, forward);
        }
      } else
        return component;
    }
  }

  private class RBGKeyListener extends KeyAdapter {
    public void keyPressed(KeyEvent e) {
      AbstractButton b = (AbstractButton) e.getSource();
      if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN)
        selectNextButton(b);
      if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP)
        selectPrevButton((AbstractButton) e.getSource());
      // Tab moves focus on from the group's last button and Shift-Tab moves back from its first,
      // so focus jumps over the whole group.
      if (KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()).equals(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)))
        ((Component) buttons.get(buttons.size() - 1)).transferFocus();
      if (KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()).equals(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK)))
        ((JComponent) buttons.get(0)).transferFocusBackward();
    }
  }

  private void selectNextButton(AbstractButton b) {
    // indexOf is -1 for a button not in the group, which makes this 0, the first button.
    int i = buttons.indexOf(b) + 1;
    if (i >= buttons.size())
      i = 0;
    selectButtonAt(i);
  }

  private void selectPrevButton(AbstractButton b) {
    int i = buttons.indexOf(b) - 1;
    // Wraps from the first button to the last, e.g. index 0 in a three-button group becomes 2.
    if (i < 0)
      i = buttons.size() - 1;
    selectButtonAt(i);
  }

  /**
   * A disabled target is not selected and focus stays put; the arrow key does not skip on to the
   * next enabled button.
   */
  private boolean selectButtonAt(int i) {
    AbstractButton b = buttons.get(i);
    if (b.isEnabled()) { // disabled buttons are not selected
      b.setSelected(true);
      b.requestFocus();
      return true;
    } else
      return false;
  }

  private AbstractButton getSelectedButton() {
    for (int i = 0, size = buttons.size(); i < size; i++) {
      AbstractButton abstractButton = buttons.get(i);
      if (abstractButton.isSelected())
        return abstractButton;
    }
    return null;
  }

  public void add(AbstractButton b) {
    super.add(b);
    // Empty traversal key sets stop the focus manager from consuming Tab and Shift-Tab, so the key
    // listener receives them.
    b.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet());
    b.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, new HashSet());
    b.addKeyListener(new RBGKeyListener());
  }

}
