/*
 * Lets the user enter a TCP/IP address either through an IP editor or as a DNS host name typed
 * into a text field, with two grouped radio buttons choosing which input is active. The selected
 * button decides which input is enabled, which one setValue fills, getValue reads and
 * isAddressValid checks, and which one receives focus when the panel gains it. Edits in either
 * input and radio toggles are passed on to this panel's own ChangeListeners through one shared
 * ChangeEvent.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.common.StringFormat;
import com.novell.gw.directory.FDocConst;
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

/**
 * This widget is for inputing TCP/IP addresses like IP address or DNS host
 * name. The IP address smart editor can be used for IP address editing and DNS
 * host name can be just typed into the text box.
 */
public class TCPAddressEditor extends JPanel implements SwingConstants,
	ItemListener, ChangeListener
{
	private JRadioButton ipButton;
	private JRadioButton dnsButton;
	private EditField hostField;
	private IPEditor ipEditor;
	private ButtonGroup buttonGroup;
	/**
	 * Created on the first fire and reused afterwards, since its source is always this panel.
	 */
	private ChangeEvent changeEvent = null;

	public TCPAddressEditor()
	{
		this( null );
	}

	public TCPAddressEditor( String title )
	{
		// Two-row grid: row 0 holds ipButton and ipEditor, row 1 holds dnsButton and hostField;
		// column 1 stretches horizontally and row 1 gets a 5-pixel top gap.
		super(new GridBagLayout(), true);
		ipButton = new JRadioButton(StringFormat
			.formatLabel(RB.getString("IPAddress")));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 1, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(ipButton, gbc);
		add(ipButton);
		
		ipEditor = new IPEditor();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 1, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(ipEditor, gbc);
		add(ipEditor);
		
		dnsButton = new JRadioButton(StringFormat
			.formatLabel(RB.getString("DNSHostName")));
		gbc = new GridBagConstraints();
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 1, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(dnsButton, gbc);
		add(dnsButton);

		hostField = new EditField();
		hostField.setValidChars(FDocConst.validDNSChars);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 1, 0, 0);
		NConeFactory.novellJTextField(hostField, RB.getString("DNSHostName"),
			"This is a textfield");
		((GridBagLayout) getLayout()).setConstraints(hostField, gbc);
		add(hostField);
		hostField.addChangeListener(this);
		ipEditor.addChangeListener(this);
		// Registered before ipButton.setSelected(true) below, so itemStateChanged already runs
		// during construction, enabling ipEditor and disabling hostField. Only ipButton needs this
		// listener, because the group also fires an item event on ipButton when it deselects it
		// for dnsButton.
		ipButton.addItemListener(this);
		buttonGroup = new ButtonGroup();
		buttonGroup.add(ipButton);
		buttonGroup.add(dnsButton);
		ipButton.setSelected(true);
		setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), 
			new EmptyBorder(0, 2, 2, 2)));
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);		

		// Resolved here because both radio-button descriptions and the titled border below use it.
		if (title == null)
		{
			title = RB.getString("TCP_IP_Address");
		}

		NConeFactory.novellJRadioButton(ipButton, title
			+ "             "
			+ Loc.removeHotChar(StringFormat.formatLabel(RB
				.getString("IPAddress"))), "");

		NConeFactory.novellJRadioButton(dnsButton, title
			+ "            "
			+ Loc.removeHotChar(StringFormat.formatLabel(RB
				.getString("DNSHostName"))), "");
		// Wraps the etched-plus-empty border set earlier, so the title is drawn on the etched
		// frame.
		setBorder(new TitledBorder(getBorder(), title));
	}

	public void print()
	{
		ipEditor.print();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		ipButton.setEnabled(enabled);
		dnsButton.setEnabled(enabled);
		// Only the active input follows the new state; the inactive one stays disabled as
		// itemStateChanged left it.
		if (ipButton.isSelected())
		{
			ipEditor.setEnabled(enabled);
		}
		else
		{
			hostField.setEnabled(enabled);
		}
		
		return;
	}

	public void addChangeListener(ChangeListener l)
	{
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l)
	{
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Notify interested listeners of our changing state. Many GUI components
	 * change events when they change property values. JSlider is an example.
	 * <p>
	 * The <code>ChangeEvent</code> signals that our address has changed.
	 */
	protected void fireStateChanged()
	{
		Object[] listeners = (Object[]) listenerList.getListenerList();
		// The listener list holds (class, listener) pairs, so the walk steps by two from the last
		// pair and notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i-= 2)
		{
			if (listeners[i] == ChangeListener.class)
			{
				if (changeEvent == null)
				{
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	public void stateChanged(ChangeEvent ce)
	{
		fireStateChanged();
	}

	protected void processFocusEvent(FocusEvent e)
	{
		// Passes gained focus on to the active input so that keyboard entry goes to the field in
		// use.
		if (e.getID() == FocusEvent.FOCUS_GAINED)
		{
			if (ipButton.isSelected())
			{
				ipEditor.requestFocus();
			}
			else
			{
				hostField.requestFocus();
			}
		}
		
		return;
	}
	
	/**
	 * <p>
	 * Returns true if the string consists only of digits and dots. A null
	 * string is not treated as an IP address.
	 * </p>
	 * 
	 * @param str
	 * @return boolean
	 */
	private boolean isIPAddress( String str )
	{
		if ( str == null ) {
			return false;
		}
		
		boolean trueIPAddress = true;
		
		for( int i = 0; i < str.length(); i++ )
		{
			if ( !Character.isDigit(str.charAt(i)) && 
				 str.charAt(i) != '.' )
			{
				trueIPAddress = false;
				break;
			}
		}

		return trueIPAddress;
	}

	public void setValue( String addr )
	{
		// Picks the input from the text's characters; when this switches the selected button,
		// itemStateChanged runs and enables that input.
		if ( isIPAddress( addr ) == true ) 
		{
			ipEditor.setValue( addr );
			ipButton.setSelected( true );
		}
		else 
		{	
			hostField.setText( addr );
			dnsButton.setSelected( true );
		} 
		
		return;
	}

	public String getValue()
	{
		return new String( (ipButton.isSelected() ) ? 
			ipEditor.getValue() : hostField.getText() );
	}

	public boolean isAddressValid()
	{
		boolean isValid = false;

		if ( ipButton.isSelected() )
		{
			isValid = ipEditor.isValueValid();
		}
		else
		{
			// A host name counts as valid whenever the field holds at least one character; its
			// form is not checked here.
			isValid = ( hostField.getDocument().getLength() > 0 );
		}

		return isValid;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Whenever one is selected enable it, while the panel is enabled, and disable the other one.
		if ( ipButton.isSelected() )
		{
			ipEditor.setEnabled(isEnabled());
			hostField.setEnabled(false);
		}
		else
		{
			ipEditor.setEnabled(false);
			hostField.setEnabled(isEnabled());
		}
		
		// Switching mode changes what getValue returns, so listeners are told even though no text
		// was edited.
		fireStateChanged();
	}
}
