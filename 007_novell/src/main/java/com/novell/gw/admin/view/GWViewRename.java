/*
 * A modal dialog renames the directory object it was opened from. It shows a text field filled
 * with the current name, plus OK, Cancel and Help buttons. OK is enabled only when the text is
 * non-empty and differs from the old name, ignoring case; this is rechecked after every key
 * release. OK runs rename and closes the dialog only if rename set the succeeded flag. Depending
 * on the object's type, rename either writes the new name straight to the object's context or
 * writes it through a glue object and a UserMoveUtility.
 */
package com.novell.gw.admin.view;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.props.UserMoveUtility;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.naming.Name;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GWViewRename extends JDialog implements KeyListener, ActionListener {

	JButton okButton; 
	private JButton cancelButton, helpButton;
	JTextField objNameTF;
	private int NUM_FIELDS = 3;
	private String oldName;
	private Shell sh;
	private Frame parentFrame;
	private ObjectEntry oeSpawnedFrom;
	/**
	 * Set to true only at the end of a rename branch that completes. It stays false after Cancel,
	 * after an exception, or when no glue object is found.
	 */
	private boolean succeeded;
	
  public GWViewRename( Frame parent, Shell sh2, ObjectEntry oeSpawnedFrom ){
		super( parent, GWViewResource.getString( "RenameTitle" ) + " " +
									oeSpawnedFrom.getName(), true );

		parentFrame = parent;
		this.sh = sh2;
		// oeSpawnedFrom: the object to rename
		this.oeSpawnedFrom = oeSpawnedFrom;
    getContentPane().setLayout( new BorderLayout(10, 5) );
    addFields();	
		addButtons();
                
		// After pack, the width is raised to at least 350 px. A packed width of 280 becomes 350,
		// while 420 is kept.
		pack();
		// make wider if needed
		setSize( Math.max( 350, this.getWidth() ), this.getHeight() );
		// The text field still holds the old name here, so OK starts disabled.
		enableButtons();

		addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent e) {
				okButton.requestFocus();
				objNameTF.requestFocus();
			}
		});

	}

  public void showAndExecute()
  {
		this.setLocationRelativeTo(this.parentFrame);
		this.setBackground(uicommon.bgColor);
		// A modal JDialog's show blocks until the dialog is disposed, so callers can read
		// didSucceed right after this returns.
		this.show();
  }
	
	public boolean didSucceed( )
	{
		return (this.succeeded);
	}

    private void addFields() {

		Container content = this.getContentPane();

		content.setLayout( new GridBagLayout() );

		// Set Name
        JLabel l = new JLabel( GWViewResource.getString( "RenameField" ) );
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
		content.add( l, gbc );

		objNameTF = ValidatingTextField.createNamingField();
		NConeFactory.novellJTextField(objNameTF,
									  GWViewResource.getString( "RenameField" ),
									  "");
		NConeFactory.makeRelation( l, objNameTF );
		objNameTF.addKeyListener( this );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		content.add( objNameTF, gbc);
		// oldName is kept for the enable check in enableButtons. Selecting all the text lets the
		// first keystroke replace it.
		oldName = oeSpawnedFrom.getName();
		objNameTF.setText(oldName);
		objNameTF.selectAll();
	}

	/**
	 * Adds 10 px on every side to the insets the frame would otherwise report.
	 */
	public Insets getInsets() {
        Insets insets = super.getInsets();
		return new Insets( insets.top + 10, insets.left + 10, insets.bottom + 10, insets.right + 10 ); 
    }

    private void addButtons() {
	    JPanel p = new JPanel( new GridLayout( 1, 3, 5, 0 ) );
		NConeFactory.novellJPanel(p, "", "a panel");
        okButton = Resource2.getButton( "OKKey" );
		p.add( okButton );
		okButton.addActionListener( this );

		cancelButton = Resource2.getButton( "CancelKey" );
		p.add( cancelButton );
		cancelButton.addActionListener( this );

		helpButton = Resource2.getButton( "HelpKey" );
		p.add( helpButton );
		helpButton.addActionListener( this );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.gridx = 0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets( 20, 0, 0, 0 );
		this.getContentPane().add( p, gbc );

    }
	
    public void rename() {
		Cursor curCursor = this.getCursor();
		// The previous cursor is restored after the try/catch, so it comes back after success and
		// after a caught exception alike.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String newName = objNameTF.getText();
		try {
			// strip off namespace -- the ds only takes object Name
			GwNameParser gwParser = new GwNameParser( );
			Name n = gwParser.parse(oeSpawnedFrom.getFullName());
			// The first component of the parsed full name is removed, and the rest is used for
			// every lookup below.
			n.remove(0);
			// For these object types, the object's own context is fetched, its object-name
			// attribute is set, and the change is committed directly.
			if(GwNamespace.isFlaimOnly(oeSpawnedFrom.getObjectType().getName())) {
				ExtendedDirContext gwEdc = (ExtendedDirContext)(GWServiceSnapin.getInitialContext().getObject(n.toString()));
				gwEdc.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), newName);
				gwEdc.commit();
				this.succeeded = true;
			}
			else {
				NDSNamespace ndsn =
					(NDSNamespace)sh.getNamespaceSnapin(NDSNamespace.name);
				ExtendedDirContext edc = GWServiceSnapin.getInitialContext();
				ExtendedDirContext gwdhoEdc = (ExtendedDirContext)edc.getObject(n.get(0));
				// The first remaining name component is looked up only to read its tree attribute.
				// If that context is missing, the tree name passed to the glue factory is null.
				String badBoyName = gwdhoEdc == null ? null : (String)gwdhoEdc.getAttrValue(String.valueOf(FDocConst.ATTR_NDS_TREE));

				gwdhoEdc = GlueFactory.glueGwdho(badBoyName, ndsn, edc, n.toString(), false);
				// A null glue object only prints to standard output. No message box appears,
				// succeeded stays false, and the dialog stays open.
				if (gwdhoEdc != null) {
					gwdhoEdc.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), newName);
					UserMoveUtility umu = new UserMoveUtility( gwdhoEdc );
					// Resource information is stored before commit, and updateResources runs only
					// after commit.
					umu.storeResourceInfo();

					umu.commit();
					umu.updateResources();
					this.succeeded = true;
				}
				else
					System.out.println("Null glue object for " + badBoyName + " " + n.toString());
			}
		}
		catch (Exception e) {
			// Any exception is traced and reported in a message box that appends its message.
			// succeeded is not set, so the user can edit and retry.
			Debug.traceException( e );
			new NMsgBox(this,
						   GWViewResource.getString("RenameTitle"),
					   GWViewResource.getString("RenameError") + "  " + e.getMessage(), 3).launch();
		}

		this.setCursor(curCursor);
    }


  private void enableButtons() {

		String test = objNameTF.getText();

		// With oldName "Smith", the text "SMITH" or "" disables OK, and "Smyth" enables it.
		boolean enab =
			(test.length() != 0) && (!test.equalsIgnoreCase(oldName) );
		okButton.setEnabled( enab );
    }

    // ActionListener

    public void actionPerformed( ActionEvent e ) {
		Object src = e.getSource();

		if ( src == okButton ) {
			// OK button hit means they want to rename
			rename();
			// The dialog closes only after a successful rename. After a failure it stays open with
			// the typed name.
			if (this.succeeded)
			    dispose();
		} else if ( src == cancelButton ) {
			dispose();
		} else if ( src == helpButton ) {
			this.sh.launchHelp( "novellgwadmin", "renamedlg", this );
		}
    }

    public void keyPressed( KeyEvent ke ) {
		switch ( ke.getKeyCode() ) {
		case KeyEvent.VK_ENTER:
		// doClick has no effect while OK is disabled, so Enter cannot rename to an empty or
		// unchanged name.
		okButton.doClick();
		break;

		default:
		break;
		}
    }

    /**
     * Checked on key release because by then the field's text includes the key just typed.
     */
    public void keyReleased( KeyEvent ke ) {
		enableButtons();
    }

    public void keyTyped( KeyEvent ke ) {
    }
}
