package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
	A component containing a vertical row of text items.  They can be selected.<p>
	Optional small arrows are included to move the item up or down.<br>
	The arrow buttons move the selected element up or down by one position.
*/
public class OrderedList extends JPanel implements ActionListener, ListDataListener,
														ListSelectionListener {
/**
******************************************************************************
CONSTRUCTOR(s)
******************************************************************************
*/
	/**
		Constructs the component.
	 */
	public OrderedList() {
		this("");
	} // OrderedList()


	/**
	 * Constructs the component as an OrderedList with a label
	 *
	 * @param label
	 */
	public OrderedList( String label) {
		initComponents(label);
		// The panel tracks selection changes itself, so the arrow buttons are enabled only when
		// exactly one item is selected.
		list.addListSelectionListener(this) ;
	} // OrderedList()





/**
******************************************************************************
GLOBALS and members
******************************************************************************
*/
	private static final long	serialVersionUID	= 1L;

	private JList				list				= new GwList();

	private JScrollPane			scrollPane;

	private DefaultListModel	listModel			= new DefaultListModel();

	private JButton				upButton;

	private JButton				downButton;

	/**
	 * Set by every arrow move and never cleared by this class, so moving an item down and back up
	 * still counts as a change. Only arrow moves set it; addElement, putElement and
	 * removeElementAt leave it alone.
	 */
	private boolean				orderChanged		= false ;
/**
******************************************************************************
BUTTON HANDLING
******************************************************************************
*/
	/**
	 * Adds an element to the end of the list.
	 */
	public void addElement( Object o ) {
		listModel.addElement( o ) ;
	} // addElement()


	/**
	 * Passes the listener to the underlying JList.
	 *
	 * @param listener     The ListSelectionListener
	 */
	public void addListSelectionListener( ListSelectionListener listener) {
		list.addListSelectionListener( listener ) ;
	} // addListSelectionListener()


	/**
	 * Clears any selection.
	 */
	public void clearSelection() {
		list.clearSelection() ;
	} // clearSelection()


	/**
	 * @return whether one or more moves change the order
	 */
	public boolean isOrderChanged() { return orderChanged ; }

	/**
	 * @return whether no item is currently selected
	 */
	public boolean isSelectionEmpty() { return list.isSelectionEmpty() ;}


	/**
	 * Returns whether the minimum and maximum selection indices are equal.
	 * @return     true if at most one row is selected.
	 */
	public boolean isSingleSelection() {
		// With nothing selected both indices are -1, so this also returns true for an empty
		// selection. Callers that need exactly one row must also check isSelectionEmpty.
		return list.getMinSelectionIndex() == list.getMaxSelectionIndex() ;
	}


	/**
	 * @param index
	 * @return the object at the specified index
	 */
	public Object getElementAt( int index ) {
		Object o = null ;
		// An index at or past the end yields null rather than an exception.
		if( index < listModel.getSize() )
			o = listModel.elementAt( index ) ;
		return o ;
	} // getElementAt()


	/**
	 * @return the max selection index
	 */
	public int getMaxSelectionIndex() {
		return list.getMaxSelectionIndex() ;
	}

	/**
	 * @return the min selection index
	 */
	public int getMinSelectionIndex() {
		return list.getMinSelectionIndex() ;
	}

	/**
	 * @return the index of the currently selected item
	 */
	public int getSelectedIndex() {
		return list.getSelectedIndex() ;
	}


	/**
	 * @return the number of items in the list
	 */
	public int getListCount() {
		return listModel.getSize() ;
	}

	private void moveSelectedDown() {
		moveSelectedVert( 1 ) ;
	} // moveSelectedDown()


	private void moveSelectedUp() {
		moveSelectedVert( -1 ) ;
	} // moveSelectedUp()


	/**
	 * @param offset       +1 or -1 to move it down or up
	 */
	private void moveSelectedVert( int offset) {
		// Callers must ensure one item is selected and that the target index stays inside the
		// list. The arrow buttons are only enabled when that holds. The move is a remove followed
		// by an insert, so list data listeners see two events. For example, moving index 2 up
		// removes it and reinserts it at 1.
		orderChanged = true ;
	 	int newIndex = list.getSelectedIndex() ;
	   	Object o = listModel.elementAt( newIndex );
		listModel.removeElementAt( newIndex );
		newIndex += offset ;
		listModel.insertElementAt( o, newIndex );
		// Selects the moved item at its new position, so further clicks keep moving the same item.
		list.addSelectionInterval( newIndex, newIndex );
		// Recomputes the arrows for the new position; reaching the top or bottom disables the
		// matching arrow.
		updateEnabling() ;
	} // moveSelectedVert()


	/**
	 * Replaces the specified entry with a new one.
	 * @param index
	 * @param object
	 */
	public void putElement( int index, Object object) {
		// The replacement is a remove plus an insert at the same index. An index past the end is
		// ignored.
		if( index < listModel.getSize() ) {
			listModel.removeElementAt( index ) ;
			listModel.insertElementAt( object, index ) ;
		}
	} // putElement()


	/**
	 * Removes the specified element from the list.
	 * @param index
	 */
	public void removeElementAt( int index ) {
		if( index < listModel.getSize() )
			listModel.removeElementAt( index ) ;
	} // removeElementAt()


	/**
	 * Sets the enable state for the component.  If enabling
	 * is turned off, the arrows will be disabled also.
	 */
	public void setEnabled( boolean state ) {
		list.setEnabled( state ) ;
		// Enabling does not turn the arrows back on; they follow the selection again at the next
		// selection change.
		if( ! state ) {
			upButton.setEnabled( false ) ;
			downButton.setEnabled( false ) ;
		}
 	} // setEnabled()


	/**
	 * Sets the preferred size of the list scrollpane.<br>
	 *
	 * @param dim          the new size
	 */
	public void setListPrefSize( Dimension dim) {
		scrollPane.setPreferredSize( dim ) ;
	} // setListPrefSize()


	/**
	 * Sets whether the up/down movement buttons are shown.
	 *
	 * @param state        true to make them show
	 */
	public void setVerticalArrowsVisible( boolean state) {
		upButton.setVisible( state) ;
		downButton.setVisible( state ) ;
	} // setVerticalArrowsVisible()


	/**
	 * Enables or disables the arrow buttons based upon events.
	 */
 	private void updateEnabling() {
		// Up is disabled on the first row and down on the last. With 5 items and index 4 selected,
		// only up is enabled.
		if (isSingleSelection() && !list.isSelectionEmpty()) {
	 		int index = list.getSelectedIndex() ;
	 		upButton.setEnabled( index != 0 );
			boolean enabled = ( index < listModel.getSize() - 1 ) ;
			downButton.setEnabled( enabled ) ;
	 	}
	 	else {
	 		upButton.setEnabled( false ) ;
	 		downButton.setEnabled( false ) ;
	 	}
 	} // updateEnabling()

/**
******************************************************************************
INTERFACE implementations
******************************************************************************
*/

	/* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#contentsChanged(javax.swing.event.ListDataEvent)
	 */
	public void contentsChanged( ListDataEvent e) {}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#intervalRemoved(javax.swing.event.ListDataEvent)
	 */
	public void intervalRemoved( ListDataEvent e ) {}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#intervalAdded(javax.swing.event.ListDataEvent)
	 */
	public void intervalAdded( ListDataEvent e ) {}


	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed( ActionEvent e) {
		Object source = e.getSource();
		if ( source == upButton ) {
			moveSelectedUp() ;
		} else if (source == downButton) {
			moveSelectedDown() ;
		}
	} // actionPerformed()


	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged( ListSelectionEvent e) {
		Object source = e.getSource();
		if (source == list ) {
			updateEnabling() ;
		}
	} // valueChanged()

/**
******************************************************************************
INITIALIZATION
******************************************************************************
*/
	/**
	 * Initializes the components.
	 * @param label
	 */
 	private void initComponents( String label ) {

// Lay out the component with a GridBagLayout
		setLayout( new GridBagLayout() ) ;

		// Components added with gridx 0 and the default relative gridy stack in column 0: the
		// label, then the list, then the arrow panel.
		JLabel orderLabel	= NConeFactory.novellJLabel( new JLabel( label), label, "" );
		int row0Ht = orderLabel.getPreferredSize().height ;
		GridBagConstraints orderLabelCons = new GridBagConstraints() ;
		orderLabelCons.anchor = GridBagConstraints.WEST ;
		orderLabelCons.gridx = 0 ;
		this.add( orderLabel, orderLabelCons ) ;
		// The list takes the label text as its accessible name.
		list.getAccessibleContext().setAccessibleName( orderLabel.getText() ) ;

// Attach the list model to the list
		list.setModel( listModel ) ;

// Create a JScrollPane and attach it to the list
		scrollPane = new JScrollPane( list ) ;

// Add the ScrollPanel
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0 ;
		// The second row is the one that Grows.  It hosts the list in a JScrollPane
		c.weightx = 1 ;
		// Only the list's row and column take extra space when the panel grows; the label and
		// arrow rows keep their preferred heights.
		c.weighty = 1 ;
		c.fill = GridBagConstraints.BOTH ;
		this.add( scrollPane, c ) ;


// Create a vertical Box to hold the Button panel
		Box buttonBar2 = Box.createVerticalBox();
		buttonBar2.add( Box.createVerticalGlue() ) ;

// Fixed size for the arrow buttons
		Dimension fixedSize = new Dimension( 30, 30 ) ;
		GridBagConstraints boxCon = new GridBagConstraints() ;
		// Placed in column 1 of the list's row, beside the scroll pane.
		boxCon.gridx = 1 ;
		boxCon.gridy = 1 ;
		boxCon.insets = new Insets( 0, 5, 0, 5) ;
		this.add( buttonBar2, boxCon) ;

// Load the arrow images from the class path
		ImageIcon upIcon	= new ImageIcon( getClass().getResource( "/com/novell/gw/admin/widgets/images/up24.gif" ) ) ;
		ImageIcon downIcon	= new ImageIcon( getClass().getResource( "/com/novell/gw/admin/widgets/images/down24.gif" ) ) ;

// JPanel to hold the arrow buttons
		JPanel buttonBar	= NConeFactory.novellJPanel( new JPanel(), "", "" );

		upButton	= NConeFactory.novellJButton( new JButton( upIcon), "up", "" );
		upButton.setMinimumSize( fixedSize ) ;
		upButton.setPreferredSize( fixedSize ) ;
		upButton.setVisible( true ) ;
		// Both arrows start disabled because nothing is selected yet.
		upButton.setEnabled( false ) ;
		upButton.addActionListener( this ) ;
		buttonBar.add( upButton ) ;

		downButton	= NConeFactory.novellJButton( new JButton( downIcon), "down", "" );
		downButton.setMinimumSize( fixedSize ) ;
		downButton.setPreferredSize( fixedSize ) ;
		downButton.setVisible( true ) ;
		downButton.setEnabled( false ) ;
		downButton.addActionListener( this ) ;
		buttonBar.add( downButton ) ;

		GridBagConstraints buttonCons = new GridBagConstraints() ;
		buttonCons.anchor = GridBagConstraints.WEST ;
		buttonCons.gridx = 0 ;
		this.add( buttonBar, buttonCons ) ;
	} // initComponents

} // class OrderedList
