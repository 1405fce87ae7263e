/*
 * Abstract three-button spinner with a fixed-size arrow button at each end and a text button in
 * the middle, none of them focusable. Subclasses pass the layout, call buildUI, then attach
 * listeners and implement refreshView.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * SpinButtons - panel with a "less" button, a center button and a "more" button.
 */
public abstract class SpinButtons extends JPanel
{
  private static Logger logger = Logger.getLogger(SpinButtons.class);

  protected Dimension dimension = new Dimension(110, 18);
  protected Dimension dimSmall = new Dimension(18, 18);

  protected JButton btnCenter;
  protected JButton btnLess;
  protected JButton btnMore;

  public SpinButtons(LayoutManager mgr)
  {
    super(mgr);
    init();
  }

  /**
   * Called from the constructor, so an override can set the sizes that buildUI later applies.
   */
  protected void init()
  {
    dimension = new Dimension(110, 18);
    dimSmall = new Dimension(18, 18);
  }

  protected void buildUI()
  {
    // The BorderLayout constraints used below need the manager given to the constructor to honour
    // them.
    btnLess = new OrientableButton(ImageResources.ICON_ARROW_LESS);
    btnLess.setMinimumSize(dimSmall);
    btnLess.setPreferredSize(dimSmall);
    btnLess.setFocusable(false);
    // LINE_START and LINE_END follow component orientation, so a right-to-left layout places the
    // less button on the right.
    add(btnLess, BorderLayout.LINE_START);

    btnCenter = new JButton(" ");
    btnCenter.setFocusable(false);
    add(btnCenter, BorderLayout.CENTER);

    btnMore = new OrientableButton(ImageResources.ICON_ARROW_MORE);
    btnMore.setMinimumSize(dimSmall);
    btnMore.setPreferredSize(dimSmall);
    btnMore.setFocusable(false);
    add(btnMore, BorderLayout.LINE_END);
  }

  protected abstract void refreshView();

  /**
   * Walks up the parents until it meets a JDialog; the component must sit inside one, because
   * reaching a null parent ends in a NullPointerException.
   */
  protected static JDialog getParentDialog(Component component)
  {
    Container parent = component.getParent();
    if (parent instanceof JDialog)
      return (JDialog) parent;
    return getParentDialog(parent);
  }
}
