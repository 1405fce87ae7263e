package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
*   This class is used to create a radio button/checkbox with wrapping labels.
*/
public class ButtonWrapLabel extends JComponent implements MouseListener
{

  /**
   * The wrapped button sits in column 0 and the wrapping label in column 1.
   */
  AbstractButton button;
  WrapLabel      wrapLabel;
  boolean        clicked = false;
  boolean        overObj = false;

/**
*   Constructor
*  @param label Label of the radio button or checkbox
*  @param b RadioButton or CheckBox
*/
	public ButtonWrapLabel(String label, AbstractButton b)
	{
    setLayout(new GridBagLayout());

    GridBagConstraints  cn = new GridBagConstraints();

    button = b;
    cn.gridx = 0;
	cn.gridy = 0;
	cn.gridheight = 1;
	cn.gridwidth = 1;
	cn.weightx = 0.0;
	cn.weighty = 0.0;
	cn.anchor = GridBagConstraints.CENTER;
	cn.fill = GridBagConstraints.NONE;
	cn.insets = new Insets(0,0,0,0);
	((GridBagLayout)getLayout()).setConstraints(b, cn);
	add(b);

    // The hot character is stripped since the label only shows text. It uses the button's font so
    // both look alike.
    wrapLabel = new WrapLabel(Loc.removeHotChar(label));
	wrapLabel.setFont(button.getFont());
	cn.gridx = 1;
	cn.gridy = 0;
	cn.gridheight = 1;
	cn.gridwidth = 1;
	// The label takes all extra space and fills it, so its text wraps to the width available. The
	// button keeps its natural size.
	cn.weightx = 1.0;
	cn.weighty = 1.0;
	cn.anchor = GridBagConstraints.CENTER;
	cn.fill = GridBagConstraints.BOTH;
	cn.insets = new Insets(0,0,0,0);
	((GridBagLayout)getLayout()).setConstraints(wrapLabel, cn);
	add(wrapLabel);
    wrapLabel.addMouseListener(this);
  }

/**
*   Give focus to the button
*/
  public void requestFocus()
  {
	Debug.trace("ButtonWrapLabel.requestFocus()");	
	button.requestFocus();
  }

/**
*   Can the label get focus?
*/   
  public boolean isFocusTraversable()
  {
	// Always reports traversable. requestFocus passes focus on to the button.
	return true;
  }

/**
*   Override for JComponent addNotify(): a re-added label forwards its clicks again
*/
  public void addNotify()
  {
    super.addNotify();
    wrapLabel.removeMouseListener(this);
    wrapLabel.addMouseListener(this);
  }

/**
*   Override for JComponent removeNotify()
*/
  public void removeNotify()
  {
    super.removeNotify();
    // Removes the listener added in the constructor or in addNotify.
    wrapLabel.removeMouseListener(this);
  }

/**
*   Is the radio button or checkbox selected?
*   @return Selection status
*/
  public boolean isSelected()
  {
    return button.isSelected();
  }

/**
*  Select or unselect the radio button or checkbox
*  @param s Select or not
*/
  public void setSelected(boolean s)
  {
    button.setSelected(s);
  }
  
/**
*  Add this button to group
*  @param bg button group
*/
  public void addToGroup(ButtonGroup bg)
  {
    bg.add(button);
  }

//MouseListener
/**
*  MouseListener - mouseClicked
*/
  public void mouseClicked(MouseEvent e)
  {
  }
/**
*  MouseListener - mousePressed
*/
  public void mousePressed(MouseEvent e)
  {
    clicked = true;
  }
/**
*  MouseListener - mouseReleased
*/
  public void mouseReleased(MouseEvent e)
  {
    // Releasing the mouse over the label clicks the button, so the label text toggles it as well.
    if (overObj)
      button.doClick();
    clicked = false;
  }
/**
*  MouseListener - mouseEntered
*/
  public void mouseEntered(MouseEvent e)
  {
    overObj = true;
  }

/**
*  MouseListener - mouseExited
*/
  public void mouseExited(MouseEvent e)
  {
    overObj = false;
  }

}
