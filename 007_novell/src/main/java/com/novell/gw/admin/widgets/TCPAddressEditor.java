/*
 * A two-row panel for entering a TCP address either as a numeric IP, through an IPEditor, or as a
 * DNS host name, through a text field, with a radio button for each. The two buttons share a
 * ButtonGroup, and whichever is selected decides the input that setValue fills, getValue and
 * isAddressValid read, setEnabled enables and focus is sent to. Changes from either input, and
 * toggles of the IP button, are passed on to this panel's own ChangeListeners. Those listeners are
 * held in listenerList and all receive one ChangeEvent whose source is this panel.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.common.StringFormat;
import com.novell.utility.localization.Loc;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TCPAddressEditor 
   extends JPanel
   implements SwingConstants,
   ItemListener,
   ChangeListener
{
   /**
    * Once the constructor has run, exactly one of ipButton and dnsButton is selected through
    * buttonGroup, and this choice steers every accessor below.
    */
   private JRadioButton ipButton;
   private JRadioButton dnsButton;
   private EditField hostField;
   private IPEditor ipEditor;
   private ButtonGroup buttonGroup;
   /**
    * Created on the first fire and reused for every later notification.
    */
   private ChangeEvent changeEvent = null;

   public TCPAddressEditor()
   {
      this(null);
   }

   public TCPAddressEditor(String title)
   {
      // The panel is a 2x2 grid with each button in column 0 and its input beside it in column 1;
      // weightx 100 on the inputs gives them the extra width.
      super(new GridBagLayout(), true);
      GridBagConstraints c1 = new GridBagConstraints();
      c1.gridx = 0;
      c1.gridy = 0;
      c1.gridheight = 1;
      c1.gridwidth = 1;
      c1.weightx = 0;
      c1.weighty = 0;
      c1.anchor = GridBagConstraints.WEST;
      c1.fill = GridBagConstraints.NONE;
      c1.insets = new Insets(0, 3, 0, 0);
      c1.ipadx = 0;
      c1.ipady = 0;
      
      ipButton = new JRadioButton(
         StringFormat.formatLabel(RB.getString("IPAddress")));
      ((GridBagLayout)getLayout()).setConstraints(ipButton, c1);
      add(ipButton);

      ipEditor = new IPEditor();
      c1.gridx = 1;
      c1.gridy = 0;
      c1.gridheight = 1;
      c1.gridwidth = 1;
      c1.weightx = 100;
      c1.weighty = 1;
      c1.anchor = GridBagConstraints.EAST;
      c1.fill = GridBagConstraints.HORIZONTAL;
      c1.insets = new Insets(0, 3, 0, 0);
      c1.ipadx = 0;
      c1.ipady = 0;
      ((GridBagLayout)getLayout()).setConstraints(ipEditor, c1);
      add(ipEditor);

      dnsButton = new JRadioButton(
         StringFormat.formatLabel(RB.getString("DNSHostName")));
      c1.gridx = 0;
      c1.gridy = 1;
      c1.gridheight = 1;
      c1.gridwidth = 1;
      c1.weightx = 0;
      c1.weighty = 0;
      c1.anchor = GridBagConstraints.CENTER;
      c1.fill = GridBagConstraints.HORIZONTAL;
      // The top inset of 5 separates the DNS row from the IP row.
      c1.insets = new Insets(5, 3, 0, 0);
      c1.ipadx = 0;
      c1.ipady = 0;
      ((GridBagLayout)getLayout()).setConstraints(dnsButton, c1);
      add(dnsButton);
     
      hostField = new EditField();
      c1.gridx = 1;
      c1.gridy = 1;
      c1.gridheight = 1;
      c1.gridwidth = 1;
      c1.weightx = 100;
      c1.weighty = 1;
      c1.anchor = GridBagConstraints.EAST;
      c1.fill = GridBagConstraints.HORIZONTAL;
      c1.insets = new Insets(5, 3, 0, 0);
      c1.ipadx = 0;
      c1.ipady = 0;
	  NConeFactory.novellJTextField(hostField, RB.getString("DNSHostName"), "This is a textfield");
      ((GridBagLayout)getLayout()).setConstraints(hostField, c1);
      add(hostField);
      
      // Both inputs report to stateChanged, which fires again to this panel's listeners.
      hostField.addChangeListener(this);
      ipEditor.addChangeListener(this);
      ipButton.addItemListener(this);

      buttonGroup = new ButtonGroup();
      buttonGroup.add(ipButton);
      buttonGroup.add(dnsButton);

      // This runs after the item listener is registered, so the resulting ItemEvent runs
      // itemStateChanged, which disables hostField from the start.
      ipButton.setSelected(true);

      setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                   new EmptyBorder(4, 4, 4, 4)));
      // Without this mask processFocusEvent would receive no focus events.
      enableEvents(AWTEvent.FOCUS_EVENT_MASK);
      
      // The default title is used both in the border and in the names passed to NConeFactory
      // below.
      if (title == null) {
         title = RB.getString("TCP_IP_Address");
	  }
	  NConeFactory.novellJRadioButton(
		 ipButton,
		 title + "             " + Loc.removeHotChar(StringFormat.formatLabel(RB.getString("IPAddress"))),
		 "");
	  NConeFactory.novellJRadioButton(
		 dnsButton,
		 title + "            " + Loc.removeHotChar(StringFormat.formatLabel(RB.getString("DNSHostName"))),
		 "");
      // This wraps the etched and empty border set earlier, so the title is drawn around the
      // outside of both.
      setBorder(new TitledBorder(getBorder(), title));
   }

   public void setEnabled(boolean on)
   {
      // Only the input of the selected button follows the panel; the other stays disabled, as
      // itemStateChanged left it.
      super.setEnabled(on);
      ipButton.setEnabled(on);
      dnsButton.setEnabled(on);
      if (ipButton.isSelected())
      {
         ipEditor.setEnabled(on);
      }
      else
      {
         hostField.setEnabled(on);
      }
   }

   public void addChangeListener(ChangeListener l)
   {
      // listenerList keys entries by Class object; add, remove and fire all use the cached
      // changeListenerClass, so they share one key.
      listenerList.add((changeListenerClass == null ?
                       (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
                       changeListenerClass), l);
   }

   public void removeChangeListener(ChangeListener l)
   {
      listenerList.remove((changeListenerClass == null ?
                          (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
                          changeListenerClass), l);
   }

   /**
    * listenerList holds alternating class and listener entries, hence the start at length-2 and
    * the step of 2; with one listener the array has 2 entries and only i=0 runs.
    */
   protected void fireStateChanged()
   {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();

      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
         // Lazily create the event:
         if (listeners[i] ==
             (changeListenerClass == null ?
             (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
             changeListenerClass))
         {
            if (changeEvent == null)
            {
               changeEvent = new ChangeEvent(this);
            }
            ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
         }
      }
   }

   /**
    * Child changes are fired again with this panel as the source, not the IP editor or the text
    * field.
    */
   public void stateChanged(ChangeEvent e)
   {
      fireStateChanged();
   }

   protected void processFocusEvent(FocusEvent e)
   {
      if (e.getID() == FocusEvent.FOCUS_GAINED)
      {
         // Focus given to the panel is passed straight on to the active input.
         if (ipButton.isSelected())
            ipEditor.requestFocus();
         else
            hostField.requestFocus();
      }
   }
   
   private boolean isIPAddress(String address)
   {
      // this routine ensures that the string contains only digits and dots
      // it does not verify that it is a correct IP Address
      if (address == null) return (false);
      boolean result = true;
      for (int i = 0; i < address.length(); i++)
      {
         if (!Character.isDigit(address.charAt(i)))
         {
            if (address.charAt(i) != '.')
            {
               result = false;
               break;
            }
         }
      }
      return (result);
   }
   
   public void setValue(String value)
   {
      // A null value fails the check and goes to the host-name branch.
      if (isIPAddress(value))
      {
         ipEditor.setValue(value);
         // The value is stored before the button is selected; if the selection changes,
         // itemStateChanged switches which input is enabled and fires a change.
         ipButton.setSelected(true);
      }
      else
      {
         hostField.setText(value);
         dnsButton.setSelected(true);
      }
   }
   
   public String getValue()
   {
      if (ipButton.isSelected())
      {
         return (new String(ipEditor.getValue()));
      }
      return (new String(hostField.getText()));

   }
   
   public boolean isAddressValid()
   {
      boolean result = true;
      
      if (ipButton.isSelected())
      {
         result = ipEditor.isValueValid();
      }
      else // dnsButton.isSelected()
      {
         // For a host name, the only check is that some text is present, so a single space counts
         // as valid.
         int len = hostField.getDocument().getLength();
         if (len <= 0) result = false;
      }
      
      return (result);
   }
   
   /**
    * Selecting dnsButton deselects ipButton through the group, so listening on ipButton alone
    * catches both directions. The newly active input is enabled only while the panel is.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if (ipButton.isSelected())
      {
         ipEditor.setEnabled(isEnabled());
         hostField.setEnabled(false);
      }
      else
      {
         ipEditor.setEnabled(false);
         hostField.setEnabled(isEnabled());
      }
      fireStateChanged();
   }

   /** Cached listener class. */
   static Class changeListenerClass;

   /** Looks up a class by name. */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // Turning the checked exception into an Error lets the lookup sit inside the conditional
         // expressions above without a try block.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
