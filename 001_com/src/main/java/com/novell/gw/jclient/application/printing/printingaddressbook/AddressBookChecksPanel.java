/*
 * Builds the printing options panel for address book output: an optional page number checkbox, a
 * scrolling checklist of ABItem fields, and two digit fields for rows and columns. Field check
 * states are loaded from PrintingOptions at construction. Rows and columns start from the option
 * manager's printing options, then follow what the user types through rowsNumber and colsNumber.
 * Toggling a field or entering a parseable number calls the shared OptionChangesListener's
 * setValueChanged. The paired controller forwards print type codes to setMVCModel, which enables
 * or disables the list and the number fields.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.components.DigitDocument;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class AddressBookChecksPanel extends OrientablePanel implements MVCView
{
  private static Logger logger = Logger.getLogger(AddressBookChecksPanel.class);
	private AddressBookChecksPanelController controller;
// fields for page number

	public JCheckBox cbPageNumber;

// fields for rows and cols

	private JList lstContents;
	private JTextField tfRowsNumber;
	private JTextField tfColsNumber;

	private Dimension dimTextField = new Dimension(30,20);

	private CheckListener checkListener;
	 /**
	  * Read by buildUI to decide whether the checkbox is added and whether the right-hand column
	  * starts one row down.
	  */
	 private boolean showPageNumber = true;
	 /**
	  * Taken from the printing options when the panel is built; afterwards these counts follow the
	  * text fields, not the options.
	  */
	 private int rowsNumber = OptionManager.getInstance().getPrintingOptions().getRowsNumber();
	 private int colsNumber = OptionManager.getInstance().getPrintingOptions().getColsNumber();
	private OptionChangesListener changesListener;
	public AddressBookChecksPanel(MVCController parentController)
	{
   this(true,new OptionChangesListener(), parentController);
  }
 /**
  * The two fields are set before buildUI because buildUI reads showPageNumber, and setting the
  * number fields' text fires listeners that call changesListener.
  */
 public AddressBookChecksPanel(boolean showPageNumber, OptionChangesListener changesListener, MVCController parentController) {
      super();
      this.controller = new com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanelController(this, parentController);
   this.showPageNumber = showPageNumber;
   this.changesListener = changesListener;
   buildUI();
 }

	private void buildUI()
	{
		setLayout(new GridBagLayout());

		tfRowsNumber = new GWTextField();
		tfRowsNumber.setDocument(new DigitDocument());
		tfRowsNumber.getDocument().addDocumentListener(new TfRowsNumberListener());
		tfRowsNumber.setText(Integer.toString(rowsNumber));

		tfColsNumber = new GWTextField();
		tfColsNumber.setDocument(new DigitDocument());
		tfColsNumber.getDocument().addDocumentListener(new TfColsNumberListener());
		tfColsNumber.setText(Integer.toString(colsNumber));

		lstContents = new OrientableList();
		checkListener = new CheckListener(lstContents);
		lstContents.addMouseListener(checkListener);
		lstContents.addKeyListener(checkListener);
  CheckListCellRenderer renderer = new CheckListCellRenderer();
		lstContents.setCellRenderer(renderer);
		lstContents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstContents.setVisibleRowCount(0);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);

		// Row   0

		int currentRow = 0;	
		int currentColumn = 0;
		
		// The checkbox fills row 0 across both columns, so both counters advance. With it, the
		// list label lands on row 1, the scroll pane spans rows 2 to 6, and the rows label, rows
		// field, columns label and columns field take rows 1 to 4 of column 1. Without it, every
		// control moves up one row.
		if (showPageNumber) {
	  cbPageNumber = new OrientableCheckBox(com.novell.gw.jclient.application.resources.StringResources.PRINT_PAGE_NUMBER);
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0D;
		cbPageNumber.setSelected(true);
		add(cbPageNumber, gridBagConstraints);
		 currentRow++;
		currentColumn++;
		}
		
		JMnemonicLabel lblContents = new JMnemonicLabel(
			com.novell.gw.jclient.application.resources.StringResources.ADDRESS_BOOK_FIELDS_SELECTION_LIST_C,lstContents);
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridy = currentRow;
		currentRow++;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 0.0;
		add(lblContents, gridBagConstraints);

		lstContents = new JList();
		checkListener = new CheckListener(lstContents);
		lstContents.addMouseListener(checkListener);
		lstContents.addKeyListener(checkListener);
		CheckListCellRenderer renderer2 = new CheckListCellRenderer();
		lstContents.setCellRenderer(renderer2);
		lstContents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstContents.setVisibleRowCount(0);
		// Points the mnemonic label at the list that sits in the scroll pane below.
		lblContents.setLabelFor(lstContents);

		OrientableScrollPane scProposedAddresses = new OrientableScrollPane(lstContents);
	
		gridBagConstraints.gridy = currentRow;
		currentRow++;
		// Spans five grid rows so the list stretches beside the four right-hand controls and takes
		// the spare height through weighty.
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(scProposedAddresses, gridBagConstraints);

		
		JMnemonicLabel lblRows = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.NUMBER_OF_ROWS,tfRowsNumber);
		gridBagConstraints.fill = GridBagConstraints.NONE;
		// From here the controls go in column 1, with currentColumn counting their grid rows.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = currentColumn;
		currentColumn++;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
		gridBagConstraints.fill = GridBagConstraints.NORTH;
		add(lblRows, gridBagConstraints);

		tfRowsNumber = new GWTextField();
		tfRowsNumber.setDocument(new DigitDocument());
		tfRowsNumber.getDocument().addDocumentListener(new TfRowsNumberListener());
		tfRowsNumber.setText(Integer.toString(rowsNumber));
		tfRowsNumber.setColumns(2);
		lblRows.setLabelFor(tfRowsNumber);
		gridBagConstraints.gridy = currentColumn;
		currentColumn++;
		gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
		add(tfRowsNumber, gridBagConstraints);
		

		JMnemonicLabel lblCols = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.NUMBER_OF_COLUMNS,tfColsNumber);
		
	  
		gridBagConstraints.gridy = currentColumn;
		currentColumn++;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
		add(lblCols, gridBagConstraints);

		tfColsNumber = new GWTextField();
		tfColsNumber.setDocument(new DigitDocument());
		tfColsNumber.getDocument().addDocumentListener(new TfColsNumberListener());
		tfColsNumber.setText(Integer.toString(colsNumber));
		tfColsNumber.setColumns(2);
		lblCols.setLabelFor(tfColsNumber);
		gridBagConstraints.gridy = currentColumn;
		currentColumn++;
		gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
		add(tfColsNumber, gridBagConstraints);
		
		PrintingOptions options = OptionManager.getInstance().getPrintingOptions();
		// Fills the checklist from the stored selection map; its keys must be ABItem and its
		// values Boolean, or the casts in setSelectionState fail.
		setSelectionState(PrintingOptions.getAddressBookSelectionState());
  
  setNames();
		
	}
	private void setNames() {
  tfRowsNumber.setName("Rows number");
  tfColsNumber.setName("Cols number");
  lstContents.setName("address book fields");
	}
	/**
	 * Collects the ABItems whose boxes are ticked, in list order; an empty result means none are
	 * ticked.
	 */
	public ArrayList getCheckedItems()
	{
     ArrayList addrBookFields = new ArrayList();
		ListModel model = lstContents.getModel();
		int size = model.getSize();
		for (int i = 0; i < size; i++)
		{
			CheckableItem current = (CheckableItem) model.getElementAt(i);
			if (current.isSelected())
				addrBookFields.add(current.getItem());
		}
		return addrBookFields;

	}

	/**
	 * Records every field's state keyed by its display label rather than by ABItem, so this map is
	 * not the shape whose keys setSelectionState casts to ABItem.
	 */
	public HashMap getSelectionState()
	{
		HashMap selStateMap  = new HashMap();
		ListModel model = lstContents.getModel();
		int size = model.getSize();
		for (int i = 0; i < size; i++)
		{
		 CheckableItem current = (CheckableItem) model.getElementAt(i);
		 if (current.isSelected())
		  selStateMap.put(current.toString(), Boolean.TRUE);
		 else
		  selStateMap.put(current.toString(), Boolean.FALSE);
		}
  return selStateMap;
	}
	/**
	 * Rebuilds the list with one CheckableItem per key, in the map's key iteration order, and a
	 * null Boolean value throws. New items start disabled, so setListEnabled(true) runs to draw
	 * them as enabled and attach the check listener.
	 */
	public void setSelectionState(Map map)
	{
		Vector items = new Vector();
		for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
			ABItem fld = (ABItem)it.next();
			Boolean state = (Boolean)map.get(fld);
			items.add(new CheckableItem(fld, state.booleanValue()));
		}

		lstContents.setListData(items);
		setListEnabled(true);
	}

