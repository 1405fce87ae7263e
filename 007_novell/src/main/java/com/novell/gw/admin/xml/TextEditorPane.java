/*
 * Lets the user edit the data of a DOM Text node held by a tree node. editTreeNode loads that data
 * into an area whose Escape key restores the last saved text, turning &amp;, &lt; and &gt; into
 * plain characters first. When the area loses focus, saveChanges turns those characters back into
 * entities and stores them in the node. It then refreshes the node in the tree model and marks the
 * parent editor dirty.
 */
package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Text;

public class TextEditorPane extends NodeEditorPane
{
	private JLabel mainLabel;
	private JLabel textLabel;
	private XmlTextArea textArea;
	private StatusArea warningLabel;

	private JTree tree;

	private Text text;
	private XmlTreeNode xmlNode;
	private DefaultTableModel tableModel;

	private XmlEditor parent;

	public TextEditorPane( XmlEditor parent, JTree tree )
	{
		this.parent = parent;
		this.tree = tree;
		initComponents();
	}

	// labels
	// 1 - main header
	//     - set font size to 20
	// 2 - text value label
	// 3 - textarea
 	private void initComponents()						
	{
		setLayout(new GridBagLayout());

		mainLabel = NConeFactory.novellJLabel( new JLabel(XmlResource.getString("TextProperties"), XmlEditor.TEXT_32_ICON, JLabel.LEFT), XmlResource.getString("TextProperties"), "Label" );
		mainLabel.setFont( mainLabel.getFont().deriveFont(20f) );
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		add(mainLabel, gridBagConstraints1);

		textLabel = NConeFactory.novellJLabel( new JLabel(XmlResource.getString("TextValue")), XmlResource.getString("TextValue"), "Label");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(20, 10, 0, 10);
		add(textLabel, gridBagConstraints2);

		textArea = new XmlTextArea();
		textArea.addFocusListener( new FocusAdapter()
		{
			public void focusLost(FocusEvent evt)
			{
				saveChanges();
			}
		});
		JScrollPane pane = NConeFactory.novellJScrollPane( new JScrollPane(textArea), "", "ScrollPane");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		// Only this cell has weights, so the scroll pane takes all extra width and height while
		// the two labels keep their preferred size.
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new Insets(0, 10, 10, 10);
		add(pane, gridBagConstraints5);
	}

	public void editTreeNode(XmlTreeNode xmlNode ) 
	{
		// A null node is ignored, leaving the previously loaded node and text in place. The user
		// object must be a Text, or the cast throws.
		if ( xmlNode != null )
		{
			this.xmlNode = xmlNode;
			text = (Text) xmlNode.getUserObject();

			String display = dataToDisplay( text.getData() );
			textArea.setText( display );
		}
	}
	
	/**
	 * Relies on editTreeNode having loaded a node first, since text and xmlNode are used without a
	 * null check.
	 */
	final void saveChanges()
	{
		// Example: "a<b" typed in the area is stored as "a&lt;b".
		String data = displayToData( textArea.getText() );
		// Moves the area's Escape cache to the text being saved.
		textArea.saveChanges();

		text.setData(data);
		((DefaultTreeModel) tree.getModel()).nodeChanged(xmlNode);

		parent.setDirty(true);
	}

	//.......... replace plain & < > with their XML entities
	public static String displayToData( String msg )
	{
		String s0 = "";
		String s2 = null;
		int i = 0;
		int j = 0;
		// j marks the start of the run of ordinary characters still to copy. For "a&b", i=1
		// appends "a" then "&amp;" and sets j=2, and the final append adds "b", giving "a&amp;b".
		// msg must not be null.
		for ( ; i < msg.length(); i++ )
		{
			s2 = null;
			char c = msg.charAt(i);
			if ( c == '&' )
				s2 = "&amp;";
			else if ( c == '<' )
				s2 = "&lt;";
			else if ( c == '>' )
				s2 = "&gt;";
			if ( s2 != null )
			{
				s0 += msg.substring(j, i);
				s0 += s2;
				j = i + 1;
			}
		}
		s0 += msg.substring(j);
		return s0;
	}
	
	//.......... replace the XML entities &amp; &lt; &gt; with plain characters for display
	public static String dataToDisplay( String msg )
	{
		int k = 0;
		String s0 = "";
		int i = 0;
		for ( int l = msg.length(); i < l; i++ )
		{
			int s1 = 0;
			int i1 = 0;
			if ( msg.startsWith("&amp;", i) )
			{
				s1 = 38;
				i1 = 5;
			}
			else if ( msg.startsWith("&lt;", i) )
			{
				s1 = 60;
				i1 = 4;
			}
			else if ( msg.startsWith("&gt;", i) )
			{
				s1 = 62;
				i1 = 4;
			}
			// i1 is the matched entity's length, 5 for "&amp;" and 4 for the others, so k skips
			// past it while i still steps by one. For "x&lt;y", the match at i=1 appends "x" and
			// the entity's character, k becomes 5, and the final append adds "y".
			if ( s1 != 0 )
			{
				s0 += msg.substring(k, i);
				s0 += (char) s1;
				k = i + i1;
			}
		}

		s0 += msg.substring(k);
		return s0;
	}
}
