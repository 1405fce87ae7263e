/*
 * Shows an XML document as a tree in a modal dialog, with a node-type editor on the right and one
 * action handler behind every menu item and toolbar button. At construction the input stream from
 * xmlIO is parsed by Xerces into a DocumentImpl. Its root element is wrapped in an XmlTreeNode,
 * and the DefaultTreeModel built from it is shown in the left-hand tree. Edits rearrange the
 * XmlTreeNodes and notify the model, and saves serialize the document to xmlIO's output stream.
 * valueChanged records the current selection in fields that actionPerformed and updateSelectables
 * read, and the dirty flag controls whether Save is enabled and whether closing asks to save. The
 * constructor must build the components before it loads the tree, because loading reads the split
 * pane and sets the tree's model.
 */
package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTree;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.xerces.dom.CDATASectionImpl;
import org.apache.xerces.dom.CommentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.NodeImpl;
import org.apache.xerces.dom.TextImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * The XmlEditor dialog.
 */
public class XmlEditor extends javax.swing.JDialog
					implements ActionListener, TreeSelectionListener
{
	// Used by the text visibility menu.
	public static final int HIDE_ALL_TEXT = 0;
	/**
	 * These values are stored in textVisibility and handed by setTextVisibility to the root
	 * XmlTreeNode. The editor starts in HIDE_WHITE_TEXT, which initComponents sets together with
	 * the matching radio item.
	 */
	public static final int HIDE_WHITE_TEXT = 1;
	public static final int SHOW_ALL_TEXT = 2;
	
	// Cursors.
	private static final Cursor DEFAULT_CURSOR = new Cursor( Cursor.DEFAULT_CURSOR);
	/**
	 * expand and actionPerformed set WAIT_CURSOR before their work and DEFAULT_CURSOR after it.
	 */
	private static final Cursor WAIT_CURSOR = new Cursor( Cursor.WAIT_CURSOR);

	// States for the tree selection mode.
	private static final int EMPTY_SELECTION = 0;
	/**
	 * Only valueChanged writes selectionMode, basing it on the selection model's minimum and
	 * maximum selected rows. updateSelectables reads it to decide which controls are enabled.
	 */
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;
	
	// General dimensions.
	private static final Dimension BUTTON_DIM = new Dimension(28, 28);

	// Button images.
	public static final ImageIcon CLOSE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/close24.gif"));
	/**
	 * Each icon is loaded once, when the class initializes, through XmlResource.getResource with a
	 * path under the package's images folder. The 24-pixel icons are the ones placed on the
	 * toolbar buttons in initComponents.
	 */
	public static final ImageIcon SAVE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/save24.gif"));
	public static final ImageIcon CUT_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/cut24.gif"));
	public static final ImageIcon COPY_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/copy24.gif"));
	public static final ImageIcon PASTE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/paste24.gif"));
	public static final ImageIcon PASTE_BEFORE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/paste_before24.gif"));
	public static final ImageIcon DELETE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/delete24.gif"));
	public static final ImageIcon DUPLICATE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/duplicate24.gif"));
	public static final ImageIcon MOVE_UP_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/up24.gif"));
	public static final ImageIcon MOVE_DOWN_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/down24.gif"));
	public static final ImageIcon FIND_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/find24.gif"));
	public static final ImageIcon EXPAND_SELECTED_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/expand_selected24.gif"));
	public static final ImageIcon COLLAPSE_SELECTED_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/collapse_selected24.gif"));
	public static final ImageIcon ELEMENT_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/element24.gif"));
	public static final ImageIcon ATTRIBUTE_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/attribute24.gif"));
	public static final ImageIcon TEXT_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/text24.gif"));
	public static final ImageIcon CDATA_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/cdata24.gif"));
	public static final ImageIcon COMMENT_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/comment24.gif"));
	public static final ImageIcon ELEMENT_32_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/element32.gif"));
	public static final ImageIcon ATTRIBUTE_32_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/attribute32.gif"));
	public static final ImageIcon TEXT_32_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/text32.gif"));
	public static final ImageIcon CDATA_32_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/cdata32.gif"));
	public static final ImageIcon COMMENT_32_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/comment32.gif"));
	public static final ImageIcon HELP_ICON = new ImageIcon(
		XmlResource.getResource( "/com/novell/gw/admin/xml/images/help24.gif"));
		
	// Menus.
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenu viewMenu;
	private JMenu insertMenu;
	private JMenu toolsMenu;
	private JMenu helpMenu;

	// File menu items.
	private JMenuItem importMenuItem;
	private JMenuItem exportMenuItem;
	private JMenuItem saveMenuItem;
	private JMenuItem exitMenuItem;

	// Edit menu items.
	private JMenuItem cutMenuItem;
	private JMenuItem copyMenuItem;
	private JMenuItem pasteBeforeMenuItem;
	private JMenuItem pasteIntoMenuItem;
	private JMenuItem deleteMenuItem;
	private JMenuItem duplicateMenuItem;
	private JMenuItem findMenuItem;
	
	// View menu items.
	private JMenuItem expandMenuItem;
	private JMenuItem collapseMenuItem;
	private JMenuItem expandAllMenuItem;
	private JMenuItem collapseAllMenuItem;
	private JMenu textVisibilityMenu;
	/**
	 * Holds the three text visibility radio items, so selecting one deselects the other two.
	 */
	private ButtonGroup textGroup;
	private JRadioButtonMenuItem showAllMenuItem;
	private JRadioButtonMenuItem hideWhiteMenuItem;
	private JRadioButtonMenuItem hideAllMenuItem;

	// Insert menu items.
	private JMenuItem attributeMenuItem;
	private JMenuItem commentMenuItem;
	private JMenuItem elementMenuItem;
	private JMenuItem textMenuItem;
	private JMenuItem cdataMenuItem;

	// Help menu items.
	private JMenuItem showHelpMenuItem;

	// Buttons.
	private JButton closeButton;
	private JButton saveButton;
	private JButton cutButton;
	private JButton copyButton;
	private JButton pasteButton;
	private JButton pasteBeforeButton;
	private JButton deleteButton;
	private JButton duplicateButton;
	private JButton moveUpButton;
	private JButton moveDownButton;
	private JButton findButton;
	private JButton replaceButton;
	private JButton expandSelectedButton;
	private JButton collapseSelectedButton;
	private JButton elementButton;
	private JButton attributeButton;
	private JButton textButton;
	private JButton cdataButton;
	private JButton commentButton;
	private JButton helpButton;
	
	// Panes.
	private JSplitPane splitPane;
	
	// The tree that contains the xml view.
	private NJTree tree;

	// Editor components.
	private ElementEditorPane elementEditor;
	/**
	 * Each editor pane is built once. valueChanged swaps the right matching one into the right
	 * side of splitPane according to the type of the selected DOM node.
	 */
	private TextEditorPane textEditor;
	private CommentEditorPane commentEditor;
	private CDataEditorPane cDataEditor;
	
	// Main container panes and panels.
	private JPanel toolPanel;
	/**
	 * initComponents reassigns this field for each toolbar group. After construction it therefore
	 * refers only to the panel holding the help button.
	 */
	private JPanel buttonPanel;

	// The state of the tree.
	private boolean dirty;
	
	// Set when the last saveTree call did not complete its write.
	private boolean saveFailed;
	
	// Items for the Cut and Paste Into support.
	private boolean cut;
	/**
	 * Holds one of HIDE_ALL_TEXT, HIDE_WHITE_TEXT or SHOW_ALL_TEXT.
	 */
	private int textVisibility;
	private int selectionMode;
	/**
	 * Holds the paths captured by the last Cut or Copy, and is null until one happens.
	 * updateSelectables enables the paste controls only when it is non-null. Paste inserts clones
	 * of the referenced nodes, so one cut or copy can be pasted any number of times.
	 */
	private TreePath[] selectionCache;

	// Tracks the currently selected Node and the XmlTreeNode that references it.
	private Node selectedNode;
	/**
	 * Replaced by every loadTree and createNewTree. updateSelectables compares against it so the
	 * root is never cut, deleted, duplicated, moved or pasted before.
	 */
	private XmlTreeNode rootXmlNode;
	/**
	 * selectedNode, selectedTreeNode and selectedPath describe the most recent single selection.
	 * They keep their values when the selection becomes empty or multiple, so handlers that need
	 * one node depend on updateSelectables having disabled them in those modes.
	 */
	private XmlTreeNode selectedTreeNode;
	private TreePath selectedPath;

	// The Xerces Document.
	private DocumentImpl document;
	
	// Stores and models the tree.
	private DefaultTreeModel treeModel;
	/**
	 * Taken once from the tree in initComponents and used for every selection query in this class.
	 */
	private TreeSelectionModel selectionModel;
	
	// Used to obtain streams.
	private XmlIO xmlIO;

	/**
	 * Creates a modal dialog owned by parent, because the second argument to super is true. The
	 * order of steps matters. Components must exist before addActions registers the selection
	 * listener, and before loadTree reads the divider and installs the model. The save controls
	 * must exist before setDirty(false) disables them, which also undoes any dirty marking caused
	 * while loading.
	 */
	public XmlEditor( JDialog parent, XmlIO xmlIO)
	{
		super( parent, true);

		// Store the XmlIO instance.
		this.xmlIO = xmlIO;		
		setTitle( XmlResource.getString("GWXmlEditor"));

		// Initializations.
		initComponents();
		pack();
		// The fixed size replaces the packed size, so getWidth then reads 900. The divider
		// therefore starts at (int)(0.55 * 900) = 495 pixels, and loadTree reads that value and
		// puts it back after it selects the root.
		setSize( 900, 700);

		// Add any actions we need to keep track of.
		addActions();
		
		// Set the divider location as a percentage.
		splitPane.setDividerLocation( (int)( 0.55 * getWidth()));
				
		// Load the tree.
		loadTree( xmlIO.getXmlInputStream());
		((JTree)tree).setCellRenderer( new SourceTreeCellRenderer());
		
		// Nothing dirty yet.
		setDirty( false);
	}

	/**
	 * Initializes all of the editor's components.
	 */
	private void initComponents()
	{
		// Get the content pane for the dialog.
		Container cp = getContentPane();
		cp.setLayout( new BorderLayout());
		
		// Menu Bar.
		menuBar = NConeFactory.novellJMenuBar( new JMenuBar(), "", "MenuBar");

		// File Menu.
		fileMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("File")), "Menu");
		// Each menu and item is created through NConeFactory with the label minus its hot
		// character. Loc.setText then applies the full resource string, and the same two steps
		// repeat for the menus and items below.
		Loc.setText( fileMenu, XmlResource.getString("File"));

		importMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Import")), "MenuItem");
		Loc.setText( importMenuItem, XmlResource.getString("Import"));
		importMenuItem.setToolTipText( XmlResource.getString("ImportTool"));
		// Every menu item and button registers this dialog as its ActionListener. They all arrive
		// at actionPerformed, which tells them apart by comparing the event source with each
		// field.
		importMenuItem.addActionListener( this);
		fileMenu.add( importMenuItem);

		exportMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Export")), "MenuItem");
		Loc.setText( exportMenuItem, XmlResource.getString("Export"));
		exportMenuItem.setToolTipText( XmlResource.getString("ExportTool"));
		exportMenuItem.addActionListener( this);
		fileMenu.add( exportMenuItem);
		fileMenu.add( new JSeparator());

		saveMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), XmlResource.getString("SaveChanges"), "MenuItem");
		Loc.setText( saveMenuItem, XmlResource.getString("SaveChanges"));
		saveMenuItem.setToolTipText( XmlResource.getString("SaveTool"));
		saveMenuItem.addActionListener( this);
		fileMenu.add( saveMenuItem);
		fileMenu.add( new JSeparator());

		exitMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Close")), "MenuItem");
		Loc.setText( exitMenuItem, XmlResource.getString("Close"));
		exitMenuItem.setToolTipText( XmlResource.getString("CloseTool"));
		exitMenuItem.addActionListener( this);
		fileMenu.add( exitMenuItem);

		menuBar.add( fileMenu);

		// Edit Menu.
		editMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("Edit")), "Menu");
		Loc.setText( editMenu, XmlResource.getString("Edit"));

		cutMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Cut")), "MenuItem");
		Loc.setText( cutMenuItem, XmlResource.getString("Cut"));
		cutMenuItem.addActionListener( this);
		editMenu.add( cutMenuItem);

		copyMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Copy")), "MenuItem");
		Loc.setText( copyMenuItem, XmlResource.getString("Copy"));
		copyMenuItem.addActionListener( this);
		editMenu.add( copyMenuItem);

		pasteIntoMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Paste")), "MenuItem");
		Loc.setText( pasteIntoMenuItem, XmlResource.getString("Paste"));
		pasteIntoMenuItem.addActionListener( this);
		editMenu.add( pasteIntoMenuItem);

		pasteBeforeMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("PasteBefore")), "MenuItem");
		Loc.setText( pasteBeforeMenuItem, XmlResource.getString("PasteBefore"));
		pasteBeforeMenuItem.addActionListener( this);
		editMenu.add( pasteBeforeMenuItem);
		
		editMenu.add( new JSeparator());
		
		deleteMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Delete")), "MenuItem");
		Loc.setText( deleteMenuItem, XmlResource.getString("Delete"));
		deleteMenuItem.addActionListener( this);
		editMenu.add( deleteMenuItem);

		duplicateMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Duplicate")), "MenuItem");
		Loc.setText( duplicateMenuItem, XmlResource.getString("Duplicate"));
		duplicateMenuItem.addActionListener( this);
		editMenu.add( duplicateMenuItem);

		editMenu.add( new JSeparator());
		
		findMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("FindAndReplace")), "MenuItem");
		Loc.setText( findMenuItem, XmlResource.getString("FindAndReplace"));
		findMenuItem.addActionListener( this);
		editMenu.add( findMenuItem);
		
		menuBar.add( editMenu);

		// View Menu
		viewMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("View")), "Menu");
		Loc.setText( viewMenu, XmlResource.getString("View"));
		
		expandMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("ExpandSelected")), "MenuItem");
		Loc.setText( expandMenuItem, XmlResource.getString("ExpandSelected"));
		expandMenuItem.addActionListener( this);
		viewMenu.add( expandMenuItem);

		collapseMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("CollapseSelected")), "MenuItem");
		Loc.setText( collapseMenuItem, XmlResource.getString("CollapseSelected"));
		collapseMenuItem.addActionListener( this);
		viewMenu.add( collapseMenuItem);
		viewMenu.add( new JSeparator());
		
		expandAllMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("ExpandAll")), "MenuItem");
		Loc.setText( expandAllMenuItem, XmlResource.getString("ExpandAll"));
		expandAllMenuItem.addActionListener( this);
		viewMenu.add( expandAllMenuItem);

		collapseAllMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("CollapseAll")), "MenuItem");
		Loc.setText( collapseAllMenuItem, XmlResource.getString("CollapseAll"));
		collapseAllMenuItem.addActionListener( this);
		viewMenu.add( collapseAllMenuItem);
		viewMenu.add( new JSeparator());
		
		textVisibilityMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("TextNodeVisibility")), "Menu");
		Loc.setText( textVisibilityMenu, XmlResource.getString("TextNodeVisibility"));
		
		textGroup =  new ButtonGroup();
		
		showAllMenuItem = NConeFactory.novellJRadioButtonMenuItem(new JRadioButtonMenuItem(), Loc.removeHotChar( XmlResource.getString("ShowAll")), "RadioButtonMenuItem");
		Loc.setText( showAllMenuItem, XmlResource.getString("ShowAll"));
		showAllMenuItem.addActionListener( this);
		textVisibilityMenu.add( showAllMenuItem);
		textGroup.add( showAllMenuItem);

		hideWhiteMenuItem = NConeFactory.novellJRadioButtonMenuItem(new JRadioButtonMenuItem(), Loc.removeHotChar( XmlResource.getString("HideFillerOnly")), "RadioButtonMenuItem");
		Loc.setText( hideWhiteMenuItem, XmlResource.getString("HideFillerOnly"));
		hideWhiteMenuItem.setToolTipText( XmlResource.getString("HideFillerTool"));
		// The radio selection and textVisibility are set together so the menu starts out matching
		// the stored mode.
		hideWhiteMenuItem.setSelected( true);
		textVisibility = HIDE_WHITE_TEXT;
		hideWhiteMenuItem.addActionListener( this);
		textVisibilityMenu.add( hideWhiteMenuItem);
		textGroup.add( hideWhiteMenuItem);
		
		hideAllMenuItem = NConeFactory.novellJRadioButtonMenuItem(new JRadioButtonMenuItem(), Loc.removeHotChar( XmlResource.getString("HideAll")), "RadioButtonMenuItem");
		Loc.setText( hideAllMenuItem, XmlResource.getString("HideAll"));
		hideAllMenuItem.addActionListener( this);
		textVisibilityMenu.add( hideAllMenuItem);
		textGroup.add( hideAllMenuItem);

		viewMenu.add( textVisibilityMenu);
		
		menuBar.add( viewMenu);

		// Insert Menu.
		insertMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("Insert")), "Menu");
		Loc.setText( insertMenu, XmlResource.getString("Insert"));
		
		elementMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Element")), "MenuItem");
		Loc.setText( elementMenuItem, XmlResource.getString("Element"));
		elementMenuItem.addActionListener( this);
		insertMenu.add( elementMenuItem);
		
		attributeMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Attribute")), "MenuItem");
		Loc.setText( attributeMenuItem, XmlResource.getString("Attribute"));
		attributeMenuItem.addActionListener( this);
		insertMenu.add( attributeMenuItem);
		
		textMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Text")), "MenuItem");
		Loc.setText( textMenuItem, XmlResource.getString("Text"));
		textMenuItem.addActionListener( this);
		insertMenu.add( textMenuItem);

		cdataMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("CDataSection")), "MenuItem");
		Loc.setText( cdataMenuItem, XmlResource.getString("CDataSection"));
		cdataMenuItem.addActionListener( this);
		insertMenu.add( cdataMenuItem);
		
		commentMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("Comment")), "MenuItem");
		Loc.setText( commentMenuItem, XmlResource.getString("Comment"));
		commentMenuItem.addActionListener( this);
		insertMenu.add( commentMenuItem);
		
		menuBar.add( insertMenu);
		
		// Help Menu.
		helpMenu = NConeFactory.novellJMenu( new JMenu(), Loc.removeHotChar( XmlResource.getString("Help")), "Menu");
		Loc.setText( helpMenu, XmlResource.getString("Help"));

		showHelpMenuItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar( XmlResource.getString("ShowHelp")), "MenuItem");
		Loc.setText( showHelpMenuItem, XmlResource.getString("ShowHelp"));
		showHelpMenuItem.addActionListener( this);
		helpMenu.add( showHelpMenuItem);

		menuBar.add( helpMenu);

		setJMenuBar( menuBar);

		// The split pane.
		splitPane = new JSplitPane();

		// The tree.
		tree = new NJTree();
		System.out.println("Testing NJTree");
		// The tree is cast to JTree for every Swing call in this class, so NJTree must be a JTree
		// subclass for these casts to succeed.
		selectionModel = ((JTree)tree).getSelectionModel();
		JScrollPane scrollPane = NConeFactory.novellJScrollPane(
			new JScrollPane( tree), "", "ScrollPane");
		splitPane.setLeftComponent( scrollPane);
	
		// The editors.
		textEditor = new TextEditorPane( this, tree);
		elementEditor = new ElementEditorPane( this, tree);
		commentEditor = new CommentEditorPane( this, tree);
		cDataEditor = new CDataEditorPane( this, tree);
		
		// Start with the element editor.
		splitPane.setRightComponent( elementEditor);

		// Container for panels.
		toolPanel = NConeFactory.novellJPanel( new JPanel(), "", "");
		toolPanel.setLayout( new GridBagLayout());
		
		// Array of buttons.
		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		// One row with equal cells, here two for the close and save buttons. Each later group uses
		// a column count equal to the number of buttons it holds.
		buttonPanel.setLayout( new GridLayout( 1, 2, 0, 0));
		closeButton = NConeFactory.novellJButton( new JButton( CLOSE_ICON), XmlResource.getString("CloseTool"), "");
		closeButton.setPreferredSize( BUTTON_DIM);
		closeButton.setToolTipText( XmlResource.getString("CloseTool"));
		// Keeps the close button from becoming the dialog's default button.
		closeButton.setDefaultCapable( false);
		closeButton.addActionListener( this);
		buttonPanel.add( closeButton);
		saveButton = NConeFactory.novellJButton( new JButton( SAVE_ICON), XmlResource.getString("SaveTool"), "");
		saveButton.setPreferredSize( BUTTON_DIM);
		saveButton.setToolTipText( XmlResource.getString("SaveTool"));
		saveButton.addActionListener( this);
		buttonPanel.add( saveButton);
		// Each group gets fresh constraints with insets of 5 top, 10 left, 5 bottom and 0 right.
		// With the default relative placement, the groups line up left to right in the order they
		// are added.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);

		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		buttonPanel.setLayout( new GridLayout( 1, 4, 0, 0));
		cutButton = NConeFactory.novellJButton( new JButton( CUT_ICON), XmlResource.getString("CutTool"), "Button");
		cutButton.setPreferredSize( BUTTON_DIM);
		cutButton.setToolTipText( XmlResource.getString("CutTool"));
		cutButton.addActionListener( this);
		buttonPanel.add( cutButton);
		copyButton = NConeFactory.novellJButton( new JButton( COPY_ICON), XmlResource.getString("CopyTool"), "Button");
		copyButton.setPreferredSize( BUTTON_DIM);
		copyButton.setToolTipText( XmlResource.getString("CopyTool"));
		copyButton.addActionListener( this);
		buttonPanel.add( copyButton);
		pasteButton  = NConeFactory.novellJButton( new JButton( PASTE_ICON), XmlResource.getString("PasteTool"), "Button");
		pasteButton.setPreferredSize( BUTTON_DIM);
		pasteButton.setToolTipText( XmlResource.getString("PasteTool"));
		pasteButton.addActionListener( this);
		buttonPanel.add( pasteButton);
		pasteBeforeButton  = NConeFactory.novellJButton( new JButton( PASTE_BEFORE_ICON), XmlResource.getString("PasteBeforeTool"), "Button");
		pasteBeforeButton.setPreferredSize( BUTTON_DIM);
		pasteBeforeButton.setToolTipText( XmlResource.getString("PasteBeforeTool"));
		pasteBeforeButton.addActionListener( this);
		buttonPanel.add( pasteBeforeButton);
		gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);
		
		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		buttonPanel.setLayout( new GridLayout( 1, 2, 0, 0));
		deleteButton = NConeFactory.novellJButton( new JButton( DELETE_ICON), XmlResource.getString("DeleteTool"), "Button");
		deleteButton.setPreferredSize( BUTTON_DIM);
		deleteButton.setToolTipText( XmlResource.getString("DeleteTool"));
		deleteButton.addActionListener( this);
		buttonPanel.add( deleteButton);
		duplicateButton = NConeFactory.novellJButton( new JButton( DUPLICATE_ICON), XmlResource.getString("DuplicateTool"), "Button");
		duplicateButton.setPreferredSize( BUTTON_DIM);
		duplicateButton.setToolTipText( XmlResource.getString("DuplicateTool"));
		duplicateButton.addActionListener( this);
		buttonPanel.add( duplicateButton);
		gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);
		
		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		buttonPanel.setLayout( new GridLayout( 1, 2, 0, 0));
		moveUpButton  = NConeFactory.novellJButton( new JButton( MOVE_UP_ICON), XmlResource.getString("UpTool"), "Button");
		moveUpButton.setPreferredSize( BUTTON_DIM);
		moveUpButton.setToolTipText( XmlResource.getString("UpTool"));
		moveUpButton.addActionListener( this);
		buttonPanel.add( moveUpButton);
		moveDownButton  = NConeFactory.novellJButton( new JButton( MOVE_DOWN_ICON), XmlResource.getString("DownTool"), "Button");
		moveDownButton.setPreferredSize( BUTTON_DIM);
		moveDownButton.setToolTipText( XmlResource.getString("DownTool"));
		moveDownButton.addActionListener( this);
		buttonPanel.add( moveDownButton);
		gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);

		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		buttonPanel.setLayout( new GridLayout( 1, 3, 0, 0));
		findButton  = NConeFactory.novellJButton( new JButton( FIND_ICON), XmlResource.getString("FindTool"), "Button");
		findButton.setPreferredSize( BUTTON_DIM);
		findButton.setToolTipText( XmlResource.getString("FindTool"));
		findButton.addActionListener( this);
		buttonPanel.add( findButton);
		expandSelectedButton  = NConeFactory.novellJButton( new JButton( EXPAND_SELECTED_ICON), XmlResource.getString("ExpandSelectedTool"), "Button");
		expandSelectedButton.setPreferredSize( BUTTON_DIM);
		expandSelectedButton.setToolTipText( XmlResource.getString("ExpandSelectedTool"));
		expandSelectedButton.addActionListener( this);
		buttonPanel.add( expandSelectedButton);
		collapseSelectedButton  = NConeFactory.novellJButton( new JButton( COLLAPSE_SELECTED_ICON), XmlResource.getString("CollapseSelectedTool"), "Button");
		collapseSelectedButton.setPreferredSize( BUTTON_DIM);
		collapseSelectedButton.setToolTipText( XmlResource.getString("CollapseSelectedTool"));
		collapseSelectedButton.addActionListener( this);
		buttonPanel.add( collapseSelectedButton);
		gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);
		
		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel");
		buttonPanel.setLayout( new GridLayout( 1, 5, 0, 0));
		elementButton  = NConeFactory.novellJButton( new JButton( ELEMENT_ICON), XmlResource.getString("ElementTool"), "Button");
		elementButton.setPreferredSize( BUTTON_DIM);
		elementButton.setToolTipText( XmlResource.getString("ElementTool"));
		elementButton.addActionListener( this);
		buttonPanel.add( elementButton);
		attributeButton  = NConeFactory.novellJButton( new JButton( ATTRIBUTE_ICON), XmlResource.getString("AttributeTool"), "Button");
		attributeButton.setPreferredSize( BUTTON_DIM);
		attributeButton.setToolTipText( XmlResource.getString("AttributeTool"));
		attributeButton.addActionListener( this);
		buttonPanel.add( attributeButton);
		textButton  = NConeFactory.novellJButton( new JButton( TEXT_ICON), XmlResource.getString("TextTool"), "Button");
		textButton.setPreferredSize( BUTTON_DIM);
		textButton.setToolTipText( XmlResource.getString("TextTool"));
		textButton.addActionListener( this);
		buttonPanel.add( textButton);
		cdataButton  = NConeFactory.novellJButton( new JButton( CDATA_ICON), XmlResource.getString("CDataTool"), "Button");
		cdataButton.setPreferredSize( BUTTON_DIM);
		cdataButton.setToolTipText( XmlResource.getString("CDataTool"));
		cdataButton.addActionListener( this);
		buttonPanel.add( cdataButton);
		commentButton  = NConeFactory.novellJButton( new JButton( COMMENT_ICON), XmlResource.getString("CommentTool"), "Button");
		commentButton.setPreferredSize( BUTTON_DIM);
		commentButton.setToolTipText( XmlResource.getString("CommentTool"));
		commentButton.addActionListener( this);
		buttonPanel.add( commentButton);
		gbc = new GridBagConstraints();
		gbc.insets = new Insets( 5, 10, 5, 0);
		toolPanel.add( buttonPanel, gbc);

		buttonPanel = NConeFactory.novellJPanel( new JPanel(), "", "");
		buttonPanel.setLayout( new GridLayout( 1, 1, 0, 0));
		helpButton = NConeFactory.novellJButton( new JButton( HELP_ICON), XmlResource.getString("HelpTool"), "Button");
		helpButton.setPreferredSize( BUTTON_DIM);
		helpButton.setToolTipText( XmlResource.getString("HelpTool"));
		helpButton.addActionListener( this);
		buttonPanel.add( helpButton);
		gbc = new GridBagConstraints();
		// Only the help group has weightx 1.0, so its cell absorbs all the extra width. Anchoring
		// it WEST keeps the button beside the other groups and leaves the empty space at the
		// right.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets( 5, 10, 5, 10);
		toolPanel.add( buttonPanel, gbc);
		
		// Add the tool panel and split pane.
		cp.add( toolPanel, BorderLayout.NORTH);
		cp.add( splitPane, BorderLayout.CENTER);
	}

	/**
	 * Loads the tree from the XmlInputStream.
	 */
	public void loadTree( InputStream istm)
	{
		// If we are editing an existing divider, use it. The user will
		// have likely imported another xml file over an existing tree.
		int dividerLoc = splitPane.getDividerLocation();
		
		// A null stream, for example when xmlIO has no document, starts a new document instead of
		// parsing.
		if ( istm == null)
			createNewTree();
		else
		{
			// Parse the input stream into a document.
			try
			{
				InputSource source = new InputSource( istm);
				DOMParser parser = new DOMParser();
				// These three features stop the parser from reading external general entities,
				// external parameter entities or an external DTD. The document is built only from
				// what the stream itself contains.
				parser.setFeature( "http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser.parse( source);
				// On success the stream is closed here, and on any failure the catch block closes
				// it. Either way loadTree leaves the stream closed.
				istm.close();
				// Any Exception in this block, whether a parse error, an I/O error or a failed
				// cast, goes to the catch below.
				document = (DocumentImpl)parser.getDocument();
				Element rootElement = document.getDocumentElement();
				rootXmlNode = new XmlTreeNode( rootElement);
			}
			catch( Exception e)
			{
				// Warn about the invalid source and start with a new tree.
				try
				{
					istm.close();
				}
				catch ( IOException ioe)
				{
					Debug.traceException( ioe);
				}
				// After the user dismisses the InvalidSrc message, createNewTree replaces both
				// document and rootXmlNode. A failed import therefore leaves a fresh
				// single-element tree rather than the previous one.
				NMsgBox msgBox = new NMsgBox( this, XmlResource.getString( "GWAdmin"), XmlResource.getString("InvalidSrc"), 3);
				msgBox.launch();
				createNewTree();
			}
		}
		
		// A new model is built on every load. It is stored as the document's user data and set on
		// the tree, and then row 0 is expanded and selected. That selection runs valueChanged,
		// which can move the divider, so the location saved on entry is restored last.
		// selectionCache is not cleared, so paths from the previous document can still be pasted.
		treeModel = new DefaultTreeModel( rootXmlNode);
		// Attach the tree model to the document.
		((NodeImpl)document).setUserData( treeModel);
		((JTree)tree).setModel( treeModel);
		
		// Expand the tree.
		((JTree)tree).expandRow( 0);
		((JTree)tree).setSelectionRow( 0);

		// Set the divider location.
		splitPane.setDividerLocation( dividerLoc);
	}
	
	/**
	 * Creates a brand new tree.
	 */
	public void createNewTree()
	{
		// Builds a document whose only child is a root element named by the NewRootElement
		// resource. It sets document and rootXmlNode but no model; within this class, loadTree
		// calls it and then wraps rootXmlNode in a new model.
		document = new DocumentImpl();
		ElementImpl root = new ElementImpl( document, XmlResource.getString("NewRootElement"));
		document.appendChild( root);
		rootXmlNode = new XmlTreeNode( root);
	}
	
	/**
	 * Saves the tree to the XmlOutputStream.
	 */
	public void saveTree( OutputStream ostm)
	{
		// saveFailed starts true and is cleared only after serialize and close both return. Any
		// exception leaves it set, and closeWindow and the Save handler read it right after this
		// method.
		saveFailed = true;
		try
		{
			// The arguments are the xml output method, UTF-8 encoding and indenting turned on.
			// setPreserveSpace keeps the whitespace in text nodes as it is.
			OutputFormat of = new OutputFormat( "xml", "UTF-8", true);
	        of.setPreserveSpace( true);
			XMLSerializer serial = new XMLSerializer( ostm, of);
	        serial.serialize( document);
			// The caller's stream is closed here, so it cannot be reused. A failed write is
			// traced and recorded in saveFailed.
			ostm.close();
			saveFailed = false;
		}
		catch ( IOException e)
		{
			Debug.traceException( e);
		}
		finally
		{
			// Runs only on the failure path, including when the first close itself threw. An error
			// from this second close is only traced.
			if ( saveFailed)
			{
				try
				{
					ostm.close();
				}
				catch ( IOException ioe)
				{
					Debug.traceException( ioe);
				}
			}
		}
	}
	
	/**
	 * Adds actions.
	 */
	private void addActions()
	{
		( (JTree)tree).addTreeSelectionListener( this);
		// Window events are then delivered to processEvent without any WindowListener, which lets
		// the dialog handle closing itself.
		enableEvents( AWTEvent.WINDOW_EVENT_MASK);
	}
	
	/**
	 * Sets the state of the dirty flag, which is indicated by toggling the
	 * enable state of the Save button and Save menu item. It is the
	 * responsibility of a caller that is changing the state of the tree from
	 * an unmodified state to a modified one to call this method with a true
	 * value. After the tree has been saved a caller should call this method
	 * with a false value.
	 */
	public void setDirty( boolean dirty)
	{
		// closeWindow reads dirty to decide whether to ask about saving. The two enable calls keep
		// Save usable only while changes are unsaved.
		this.dirty = dirty;
		saveButton.setEnabled( dirty);
		saveMenuItem.setEnabled( dirty);
	}
	
	/**
	 * Retrieves the first selected tree node or returns null if none is
	 * selected.
	 */
	private XmlTreeNode getFirstSelectedTreeNode()
	{
		// The minimum selection row is the topmost selected visible row, or -1 when nothing is
		// selected. With rows 2 and 5 selected, this returns the node on row 2.
		int row = selectionModel.getMinSelectionRow();
		if ( row != -1)
		{
			TreePath path = ((JTree)tree).getPathForRow( row);
			return (XmlTreeNode)path.getLastPathComponent();
		}
		else
			return null;
	}
	
	/**
	 * Manages the enable state of components based on the current selection
	 * mode.
	 */
	private void updateSelectables()
	{
		// Determine the selection mode.
		boolean emptySelection = ( selectionMode == EMPTY_SELECTION);
		boolean singleSelection = ( selectionMode == SINGLE_SELECTION);
		boolean multipleSelection = ( selectionMode == MULTIPLE_SELECTION);
		boolean selection = ( singleSelection || multipleSelection);

		// Copy is enabled when anything is selected.
		copyButton.setEnabled( selection);
		copyMenuItem.setEnabled( selection);
		
		// Expand selected and collapse selected only make sense when there
		// is a selection.
		expandSelectedButton.setEnabled( selection);
		expandMenuItem.setEnabled( selection);
		collapseSelectedButton.setEnabled( selection);
		collapseMenuItem.setEnabled( selection);
		
		// Enable cut, delete, and duplicate only when the selection does not
		// include the root node.
		boolean rootUnselected = true;
		if ( selection)
		{
			// TreePath equality compares the path components, so this new one-element path matches
			// the selected root. This assumes rootXmlNode is still the model root.
			TreePath rootPath = new TreePath( rootXmlNode);
			rootUnselected = !((JTree)tree).isPathSelected( rootPath);
		}
		// For example, if the root and one child are both selected, rootUnselected is false, so
		// cut, delete and duplicate stay off for the whole selection.
		boolean xCut = selection ? rootUnselected : false;
		cutButton.setEnabled( xCut);
		cutMenuItem.setEnabled( xCut);
		deleteButton.setEnabled( xCut);
		deleteMenuItem.setEnabled( xCut);
		duplicateButton.setEnabled( xCut);
		duplicateMenuItem.setEnabled( xCut);
		
		// Move up and down does not apply to multiple selections.
		boolean xMove = singleSelection ? selectedTreeNode != rootXmlNode : false;
		boolean up = xMove;
		boolean down = xMove;
		if ( xMove)
		{
			XmlTreeNode parentNode = (XmlTreeNode)selectedTreeNode.getParent();
			int index = parentNode.getIndex( selectedTreeNode);
			if ( index == 0)
				up = false;
			if ( index == parentNode.getChildCount() - 1)
				down = false;
		}
		moveUpButton.setEnabled( up);
		moveDownButton.setEnabled( down);
		
		// Disable inserts when anything other than an Element Node is
		// selected or there is more than a single selection.
		boolean insertable = singleSelection ? selectedNode instanceof Element : false;
		elementButton.setEnabled( insertable);
		elementMenuItem.setEnabled( insertable);
		attributeButton.setEnabled( insertable);
		attributeMenuItem.setEnabled( insertable);
		textButton.setEnabled( insertable);
		textMenuItem.setEnabled( insertable);
		cdataButton.setEnabled( insertable);
		cdataMenuItem.setEnabled( insertable);
		commentButton.setEnabled( insertable);
		commentMenuItem.setEnabled( insertable);
		
		// Disable pastes when nothing has been cut or copied, and disable
		// pasteInto when the selection is not a single element node.
		boolean pending = selectionCache != null;
		// Paste Into needs the same single element plus a pending cut or copy.
		boolean xPaste = insertable ? pending : false;
		pasteButton.setEnabled( xPaste);
		pasteIntoMenuItem.setEnabled( xPaste);
		// Paste Before inserts into the selected node's parent, so it needs a single non-root
		// selection plus something pending.
		xPaste = singleSelection ? ( pending ? rootUnselected : false) : false;
		pasteBeforeButton.setEnabled( xPaste);
		pasteBeforeMenuItem.setEnabled( xPaste);

		// Find is not implemented, so it stays disabled.
		boolean hits = false;
		findButton.setEnabled( hits);
		findMenuItem.setEnabled( hits);
	}
	
	/**
	 * Expands or collapses the selected nodes or the entire tree,
	 * depending on the allTree flag.
	 */
	private void expand( boolean expand, boolean allTree)
	{
		// For the selection case, getSelectionPaths returns null when nothing is selected. The
		// expand and collapse selected controls are disabled in that state.
		setCursor( WAIT_CURSOR);
		TreeNode root = null;
		if ( !allTree)
		{
			TreePath[] selectionPaths = selectionModel.getSelectionPaths();
			if ( expand)
			{
				for ( int i = 0; i < selectionPaths.length; i++)
					expandTree( selectionPaths[i]);
			}
			else
			{
				for ( int i = 0; i < selectionPaths.length; i++)
					collapseTree( selectionPaths[i]);
			}
		}
		else
		{
			// The whole-tree case always starts at the model root, whatever is selected.
			root = (TreeNode)treeModel.getRoot();
			if ( expand)
				expandTree( new TreePath( root));
			else
				collapseTree( new TreePath( root));
		}
		setCursor( DEFAULT_CURSOR);
	}
	
	/**
	 * Recursively expand using a pre-order traversal.
	 */
	private void expandTree( TreePath path)
	{
		// Each path is expanded before its children are visited. Leaves are skipped because a leaf
		// has nothing to expand.
		TreeNode node = (TreeNode)path.getLastPathComponent();
		((JTree)tree).expandPath( path);
		for ( int i = 0; i < node.getChildCount(); i++)
		{
			TreeNode child = node.getChildAt( i);
			if ( !child.isLeaf())
				expandTree( path.pathByAddingChild( child));
		}
	}
	
	/**
	 * Recursively collapse using a post-order traversal.
	 */
	private void collapseTree( TreePath path)
	{
		// Children are collapsed before their parent. This leaves every descendant collapsed, so
		// re-expanding the parent shows only one level.
		TreeNode node = (TreeNode)path.getLastPathComponent();
		for ( int i = 0; i < node.getChildCount(); i++)
		{
			TreeNode child = node.getChildAt( i);
			if ( !child.isLeaf())
				collapseTree( path.pathByAddingChild( child));
		}
		((JTree)tree).collapsePath( path);
	}
	
	/**
	 * Inserts a set of nodes beneath a parent node.
	 */
	private void insertPaths( TreePath[] paths, XmlTreeNode newParent)
	{
		// Nodes are appended in array order. Pasting paths A and B into a parent with 2 children
		// puts A at index 2 and B at index 3.
		for ( int i = 0; i < paths.length; i++)
			insertXmlNode( (XmlTreeNode)paths[i].getLastPathComponent(), newParent);
	}

	/**
	 * Inserts a node as the last child of a parent and notifies the model.
	 */
	private void insertXmlNode( XmlTreeNode node, XmlTreeNode newParent)
	{
		// The insert index equals the old child count, so nodesWereInserted reports the exact new
		// last position.
		int insertPos = newParent.getChildCount();
		newParent.insert( node, insertPos);
		treeModel.nodesWereInserted( newParent, new int[] { insertPos});
	}
	
	/**
	 * Removes a set of nodes.
	 */
	private void removePaths( TreePath[] paths)
	{
		for ( int i = 0; i < paths.length; i++)
			removePath( paths[i]);
	}
	
	/**
	 * Removes a single node.
	 */
	private void removePath( TreePath path)
	{
		// The index is read before removeFromParent, because afterwards the node no longer has it.
		// The model needs that old index, for example 1 when B is removed from A, B, C.
		XmlTreeNode node = (XmlTreeNode)path.getLastPathComponent();
		XmlTreeNode parent = (XmlTreeNode)node.getParent();
		int oldPos = parent.getIndex( node);
		node.removeFromParent();
		treeModel.nodesWereRemoved( parent, new int[] { oldPos}, new Object[] { node});
	}
	
	/**
	 * Adjusts a node's index.
	 */
	private void indexAdjustNode( XmlTreeNode node, int oldPos, int newPos)
	{
		// The node is removed, then reinserted at newPos among the remaining children, with the
		// model told about each step. Moving B down from A, B, C leaves A, C and inserts at 2,
		// giving A, C, B. The removal notice drops the moved node from the selection, so
		// selectedPath is selected again.
		XmlTreeNode parent = (XmlTreeNode)node.getParent();
		node.removeFromParent();
		treeModel.nodesWereRemoved( parent, new int[] { oldPos}, new Object[] { node});
		parent.insert( node, newPos);
		treeModel.nodesWereInserted( parent, new int[] { newPos});
		( (JTree)tree).setSelectionPath( selectedPath);
	}
	
	/**
	 * Inserts a new XmlTreeNode beneath a parent.
	 */
	private void insertNewNode( Node node)
	{
		// Appends to selectedTreeNode, so it needs a single selected element. Selecting the new
		// path runs valueChanged, which opens the editor that matches the new node's type.
		XmlTreeNode newNode = new XmlTreeNode( node);
		XmlTreeNode parent = selectedTreeNode;
		int insertPos = parent.getChildCount();
		parent.insert( newNode, insertPos);
		treeModel.nodesWereInserted( parent, new int[] { insertPos});
		((JTree)tree).expandPath( selectedPath);
		TreePath path = selectedPath.pathByAddingChild( newNode);
		selectionModel.setSelectionPath( path);
	}
	
	/**
	 * Sets the text visibility of the entire tree.
	 */
	private void setTextVisibility( int visibility)
	{
		// The root XmlTreeNode receives the new mode, so the change applies from the top of the
		// tree down.
		textVisibility = visibility;
		((XmlTreeNode)treeModel.getRoot()).setTextVisibility( textVisibility);
	}
	
	/**
	 * Determines whether or not the current editor state is valid.
	 */
	private boolean isEditorStateValid()
	{
		// Only the component now on the right of the split pane is checked. A pane that does not
		// implement XmlTextValidator, including the blank JPanel, always counts as valid.
		Component comp = splitPane.getRightComponent();
		if ( comp instanceof XmlTextValidator)
		{
			XmlTextValidator validator = (XmlTextValidator)comp;
			if ( !validator.isTextValid())
				return false;
		}
		
		return true;
	}
	
	/**
	 * Prepares to close the window. If the tree is dirty, the user will be
	 * consulted about whether or not to save the changed file.
	 */
	private void closeWindow()
	{
		// Save the file if any changes were made.
		if ( dirty)
		{
			// If the response is 8, the document is saved and, if the write succeeds, the window
			// then closes. If it is 2, the method returns and the dialog stays open. Any other
			// response closes the window without saving.
			NMsgBox msgBox = new NMsgBox( this, XmlResource.getString( "GWAdmin"), XmlResource.getString( "SaveChangesOnExit"), 5);
			// The numeric argument and the response codes go to NMsgBox unchanged, and only the
			// two codes tested below have special handling.
			int response = msgBox.launch();
			if ( response == 8)
			{
				saveChanges ();
				if ( saveFailed)
					return;
			}
			else if ( response == 2)
				return;
		}
		
		// Restore the C1 event queue.
		XmlEventQueue.pushC1Queue();
		
		// Close the window.
		setVisible(false);
		// Hiding and then disposing the dialog ends its modal display, so a caller blocked in show
		// continues from this point.
		dispose();
	}
	
	/**
	 * Saves the xml document. This code is in its own method because it
	 * may be called in two different situations, on a user - requested save
	 * event, and when the user is closing the window and answers that
	 * changes need to be saved.
	 */
	private void saveChanges()
	{
		// This method does not clear the dirty flag. The Save handler does that itself, and
		// closeWindow disposes the dialog right after a save that succeeded.
		saveTree( xmlIO.getXmlOutputStream());
		// xmlIO learns that the document was written only when saveTree cleared saveFailed.
		if ( !saveFailed)
			xmlIO.xmlDocWritten();
	}
	
	/**
	 * The ActionListener for the editor.
	 */
	public void actionPerformed( ActionEvent e)
	{
		// Ignore any action if the editor is in an invalid state. This
		// situation could occur if we are editing an attribute, element
		// name, or a text node.
		if ( !isEditorStateValid())
			return;
		
		// We will preset the wait cursor until we return from the handling
		// method.
		setCursor( WAIT_CURSOR);
		// Handlers are matched by comparing the source with each field, and at most one branch
		// runs. The wait cursor set above is reset after the chain.
		Object source = e.getSource();
		if ( source == importMenuItem)
		{
			// A FileNotFoundException from opening the file is an IOException, so it is traced
			// here. Parse errors are handled inside loadTree. The tree is marked dirty because the
			// imported content has not yet been written to xmlIO's stream.
			JFileChooser fc = new JFileChooser();
			int response = fc.showDialog( this, Loc.removeHotChar( XmlResource.getString( "Import")));
			if ( response == JFileChooser.APPROVE_OPTION)
			{
				try
				{
					File file = fc.getSelectedFile();
					loadTree( new FileInputStream( file));
					setDirty( true);
				}
				catch ( IOException ioe)
				{
					Debug.traceException( ioe);
				}
			}
		}
		else if ( source == exportMenuItem)
		{
			// Export writes to the chosen file but leaves the dirty flag alone, because xmlIO's
			// stream is not written. Its saveFailed result is not reported to the user.
			JFileChooser fc = new JFileChooser();
			int response = fc.showDialog( this, Loc.removeHotChar( XmlResource.getString( "Export")));
			if ( response == JFileChooser.APPROVE_OPTION)
			{
				try
				{
					File file = fc.getSelectedFile();
					saveTree( new FileOutputStream( file));
				}
				catch ( IOException ioe)
				{
					Debug.traceException( ioe);
				}
			}
		}
		else if (( source == saveButton) || ( source == saveMenuItem))
		{
			// Clearing dirty only after a completed write keeps Save enabled for a retry when the
			// write failed.
			saveChanges();
			if ( !saveFailed)
				setDirty( false);
		}

		else if (( source == closeButton) || ( source == exitMenuItem))
			closeWindow();

		else if (( source == cutButton) || ( source == cutMenuItem))
		{
			// The selected paths are captured and their nodes detached from the tree.
			// updateSelectables is called directly so the paste controls reflect the new pending
			// cache.
			selectionCache = selectionModel.getSelectionPaths();
			cut = true;
			removePaths( selectionCache);
			updateSelectables();
			setDirty( true);
		}
		
		else if (( source == copyButton) || ( source == copyMenuItem))
		{
			// Copy changes nothing in the tree, so updateSelectables is called directly to enable
			// the paste controls.
			selectionCache = selectionModel.getSelectionPaths();
			cut = false;
			updateSelectables();
		}
		
		else if (( source == pasteBeforeButton) || ( source == pasteBeforeMenuItem))
		{
			// If a cut is pending, turn it off. We'll not keep track of the
			// source and just leave the node in its new position.
			if ( cut)
				cut = false;
			// Clones go in at the selected node's index, and each later clone lands one place
			// further on, which pushes the selected node right. With the node at index 2 and two
			// cached paths, the clones take indexes 2 and 3, and the node moves to 4.
			XmlTreeNode parent = (XmlTreeNode)selectedTreeNode.getParent();
			int insertPos = parent.getIndex( selectedTreeNode);
			for ( int i = 0; i < selectionCache.length; i++)
			{
				parent.insert( (XmlTreeNode)((XmlTreeNode)selectionCache[i].getLastPathComponent()).clone(), insertPos);
				treeModel.nodesWereInserted( parent, new int[] { insertPos});
				insertPos++;
			}
			setDirty( true);
		}
		
		else if (( source == pasteButton) || ( source == pasteIntoMenuItem))
		{
			if ( cut)
				cut = false;
			// Clones are appended after the selected element's existing children, in cache order.
			// With 3 children and 2 cached paths, they land at 3 and 4.
			int insertPos = selectedTreeNode.getChildCount();
			for ( int i = 0; i < selectionCache.length; i++)
			{
				XmlTreeNode node = (XmlTreeNode)selectionCache[i].getLastPathComponent();
				selectedTreeNode.insert( (XmlTreeNode)node.clone(), insertPos);
				treeModel.nodesWereInserted( selectedTreeNode, new int[] { insertPos});
				insertPos++;
			}
			setDirty( true);
		}

		else if ( ( source == deleteButton) || ( source == deleteMenuItem))
		{
			// updateSelectables disables delete when the root is selected, so every path here has
			// a parent for removePath.
			TreePath[] paths = selectionModel.getSelectionPaths();
			removePaths( paths);
			setDirty( true);
		}
				
		else if ( ( source == duplicateButton) || ( source == duplicateMenuItem))
		{
			// Each clone is inserted at its original's index, so it lands just before the
			// original, which shifts right by one. With several paths, each is processed against
			// the tree as the earlier inserts left it.
			TreePath[] paths = selectionModel.getSelectionPaths();
			for ( int i = 0; i < paths.length; i++)
			{
				XmlTreeNode node = (XmlTreeNode)paths[i].getLastPathComponent();
				XmlTreeNode clone = (XmlTreeNode)node.clone();
				XmlTreeNode parent = (XmlTreeNode)node.getParent();
				int insertPos = parent.getIndex( node);
				parent.insert( clone, insertPos);
				treeModel.nodesWereInserted( parent, new int[] { insertPos});
			}
			setDirty( true);
		}

		
		else if ( ( source == findButton) || ( source == findMenuItem))
		{
			XmlFindReplaceDlg dlg = new XmlFindReplaceDlg( this, true);
			dlg.show ();
		}

		else if ( ( source == expandSelectedButton) || ( source == expandMenuItem))
			expand( true, false);

		else if (( source == collapseSelectedButton) || ( source == collapseMenuItem))
			expand( false, false);

		else if ( source == expandAllMenuItem)
			expand( true, true);

		else if ( source == collapseAllMenuItem)
			expand( false, true);

		else if ( source == showAllMenuItem)
			setTextVisibility( SHOW_ALL_TEXT);

		else if ( source == hideWhiteMenuItem)
			setTextVisibility( HIDE_WHITE_TEXT);

		else if ( source == hideAllMenuItem)
			setTextVisibility( HIDE_ALL_TEXT);

		else if (( source == elementButton) || ( source == elementMenuItem))
		{
			// The element is created in the current document with a name from the ElementName
			// resource, and then added as the last child of the selected element.
			Element element = new ElementImpl( document, XmlResource.getString("ElementName"));
			insertNewNode( element);
			setDirty( true);
		}
		
		else if (( source == attributeButton) || ( source == attributeMenuItem))
			elementEditor.addAttribute();

		else if (( source == textButton) || ( source == textMenuItem))
		{
			// Text, CDATA and comment nodes start with empty data and are added the same way as
			// the element above.
			Text text = new TextImpl( document, "");
			insertNewNode( text);
			setDirty( true);
		}

		else if (( source == cdataButton) || ( source == cdataMenuItem))
		{
			CDATASection cdata = new CDATASectionImpl( document, "");
			insertNewNode( cdata);
			setDirty( true);
		}
		
		else if (( source == commentButton) || ( source == commentMenuItem))
		{
			Comment comment = new CommentImpl( document, "");
			insertNewNode( comment);
			setDirty( true);
		}
		
		else if (( source == moveUpButton))
		{
			// The guard keeps the index from going below 0, although updateSelectables already
			// disables move up at index 0.
			int oldIndex = ((XmlTreeNode)selectedTreeNode.getParent()).getIndex( selectedTreeNode);
			if ( oldIndex > 0)
				indexAdjustNode( selectedTreeNode, oldIndex, oldIndex - 1);
			setDirty( true);
		}

		else if (( source == moveDownButton))
		{
			XmlTreeNode parentNode = (XmlTreeNode)selectedTreeNode.getParent();
			int oldIndex = parentNode.getIndex( selectedTreeNode);
			if ( oldIndex < parentNode.getChildCount() - 1)
				indexAdjustNode( selectedTreeNode, oldIndex, oldIndex + 1);
			setDirty( true);
		}
		
		else if (( source == showHelpMenuItem) || ( source == helpButton))
		{
			// Help is launched through the console shell with fixed identifiers, and this dialog
			// is passed as the window it belongs to.
			MainShell.getInstance().launchHelp("novellgwadmin","xmlhelp", this);
		}

		setCursor( DEFAULT_CURSOR);
	}

	/**
	 * Handles tree selections.
	 */
	public void valueChanged( TreeSelectionEvent e)
	{
		// Make sure we do not change selections if we have a partially edited
		// node outstanding.
		if (( selectionMode != EMPTY_SELECTION) && !isEditorStateValid())
		{
			( (JTree)tree).setSelectionPath( selectedPath);
			// Restoring selectedPath puts back the node whose edit is still invalid, so the user
			// stays in that editor until its text is valid.
			return;
		}

		// Swapping the right-hand component can move the divider, so its location is saved here
		// and restored after the swap.
		int dividerLoc = splitPane.getDividerLocation();
		
		// Manage the selection state of the tree. Determine the type of event
		// and act accordingly.
		int index = selectionModel.getMinSelectionRow();
		// A min row of -1 means nothing is selected, so the editor area shows a blank panel.
		if ( index == -1)
		{
			selectionMode = EMPTY_SELECTION;
			splitPane.setRightComponent ( new JPanel());
		}
		else if ( selectionModel.getMaxSelectionRow() == index)
		{
			// Single selection.
			TreePath path = ((JTree)tree).getPathForRow( index);
			// The new path is compared with selectedPath by reference, and only when they differ
			// is an editor chosen and pointed at the node.
			boolean newSelection = (( path != null) && ( path != selectedPath));
			selectionMode = SINGLE_SELECTION;
			selectedPath = path;
			selectedTreeNode = (XmlTreeNode)selectedPath.getLastPathComponent();
			selectedNode = (Node)selectedTreeNode.getUserObject();
			if ( newSelection)
			{
				// Element, CDATA, text and comment nodes each have their own pane. Any other node
				// type gets a blank panel.
				short type = selectedNode.getNodeType();
				if ( type ==  Node.ELEMENT_NODE)
				{
					splitPane.setRightComponent ( elementEditor);
					elementEditor.editTreeNode( selectedTreeNode);
				}
				else if ( type ==  Node.CDATA_SECTION_NODE)
				{
					splitPane.setRightComponent ( cDataEditor);
					cDataEditor.editTreeNode( selectedTreeNode);
				}
				else if ( type ==  Node.TEXT_NODE)
				{
					splitPane.setRightComponent ( textEditor);
					textEditor.editTreeNode( selectedTreeNode);
				}
				else if ( type == Node.COMMENT_NODE)
				{
					splitPane.setRightComponent ( commentEditor);
					commentEditor.editTreeNode( selectedTreeNode);
				}
				else
					splitPane.setRightComponent ( new JPanel());
			}
		}
		
		else
			selectionMode = MULTIPLE_SELECTION;
		
		splitPane.setDividerLocation( dividerLoc);
		
		// Update the editor.
		updateSelectables();
	}

	/**
	 * Intercepts the window closing event so the editor can close itself;
	 * all other events go to the super method.
	 */
	public void processEvent( AWTEvent event)
	{
		// Only a WindowEvent with this ID is handled here, and every other event goes to the
		// superclass. The editor's state is checked before closeWindow, so an invalid edit keeps
		// the dialog open.
		if (( event instanceof WindowEvent) && ( event.getID() == 201))
		{
			// Ignore any action if the editor is in an invalid state. This
			// situation could occur if we are editing an attribute, element
			// name, or a text node.
			if ( !isEditorStateValid())
				return;
			
			closeWindow();
		}
		else
			super.processEvent( event);
	}

}
