package com.novell.gw.admin.toolmenu.diag;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
* This frame lets the user list a single named attribute of the selected object,
* or all of its attributes, and then find all of the attributes whose value has
* changed since that listing.
*/
public class AttributeTracker extends JFrame implements MenuSnapin, ActionListener 
{
	
	private final static int ATTR_LO = 0xC350;
	private final static int ATTR_HI = 0xF9FF;

    private JPanel attributePanel;
    private JLabel valueLabel;
    private JTextField valueField;
    private JPanel buttonPanel;
    private JButton buildButton;
    private JButton compareButton;
    private JScrollPane scrollPane;
    private JEditorPane editorPane;
    
    private java.util.Vector attrs;
    private java.util.Vector attrValues;
    private String trackedAttr = "";
	
	private Shell shell;
    private JMenuItem menuItem;
	private ExtendedDirContext gwObj;
    private ObjectEntry selectedOE = null;

	public AttributeTracker() 
	{
		initComponents();
	}

	/**
	 * Called when the user selects a menu item.
	 */
	public void actionPerformed(ActionEvent pEvent)
	{
        // These flags are set on the Debug class itself, before the source check, so any menu
        // event turns tracing on for every caller and it stays on after this frame closes.
        Debug.trace = true;
        Debug.stackTrace = true;

		if (pEvent.getSource() == menuItem)
		{
			// The same frame instance is packed and shown each time; closing only disposes it, so
			// lists from an earlier build are still there when it reopens.
			this.pack();
			this.show();
		}
	}

	/**
	 * Returns the name of this snapin.
	 */
	public String getSnapinName() 
	{
	    return new String("GroupWise Diagnostics Object Compare MenuSnapin");
	}

	/**
	 * Returns the description of this snapin.
	 */
	public String getSnapinDescription()
	{
	    return new String("Compares the state of an NDS or FLAIM object with its previous state, listing all attribute changes.");
	}

	/**
	 * Called when the snapin is initialized.  Use the InitSnapinInfo
	 * object to query the Shell object for the selected ObjectEntry's.
	 */
	public boolean initSnapin(InitSnapinInfo pInitSnapinInfo) 
	{
		MenuSnapinContext menuSnapinContext = (MenuSnapinContext)pInitSnapinInfo.getSnapinContext();
        ObjectEntryCollection oec = menuSnapinContext.getObjectCollection();
        // Only the first selected entry is tracked; any other selected objects are ignored.
        selectedOE = oec.getFirstElement();
        shell = pInitSnapinInfo.getShell();
	    return true;
	}

	/**
	 * Called when the snapin is unloaded.
	 */
	public void shutdownSnapin() 
	{
	}

	/**
	 * Returns the menu location.
	 */
	public String getMenuLocation() 
	{
		return "Tools%" + DiagResource.getString("GroupWiseDiagnostics");
	}

	/**
	 * Returns the menu items.
	 */
	public JMenuItem[] getMenuItems()
	{
        menuItem = new JMenuItem("Compare Object");
		// The factory's returned item replaces the one just built, and both the listener and the
		// source check in actionPerformed use that returned instance.
		menuItem = NConeFactory.novellJMenuItem(menuItem, "Compare Object", "");
        menuItem.addActionListener(this);
		return (new JMenuItem[]{menuItem});
	}

