/*
 * Keeps a tool bar to its own width by moving the components that overflow it into superButton and
 * putting them back when room returns. The listener registered in the constructor calls
 * updateSuperButton whenever the bar is resized, moved or shown. updateSuperButton stores each
 * overflowing component with its index and size, removes it from the bar, and later re-adds it at
 * that index. Toggle buttons get their own border back after every add.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.components.customizedbutton.ToolBarToggleButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class ExToolBar extends JToolBar
{
  protected SuperButton superButton;

  public ExToolBar()
  {
    superButton = createSuperButton();

    // Without this listener the overflow is never recomputed, because nothing else in the class
    // calls updateSuperButton.
    addComponentListener(new ToolBarComponentListener());
  }

  protected static SuperButton createSuperButton()
  {
    return new SuperButton();
  }

  public ExToolBar(LayoutManager aLayout)
  {
    this();
    setLayout(aLayout);
  }

  public Component add(Component aComponent)
  {
    if ((aComponent instanceof ToolBarToggleButton))
    {
      ToolBarToggleButton tbt = (ToolBarToggleButton)aComponent;
      // The border is read before super.add and set again after it, so any change the tool bar
      // makes to a button's border on insertion is undone for toggle buttons.
      Border border = tbt.getBorder();

      Component toReturn = super.add(tbt);

      tbt.setBorder(border);

      return toReturn;
    }
    else {
      return super.add(aComponent);
    }
  }

  public Component add(Component aComponent, int aIndex)
  {
    if ((aComponent instanceof ToolBarToggleButton))
    {
      ToolBarToggleButton tbt = (ToolBarToggleButton)aComponent;
      Border border = tbt.getBorder();

      Component toReturn = super.add(tbt, aIndex);

      tbt.setBorder(border);

      return toReturn;
    }
    return super.add(aComponent, aIndex);
  }

  public void updateSuperButton()
  {
    boolean revalidate = false;

    Insets insets = getInsets();
    // Room for components is the bar's width less its insets; each component is then charged its
    // preferred width plus the left and right margin.
    int availW = getWidth() - insets.left - insets.right;
    Insets margin = getMargin();
    int margins = margin.left + margin.right;

    ArrayList toStore = new ArrayList();
    int totalW = 0;
    boolean done = false;
    int lastN = getComponentCount();
    for (int i = 0; i < lastN; i++)
    {
      Component aComponent = getComponentAtIndex(i);
      Dimension prefSize = aComponent.getPreferredSize();
      // totalW keeps growing past the overflow point. Example: availW 200, widths 80, 80, 80 with
      // no margin give totals 80, 160 and 240, so the third component starts the collection and
      // totalW ends at 240.
      totalW += (int)prefSize.getWidth() + margins;

      // At the first component that pushes the running width past availW, that component and all
      // later ones are collected, starting from the end. superButton itself is never collected;
      // when it is the component that overflows, the component before it is taken in its place.
      if ((!done) && (availW < totalW))
      {
        done = true;
        int lastN2 = getComponentCount();
        for (int j = lastN2 - 1; j >= i; j--) {
          Component aComponent2 = getComponentAtIndex(j);

          if (aComponent2 == this.superButton) {
            if ((j == i) && (j > 0))
              toStore.add(getComponentAtIndex(j - 1));
          }
          else {
            toStore.add(aComponent2);
          }
        }
      }

    }

    lastN = toStore.size();
    for (int i = 0; i < lastN; i++) {
      Component aComponent = (Component)toStore.get(i);
      // Labels with blank text are neither stored nor removed, so they stay on the bar.
      if (((aComponent instanceof JLabel)) && 
        (((JLabel)aComponent).getText().trim().length() == 0)) {
        continue;
      }
      // The index is read before remove, while the component is still a child.
      StoredComponent storedComponent = new StoredComponent(aComponent, 
        getComponentIndex(aComponent), aComponent.getSize());

      this.superButton.addStored(storedComponent);

      remove(aComponent);

      revalidate = true;
    }

    // This loop can only restore components when nothing overflowed. It adds each stored width,
    // taken from getSize with no margins, and ends at the first one that would not fit or when
    // getLastStored returns null.
    while (totalW <= availW) {
      StoredComponent sc = this.superButton.getLastStored();

      if (sc == null)
        break;

      totalW += (int)sc.getDim().getWidth();

      if (totalW <= availW) {
        add(sc.getComponent(), sc.getIndex());
        this.superButton.removeLastStored();
        revalidate = true;
      }

    }

    // superButton is shown, at the end of the bar, only while it holds stored components.
    if (this.superButton.getStoredCount() <= 0)
    {
      int compIndex = getComponentIndex(this.superButton);
      if (compIndex >= 0) {
        remove(this.superButton);
        revalidate = true; }  }
    else {
      int compIndex = getComponentIndex(this.superButton);

      if (compIndex < 0) {
        add(this.superButton);
        revalidate = true;
      }

    }

    // validate runs only when a component was removed or added.
    if (revalidate)
        validate();
  }

  public SuperButton getSuperButton()
  {
    return this.superButton;
  }

  private class ToolBarComponentListener
    implements ComponentListener
  {
    private ToolBarComponentListener()
    {
    }

    public void componentResized(ComponentEvent e)
    {
      ExToolBar.this.updateSuperButton();
    }

    public void componentMoved(ComponentEvent e)
    {
      ExToolBar.this.updateSuperButton();
    }

    public void componentShown(ComponentEvent e)
    {
      ExToolBar.this.updateSuperButton();
    }

    /**
     * Hiding the bar does not trigger a recompute.
     */
    public void componentHidden(ComponentEvent e)
    {
    }
  }
}
