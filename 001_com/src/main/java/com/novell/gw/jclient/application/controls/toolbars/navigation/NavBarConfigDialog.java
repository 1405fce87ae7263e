package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ApplicationFrame;
import com.syreren.components.JListElementWrapper;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.ColorScheme;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Configuration dialog for the navigation bar.
 */
class NavBarConfigDialog extends GWDialog
{
	/** 
	 * access to the logger object
	 */
	private static Logger logger = Logger.getLogger(NavBarConfigDialog.class);

	private NavBarPanel navigationBar = null;

	// UI controls
	private OrientableLabel lblDescLine1 = new OrientableLabel(StringResources.LABEL_NAVBAR_DESC_LINE1);
	private OrientableLabel lblDescLine2 = new OrientableLabel(StringResources.LABEL_NAVBAR_DESC_LINE2);
	private OrientableLabel lblFolder = new OrientableLabel(StringResources.LABEL_FOLDER_LIST);
	private OrientableLabel lblThemes = new OrientableLabel(StringResources.LABEL_COLOR_THEMES);
	private MultipleCheckFoldersTree treeFolders;
	private OrientableComboBox cbxThemes;

	/**
	 * treeFolders is only created when the active frame is a GWMainAppFrame.
	 * init uses it as if it was.
	 */
	NavBarConfigDialog(MVCController notifyTarget, NavBarPanel navBar)
   {
		ColorScheme[] colorSchemes = ColorScheme.sortedValues();
		JListElementWrapper[] colorSchemesWrap =
				new JListElementWrapper[colorSchemes.length];
		for(int i=0; i<colorSchemes.length; i++)
			colorSchemesWrap[i] = new JListElementWrapper(colorSchemes[i], "getLocalizedName");
		cbxThemes = new OrientableComboBox(colorSchemesWrap);
		
		setTitle(StringResources.ACTION_CUSTOMIZE_NAVBAR);
		setModal(true);
		this.navigationBar = navBar;
		ApplicationFrame f = GWClient.getActiveFrame();
		if(f instanceof GWMainAppFrame)
      {
			GWMainAppFrame mainFrame = (GWMainAppFrame)f;
			String userGuid = mainFrame.getUserGuid();
			treeFolders = new MultipleCheckFoldersTree( notifyTarget,
							userGuid, navBar.getNavBarModel().getVisibleFolderList() );
			expandAll(treeFolders, true);
		}
		init();
	}

	/**
	 *  Expands or collapses all of the nodes on the tree.
	 *
	 *  @param target the tree whose nodes shall be expanded/collapsed
	 *  @param expanded true - expand all nodes;
	 *                  false - collapse all nodes.
	 */
	public void expandAll( JTree target, boolean expanded )
   {
		// Requires a model whose root is a TreeNode.
		TreeNode treeNodeModel = (TreeNode)( target.getModel() ).getRoot();
		expandAll( target, new TreePath( treeNodeModel ), expanded );
	}

	/**
	 *  Expands or collapses the specified path and all the paths
	 *  descending from it.
	 *
	 *  @param target the target tree
	 *  @param parent parent path that keeps notice
	 *         of all subpaths that shall be expanded/collapsed
	 *  @param expanded true - expand all nodes;
	 *                  false - collapse all nodes.
	 */
	private static void expandAll( JTree target, TreePath parent, boolean expanded )
   {
 		// Traverse children
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		if (node.getChildCount() >= 0)
      {
			for (Enumeration e = node.children(); e.hasMoreElements();)
				expandAll( target, parent.pathByAddingChild( (TreeNode)e.nextElement() ), expanded );
		}

		// Expansion or collapse must be done bottom-up
		if (expanded)
			target.expandPath( parent );
		else
			target.collapsePath( parent );
	}
	
	/**
	 * Returns the tree's selection only when the dialog was confirmed, the selection changed and
	 * it is non-empty. Otherwise the current visible list is returned, so an empty choice never
	 * clears the bar.
	 */
	public List<AbstractFolder> getSelectedFolderList()
	{
		if(isActionCompleteSuccessfully()
				&& treeFolders != null
				&& treeFolders.isFolderListChanged()
				&& ! treeFolders.getSelectedFolderList().isEmpty() )
			return treeFolders.getSelectedFolderList();
		return navigationBar.getNavBarModel().getVisibleFolderList();
	}

	private void init()
   {
		getContentPane().removeAll();
		
		// The combo must show the saved scheme before the dialog is laid out.
		selectInitialColorScheme();
		
		// update the labels
		lblThemes.setLabelFor(cbxThemes);
		// Under the GTK look and feel the theme cannot be changed, but the current one is still
		// shown.
		if(LookAndFeelManager.isGtkLookAndFeel())
			cbxThemes.setEnabled(false);
		lblFolder.setLabelFor(treeFolders);

		JPanel contentArea = (JPanel) getContentPane();
		GridBagLayout gbl = new GridBagLayout();
		contentArea.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		// add the top label
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentArea.add(lblDescLine1, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 10, 0, 10);
		contentArea.add(lblDescLine2, gbc);
	
		// add folder selection label
		gbc.gridy++;
		gbc.insets = new Insets(5, 10, 0, 10);
		contentArea.add(lblFolder, gbc);

		// add folder checkbox tree
		JScrollPane scrolPnTree = new JScrollPane(treeFolders);
		gbc.gridy++;
		gbc.insets = new Insets(0, 10, 0, 10);
		contentArea.add(scrolPnTree, gbc);

		// add color theme selection box //
		gbc.gridy++;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentArea.add(lblThemes, gbc);
		
		gbc.gridy++;
		gbc.insets = new Insets(0, 10, 20, 10);
		contentArea.add(cbxThemes, gbc);
		
		// OK/cancel buttons //
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = new Insets( 10, 10, 10, 10);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridheight = 2;
		contentArea.add(btnOK, gbc);

		// Moving down by OK's height of 2 puts Cancel directly below it, still spanning two rows.
		gbc.gridy += 2;
		gbc.insets = new Insets( 10, 10, 0, 10);
		contentArea.add(btnCancel, gbc);

		setResizable(false);
	}
	
	private void selectInitialColorScheme()
	{
		// Schemes are matched by API id rather than object identity.
		int apiId = GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
				.getAppearanceSettings().getColorScheme().getApiId();
		
		for(int i=0; i<cbxThemes.getItemCount(); i++)
		{
			JListElementWrapper wrapper = (JListElementWrapper) cbxThemes.getItemAt(i);
			ColorScheme colorScheme = (ColorScheme) wrapper.getObject();
			if(colorScheme.getApiId() == apiId)
			{
				cbxThemes.setSelectedIndex(i);
				return;
			}
		}
		// The assert only fires when assertions are enabled. Otherwise the combo's existing
		// selection is left as it was.
		assert false : "no color scheme is selected";
	}
	
	ColorScheme getSelectedColorScheme()
	{
		// Null means the dialog was not confirmed.
		if( ! isActionCompleteSuccessfully())
			return null;
		Object selectedColorSchemeObj = cbxThemes.getSelectedItem();
		JListElementWrapper selectedColorSchemeWrapper =
				(JListElementWrapper) selectedColorSchemeObj;
		return (ColorScheme)
				selectedColorSchemeWrapper.getObject();
	}
	
	public void dispose()
	{
		// The tree is cleared before the dialog itself is disposed.
		if(treeFolders != null)
			treeFolders.clear();
		super.dispose();
	}
}
