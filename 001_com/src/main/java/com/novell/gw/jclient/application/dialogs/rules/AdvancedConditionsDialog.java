/*
 * Edits a filter's conditions as vertically stacked groups of condition rows, starting from the
 * rows of the supplied Filter and building a new Filter when OK or Save runs. buildUI splits the
 * filter's flat row list into GroupPane components in pnlCenter, and readFilterData walks those
 * panes in order to rebuild the flat list. Clicking a row's operator button reaches
 * processRowSelection through the controller, which records selectedRow and btnOperator and shows
 * the shared popup. Every popup action then edits around that selected row, so those fields must
 * be set before any of them runs. Open replaces the filter and rebuilds the whole UI.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.filter.OpenFilterDialog;
import com.novell.gw.jclient.application.controls.filter.SaveFilterDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.MenuElement;

public class AdvancedConditionsDialog extends ApplicationDialog<AdvancedConditionsDialogActionList>
{
	/**
	 * Once the total row count (with one connector row per non-first group) exceeds this, removing
	 * a row no longer repacks the dialog, and the scroll pane keeps its capped height.
	 */
	public final static int MIN_ROW_COUNT_TO_SCROLL = 8;
	public static final int PREFERRED_WIDTH = 635;
	/**
	 * Caps the scroll pane's preferred height at a quarter of the screen height, read once when
	 * the class loads; on a 1080-pixel-high screen this is 270.
	 */
	public static final int PREFERRED_HEIGHT = (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 4);
	
	private OperatorButton btnOperator;
	private JPanel pnlCenter;
	/**
	 * Row whose operator button opened the popup; set by processRowSelection and read by every
	 * popup action.
	 */
	private RowPane selectedRow;
	private RemoveRowAction actionRemoveRow = new RemoveRowAction(); 
	private JPopupMenu popupCondition = new GWPopupMenu();
	private NewGroupAction actionNewGroup = new NewGroupAction(); 
	private AddRowAction actionAddRow = new AddRowAction();
	private JTextArea taDescription;
	private Filter filter;
	private String userGuid;
	/**
	 * Chooses which Filter constructor readFilterData uses and is passed to the rebuilt filter in
	 * OpenAction; the five-argument constructor assigns it only after buildUI has run, and buildUI
	 * does not read it.
	 */
	private boolean isRule = true;
	
	public AdvancedConditionsDialog( JDialog owner, MVCController parent, Filter filter, String userGuid )
	{
		super( owner, parent );
		
		// Created before buildUI because buildUI and the actions fill it; buildUI then swaps this
		// grid layout for a vertical BoxLayout.
		pnlCenter = new OrientablePanel(new GridLayout(0,1, 0, 10));
		
		this.userGuid = userGuid;
		this.filter = filter;
		
		//Setting controller for this dialog
		setController( new AdvancedConditionsDialogActionList( this, parent ) );
		setTitle( StringResources.DEFINE_CONDITIONS );

		buildUI();
	}
	
	public AdvancedConditionsDialog( JDialog owner, MVCController parent, Filter filter, String userGuid, boolean isRule )
	{
		this( owner, parent, filter, userGuid );
		this.isRule = isRule;
	}
	
	@Override
	protected AdvancedConditionsDialogActionList createController( MVCController parent )
	{
		return new AdvancedConditionsDialogActionList( this, parent );
	}

	
	
	
	private void buildPopup()
	{
		// All items share one ButtonGroup so checking one clears the others, which lets
		// selectPopupMenuItem mark just the item whose text matches the clicked button.
		ButtonGroup group = new ButtonGroup();
		// Index 0 is the AND choice and 1 the OR choice, later passed to
		// OperatorButton.setOperator.
		JMenuItem mit = MenuItemFactory.createCkeckBoxMenuItem( new AndOrAction(0) );
		mit.setText( StringResources.AND );
		popupCondition.add(mit);
		group.add(mit);
		mit = MenuItemFactory.createCkeckBoxMenuItem(new AndOrAction(1));
		mit.setText( StringResources.OR );
		popupCondition.add(mit);
		group.add(mit);
		
		popupCondition.addSeparator();
		
		mit = OS.createMenuItemForAction( actionAddRow );
		popupCondition.add( mit );
		group.add( mit );
		
		mit = OS.createMenuItemForAction( actionRemoveRow );
		popupCondition.add( mit );
		group.add( mit );
				
		popupCondition.addSeparator();
		
		mit = OS.createMenuItemForAction( actionNewGroup );
		popupCondition.add( mit );
		group.add( mit );
		
		mit = MenuItemFactory.createCkeckBoxMenuItem(new EndAction());
		popupCondition.add(mit);
		group.add(mit);
	}
	
	/**
	 * Discards the current filter, builds a new empty one, then replays the panes top to bottom:
	 * each non-first group adds its group operator before its rows, matching the layout buildUI
	 * reads. Rule filters use the two-argument form; other filters are built over a fresh
	 * ItemListFilter and rendered after all rows are added.
	 */
	private void readFilterData()
	{
		if(isRule) {
			filter = new Filter(GWCommandManager.getInstance(userGuid).getCurrentDataStore().getNativeDataStore(), true);
		}else {
			filter = new Filter(GWCommandManager.getInstance(userGuid).getCurrentDataStore().getNativeDataStore(), new ItemListFilter(), false);
		}
		for ( GroupPane pane : getGroups() )
		{
			if( !pane.isFirstGroup() )
			{
				filter.addRowGroup( pane.getGroupOperator() );
			}
			for ( RowPaneInfo info : pane.getRowPanesInfo() )
			{
				filter.addRow( info.getFieldID(), info.getOperatorID(), info.getValueType(), info.getValue(), info.getRowOperator() );
			}
		}
		if(!isRule) {
			filter.render();
		}
	}
	/**
	 * Returns only GroupPane children, in display order.
	 */
	private GroupPane[] getGroups()
	{
		List<Component> list = new ArrayList<Component>();
		int count = pnlCenter.getComponentCount();
		for ( int i = 0 ; i < count ; i++ )
		{
			if( pnlCenter.getComponent( i ) instanceof GroupPane )
			{
				list.add( pnlCenter.getComponent(i) );
			}
		}
		return list.toArray( new GroupPane[] {} );
		
	}
	
	private void buildUI()
	{
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		final JMenu menu = new GWMenu(StringResources.FIND);
		menuBar.add(menu);
		
		menu.add(new OpenAction().getMenuItem());
		menu.add(new SaveAction().getMenuItem());
		
		// Content panel that asks for at least PREFERRED_WIDTH, whatever its children need.
		JPanel panel = new OrientablePanel(){
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				if (d.width < PREFERRED_WIDTH)
					d.width = PREFERRED_WIDTH;
				return d;
			}
		};
		
		setContentPane(panel );
		
		// Fills popupCondition; OpenAction empties the popup before calling buildUI again so its
		// items are not duplicated.
		buildPopup();

		panel.setLayout(new BorderLayout(5, 5));

		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		
		// In the filter's flat row list, group markers separate groups. Rows before a marker form
		// one GroupPane, and the marker's operator is held in operator and applied to the
		// following pane. For rows [a, b, marker(op 1), c], the first pane gets a and b with no
		// operator, and the final pane gets c with operator 1.
		int rowCount = filter.getRowCount();
		List<RowPane> list = new ArrayList<RowPane>(rowCount);
		
		boolean firstGroup = true;
		int operator = -1;
		
		// An empty filter still shows one blank row to edit.
		if( rowCount == 0 ) 
		{
			list.add( buildRow() );
		}
		
		for (int i = 0; i < rowCount; i++) 
		{
			if (filter.isGroup(i)) 
			{
				GroupPane groupPane = new GroupPane(firstGroup, list);
				if(operator != -1) groupPane.setGroupOperator(operator);
				operator = filter.getGroupOperator(i);
				pnlCenter.add(groupPane);
				firstGroup = false;
				// The same list then collects the next group's rows.
				list.clear();
				
			} 
			else 
			{
				list.add( new RowPane( (ActionList) getController(), filter, filter.getRow(i)) );
			}
		}

		// Rows after the last marker, or all rows when there is none, form the final pane.
		GroupPane groupPane = new GroupPane(firstGroup, list);
		if(operator != -1) groupPane.setGroupOperator(operator);
		pnlCenter.add(groupPane);
		
		JPanel wrapperPane = new OrientablePanel( new BorderLayout() );
		
		// At NORTH of a BorderLayout the groups keep their preferred height at the top instead of
		// stretching over the viewport.
		wrapperPane.add(pnlCenter, BorderLayout.NORTH );
		
		JScrollPane sp = new DefinedSizeScrollPane(wrapperPane);
		sp.setBorder(null);
		panel.add(sp, BorderLayout.CENTER );
		panel.add(buildButtonsPane(), BorderLayout.LINE_END );
		
		//building text area
		taDescription = new GWTextArea();
		taDescription.setText( StringResources.INCLUDE_ENTRIES_WHERE_D );
		taDescription.setEditable( false );
		taDescription.setOpaque( false );
		panel.add(taDescription, BorderLayout.NORTH );
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
	}
	
	
	private RowPane buildRow()
	{
		// A null row gives a blank row tied to the current filter.
		return new RowPane( (ActionList) getController(), filter, null);
	}
	
	
	
	/**
	 * @return the filter
	 */
	public Filter getFilter()
	{
		return filter;
	}


	/**
	 * @param button
	 */
	public void processRowSelection(JButton button)
	{
		// The button must be an OperatorButton whose direct parent is a RowPane. Delete Row is
		// disabled for a lone row in the first group, because removing a lone row deletes its
		// whole group and relinks the previous group's last row, which the first group lacks.
		btnOperator = (OperatorButton)button;
		selectedRow = ((RowPane)button.getParent());
		selectPopupMenuItem( button.getText() );

		//Disable 'Delete Row' action if the first group has only one row
		GroupPane gp = findGroupPane( selectedRow );
		boolean enableRemoval = !(gp.getRowCount() == 1 && gp.isFirstGroup());
		actionRemoveRow.setEnabled( enableRemoval );
		
		popupCondition.show( button, 0, 0 );
	}

	
	private Container buildButtonsPane()
	{
		JPanel buttonsPane = new OrientablePanel( new BorderLayout() );
		
		JPanel pane = new OrientablePanel(new GridLayout(0,1, 0, 5));
		OrientableButton btnClear = new OrientableButton( new ClearAction() );

		// The base dialog's OK button becomes the default button.
		setDefaultButton( getBtnOk() );
		pane.add( getBtnOk() );
		pane.add( getBtnCancel() );
		pane.add( btnClear );
		
		buttonsPane.add(pane, BorderLayout.NORTH);
		return buttonsPane;
	}
	
	private void selectPopupMenuItem( String str )
	{
		// Stops at the first item whose text equals the button's text; if none matches, the
		// checked item is unchanged.
		for ( MenuElement element : popupCondition.getSubElements() )
		{
			if( element instanceof JMenuItem ) 
			{
				JMenuItem item = (JMenuItem)element;
				if( item.getText().equals( str ) )
				{
					item.setSelected( true );
					return;
				}
			}
		}
	}
	
	//
	//	Popup menu action listeners
	//
	private class AndOrAction extends AbstractAction
	{
		/**
		 * AND or OR operator
		 */
		int operator;
		
		public AndOrAction( int operator )
		{
			this.operator = operator;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			btnOperator.setOperator( operator );
			
			
			//if this button is latest in group - add new row
			GroupPane gp = findGroupPane( selectedRow );
			int rows = gp.getRowCount();
			int index = gp.getRowIndex( selectedRow );
			rows--;
			if( rows == index ) //if this is latest row in group
			{
				actionAddRow.actionPerformed( null );
			}
		}
	}

	/**
	 * End removes every group after the selected row's group and every row after the selected row
	 * within it, then gives that row operator 2.
	 */
	private class EndAction extends AbstractAction
	{
		public EndAction()
		{
			super( StringResources.END );
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			GroupPane gp = findGroupPane( selectedRow );
			
			GroupPane nextGroup = getNextGroup(gp);
			
			// getNextGroup is read again after each removal because the following pane moves up
			// into the same index.
			while(nextGroup!=null)
			{
				pnlCenter.remove( nextGroup );
				nextGroup = getNextGroup(gp);
			}
			
			while( !gp.getLastRowPane().equals(selectedRow) )
			{
				gp.deleteRow( gp.getLastRowPane() );
			}
			
			selectedRow.setRowOperator(2);
		}		
	}
	
	
	/**
	 * Climbs the parent chain from the row and returns null if no GroupPane encloses it.
	 */
	private static GroupPane findGroupPane( RowPane row )
	{
		Container container = row.getParent();
		
		while( container != null && !(container instanceof GroupPane) )
		{
			container = container.getParent();
		}
		
		return (GroupPane) container;
	}
	
	/**
	 * Counts GroupPane children before the given pane, or all groups if the pane is absent.
	 * pnlCenter holds only GroupPane children here, so this count is also the pane's component
	 * index, which getNextGroup and getPrevGroup rely on.
	 */
	private int getGroupPaneIndex( GroupPane pane )
	{
		int index = 0;
		int count = pnlCenter.getComponentCount();
		for (int i = 0; i < count; i++) 
		{
			Component c = pnlCenter.getComponent(i);
			if(c.equals(pane))
			{
				break;
			}
			if( c instanceof GroupPane )
			{
				index++;
			}
		}
		return index;
	}
	
	/**
	 * Null for the last pane.
	 */
	private GroupPane getNextGroup( GroupPane pane )
	{
		int index = getGroupPaneIndex(pane);
		if(index < pnlCenter.getComponentCount() - 1)
		{
			return (GroupPane)pnlCenter.getComponent( ++index );
		}
		return null;
	}

	/**
	 * Null for the first pane.
	 */
	private GroupPane getPrevGroup( GroupPane pane )
	{
		int index = getGroupPaneIndex(pane);
		if( index > 0 )
		{
			return (GroupPane)pnlCenter.getComponent( --index );
		}
		return null;
	}
	
	
	//
	//	Internal classes
	//
	private class AddRowAction extends AbstractAction
	{
		public AddRowAction()
		{
			super( StringResources.INSERT_ROW );
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Inserts a blank row into the selected row's group, then repacks and scrolls to the
			// selection. The selected row becomes AND unless its button shows OR, and when a later
			// group exists the group's last row gets 3, the value NewGroupAction and
			// RemoveRowAction give a row that precedes another group.
			GroupPane pane = findGroupPane( selectedRow );
			RowPane rp = buildRow();
			pane.insertRow( selectedRow, rp );
			updateSize();
			
			if( !btnOperator.getText().equals( StringResources.OR ) )
			{
				selectedRow.setRowOperator( 0 ); //set to AND by default
			}
			

			GroupPane gp = getNextGroup( pane );
			if( gp != null )
			{
				pane.getLastRowPane().setRowOperator( 3 );
			}
		}		
	}
	
	
	
	
	private class NewGroupAction extends AbstractAction
	{
		public NewGroupAction()
		{
			super( StringResources.NEW_GROUP );
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Splits the group at the selected row: the rows after it move into a new group
			// inserted right after this one, or a blank row does if there were none. The current
			// group's last row then gets 3.
			GroupPane pane = findGroupPane( selectedRow );
			RowPane[] array = pane.removeRowsAfter( selectedRow );
			
			if( array.length == 0 )
			{
				array = new RowPane[1];
				array[0] = buildRow();
			}
			
			pnlCenter.add( new GroupPane( false, Arrays.asList( array ) ), getGroupPaneIndex(pane)+1);
			updateSize();
			pane.getLastRowPane().setRowOperator( 3 );
		}		
	}
	
	private class RemoveRowAction extends AbstractAction
	{
		public RemoveRowAction()
		{
			super( StringResources.DELETE_ROW );
			// Starts disabled; processRowSelection enables it per selected row.
			setEnabled( false );
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			GroupPane pane = findGroupPane( selectedRow );
			// A lone row takes its whole group with it, and the previous group's last row gets 2
			// if no group follows, else 3; processRowSelection disables removal for a lone row in
			// the first group, so a previous group exists here.
			if( pane.getRowCount() == 1 )
			{
				getPrevGroup(pane).getLastRowPane().setRowOperator( getNextGroup( pane ) == null ? 2 : 3 );
				pnlCenter.remove( pane );
			}
			else
			{
				pane.deleteRow( selectedRow );
				GroupPane nextGroup = getNextGroup( pane );
				if( nextGroup == null )
				{
					pane.getLastRowPane().setRowOperator( 2 );
				}
				else
				{
					pane.getLastRowPane().setRowOperator( 3 );
				}
			}

			pnlCenter.updateUI();
			
			// Repacks only while the dialog is small; for example, groups of 3 and 4 rows count 3
			// + 1 + 4 = 8, which still packs.
			int rows = getTotalRowsCount();
			
			if ( rows <= MIN_ROW_COUNT_TO_SCROLL )
				pack();
		}		
	}
	
	/**
	 * Counts one connector per non-first group, just as readFilterData emits one group entry
	 * before such a group's rows.
	 */
	private int getTotalRowsCount() 
	{
		int rows = 0;
		for ( GroupPane pane : getGroups() )
		{
			if ( !pane.isFirstGroup() )
				rows++; // count connector row
			rows += pane.getRowCount();
		}
		return rows;
	}
	
	private void scrollToVisible()
	{
		// Vertical offset of the selected row inside pnlCenter, measured on screen, so both
		// components must be showing.
		int y = (int)(selectedRow.getLocationOnScreen().getY() - pnlCenter.getLocationOnScreen().getY());
		pnlCenter.scrollRectToVisible(new Rectangle(0, y, 10, 200));
	}
	
	private void updateSize()
	{
		pack();
		scrollToVisible();
	}
	
	private class ClearAction extends AbstractAction
	{
		public ClearAction()
		{
			super( StringResources.CLEAR );
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Resets to one first group holding one blank row, the same state an empty filter
			// produces.
			pnlCenter.removeAll();
			RowPane[] array = new RowPane[1];
			array[0] = buildRow();
			pnlCenter.add( new GroupPane( true, Arrays.asList( array ) ) );
			pnlCenter.updateUI();
			
			pack();
		}		
	}

	
	private class OpenAction extends AbstractAction 
	{
		public OpenAction() 
		{
			super(StringResources.OPEN_D);
		}

		public void actionPerformed(ActionEvent e) 
		{
			OpenFilterDialog d = new OpenFilterDialog(AdvancedConditionsDialog.this);
			d.showMe();
			// Only a confirmed choice replaces the filter. pnlCenter and the popup are emptied
			// first because buildUI adds groups and popup items again; it also installs a new menu
			// bar and content pane.
			if(d.isActionCompleteSuccessfully())
			{
				IDataStore store = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
				
				com.novell.gw.jclient.bl.om.filter.Filter f = d.getFilter();
				ItemListFilter itemListFilter = f.getItemListFilter();
				pnlCenter.removeAll();
				popupCondition.removeAll();
				filter = new Filter(store.getNativeDataStore(), itemListFilter, isRule);
				buildUI();
				pack();
				repaint();
				validate();
			}
		}

		public OrientableMenuItem getMenuItem() 
		{
			return new OrientableMenuItem(this);
		}
		
	}

	private class SaveAction extends AbstractAction 
	{
		public SaveAction() 
		{
			super(StringResources.SAVE_D);
		}

		public void actionPerformed(ActionEvent e) 
		{
			IDataStore store = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
			// Reads the panes first so the saved filter matches what is shown; like OK, this
			// replaces the dialog's filter.
			readFilterData();
			SaveFilterDialog d = new SaveFilterDialog(AdvancedConditionsDialog.this, GWEngineUtils.createFilter(new ItemListFilter(getFilter()), store));
			d.showMe();
		}

		public OrientableMenuItem getMenuItem() 
		{
			return new OrientableMenuItem(this);
		}
	}
	
	@Override
	protected void processOkAction(ActionEvent e) 
	{
		// Rebuilds the filter before the base OK handling, so getFilter afterwards returns the
		// edited conditions.
		readFilterData();
		super.processOkAction(e);
	}
	
	/**
	 * Never scrolls horizontally and asks for at most PREFERRED_HEIGHT, so long condition lists
	 * scroll vertically instead of growing the dialog.
	 */
	private class DefinedSizeScrollPane extends CalendarScrollPane
	{
		public DefinedSizeScrollPane( Component c )
		{
			super( c );
			setHorizontalScrollBarPolicy( HORIZONTAL_SCROLLBAR_NEVER );
		}
		
		@Override
		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			if (d.height > PREFERRED_HEIGHT)
				d = new Dimension(d.width, PREFERRED_HEIGHT);
			return d;
		}
	}
}