public int getRowsNumber()
{
 return rowsNumber;
}

public int getColsNumber()
{
  return colsNumber;
}

/**
 * Setting the text also fires the document listener, which parses the same value back into
 * rowsNumber and reports a change to changesListener.
 */
public void setRowsNumber(int inRowsNumber)
{
  rowsNumber = inRowsNumber;
	tfRowsNumber.setText(Integer.toString(rowsNumber));    	
}
public void setColsNumber(int inColsNumber)
{
  colsNumber = inColsNumber;
  tfColsNumber.setText(Integer.toString(colsNumber));
}
	/**
	 * Sets each item's enabled flag, which the renderer uses to grey it out. The check listener is
	 * removed first and added back only when enabling, so repeated enable calls never attach it
	 * twice and one click never toggles an item twice.
	 */
	public void setListEnabled(boolean enabled)
	{
		ListModel model = lstContents.getModel();
		int size = model.getSize();
		for (int i = 0; i < size; i++)
		{
			CheckableItem current = (CheckableItem) model.getElementAt(i);
			current.setEnabled(enabled);
		}
		lstContents.removeMouseListener(checkListener);
		lstContents.removeKeyListener(checkListener);

		if (enabled) {
			lstContents.addMouseListener(checkListener);
			lstContents.addKeyListener(checkListener);
		}
		lstContents.setEnabled(enabled);
	}

  public void setController(MVCController controller) {
    this.controller = (AddressBookChecksPanelController)controller;
  }

  public MVCController getController() {
    return controller;
  }

  /**
   * Acts only on Integer codes. 1 or 3 disables the field list and any other value enables it; 0
   * disables the row and column fields and 2 enables them, while 1 and 3 leave them as they were.
   * For example, going from 2 to 3 disables the list but keeps the number fields editable.
   */
  public void setMVCModel(Object model) {
    if (model instanceof Integer) {
      int modelType = ((Integer)model).intValue();
      // print types 1 and 3 don't use the field list
      if (modelType == 1 || modelType == 3) {
		setListEnabled(false);
      }
      else {
		setListEnabled(true);
      }
      if (modelType == 0) {
	tfColsNumber.setEnabled(false);
	tfRowsNumber.setEnabled(false);
      }
      else if (modelType == 2) {
	tfColsNumber.setEnabled(true);
	tfRowsNumber.setEnabled(true);
      }
    }

  }

  public Object getMVCModel() {
    return null;
  }

    /**
     * Wraps one ABItem with its check state and an enabled flag; the flag starts false, so items
     * render as disabled until setListEnabled(true) sets it.
     */
    static public class CheckableItem
	{
		// These two fields make up the current state
		// of the item.
		private ABItem item;
		private boolean isSelected;
		private boolean isEnabled = false;

		public CheckableItem(ABItem item, boolean isSelected)
		{
			this.item = item;
			this.isSelected = isSelected;
		}

		public void invertSelected()
		{
			this.isSelected = !this.isSelected;
		}

		public boolean isSelected()
		{
			return this.isSelected;
		}

		public void setSelected(boolean isSelected)
		{
			this.isSelected = isSelected;
		}

		public String toString()
		{
			return item.toString();
		}

		public void setEnabled(boolean isEnabled)
		{
			this.isEnabled = isEnabled;
		}

		public boolean isEnabled()
		{
			return this.isEnabled;
		}

		public ABItem getItem()
		{
			return item;
		}
	}

	/**
	 * One checkbox instance paints every row, so each call must reset the text, check state, font,
	 * border, enabled state and colours, or one row's look carries into the next.
	 */
	class CheckListCellRenderer extends OrientableCheckBox implements ListCellRenderer
	{
		protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public CheckListCellRenderer()
		{
			super();
			setOpaque(true);
			setBorder(noFocusBorder);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
		{
			setText(value.toString());

			CheckableItem item = (CheckableItem) value;
			setSelected(item.isSelected());

			setFont(list.getFont());
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

			setEnabled(item.isEnabled());

			// Disabled items keep the plain list colours even when selected, so no highlight
			// suggests they can be toggled.
			if (item.isEnabled())
			{
				setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
				setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			return this;
		}
	}

	/**
	 * Toggles the selected row on a mouse click or a space key press; setListEnabled detaches it
	 * while the list is disabled.
	 */
	class CheckListener implements MouseListener, KeyListener
	{
		protected JList list;

		public CheckListener(JList list)
		{
			this.list = list;
		}

		/**
		 * By click time the list has already moved its selection to the clicked row, so doCheck
		 * toggles that row.
		 */
		public void mouseClicked(MouseEvent e)
		{
			doCheck();
		}

		public void mousePressed(MouseEvent e)
		{}

		public void mouseReleased(MouseEvent e)
		{}

		public void mouseEntered(MouseEvent e)
		{}

		public void mouseExited(MouseEvent e)
		{}

		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyChar() == KeyEvent.VK_SPACE)
				doCheck();
		}

		public void keyTyped(KeyEvent e)
		{}

		public void keyReleased(KeyEvent e)
		{}

		/**
		 * A negative index means nothing is selected, so nothing toggles. The item is changed in
		 * place and the model fires no event, so repaint is needed for the new check state to
		 * show.
		 */
		protected void doCheck()
		{
			int index = list.getSelectedIndex();
			if (index < 0)
				return;
			CheckableItem current = (CheckableItem) list.getModel().getElementAt(index);
			current.invertSelected();
			list.repaint();
			changesListener.setValueChanged();
		}
	}

	class TfRowsNumberListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent e)
		{
			doChange();
		}

		public void removeUpdate(DocumentEvent e)
		{
			doChange();
		}

		public void changedUpdate(DocumentEvent e)
		{
			doChange();
		}

		/**
		 * Reparses the whole text on each edit. Empty text returns early and keeps the last value,
		 * so replacing 3 with 5 leaves rowsNumber at 3 after the delete and sets 5 on the insert.
		 * Text that Integer.parseInt rejects, such as a number above 2147483647, shows a message
		 * and leaves rowsNumber unchanged.
		 */
		private void doChange()
		{

			if (tfRowsNumber.getText().length() == 0)
				return;
			int rowsnum = 0;
			try
			{
				rowsnum = Integer.parseInt(tfRowsNumber.getText());
				rowsNumber  = rowsnum;
				changesListener.setValueChanged();
				
			}
			catch (NumberFormatException nfe)
			{
				JOptionPane.showMessageDialog(null,StringResources.PLEASE_INSERT_INTEGER_VALUE);
    logger.debug(nfe);
			}

		}
	}
	class TfColsNumberListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent e)
		{
			doChange();
		}

		public void removeUpdate(DocumentEvent e)
		{
			doChange();
		}

		public void changedUpdate(DocumentEvent e)
		{
			doChange();
		}

		/**
		 * Same steps as the rows listener, applied to colsNumber.
		 */
		private void doChange()
		{
			if (tfColsNumber.getText().length() == 0)
				return;
			int colsnum = 0;
			try
			{
				colsnum = Integer.parseInt(tfColsNumber.getText());
  			colsNumber = colsnum;
  			changesListener.setValueChanged();
			}
			catch (NumberFormatException nfe)
			{
			 	JOptionPane.showMessageDialog(null,StringResources.PLEASE_INSERT_INTEGER_VALUE);
    logger.debug(nfe);
			}
			
		}
	}

}
