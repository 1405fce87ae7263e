/*
 * Modal dialog where the user picks how a junk-mail entry is added: by e-mail address, by domain,
 * or neither, with an option to move the item and, in some cases, a list toggle. All texts and the
 * starting state come from the JunkMailAddParams passed in. The constructor wires the button
 * actions, then fills the texts and flags, then lays out the grid. Each radio button's action
 * swaps the explanatory label and the content of the read-only address area. On OK, the selection
 * and checkbox states are written back into the same params object before the base dialog's OK
 * handling runs.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.utils.OS;
import com.novell.gw.engine.JunkMailAddParams;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

public class JunkMailAddDialog extends GWDialog
{
	protected JTextArea							taAddress = new GWTextArea();
	protected JRadioButton					rbEmailAddress = new JMnemonicRadioButton();
	/**
	 * Wraps the domain label in html tags so Swing renders it as HTML; every setText call on this
	 * button gets the wrapping.
	 */
	protected JRadioButton					rbDomain = new JMnemonicRadioButton()
		{
			@Override
			public void setText(String text)
				{
					super.setText("<html>" + text + "</html>");
				}
		};
	protected JRadioButton					rbNone = new JMnemonicRadioButton();
	protected JLabel								lbAddAddress = new HTMLLabel();
	protected JLabel								lbListDisabled = new OrientableLabel();
	protected JCheckBox						cbMoveItem = new JMnemonicCheckBox();
	protected JCheckBox						cbEnableList = new JMnemonicCheckBox();
	/**
	 * Set only by init; buildUI and performOkAction both read it, so init must run before either
	 * of them.
	 */
	protected boolean								bDisplayEnableList = false;
	
	protected String								emailAddressAdd;
	protected String								domainAddressAdd;
	protected String								noneAddressAdd;
			
	private JunkMailAddParams			mailAddParams;
	/**
	 * Create the dialog.
	 */
	public JunkMailAddDialog(JFrame frame,JunkMailAddParams mailAddParams)
	{
		super();
		setModal(true);
		this.mailAddParams  = mailAddParams;
		setTitle(getString(1));
		// setAction copies the unnamed action's text onto the button, so init, which assigns the
		// button texts, has to run after initActions.
		initActions();
		init();
		buildUI();
	}

	@Override
	public void showMe()
	{
		// doClick selects the e-mail option and fires its action, so each showing starts with the
		// address text and its explanation, whatever was chosen the last time.
		rbEmailAddress.doClick();
		super.showMe();
	}
	
	
	
	private void initActions()
	{
		rbEmailAddress.setAction(new AbstractAction()
			{
				@Override
				public void actionPerformed(
					ActionEvent e)
				{
					lbAddAddress.setText(emailAddressAdd);
					taAddress.setText(mailAddParams.getAddresses());
				}
			});
		rbDomain.setAction(new AbstractAction()
			{
				@Override
				public void actionPerformed(
					ActionEvent e)
				{
					lbAddAddress.setText(domainAddressAdd);
					taAddress.setText(mailAddParams.getDomains());
				}
			});
		rbNone.setAction(new AbstractAction()
			{
				@Override
				public void actionPerformed(
					ActionEvent e)
				{
					lbAddAddress.setText(noneAddressAdd);
					taAddress.setText("");
				}
			});
	}
	
	private String getString(int index)
	{
		return StringResources.readMnemonicInfo(mailAddParams.getDlgString(index));
	}
	
	private void init()
	{
		emailAddressAdd = getString(4);
		domainAddressAdd = getString(5);
		noneAddressAdd = getString(13);
		rbEmailAddress.setText(getString(6));
		rbDomain.setText(getString(7));
		rbNone.setText(getString(12));
		
		cbMoveItem.setText(getString(8));
		cbMoveItem.setSelected((mailAddParams.getFlags() & 0x1000) > 0);
		
		taAddress.setText(mailAddParams.getAddresses());
		
			// The enable-list section is prepared only when bit 0x400000 is clear and text 11 is
			// non-empty. Example: flags 0x301000 give a checked move box (0x1000) and a checked
			// enable box (0x100000) that the user cannot change (0x200000).
			if((this.mailAddParams.getFlags() & 0x400000) == 0)
			{
				String listEnableString = getString(11);
				if(listEnableString != null && listEnableString.length() > 0)
				{
					bDisplayEnableList = true;
					cbEnableList.setText(listEnableString);
					boolean enableList = (mailAddParams.getFlags() & 0x100000) > 0;
					cbEnableList.setSelected(enableList);
	
					boolean preventChange = (mailAddParams.getFlags() & 0x200000) > 0;
					cbEnableList.setEnabled(!preventChange);
					lbListDisabled.setText(getString(10));
				}
			}
		}

		/**
		 * Rebuilds the content pane as a single GridBag column: caption, address area,
		 * explanation, three radio buttons, separator, move box, the optional enable-list block,
		 * then the button row.
		 */
		protected void buildUI()
			{
				/**
				 * Only one of the address radio buttons can be selected at a time.
				 */
				ButtonGroup group = new ButtonGroup();
				group.add(rbEmailAddress);
				group.add(rbDomain);
				group.add(rbNone);
				
				JPanel cont = (JPanel) getContentPane();
				cont.removeAll();
				cont.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
				cont.setLayout(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				
				gbc.insets.bottom = 3;
				gbc.anchor = GridBagConstraints.LINE_START;
				cont.add(new OrientableLabel(getString(2)), gbc);
				
				taAddress.setEditable(false);
				taAddress.setRows(4);
				gbc.gridy = 1;
				gbc.fill = GridBagConstraints.BOTH;
				gbc.weightx = 1d;
				gbc.insets.bottom = 5;
				gbc.ipady = 55;
				cont.add(new OrientableScrollPane(taAddress), gbc);
				
				gbc.gridy++;
				gbc.ipady = 0;
				gbc.weighty = 0d;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.weightx = 0d;
				gbc.insets.bottom = 20;
				cont.add(lbAddAddress, gbc);
				
				gbc.gridy++;
				gbc.insets.bottom = 1;
				cont.add(rbEmailAddress, gbc);
				
				gbc.gridy++;
				
				gbc.insets.bottom = 5;
				
				gbc.fill = GridBagConstraints.HORIZONTAL;
				cont.add(rbDomain, gbc);
				
				gbc.gridy++;
				
				gbc.insets.bottom = 5;
				
				gbc.fill = GridBagConstraints.HORIZONTAL;
				cont.add(rbNone, gbc);

				gbc.gridy++;
				cont.add(new JSeparator(), gbc);
				
				gbc.gridy++;
				gbc.anchor = GridBagConstraints.PAGE_END;
				// Only one row gets weighty 1, so that row absorbs spare height: the move box when
				// the list block is absent, otherwise the enable-list box.
				if (!bDisplayEnableList)
				{
					gbc.weighty = 1d;
				}
				cont.add(cbMoveItem, gbc);
				
				gbc.gridy++;

				// Must follow init's decision, because lbListDisabled and cbEnableList only have
				// texts when init set them up.
				if (bDisplayEnableList) 
				{
					gbc.insets.top = 20;
					gbc.anchor = GridBagConstraints.PAGE_END;
					cont.add(new JSeparator(), gbc);
					
					gbc.gridy++;
					
					gbc.insets.bottom = 3;
					gbc.insets.top = 0;
					cont.add(lbListDisabled, gbc);
				
					gbc.gridy++;
					
					gbc.insets.bottom = 5;
					gbc.weighty = 1d;
					cont.add(cbEnableList,gbc);		
					gbc.gridy++;

				}
				
				
				OrientablePanel p = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
				OS.addButtons(p,btnOK,btnCancel);
				gbc.anchor = GridBagConstraints.PAGE_END;
				gbc.weighty = 0d;
				cont.add(p,gbc);
			}
			
			@Override
			protected void performOkAction()
			{
				// Maps the selected option to the address type stored in the params: domain gives
				// 2, e-mail gives 1, and the remaining option gives 8.
				if (rbDomain.isSelected())
				{
					mailAddParams.setAddressType(2);
				}
				else if (rbEmailAddress.isSelected())
				{
					mailAddParams.setAddressType(1);					
				}
				else 
				{
					mailAddParams.setAddressType(8);										
				}

				// The move-item choice is written back only while bit 0x4000 of the flags is
				// clear; otherwise the params keep their own value.
				if( (mailAddParams.getFlags() & 0x4000) == 0)
				{
					mailAddParams.setMoveItem(cbMoveItem.isSelected());
				}
				// The enable-list choice is written back only when init set up that section. If that
				// setup did not run, the checkbox keeps its unselected default.
				if(bDisplayEnableList)
				{
					mailAddParams.setListEnable(cbEnableList.isSelected());
				}
			
				super.performOkAction();
			}
	}
