package com.novell.gw.admin.config.create;

import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.TCPAddressEditor;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Wizard that asks how the agent of a new domain (type 0, its MTA) or post office (type 1, its
 * POA) is reached: the TCP/IP address on the first page, the ports on the second. Finish gives
 * the agent attributes that the create dialog writes with the new object.
 */
public class AgentLinkWizard extends NWizard
{
	private final int type;
	private final TCPAddressEditor tcpEditor = new TCPAddressEditor(Resource2.getString("TCPIPAddress"));
	private final JTextField mtPortTF;
	private final JTextField csPortTF = new JTextField("1677", 6);
	private final JTextField httpPortTF = new JTextField(6);
	private Attributes attributes;

	public AgentLinkWizard(JFrame parent, Image image, int type)
	{
		super(parent, Resource2.getString("ConfigureLink"), image, true);
		this.type = type;
		mtPortTF = new JTextField(type == 0 ? "7100" : "7101", 6);

		NWizardPage addressPage = new NWizardPage(this);
		addressPage.add(tcpEditor);
		addPage(addressPage);

		NWizardPage portPage = new NWizardPage(this);
		portPage.setLayout(new GridLayout(0, 2, 5, 5));
		if (type == 1)
		{
			portPage.add(new JLabel(Resource2.getString("CSPort")));
			portPage.add(csPortTF);
		}
		portPage.add(new JLabel(Resource2.getString("MTPort")));
		portPage.add(mtPortTF);
		portPage.add(new JLabel(Resource2.getString("HTTPPort")));
		portPage.add(httpPortTF);
		addPage(portPage);
	}

	/**
	 * Finish is refused, with a message, while the address is not valid. An MTA keeps its
	 * message transfer port in 63005; a POA keeps its client/server port there and its message
	 * transfer port in 63109 (as the agent's property page does). As the link tool does, the link
	 * is TCP/IP (50016 = 2), and a post office's link names its agent, the POA (58020).
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == finishButton)
		{
			if (!tcpEditor.isAddressValid())
			{
				new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("InvalidAddress"), 3).launch();
				return;
			}
			attributes = new BasicAttributes();
			attributes.put(String.valueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE), new Integer(2));
			attributes.put(String.valueOf(FDocConst.ATTR_TCP_ADDRESS), tcpEditor.getValue());
			if (type == 0)
				attributes.put(String.valueOf(FDocConst.ATTR_TCP_PORT), mtPortTF.getText());
			else
			{
				attributes.put(String.valueOf(FDocConst.ATTR_MTP_APP_NAME), "POA");
				attributes.put(String.valueOf(FDocConst.ATTR_TCP_PORT), csPortTF.getText());
				attributes.put(String.valueOf(FDocConst.ATTR_MTP_PORT), mtPortTF.getText());
			}
			if (httpPortTF.getText().length() > 0)
				attributes.put(String.valueOf(FDocConst.ATTR_HTTP_PORT), httpPortTF.getText());
		}
		super.actionPerformed(e);
	}

	public boolean didSucceed()
	{
		return attributes != null;
	}

	public Attributes getAttributes()
	{
		return attributes;
	}
}
