/*
 * Edits the WebAccess agent's thread count and encryption key, along with a server and port kept
 * as "server:port" text, all held in a WebInfoRec shared with the publisher page. readData copies
 * the record into the fields and only then attaches listeners. As a result, filling the fields
 * flags nothing, while later edits mark the property book as modified for this snapin. saveData
 * reverses readData by splitting the server text, copying every field back into the record and
 * calling prepCustomRec. The owning snapin then writes the record out.
 */
package com.novell.gw.admin.webacc;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Property page for the WebAccess agent's maximum threads and encryption key
 * settings.
 */
public class WebAgentPage extends AdminPage implements KeyListener, PropertyChangeListener
{
    private TitledBorder tcpipBox = new TitledBorder(WebAccRes.get("TCPIPBox"));
	/**
	 * Holds server and port joined by a colon; readData composes it and saveData splits it at the
	 * first colon.
	 */
	private NTextField tcpipData = new NTextField("",30);
	private JLabel maxThreads = new JLabel();
	private IncrementBox maxThreadsData = new IncrementBox();
	private JLabel encryptionKey = new JLabel();
	private NTextField encryptionKeyData = new NTextField("");

    /**
     * One constraints object is reused for every component; GridBagLayout stores a copy on each
     * add, so later changes do not affect components already added.
     */
    private GridBagConstraints gbc = new GridBagConstraints();

    protected NSObject nsObj;
    protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private WebInfoRec customRec;

    /**
     * Constructs the Snapin page.
     */
    public WebAgentPage( InitSnapinInfo info, AdminPageSnapin ourSnapin, NSObject nsobj, WebInfoRec infoObj )
	{
		super(info, ourSnapin, nsobj);
		// The snapin context must be a PageSnapinContext, or this cast throws.
		PageSnapinContext context = (PageSnapinContext)info.getSnapinContext();
		thePropBook = context.getPropertyBook();
		this.ourSnapin = ourSnapin;
		nsObj = nsobj;
		// nsobj must be non-null, or this line throws a NullPointerException.
		oe = nsObj.getObjectEntry();
		ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
		customRec = infoObj;
		setLayout(new BorderLayout());
	}

    protected void layoutControls()
    {
		// Limits the thread count the box accepts to the range 0 to 10000.
		maxThreadsData.setBounds(0,10000);
		Loc.setText(this.maxThreads,this.maxThreadsData,WebAccRes.get("MaxThreads"));
		Loc.setText(this.encryptionKey,this.encryptionKeyData,WebAccRes.get("EncryptionKey"));
		NConeFactory.novellJLabel(maxThreads,Loc.removeHotChar(WebAccRes.get("MaxThreads")), "");
		NConeFactory.novellJLabel(encryptionKey,Loc.removeHotChar(WebAccRes.get("EncryptionKey")), "");
		NConeFactory.novellJTextField(maxThreadsData.getTextField(), Loc.removeHotChar(maxThreads.getText()),"");
		NConeFactory.novellJTextField(encryptionKeyData,Loc.removeHotChar(encryptionKey.getText()),"");

		tcpipData.setMargin(WC.JTXT_FLD_MARGIN);
		encryptionKeyData.setMargin(WC.JTXT_FLD_MARGIN);

		JComponent topPanel = com.novell.application.console.snapin.NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "");
		topPanel.setBorder(new EmptyBorder(0,10,0,10));

		// Labels go in column 0 with a 10-pixel right gap, and fields go in column 1 with no right
		// gap.
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 10, 10);

		addGBC(topPanel,maxThreads,0,0,1,1);
		addGBC(topPanel,encryptionKey,0,1,1,1);

		// The inset change applies only to the fields, because both labels are already added.
		gbc.insets = new Insets(0, 0, 10, 0);

		addGBC(topPanel,maxThreadsData,1,0,1,1);
		// weightx is raised only after the thread box is added, so only the encryption key field,
		// spanning two columns, takes the extra width.
		gbc.weightx = 1;
		addGBC(topPanel,encryptionKeyData,1,1,2,1);

        add(topPanel,BorderLayout.NORTH);
	}

/**
 * Sets only the grid cell and span; anchor, fill, insets and weights stay as the caller last left
 * them.
 */
private void addGBC(Container con,Component c,int x,int y,int w,int h)
{
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    con.add(c,gbc);
}

	public void readData( ) 
	{
		// A null record leaves every field at its initial empty value.
		if( customRec == null )
		{
			Debug.trace("WebAgentPage: customRec is NULL.");
			return;
		}

		// Server "srv" and port "8080" give the text "srv:8080".
		tcpipData.setText(customRec.getServer() + ":" + customRec.getPort());
		
		// The record's thread value is cast to int before it enters the box.
		maxThreadsData.setValue((int)customRec.getThreads());
		encryptionKeyData.setText(customRec.getEncryptKey());
		// Listeners are attached after the values are set, so the initial fill does not mark the
		// page modified.
		encryptionKeyData.addKeyListener(this);
		maxThreadsData.addPropertyChangeListener(this);
	}

	public void keyPressed(KeyEvent arg0) 
	{
	}

	public void keyReleased(KeyEvent e) 
	{
		if( e.getSource() == encryptionKeyData)
		{
			// The book is flagged only when the field reports a change, and this is checked after
			// each key release.
			if( encryptionKeyData.isModified() )
			{
				thePropBook.setModified(true, ourSnapin);
			}
		}
	}

	public void keyTyped(KeyEvent arg0) 
	{
	}

	public void propertyChange(PropertyChangeEvent event) 
	{
		String value = event.getPropertyName();
		// Only a "DIRTY" property change marks the page modified; other property changes are
		// ignored.
		if(value.equals("DIRTY"))
		{
			thePropBook.setModified(true, ourSnapin);
		}	
	}

	public boolean saveData() 
	{
		String host = "";
		String port = "";
		Debug.trace("WebAgentPage: saveData().");
		// With no record, there is nothing to save and the save is still reported as a success.
		if( customRec == null )
			return true;

		String data = tcpipData.getText();
		
		// The split is at the first colon. "srv:80" gives "srv" and "80", and "srv:" gives "srv"
		// and "". "a:b:c" gives "a" and "b:c". ":80" gives "" and "80". Text with no colon leaves
		// both empty.
		int index = data.indexOf(':');
		
		if( index >= 0 )
		{
			host = data.substring(0,index);
		
			if( (data.length() > index+1) ) 
				port = data.substring(index+1);
		}
		// Server and port are always overwritten, so text without a colon clears both to empty
		// strings.
		customRec.setServer(host);
		customRec.setPort(port);

		customRec.setEncryptKey(encryptionKeyData.getText());
		customRec.setThreads(maxThreadsData.getValue());
		
		// This runs after all four setters, so it sees the complete set of new values before the
		// snapin writes the record.
		customRec.prepCustomRec();
		return true;
	}

	/**
	 * @see com.novell.admin.common.ui.AdminPage#getHandledAttributeNames()
	 */
	public String[] getHandledAttributeNames() 
	{
	    return null;
	}
	
    /**
     * @see com.novell.admin.common.ui.AdminPage#checkRights()
     */
    protected void checkRights()
    {
    }

}
