package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Integer entry field with up and down buttons. Any change fires the DIRTY property with null old
 * and new values.
 */
public class IncrementBox extends JPanel implements
  ActionListener, MouseListener {

  /**
   * Both values are null, which PropertyChangeSupport still delivers to listeners.
   */
  public static final String DIRTY = "DIRTY";

  protected ImageIcon upArrow;
  protected ImageIcon downArrow;
  protected int       lowerBound = Integer.MIN_VALUE;
  protected int       upperBound = Integer.MAX_VALUE;

  // This thing uses a mix of JButtons and GWTextFields.
  protected IncrTextField textField;
  protected SmallButton   upButton;
  protected SmallButton   downButton;
  private PropertyChangeSupport pcs;

  private Timer timer;
  private int direction = 0;
  private int interval = 1;
  private int timerReps;
  private boolean capture = false;

  private static final int UP_DIRECTION = 1;
  private static final int DOWN_DIRECTION = -1;
  /**
   * Holding a button repeats first after 300 ms, then every 25 ms.
   */
  private static final int INITIAL_DELAY = 300;
  private static final int REGULAR_DELAY = 25;
  private static final int FAST_INC = 2;
  private static final int DEFAULT_WIDTH = 60;
  private static final int DEFAULT_HEIGHT = 25;

  public IncrementBox(int value) {
    this();
    setValue(value);
  }


  public IncrementBox(int nMin, int nMax, int nValue, int nWidth) {
    this(nMin, nMax, nValue);
    setMinimumSize(new Dimension(nWidth, DEFAULT_HEIGHT));
    setPreferredSize(new Dimension(nWidth, DEFAULT_HEIGHT));
  }

  public IncrementBox(int nMin, int nMax, int nValue) {
    this();
    // If min is greater than a max other than -1, the range collapses to the single value max.
    if (nMax != -1 && nMin > nMax)
      nMin = nMax;
    // An nMax of -1 leaves the upper bound at its current value, Integer.MAX_VALUE.
    setBounds(nMin, nMax);
    setValue(nValue);
  }


  public IncrementBox() {
    super(new GridBagLayout());
    setMinimumSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
    setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));

    GridBagConstraints gbc;
    pcs = new PropertyChangeSupport(this);

    timer = new Timer(REGULAR_DELAY, this);
    timer.setInitialDelay(INITIAL_DELAY);

    upArrow = new WidgetIcon(getClass(), "upArrow.gif");

    downArrow = new WidgetIcon(getClass(), "downArrow.gif");


    textField = new IncrTextField(this);
    textField.setHorizontalAlignment(JTextField.CENTER);
    textField.setFont(new Font("SansSerif", Font.PLAIN, 12));

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 2;
    // The field takes all extra width. The buttons have weight 0.
    gbc.weightx = 15.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;

    ((GridBagLayout) getLayout()).setConstraints(textField, gbc);
    add(textField);

    Dimension ddMin = textField.getMinimumSize();
    Dimension ddPref = textField.getPreferredSize();
    // Each button is 3/4 of the field height wide and half its height tall. Example: height 20
    // gives 15x10, so the two stacked buttons match the field.
    Dimension ddSmallMin =
    new Dimension((ddMin.height * 3 / 4),
        (ddMin.height / 2));
    Dimension ddSmallPref =
    new Dimension((ddPref.height * 3 / 4), (ddPref.height / 2));

    upButton = new SmallButton(this, upArrow);
    upButton.setMinimumSize(ddSmallMin);
    upButton.setPreferredSize(ddSmallPref);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.5;
    gbc.fill = GridBagConstraints.VERTICAL;

    ((GridBagLayout) getLayout()).setConstraints(upButton, gbc);
    add(upButton);

    downButton = new SmallButton(this, downArrow);
    downButton.setMinimumSize(ddSmallMin);
    downButton.setPreferredSize(ddSmallPref);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.5;
    gbc.fill = GridBagConstraints.VERTICAL;

    ((GridBagLayout) getLayout()).setConstraints(downButton, gbc);
    add(downButton);

    upButton.addActionListener(this);
    downButton.addActionListener(this);
    upButton.addMouseListener(this);
    downButton.addMouseListener(this);
  }


  public void setInterval(int delta) {
    interval = delta;
  }


  /**
    * Allows setting of the horizontal alignment of text in the IncrementBox
    * @see JTextField#setHorizontalAlignment
    */
  public void setHorizontalAlignment(int alignment) {
    textField.setHorizontalAlignment(alignment);
  }

  /**
    *   Gives the control the ability to prevent the IncrementBox from being modified
    */
  public void setEnabled(boolean state) {
    // Only the three children change state. The panel's own enabled state is not touched.
    upButton.setEnabled(state);
    downButton.setEnabled(state);
    textField.setEnabled(state);
  }


  /**
    *  A trivial accessor that allows access to the textField
    */
  public GWTextField getTextField() {
    return textField;
  }

  /**
    *  A trivial accessor that allows access to the text String
    */
  public String getText() {
    return textField.getText();
  }


  /**
    * Sets the value of the IncrementBox corresponding to a new bounded integer
    * @param  The new number to be displayed.  (If it can't be parsed to a
    *	       number or is out of bounds, it is corrected to be a valid number.)
    */
  public void setValue(String val) {
    try {
      setValue(Integer.parseInt(val));
    } catch (NumberFormatException e) {
      Debug.trace("IncrementBox.setValue: " + e.toString());

      // Unparsable text becomes upperBound, not lowerBound.
      setValue(upperBound);

      firePropertyChangeBox(DIRTY, null, null);
    }
  }


  /**
    * Sets the value of the IncrementBox corresponding to a new bounded integer
    * @param  The new number to be displayed.  If it is out of bounds, it will
    *	      be corrected to be a valid number.
    */
  public void setValue(int val) {
    if (val < lowerBound)
      val = lowerBound;
    if (val > upperBound)
      val = upperBound;

    textField.setText((new Integer(val)).toString());
    // Clamping already happened above, so normalize normally has nothing left to correct here.
    textField.normalize();
  }


  /**
    * Returns the value of the IncrementBox as a bounded integer
    *
    * @return     An integer corresponding to the number displayed. Returns
    *	      "-1" if no number has been entered yet
    */
  public int getValue() {
    String currValue = textField.getText();

    // Empty text returns -1, which can also be a legal value. Use hasValue to tell the two apart.
    int val = -1;
    if (currValue.length() > 0) {
      try {
        val = (new Integer(currValue)).intValue();
      } catch (NumberFormatException e) {
        Debug.trace("IncrementBox.getValue: " + e.toString());

        // Side effect: unparsable text in the field is replaced by upperBound and DIRTY is fired.
        val = upperBound;

        setValue(val);

        firePropertyChangeBox(DIRTY, null, null);
      }
    }

    return val;
  }


  public boolean hasValue() {
    return (textField.getDocument().getLength() > 0);
  }


  /**
    * Sets the outer bounds of the IncrementBox
    *
    * @param min The minimum value to allow (Integer.MIN_VALUE means no minimum)
    * @param max The maximum value to allow (-1 leaves the maximum unchanged)
    */
  public void setBounds(int min, int max) {
    lowerBound = min;
    // Because -1 is the "unchanged" marker, the upper bound can never be set to -1 here.
    if (max != -1)
      upperBound = max;
  }


  /**
    *  This allows the up and down buttons to work, and updates the int field
    *  appropriately
    *
    *  @param ae The required argument containing details about the actionEvent
    */
  public void actionPerformed(ActionEvent ae) {
    Object src = ae.getSource();

    if (src == upButton) {
      // Empty text reads as -1, so with interval 1 the Up button gives 0.
      setValue((int) Math.min((long) getValue() + interval, upperBound));
      // Focus leaves and returns so focusGained runs again and the accessible text picks up the
      // new value.
      downButton.requestFocus();
      upButton.requestFocus();
    } else if (src == downButton) {
      setValue(getValue() - interval);
      upButton.requestFocus();
      downButton.requestFocus();
    } else if (src == timer) {
      timerReps++;

      // Acceleration with interval 1: the step is 2 for ticks 1-10, 20 for ticks 11-25, and 200
      // after that.
      int incBy = interval;
      if (timerReps > 10)
        incBy *= 10;
      if (timerReps > 25)
        incBy *= 10;

      int currValue = getValue();

      if (direction == UP_DIRECTION) {
        setValue((int) Math.min((long) currValue + incBy * FAST_INC, upperBound));
      } else if (direction == DOWN_DIRECTION) {
        setValue(currValue - (incBy * FAST_INC));
      }
      textField.selectAll();
    }

    // Fired for every action, button or timer.
    firePropertyChangeBox(DIRTY, null, null);
  }


  /**
    *  The following methods implement the MouseListener interface
    *
    *  @param me The required argument containing details about the MouseEvent
    */
  public void mouseClicked(MouseEvent me) {
  }


  public void mousePressed(MouseEvent me) {
    if (!((Component)me.getSource()).isEnabled())
      return;
    if (me.getSource() == upButton) {
      direction = UP_DIRECTION;
    } else {
      direction = DOWN_DIRECTION;
    }

    capture = true;
    // A short click steps once through actionPerformed on release. Holding past 300 ms also adds
    // timer steps before that release step.
    timer.restart();
    timerReps = 0;
  }


  public void mouseReleased(MouseEvent me) {
    capture = false;
    timer.stop();
    direction = 0;
    textField.selectAll();
  }


  /**
   * While the mouse is held, leaving the button pauses repeating and re-entering resumes it.
   */
  public void mouseEntered(MouseEvent me) {
    if (capture) {
      timer.start();
    }
  }


  public void mouseExited(MouseEvent me) {
    if (capture) {
      timer.stop();
    }
  }


  /**************************************************************************
    *  This allows monitoring of the value members of an IncrementBox class.
    *  Upon a pcs.firePropertyChange(name, null, null) legal assignment, the
    *  user can create an event monitoring class which can handle affected
    *  events
    *
    *  @param pcl The listener to add
    */
  public synchronized void addPropertyChangeListener(
      PropertyChangeListener pcl) {
    pcs.addPropertyChangeListener(pcl);
  }


  public synchronized void removePropertyChangeListener(
      PropertyChangeListener pcl) {
    pcs.removePropertyChangeListener(pcl);
  }


  public void firePropertyChangeBox(String name, Object oldvalue,
      Object newvalue) {
    if (pcs != null) {
      pcs.firePropertyChange(name, oldvalue, newvalue);
    }
  }


  public void setAccessible(FocusEvent fe) {
    Object src = fe.getSource();
    if (src == upButton) {
      // The accessible name is the current value, then tabs, then the localized button label.
      NConeFactory.novellJButton(
          upButton,
          textField.getText() + "\t\t\t\t"
              + RB.getString("UpButton"), "");
    } else if (src == downButton) {
      NConeFactory.novellJButton(downButton, textField.getText()
          + "\t\t\t\t" + RB.getString("DownButton"), "");
    }
  }


  /**************************************************************************
    *  SmallButton is a special-purpose class for building the up and down
    *  buttons of an IncrementBox. It is always focus traversable and updates
    *  the accessible text when it gains focus.
    *
    **************************************************************************/
  static class SmallButton extends
  JButton implements FocusListener {

    private final IncrementBox owner;


    /**********************************************************************
      * Construct a SmallButton with the icon specified by the owning
      * IncrementBox.
      *
      * @param  owner      the IncrementBox this button belongs to
      * @param  icon       the icon for this button
      **********************************************************************/
    SmallButton(IncrementBox owner, ImageIcon icon) {

      super(icon);

      this.owner = owner;

      addFocusListener(this);

      // Never becomes the root pane's default button.
      setDefaultCapable(false);
    }


    /**
     * Always focusable, so keyboard users can reach the buttons and hear their accessible text.
     */
    public boolean isFocusTraversable() {
      return true;
    }


    //* From interface FocusListener *****************************************
    public void focusGained(FocusEvent fe) {

      owner.setAccessible(fe);
    }


    public void focusLost(FocusEvent fe) {
    }
    //* End interface FocusListener ******************************************
  }


  /**************************************************************************
    *  This class controls behavior of the textfield part of the
    *  IncrementBox.  It is extended so that editing is controlled.
    *
    *  @param owner      the IncrementBox this text field belongs to
    **************************************************************************/
  static class IncrTextField extends
  GWTextField implements ActionListener {

    private final IncrementBox owner;


    IncrTextField(IncrementBox owner) {
      this.owner = owner;

      // Focus events are needed so the range is enforced on focus loss.
      enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }


    protected void processFocusEvent(FocusEvent fe) {
      super.processFocusEvent(fe);

      if (fe.getID() == FocusEvent.FOCUS_LOST) {
        // Typing only filters characters. The bounds are applied here when focus leaves the field.
        normalize();
      }
    }


    protected void processKeyEvent(KeyEvent ke) {
      int id = ke.getID();
      int keyCode = ke.getKeyCode();
      char keyChar = ke.getKeyChar();

      if (id == KeyEvent.KEY_PRESSED) {
        if (keyCode == KeyEvent.VK_UP)
        {
          // Up and Down keys beep and leave the text unchanged when out of range, rather than
          // clamping it.
          long value = (long) owner.getValue() + owner.interval;
          if (value > owner.upperBound) {
            getToolkit().beep();
          } else {
            setText(Long.toString(value));
            owner.firePropertyChangeBox(DIRTY, null, null);
            transferFocus();
            requestFocus();
          }
        } else if (keyCode == KeyEvent.VK_DOWN)
        {
          int value = owner.getValue() - owner.interval;
          if (value < owner.lowerBound) {
            getToolkit().beep();
          } else {
            setText(Integer.toString(value));
            owner.firePropertyChangeBox(DIRTY, null, null);
            transferFocus();
            requestFocus();
          }
        } else
        if (isInputCharValid(keyChar, keyCode)) {
          // This goes through GWTextField, so its maxLength check still applies.
          super.processKeyEvent(ke);

          // Tab moves focus without marking the box dirty.
          if (keyChar != KeyEvent.VK_TAB) {
            owner.firePropertyChangeBox(DIRTY, null, null);
          }
        } else {
          getToolkit().beep();
        }
      } else if (id == KeyEvent.KEY_RELEASED) {
      } else
      if (id == KeyEvent.KEY_TYPED) {
        if (isInputCharValid(keyChar, keyCode)) {
          super.processKeyEvent(ke);

          if (keyChar != KeyEvent.VK_TAB) {
            owner.firePropertyChangeBox(DIRTY, null, null);
          }
        } else {
          getToolkit().beep();
        }
      }
    }


    private boolean isInputCharValid(char keyChar, int keyCode) {
      // Digits only, with no minus sign. Negative values are reachable only through the buttons,
      // the arrow keys or setValue. VK_ENTER, VK_BACK_SPACE, VK_TAB, VK_ESCAPE and VK_DELETE equal
      // the chars those keys type, so comparing keyChar against them works.
      if (Character.isDigit(keyChar))
        return true;
      else if (keyChar == KeyEvent.VK_ENTER
          || keyChar == KeyEvent.VK_BACK_SPACE
          || keyChar == KeyEvent.VK_TAB
          || keyChar == KeyEvent.VK_ESCAPE
          || keyChar == KeyEvent.VK_DELETE
          || keyCode == KeyEvent.VK_END || keyCode == KeyEvent.VK_HOME
          || keyCode == KeyEvent.VK_LEFT
          || keyCode == KeyEvent.VK_RIGHT)
        return true;
      else
        return false;
    }


    public void actionPerformed(ActionEvent ae) {
      owner.firePropertyChangeBox(DIRTY, null, null);
    }


    /**
     * Clamps to the bounds, beeps, and fires DIRTY. With lowerBound 0, an empty field reads as -1
     * and becomes "0".
     */
    public void normalize() {
      int value = owner.getValue();
      if (value > owner.upperBound) {
        getToolkit().beep();

        setText((new Integer(owner.upperBound)).toString());
        owner.firePropertyChangeBox(DIRTY, null, null);
      } else if (value < owner.lowerBound) {
        getToolkit().beep();

        setText((new Integer(owner.lowerBound)).toString());
        owner.firePropertyChangeBox(DIRTY, null, null);
      }
    }
  }
}
