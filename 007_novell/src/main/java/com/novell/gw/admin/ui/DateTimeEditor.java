/*
 * Edits an attribute held as whole seconds since the epoch, where 0 means no date, using a
 * date-time control and an optional enable checkbox. setValue maps the value onto the checkbox and
 * the control's enabled state. getValue reads back only from the control, so the control's enabled
 * state, not the checkbox, decides whether 0 is returned. The editor serves as its own event
 * dispatcher and forwards listener registration to the inner control and checkbox, which lets
 * DateTimeController attach to both.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * The DateTimeEditor allows date and time to be set using
 * NDateTimeControl.
 * <p>
 * An integer value greater than 0 (zero) results in a <b>set</b> date and
 * time.
 * <p>
 * An integer value of 0 (zero) or setValue(null) results in an 
 * <b>unset</b> date and time.
 * 
 * An enable checkbox is defined within this class in order to set
 * the date enable by calling code.
 * 
 */

public class DateTimeEditor extends DsuiView
{
  protected JCheckBox enableBox;
  protected NDateTimeControl dateCtrl;
  private JLabel label;
  private JDialog parent;
  /**
   * When false, the checkbox is never shown and stays selected, so the date can only be cleared by
   * setting the value to 0.
   */
  protected boolean showEnableBox = true;

  public DateTimeEditor()
  {
      this(new DsuiLayout(), null,true);
  }

  public DateTimeEditor(JDialog dlg)
  {
      this(new DsuiLayout(), dlg,true);
  }

  public DateTimeEditor(DsuiLayout layout, JDialog dlg, 
                                              boolean newShowEnableBox)
  {
      parent = dlg;
      showEnableBox = newShowEnableBox;
      String enableLabel = new String(DsuiResource.getString(
                                      "DateTimeEditorEnableLabel"));
      setLayout(layout);
      label = new JLabel();
      // The control is parented to the dialog when one is given, otherwise to this editor.
      if (dlg!=null)
          dateCtrl = new NDateTimeControl(dlg);
      else
          dateCtrl = new NDateTimeControl(this);
      // Each text field inside the control is made transparent and given the WC.JTXT_FLD_MARGIN
      // margin.
      int subCount = dateCtrl.getComponentCount();
      for (int i=0;i<subCount;i++)
      {
          Component comp = dateCtrl.getComponent(i);
          if (comp instanceof JTextField)
          {
              JTextField txf = (JTextField)comp;
              txf.setOpaque(false);	
              txf.setMargin(WC.JTXT_FLD_MARGIN);
          }
      }
      enableBox = new JCheckBox(enableLabel);
    
      NConeFactory.novellJCheckBox(enableBox, Loc.removeHotChar(label.getText()) + enableLabel, "");
      add(label, DsuiLayout.LABEL);
      JPanel header = new JPanel();
      header.setLayout(new BorderLayout());
      if (showEnableBox)
      {
          header.add(enableBox, BorderLayout.WEST);
      }
      else
      {
          // With no visible checkbox, selecting it makes isDateEnableSelected report true.
          enableBox.setSelected(true);
      }
    
      header.add(dateCtrl, BorderLayout.CENTER);
      add(header, DsuiLayout.FIELD); 
  }
    
  /**
   * Returning the editor itself lets a controller call addTimeControlListener and addItemListener
   * here rather than on the inner widgets.
   */
  public Object getEventDispatcher()
  {
      return this;
  }
    
  public void setLabel(String attrName)
  {
      label.setText(attrName);
  }
    
  public void addTimeControlListener(TimeControlListener ctrlListener)
  {
      dateCtrl.addTimeControlListener(ctrlListener);
  }
    
  public void addItemListener(ItemListener itmListener)
  {
      enableBox.addItemListener(itmListener);
  }
  
  public boolean isDateEnableSelected()
  {
      return enableBox.isSelected();
  }

  public void setEnabled(boolean isEn)
    {
      enableBox.setEnabled(isEn);
      dateCtrl.setEnabled(isEn);
    }

  public void setLabelEnabled(boolean isEn) {
      label.setEnabled(isEn);
  }
  
    
  public void setEnabledDate(boolean isEn)
  {
      dateCtrl.setEnabled(isEn);
  }

  /**
   * value  null or 0 has no date assigned (shown as blank in dateCtrl),
   * otherwise converted to date.
   */
  public void setValue(Object value)
  {
      Integer intObj = null;
			
      // Any non-Integer value, null included, takes the unset branch.
      if (value instanceof Integer)
	    {
	        intObj = (Integer)value;
	    }

      if (intObj != null && intObj.intValue() != 0)
	    {
	        if (!enableBox.isSelected())
		      {
		          enableBox.setSelected(true);
		      }
	        if (!showEnableBox)
	        {
	            setEnabledDate(true);
	        }
	        // Seconds become milliseconds in a long. For example, 86400 gives 86,400,000 ms, one
	        // day past the epoch.
	        long millis = intObj.longValue() * 1000L;
	        dateCtrl.setDate(new Date(millis));
	    }
      else
	    {
	        dateCtrl.clear();
	        if (showEnableBox)
            {
	            if (enableBox.isSelected())
		          {
		              enableBox.setSelected(false);
		          }
            }
	        // The date control is disabled even when no checkbox is visible, and this is what
	        // makes getValue later return 0.
	        setEnabledDate(false);
	    }
      dateCtrl.reset();
  }


  public Object getValue()
  {
      // zero means unset or disabled
      if (dateCtrl.isEnabled())
      {
          // Integer division drops the milliseconds: 1,000,500 ms gives 1000 seconds, and the long
          // is then narrowed to int.
          long value =  dateCtrl.getDate().getTime()/1000L; 
          return new Integer((int)value);
      }
      else
	    {	
	        return new Integer(0);
	    }
  }
    
}
