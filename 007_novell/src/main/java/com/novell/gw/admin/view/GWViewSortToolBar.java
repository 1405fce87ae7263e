/*
 * A toolbar combo box picks the sort order that GWView uses for users. The option list, the
 * selected option and the context level are static and shared by every instance. setContextLevel
 * swaps the list for levels 0, 1 and 2 and resets the selection to the ID sort when the old choice
 * is not in the new list. It then refreshes the last constructed instance, or if none exists,
 * sends the sort straight to the view. Each selection in the combo stores the choice and passes
 * its sort code to the bound view through setUserSort.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.gw.admin.directory.FDocConst;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GWViewSortToolBar implements ToolBarSnapin, ItemListener, FDocConst {
    private static final String SORT_KEY = "GWViewSortToolBar.SortKey";
    /**
     * The numbers 0 to 4 are the sort codes handed to GWView.setUserSort.
     */
    private static final SortInfo
	idInfo    = new SortInfo( GWViewResource.getString( "GWViewSortByID" ), 0 ),
	firstInfo = new SortInfo( GWViewResource.getString( "GWViewSortByFirstName" ),
			  1 ),
	lastInfo  = new SortInfo( GWViewResource.getString( "GWViewSortByLastName" ),
				  2 ),
	userInfo  = new SortInfo( GWViewResource.getString( "GWViewSortByUserName" ),
				  3 ),
	fidInfo   = new SortInfo( GWViewResource.getString( "GWViewSortByFID" ),
				  4 );

    /**
     * The array order is the order shown in the combo box. Each array starts with idInfo, the
     * fallback choice.
     */
    private static final SortInfo[] sysSorts = { idInfo, userInfo, firstInfo,
				   lastInfo };

    private static final SortInfo[] domSorts = { idInfo, userInfo };

    private static final SortInfo[] poSorts  = { idInfo, userInfo, fidInfo };

    private static int contextLevel = 0;
    private static SortInfo selectedItem = idInfo;
    private static SortInfo[] sorts = sysSorts;

    /**
     * Set by every constructor, so setContextLevel refreshes only the most recently created
     * toolbar.
     */
    private static GWViewSortToolBar instance;
    private boolean firstInit = true;
    private Shell shell;
    private JComboBox comboBox;
    private GWView gwview;

    public GWViewSortToolBar() {
	this.shell = MainShell.getInstance();

	this.comboBox = new JComboBox();
	NConeFactory.novellJComboBox(this.comboBox, "", "combo");
	this.comboBox.setEditable( false );
	this.comboBox.setEnabled( true );
	this.comboBox.addItemListener( this );
	this.comboBox.setRenderer( new SortListEntryRenderer(this) );

	instance = this;
    }


    public void setVisible( boolean visible ) {
	this.comboBox.setVisible( visible );
    }


    public String getSnapinName() {
	return GWViewResource.getString( "GWViewSortToolBarName" );
    }


    public String getSnapinDescription() {
	return GWViewResource.getString( "GWViewSortToolBarName" );
    }


    /**
     * Returns false unless the current view is a GWView. Only the first successful call binds that
     * view, registers with it and fills the combo.
     */
    public boolean initSnapin(InitSnapinInfo init_info) {
	ViewSnapin vs = shell.getCurrentViewSnapin();

	if ( vs == null ) {
	    return false;
	}
	else if ( vs instanceof GWView == false ) {
	    return false;
	}

	if ( firstInit ) {
	    this.gwview = (GWView)vs;
	    gwview.setSortToolBar( this );
	    updateComboBox();
	    firstInit = false;
	}

	return true;
    }

    public void shutdownSnapin() {
    }

    public Component getToolBarItem() {
	return comboBox;
    }

    public static void setContextLevel( int level ) {
	// A call with the current level does nothing. Any level other than 0, 1 or 2 still refreshes,
	// but leaves the list and selection unchanged.
	if ( contextLevel != level ) {
	    contextLevel = level;

	    switch( contextLevel ) {
	    case 0:
		sorts = sysSorts;

		// if we were using the PO #, reset to default sort
		if ( selectedItem == fidInfo ) {
		    selectedItem = idInfo;
		}
		break;
	    case 1:
		// For example, moving from level 0 with last-name sort selected to level 1 resets the
		// selection to the ID sort. Moving from level 0 to level 2 resets it the same way.
		sorts = domSorts;
		// if we were in "last/first" reset to default sort.
		// can't use poid in domain view
		if ( selectedItem == firstInfo ||
		     selectedItem == lastInfo  ||
		     selectedItem == fidInfo ) {
		    selectedItem = idInfo;
		}
		break;
	    case 2:
		sorts = poSorts;
		// if we were in "last/first" reset to default sort.
		// no first/last sort
		if ( selectedItem == firstInfo ||
		     selectedItem == lastInfo ) {
		    selectedItem = idInfo;
		}
	    }

	    if ( instance != null ) {
		instance.updateComboBox();
	    }
	    else {
		GWView.getInstance().setUserSort( selectedItem.sort );
	    }
	}
    }


    private void updateComboBox() {
	// The listener is detached while rebuilding, so removing and adding items does not fire
	// selection events that would overwrite selectedItem.
	this.comboBox.removeItemListener( this );
	this.comboBox.removeAllItems();
	this.comboBox.setMaximumRowCount( sorts.length );

	for ( int i = 0; i < sorts.length; ++i ) {
	    this.comboBox.addItem( sorts[i] );
	}

	// Adding to an empty combo auto-selects the first item. Clearing it here means the
	// setSelectedItem below is always a change, so it fires SELECTED and pushes the sort to the
	// view.
	this.comboBox.setSelectedIndex( -1 );

	this.comboBox.addItemListener( this );
	this.comboBox.setSelectedItem( selectedItem );
    }


    public void itemStateChanged(ItemEvent e) {
	// Only SELECTED events act; the matching DESELECTED event is ignored. Before initSnapin binds
	// a view, the choice is only stored.
	if ( e.getStateChange() == ItemEvent.SELECTED ) {
	    selectedItem = (SortInfo)this.comboBox.getSelectedItem();

	    if ( gwview != null ) {
		gwview.setUserSort(selectedItem.sort);
	    }
	}
    }


    /**
     *   Class to back the sort combo box. Uses a JLabel.
     */
    private static class SortListEntryRenderer extends JLabel
	implements ListCellRenderer {

	/**
	 * The colors come from the Tree entries of the current look and feel.
	 */
	private Color listForeground, listBackground, listSelectionBackground,
	    listSelectionForeground;
	
	private Border noFocusBorder, focusBorder, focusSelectedBorder;

	private final GWViewSortToolBar toolBar;

	SortListEntryRenderer( GWViewSortToolBar t ) {
	    this.toolBar = t;
	    setOpaque(true);
	    
	    // colors are taken from the tree settings
        listSelectionBackground = UIManager.getColor("Tree.selectionBackground");
        listSelectionForeground = UIManager.getColor("Tree.selectionForeground");
        listForeground = UIManager.getColor("Tree.foreground");
        listBackground = UIManager.getColor("Tree.background");

	    noFocusBorder     = new EmptyBorder(1, 2, 1, 2);
	    focusBorder       = new LineBorder(listSelectionBackground, 1);
	    focusSelectedBorder = new LineBorder(listSelectionBackground.brighter(), 1);
	}

	
	public Component getListCellRendererComponent(JList list, Object value, int index, 
						      boolean isSelected, boolean hasFocus) {
	    // A null value, seen while the combo has no selection, is rendered as empty text.
	    setText(value == null ? "" : ((SortInfo)value).text);

	    Color bg = isSelected ? listSelectionBackground : listBackground;
	    setBackground(bg);
	    
	    Color fg = isSelected ? listSelectionForeground : listForeground;
	    setForeground(fg);

	    // Focused and selected cells get a brighter line border, focused-only cells a plain line,
	    // and all others a 1x2 px empty border.
	    if (hasFocus) {
		if (isSelected) {
		    setBorder(focusSelectedBorder);
		} 
		else {
		    setBorder(focusBorder);
		}
	    }
	    else {
		setBorder(noFocusBorder);
	    }

	    return this;
	}
    }
}
