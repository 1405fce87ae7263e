/*
 * A numeric spin box: a text field that holds an integer, with small up and down arrow buttons,
 * both kept within inclusive lower and upper bounds. The buttons, an auto-repeat timer and the
 * Up/Down arrow keys all read the current number through getValue, add or subtract interval, and
 * write the result back through setValue, which clamps it. Typed input is limited to digits and
 * editing keys, and the text is clamped again when the field loses focus. Every change fires a
 * DIRTY property change with null old and new values, so listeners learn only that something
 * changed and must call getValue to read it.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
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
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class IncrementBox extends JPanel
implements ActionListener,
           MouseListener
{
   //-----------------------------------------------------------------------------
   // Static Data Fields
   //-----------------------------------------------------------------------------
   public final static String DIRTY = "DIRTY";
   //-----------------------------------------------------------------------------
   // Fields
   //-----------------------------------------------------------------------------
   protected ImageIcon upArrow;
   protected ImageIcon downArrow;
   /**
    * Inclusive bounds; by default they cover the whole int range until setBounds narrows them.
    */
   protected int lowerBound = Integer.MIN_VALUE;
   protected int upperBound = Integer.MAX_VALUE;
   protected IncrTextField textField = new IncrTextField();
   protected SmallButton upButton;
   protected SmallButton downButton;
   private PropertyChangeSupport pcs = null;

   private Timer timer;
   private int   direction = 0;
   /**
    * Step added or subtracted per click or arrow key; the auto-repeat timer multiplies it.
    */
   private int   interval = 1;
   /**
    * Number of timer ticks since the current press, used to speed up the repeat.
    */
   private int   timerReps;
   /**
    * True only between a press and a release on an arrow button, so hovering alone never starts
    * the timer.
    */
   private boolean capture = false;

   //-----------------------------------------------------------------------------
   // Constants
   //-----------------------------------------------------------------------------
   private static final int UP_DIRECTION = 1;
   private static final int DOWN_DIRECTION = -1;
   /**
    * Timer delays in milliseconds: a pause before the first repeat, then a short gap between
    * repeats.
    */
   private static final int INITIAL_DELAY = 300;
   private static final int REGULAR_DELAY = 25;
   /**
    * Extra factor applied to every timer step, on top of the speed-up from timerReps.
    */
   private static final int FAST_INC = 2;
   private static final int DEFAULT_WIDTH = 60;
   private static final int OLD_DEFAULT_HEIGHT = 25;
   /**
    * Taken once, when the class loads, from the preferred height of a fresh GWTextField, so the
    * box lines up with other text fields.
    */
   private static final int DEFAULT_HEIGHT = new GWTextField().getPreferredSize().height;
   
   public IncrementBox(int value)
   {
      this();
      setValue(value);
   }
   
   public IncrementBox(int min, int max, int value, int width)
   {
      this(min,max,value);
       
      // This constructor uses the fixed height of 25 rather than DEFAULT_HEIGHT, with the caller's
      // width.
      setMinimumSize(new Dimension(width, OLD_DEFAULT_HEIGHT));
      setPreferredSize(new Dimension(width, OLD_DEFAULT_HEIGHT));
   }
   
   public IncrementBox(int min, int max, int value)
   {
      this();
      // An inverted range collapses to the single value max. A max of -1 is not a bound (see
      // below), so it never lowers min.
      if (max != -1 && min>max)
      {
         min = max;
      }
      
      // Bounds are set before the value, so setValue clamps against the new range.
      setBounds(min, max);
      setValue(value);
   }
   
   public IncrementBox()
   {
      // A fresh GridBagLayout; the casts of getLayout() further down rely on it.
      super( new GridBagLayout() );
      if (pcs == null)
         pcs = new PropertyChangeSupport(this);
         
      
      setMinimumSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
      setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));

      // The timer reports to this object's actionPerformed; it is only started by mousePressed.
      timer = new Timer( REGULAR_DELAY, this );
      timer.setInitialDelay( INITIAL_DELAY );

      upArrow     = new WidgetIcon( getClass(), "upArrow.gif"  );
      downArrow   = new WidgetIcon( getClass(), "downArrow.gif"  );

      textField.setHorizontalAlignment( SwingConstants.CENTER );
      textField.setFont ( new Font( "SansSerif", Font.PLAIN,12 ) );
      
      GridBagConstraints gridConst = new GridBagConstraints();         
      //----------------------------------------
      //  Textfield
      //----------------------------------------
      gridConst.gridx =        0;
      gridConst.gridy =        0;
      gridConst.gridwidth =    1;
      // The text field fills two rows of column 0, with a heavy horizontal weight so that it takes
      // almost all of the extra width.
      gridConst.gridheight =   2;
      gridConst.weightx =      15d;
      gridConst.weighty =      1d;
      gridConst.fill =         GridBagConstraints.BOTH;
      
      ((GridBagLayout)getLayout()).setConstraints( textField, gridConst );
      this.add( textField );
      
      
      //----------------------------------------
      //  UP Button
      //----------------------------------------
      Dimension minimumSize = textField.getMinimumSize();
      Dimension preferredSize = textField.getPreferredSize();
      
      // Each button is 15 pixels wide and half the text field's height, so the two stacked buttons
      // together match the field.
      Dimension buttonMinimumSize = new Dimension (15,minimumSize.height/2);
      Dimension buttonPreferredSize = new Dimension (15,preferredSize.height/2);
      
      upButton = new SmallButton( upArrow );
      upButton.setMinimumSize(buttonMinimumSize);
      upButton.setPreferredSize(buttonPreferredSize);

      gridConst.anchor =       GridBagConstraints.EAST;
      gridConst.gridx =        1;
      gridConst.gridy =        0;
      gridConst.gridwidth =    1;
      gridConst.gridheight =   1;
      gridConst.weightx =      00;
      gridConst.weighty =      .5d;
      gridConst.fill =         GridBagConstraints.VERTICAL;
      
      ((GridBagLayout)getLayout()).setConstraints( upButton, gridConst );
      this.add( upButton );

      
      //----------------------------------------
      //  DOWN Button
      //----------------------------------------
      downButton = new SmallButton( downArrow );
      downButton.setMinimumSize(buttonMinimumSize);
      downButton.setPreferredSize(buttonPreferredSize);

      
      gridConst.anchor =       GridBagConstraints.EAST;
      gridConst.gridx =        1;
      gridConst.gridy =        1;
      gridConst.gridwidth =    1;
      gridConst.gridheight =   1;
      gridConst.weightx =      0;
      gridConst.weighty =      .5d;
      gridConst.fill =         GridBagConstraints.VERTICAL;
      
      ((GridBagLayout)getLayout()).setConstraints( downButton, gridConst );
      this.add( downButton );


      // Action events give a single step per click; mouse events drive the repeating timer while a
      // button is held down.
      upButton  .addActionListener( this );
      downButton.addActionListener( this );
      upButton.addMouseListener( this );
      downButton.addMouseListener( this );
   }

   public void setInterval(int newInterval)
   {
      interval = newInterval;
   }
   
   public void setHorizontalAlignment(int alignment)
   {
      textField.setHorizontalAlignment(alignment);
   }

   public void setEnabled(boolean isEnabled)
   {
      upButton.setEnabled(isEnabled);
      downButton.setEnabled(isEnabled);
      textField.setEnabled(isEnabled);
   }

   public GWTextField getTextField()
   {
      return textField;
   }

   public String getText()
   {
      return textField.getText();
   }

   /**
    * Text that does not parse as an int falls back to upperBound and marks the box dirty; with the
    * default bounds, "abc" shows 2147483647.
    */
   public void setValue(String value)
   {
      try
      {
         setValue( Integer.parseInt( value ) );
      }
      catch( NumberFormatException e )
      {
         Debug.trace("IncrementBox.setValue: " + e.toString());
         setValue(upperBound);
         firePropertyChangeBox( DIRTY, null, null );
      }
   }

   /**
    * Clamps to the bounds before display, e.g. with bounds 1..10, setValue(42) shows "10" and
    * setValue(-3) shows "1". This does not fire DIRTY.
    */
   public void setValue(int value)
   {
      if ( value < lowerBound )
      {
         value = lowerBound;
      }
      if ( value > upperBound )
      {
         value = upperBound;
      }

      textField.setText( new Integer( value ).toString() );
      // Already clamped here, so normalize only has work to do if the bounds no longer match the
      // text.
      textField.normalize();
   }

   public int getValue()
   {
      // Empty text yields -1 whatever the bounds are; callers can use hasValue to tell this apart
      // from a real -1.
      int value = -1;
      String s = textField.getText();
      if( s.length() > 0 )
      {
         try
         {
            value = new Integer( s ).intValue();
         }
         catch( NumberFormatException e )
         {
            Debug.trace("IncrementBox.getValue: " + e.toString());
            // Text that is not a valid int, such as a number too long for an int, is replaced by
            // upperBound, written back and reported as dirty.
            value = upperBound;
            setValue(value);
            firePropertyChangeBox( DIRTY, null, null );
         }
      }
      return value;
   }

   public boolean hasValue()
   {
      // Checks the document length directly, so any text at all counts, even text that getValue
      // cannot parse.
      return ( textField.getDocument().getLength() > 0 );
   }

   /**
    * The lower bound is always replaced, but an upper of -1 keeps the current upper bound, so -1
    * can never be used as a real maximum.
    */
   public void setBounds( int lower, int upper )
   {
      lowerBound = lower;
      if ( upper != -1 )
        upperBound = upper;
   }

   //-----------------------------------------------------------------------------
   // ActionListener Method
   //-----------------------------------------------------------------------------

   public void actionPerformed( ActionEvent e )
   {
      int inc;
      int value;

      Object eventSource = e.getSource();
      if( eventSource == upButton )
      {
         value = getValue();
         // Adds in long arithmetic so that value + interval cannot wrap past Integer.MAX_VALUE
         // before being capped at upperBound.
         setValue( (int) Math.min( (long) value + interval, upperBound ) );
         // Moving focus to the other button and back makes SmallButton.focusGained run
         // setAccessible again, so the button's description carries the new number.
         downButton.requestFocus();
         upButton.requestFocus();
      }
      else
      if ( eventSource == downButton )
      {
         value = getValue();
         // The lower bound is applied by setValue's clamp rather than here.
         setValue( value -  interval );
         upButton.requestFocus();
         downButton.requestFocus();
      }
      else
      if ( eventSource == timer )
      {
         // Speed-up: ticks 1 to 10 use fast 1, ticks 11 to 25 use 10, and later ticks use 100.
         // With interval 1 and FAST_INC 2, each tick moves 2, then 20, then 200.
         timerReps++;
         int fast = 1;

         if ( timerReps > 10 )
            fast = 10;
         if ( timerReps > 25 )
            fast *= 10;

         value = getValue();
         inc = interval * fast;
         if( direction == UP_DIRECTION )
         {
            // Same overflow-safe cap as the single up step, applied to the larger timer step.
            setValue( (int) Math.min( (long) value + inc * FAST_INC, upperBound ) );
         }
         else
         if( direction == DOWN_DIRECTION )
         {
            setValue( value - (inc * FAST_INC) );
         }
         // Selecting the text shows it as changing while the button is held down.
         textField.selectAll();
      }
      // Fired after every event this method receives, including timer ticks, whether or not the
      // value actually changed.
      firePropertyChangeBox( DIRTY, null, null );
   }

   //-----------------------------------------------------------------------------
   // MouseListener Methods
   //-----------------------------------------------------------------------------

   public void mouseClicked( MouseEvent e )
   {
   }

   public void mousePressed( MouseEvent e )
   {
      // The listener is registered only on the two buttons, so the cast holds; pressing a disabled
      // button does nothing.
      if ( !((JButton)e.getSource()).isEnabled() )
         return;
      if( e.getSource() == upButton )
      {
         direction = UP_DIRECTION;
      }
      else
      {
         direction = DOWN_DIRECTION;
      }
      capture = true;
      // restart clears any pending tick, so the first repeat waits INITIAL_DELAY; timerReps is
      // reset on the next line so the speed-up starts over on each press.
      timer.restart();  // fires repeatedly from now on
      timerReps = 0;
   }

   public void mouseReleased( MouseEvent e )
   {
      capture = false;
      timer.stop();  // won't fire repeatedly anymore
      // Clearing direction makes any tick still queued after the release change nothing.
      direction = 0;
      textField.selectAll();
   }

   public void mouseEntered( MouseEvent e )
   {
      // Dragging back onto the held button resumes the repeat, and mouseExited pauses it while the
      // pointer is outside.
      if ( capture )
         timer.start();
   }

   public void mouseExited( MouseEvent e )
   {
      if ( capture )
         timer.stop();
   }

   //------------------------------------------------------------------
   // Property Change Event methods
   //------------------------------------------------------------------
   public  synchronized void addPropertyChangeListener( PropertyChangeListener l )
   {
      // The support object is created lazily here as well as in the constructor, so adding a
      // listener never fails on a null pcs.
      if (pcs == null)
         pcs = new PropertyChangeSupport(this);
      pcs.addPropertyChangeListener( l );
   }

   public  synchronized void removePropertyChangeListener( PropertyChangeListener l )
   {
      pcs.removePropertyChangeListener( l );
   }

   public void firePropertyChangeBox( String propertyName, Object oldValue, Object newValue )
   {
      // Every notification in this class goes through here.
      if (pcs != null)
         pcs.firePropertyChange(propertyName, oldValue, newValue);
   }
   
   public void setAccessible(FocusEvent e)
   {
      if (e.getSource() == upButton)
      {
         // The string passed is the current number, four tab characters, and the text that RB
         // returns for the "UpButton" key.
         NConeFactory.novellJButton(upButton, textField.getText()+"\t\t\t\t"+RB.getString("UpButton"), "");
      }
      else if (e.getSource() == downButton)
      {
         NConeFactory.novellJButton(downButton, textField.getText()+"\t\t\t\t"+RB.getString("DownButton"), "");
      }
   }
   
   //---------------------------------------------------------------------------
   // Inner Classes
   //---------------------------------------------------------------------------

   class IncrTextField extends GWTextField implements ActionListener
   {
      IncrTextField()
      {
         super();
         // Without these masks the overridden processKeyEvent and processFocusEvent would not
         // receive events.
         enableEvents( AWTEvent.KEY_EVENT_MASK );
         enableEvents( AWTEvent.FOCUS_EVENT_MASK );
      }

      protected void processFocusEvent(FocusEvent e)
      {
         super.processFocusEvent(e);
         // Each time focus leaves the field, the typed number is pulled back into the bounds.
         if (e.getID()== FocusEvent.FOCUS_LOST)
         {
            normalize();
         }
      }
      protected void processKeyEvent(KeyEvent e)
      {
         int id = e.getID();
         int kc = e.getKeyCode();
         char ch = e.getKeyChar();

         if (id == KeyEvent.KEY_PRESSED)
         {
            // Arrow keys act on KEY_PRESSED and beep instead of stepping past a bound. With bounds
            // 0..10 and interval 5, Up from 8 beeps, while Up from 5 shows "10".
            if (kc == KeyEvent.VK_UP )
            {
               int value = IncrementBox.this.getValue();
               // A long is used so that a value near Integer.MAX_VALUE plus interval is compared
               // correctly rather than wrapping.
               long inc = (long)value+interval;
               if ( inc > upperBound )
               {
                  this.getToolkit().beep();
               }
               else
               {
                  this.setText( Long.toString(inc) );
                  firePropertyChangeBox( DIRTY, null, null );
                  // Focus leaves and then returns, so the focus-lost handler runs normalize on the
                  // new text.
                  transferFocus();
                  this.requestFocus();
               }
            }
            else
            if( kc == KeyEvent.VK_DOWN )
            {
               int value = IncrementBox.this.getValue();
               int inc = value-interval;
               if ( inc < lowerBound )
               {
                  this.getToolkit().beep();
               }
               else
               {
                  this.setText( Integer.toString(inc) );
                  firePropertyChangeBox( DIRTY, null, null );
                  transferFocus();
                  this.requestFocus();
               }
            }
            else
            if ( isInputCharValid(ch, kc) )
            {
               // Only accepted keys reach the text component; KEY_RELEASED events are never passed
               // on. Tab is let through without marking the box dirty.
               super.processKeyEvent( e );
               if ( ch != KeyEvent.VK_TAB )
                  firePropertyChangeBox( DIRTY, null, null );
            }
            else
            {
               this.getToolkit().beep();
            }
         }
         else
         if (id == KeyEvent.KEY_RELEASED)
         {
         }
         else
         if (id == KeyEvent.KEY_TYPED)
         {
            if ( isInputCharValid(ch, kc) )
            {
               super.processKeyEvent( e );
               if ( ch != KeyEvent.VK_TAB )
                  firePropertyChangeBox( DIRTY, null, null );
            }
            else
            {
               this.getToolkit().beep();
            }

         }
      }

      /**
       * Accepts digit characters; Enter, Backspace, Tab, Escape and Delete as characters; and End,
       * Home, Left and Right as key codes. A minus sign is rejected, so negative numbers cannot be
       * typed.
       */
      private boolean isInputCharValid(char ch, int kc)
      {
         if ( Character.isDigit(ch) )
         {
            return true;
         }
         else 
         if( (ch == KeyEvent.VK_ENTER)
             || (ch == KeyEvent.VK_BACK_SPACE)
             || (ch == KeyEvent.VK_TAB)
             || (ch == KeyEvent.VK_ESCAPE)
             || (ch == KeyEvent.VK_DELETE)
             || (kc == KeyEvent.VK_END)
             || (kc == KeyEvent.VK_HOME)
             || (kc == KeyEvent.VK_LEFT)
             || (kc == KeyEvent.VK_RIGHT) )
         {
            return true;
         }

         return false;
      }

      public void actionPerformed( ActionEvent e )
      {
         firePropertyChangeBox( DIRTY, null, null );
      }

      /**
       * Clamps the text to the bounds, beeps and marks the box dirty. Because getValue returns -1
       * for empty text, an empty field with bounds 0..100 becomes "0" here.
       */
      public void normalize()
      {
         int value = IncrementBox.this.getValue();

         if ( value > upperBound )
         {
            this.getToolkit().beep();
            this.setText( new Integer(upperBound).toString() );
            firePropertyChangeBox( DIRTY, null, null );
         }
         else
         if ( value < lowerBound )
         {
            this.getToolkit().beep();
            this.setText( new Integer(lowerBound).toString() );
            firePropertyChangeBox( DIRTY, null, null );
         }
      }
   }

   class SmallButton extends JButton implements FocusListener
   {
      SmallButton( ImageIcon icon )
      {
         super( icon );
         this.addFocusListener(this);
         // Not default-capable, so pressing Enter in the surrounding window never triggers an
         // arrow button through the default-button mechanism.
         this.setDefaultCapable(false);
      }
      /**
       * Always focusable, so the focus-bouncing in actionPerformed and focusGained's accessibility
       * update both work.
       */
      public boolean isFocusable()
      {
         return true;
      }
      public void focusGained(FocusEvent e)
      {
         setAccessible(e);
      }
      public void focusLost(FocusEvent e)
      {
      }
   }
}