	/**
	 * Initializes the JFrame components.
	 */
	private void initComponents() 
	{
        attributePanel = new JPanel();
        valueLabel = new JLabel();
        valueField = new JTextField();
        buttonPanel = new JPanel();
        buildButton = new JButton();
        compareButton = new JButton();
        scrollPane = new JScrollPane();
        editorPane = new JEditorPane();

        getContentPane().setLayout(new BorderLayout(10, 10));

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitForm(e);
            }
        });

        attributePanel.setLayout(new GridBagLayout());

        valueLabel.setPreferredSize(new Dimension(100, 30));
        valueLabel = NConeFactory.novellJLabel(valueLabel, "Attribute Value", "");
        valueLabel.setText("Attribute Value");
        GridBagConstraints gbConst = new GridBagConstraints();
        gbConst.insets = new Insets(5, 5, 5, 5);
        attributePanel.add(valueLabel, gbConst);
		NConeFactory.makeRelation(valueLabel, valueField);

        valueField.setToolTipText("Enter attribute value here");
        valueField.setPreferredSize(new Dimension(250, 30));
        gbConst = new GridBagConstraints();
        gbConst.insets = new Insets(5, 5, 5, 5);
        attributePanel.add(valueField, gbConst);

        getContentPane().add(attributePanel, BorderLayout.NORTH);

        buttonPanel.setLayout(new GridBagLayout());

        buildButton = NConeFactory.novellJButton(buildButton, "Build List", "");
        buildButton.setMnemonic('B');
        buildButton.setToolTipText("Build list of attribute ID's matching given value");
        buildButton.setPreferredSize(new Dimension(100, 30));
        buildButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        buildButton.setText("Build List");
        buildButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                buildButtonActionPerformed(ae);
            }
        });

        gbConst = new GridBagConstraints();
        gbConst.insets = new Insets(5, 10, 10, 10);
        buttonPanel.add(buildButton, gbConst);

        compareButton = NConeFactory.novellJButton(compareButton, "Compare List", "");
        compareButton.setMnemonic('C');
        compareButton.setToolTipText("Remove attributes whose value has not changed since build");
        compareButton.setPreferredSize(new Dimension(100, 30));
        compareButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        compareButton.setText("Compare List");
        compareButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                compareButtonActionPerformed(ae);
            }
        });

        gbConst = new GridBagConstraints();
        gbConst.insets = new Insets(5, 10, 10, 10);
        buttonPanel.add(compareButton, gbConst);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        editorPane.setPreferredSize(new Dimension(500, 500));
        scrollPane.setViewportView(editorPane);

        getContentPane().add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Called when the Build List button has been pressed.
	 * Lists the attribute named in the field, or all of the object's
	 * attributes if the field is empty.
	 */
    private void buildButtonActionPerformed(ActionEvent evt)
	{
        String attr = "";
		// The object is fetched again here so the stored values reflect its state at build time.
		refreshEDC();
        attrs = new Vector();
        attrValues = new Vector();
        String value = valueField.getText();
        trackedAttr = value;
        try 
		{
			// An empty field means track every attribute; otherwise only the one named.
			if (value.equals(""))
			{
				Enumeration flaimAttrsEnum = gwObj.getAttrs().getAll();
				while (flaimAttrsEnum.hasMoreElements())
				{
					Attribute flaimAttr = (Attribute)flaimAttrsEnum.nextElement();
					value = flaimAttr.getID();
					String val = joinValues(flaimAttr);
                	attrs.addElement(value);
					attrValues.addElement(val);
				}
			}
			else
			{
                attrs.addElement(value);
				Attribute orgAttr = gwObj.getAttrs().get(value);
                if (orgAttr != null)
                {
					attrValues.addElement(joinValues(orgAttr));
                }
                else
                {
                    // A null is still added so attrs and attrValues stay index-aligned; buildList
                    // prints it as "null".
                    attrValues.addElement(null);
                }
			}
        } 
		catch (Exception e) 
		{
			// Entries collected before the failure are still displayed.
			System.out.println(e + " "+value);
		}
		buildList();
    }

	/**
	 * Called when the compare button has been pressed.
	 * This trigger the removal of all attributes whose value has not changed
	 * since they were tracked.
	 */
     private void compareButtonActionPerformed(ActionEvent evt)
	 {
        String attr = "";
		// Refetching before compare is what makes changes made since the build visible.
		refreshEDC();
        Vector newAttrs = new Vector();
        Vector newAttrValues = new Vector();
        try 
		{
			// Only attributes the object has now are visited, so an attribute removed since the
			// build is never reported.
			Enumeration flaimAttrsEnum = gwObj.getAttrs().getAll();
			while (flaimAttrsEnum.hasMoreElements())
			{
				Attribute flaimAttr = (Attribute)flaimAttrsEnum.nextElement();
				attr = flaimAttr.getID();
				if (!trackedAttr.equals("") && !trackedAttr.equals(attr))
				{
					continue;
				}
				String val = joinValues(flaimAttr);
				// i is declared outside the loop so the check below can tell a match (break) from
				// no match (i equals the size).
				int i;
				// If compare runs before any build, attrs is null; the exception is caught and the
				// error is shown.
				for (i=0;i<attrs.size(); i++)
				{
					String lastAttr = (String)attrs.elementAt(i);
					String lastVal = (String)attrValues.elementAt(i);
                    if (attr.equals(lastAttr))
                    {
                        // Unchanged attributes are dropped; changed ones are stored as "old >>>
                        // new".
                        if (!val.equals(lastVal))
                        {
                            newAttrs.addElement(attr);
                            newAttrValues.addElement(lastVal+" >>> "+val);
                        }
						break;
                    }
				}
				if (i == attrs.size())
				{
					// Attribute was not in the previous list.
                    newAttrs.addElement(attr);
					// An attribute absent from the earlier list is shown with "null" as its
					// previous value.
					newAttrValues.addElement("null >>> "+val);
				}
			}
        } 
		catch (Exception e) 
		{
			System.out.println(e + " "+attr);
			editorPane.setText(e + " "+attr);
			return;
		}
		// The tracked list now holds only changed or new attributes in "old >>> new" form, so a
		// second compare without rebuilding reports those entries as changed again and every other
		// attribute as new.
		attrs = newAttrs;
		attrValues = newAttrValues;
        buildList();
    }

	/**
	 * The values of an attribute joined with a trailing space, e.g. values "a" and "b" give "a b ".
	 * Build and compare both use it, since compare matches the strings by equality.
	 */
	private static String joinValues(Attribute attr) throws NamingException
	{
		String val = "";
		Enumeration values = attr.getAll();
		while (values.hasMoreElements())
		{
			val = val+values.nextElement().toString()+" ";
		}
		return val;
	}

	/**
	 * Adds the list of attributes to the edit pane.
	 */
    private void buildList()
    {
        String display = "";
        for (int i = 0; i < attrs.size(); i++)
        {
            // Each line reads 'id' : "value".
            display += "'"+(String)attrs.elementAt(i)+"'";
            display += " : ";
            display += "\""+(String)attrValues.elementAt(i)+"\"";
            display += '\n';
        }
        editorPane.setText(display);
        editorPane.doLayout();
        scrollPane.doLayout();
    }

	/**
	 * Refreshes the embedded directory context.
	 */
	private void refreshEDC()
	{
		NDSNamespace ns;
        
		Object selectedValue = null;
		
		ns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
        try
		{
			// Called on every button press so compare reads the object again rather than reusing
			// the context from the build.
			gwObj = GlueFactory.glueNsobject(((AdminNamespace)ns).getDetails(selectedOE), ns, GWServiceSnapin.getInitialContext());
		} 
		catch (SPIException e)
		{
			System.out.println("AttributeTracker.refreshEDC() > Had problem: "+e);
			// A null context makes the next attribute read throw inside the button handlers, which
			// catch it and show whatever was collected.
			gwObj = null;
		}
	}

    /**
     * Called when the form is exiting.
     */
    final void exitForm(WindowEvent evt) 
    {
		this.dispose();
    }
}
