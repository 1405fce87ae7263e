/*
 * Edits a user's personal subject, notes and categories for one item and writes only the changed
 * values back to the item. Document listeners mark a field as changed in fieldsChangeStatus and
 * call the inherited startTimer, except while collectValues is filling the fields, which it
 * signals through valuesAreAdjusting. save pushes the changes to the item and broadcasts
 * PERSONALIZE_PANEL_SAVE_PERFORMED. threwSaveCommand lets the panel ignore its own broadcast,
 * while a broadcast from elsewhere for the same item sets hasToCatchSaveCommand, so the next
 * ITEM_LIST_REFRESHED reloads the fields. The constructor must create tfSelectCategory before the
 * status map, the layout and the listeners use it.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.OrderedComponentsFocusTraversalPolicy;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.frames.options.compose.send.SelectCategoryControl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class GWItemPropertiesPersonalizePanel extends AbstractAutoSavePanel {
	private static Logger logger = Logger.getLogger(GWItemPropertiesPersonalizePanel.class);

	private AbstractItem abstractItem;
	private JTextField tfSubject = new GWTextField();
	private JTextArea taNotes = new GWTextArea();
	private SelectCategoryControl tfSelectCategory;
	private JButton btnEditCategories = new JButton(StringResources.EDIT_CATEGORIES);

	/**
	 * Keys are the three editable components, and each value says whether the user changed that
	 * field since the last load or save. save unboxes these values, so all three keys must be
	 * present.
	 */
	private HashMap<JComponent, Boolean> fieldsChangeStatus = new HashMap<JComponent, Boolean>(3);
	/**
	 * True only while collectValues writes into the fields, so text changes made by code are not
	 * counted as user edits.
	 */
	private boolean valuesAreAdjusting = false;
	/**
	 * Set just before this panel broadcasts its own save, and cleared when
	 * PERSONALIZE_PANEL_SAVE_PERFORMED_Listener next receives a save event.
	 */
	private boolean threwSaveCommand = false;
	/**
	 * Set when another sender saved the item on display. The next ITEM_LIST_REFRESHED consumes it
	 * to reload the fields, and loading a different item resets it.
	 */
	private boolean hasToCatchSaveCommand = false;


	public void processPanelSelected() {
		tfSubject.requestFocusInWindow();
	}
	
    /**
     * Marks all three fields unchanged. It runs at construction and after each save that sent
     * something.
     */
    private void initFieldsChangeStatus() {
    	fieldsChangeStatus.put(tfSubject, Boolean.FALSE);
    	fieldsChangeStatus.put(taNotes, Boolean.FALSE);
    	fieldsChangeStatus.put(tfSelectCategory, Boolean.FALSE);
    }
	
    
	private void addListeners() {
		List<Component> toList = new ArrayList<Component>();
		toList.add(tfSubject);
		toList.add(taNotes);
		toList.add(tfSelectCategory);
		toList.add(btnEditCategories);
		// The list order is the Tab order: subject, notes, categories, then the edit button.
		this.setFocusTraversalPolicy(new OrderedComponentsFocusTraversalPolicy(toList));
		this.setFocusTraversalPolicyProvider(true);
		
        taNotes.getDocument().addDocumentListener(new CurrentDocumentListener(taNotes));
        tfSelectCategory.getDocument().addDocumentListener(new CurrentDocumentListener(tfSelectCategory));
        tfSubject.getDocument().addDocumentListener(new CurrentDocumentListener(tfSubject));
        
        if (isQuickView) { // add focus listener on each component
        	findAllChildComponents(this);
        	for(Component component: components) {
        		CurrentFocusAdapter listener = new CurrentFocusAdapter();
        		ControlsUtils.getListenerManager(controller).addListener(component, listener, ListenerType.FOCUS_LISTENER);
        	}
        }

        
        // Both save and refresh coordination listeners are attached at the controller's own level.
        Level level = controller.getLevel();
        controller.addListenerDescriptor(
                new AppEventListenerDescriptor(level,  
                		Commands.PERSONALIZE_PANEL_SAVE_PERFORMED,
                		new PERSONALIZE_PANEL_SAVE_PERFORMED_Listener()));

        controller.addListenerDescriptor(
                new AppEventListenerDescriptor(level,  
                		Commands.ITEM_LIST_REFRESHED,
                		new ITEM_LIST_REFRESHED_Listener()));
        

	}
	
	private void collectValues() {
		// With no item, the fields keep whatever they held before.
		if (abstractItem == null) {
			return;
		}

		// Raised for the whole fill so the document listeners ignore the setText calls below.
		// Without it, loading an item would mark the fields changed and call startTimer.
		valuesAreAdjusting = true;
		// Null categories leave the control showing its previous categories.
		if (abstractItem.getCategories() != null) {
			tfSelectCategory.setCategories(abstractItem.getCategories());
		}
		tfSubject.setText(abstractItem.getPersonalizeSubject());
		taNotes.setText(abstractItem.getPersonalizeNote());
		
		valuesAreAdjusting = false;
	}
	

	/**
	 * Lays out a three-column grid with labels in column 0 and editors in column 1 spanning into
	 * column 2. The category row is the exception: there column 2 holds the edit button. An empty
	 * filler panel in row 3 takes all extra height, which keeps the rows at the top.
	 */
	private void buildUI(){
		taNotes.setRows(4);
	
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0; 
		c.weighty = 0.0; 
		c.insets = new Insets(10, 10, 5, 5);
		this.add(new OrientableLabel(StringResources.MY_SUBJECT), c);
		
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1.0; 
		c.gridwidth = 2;
		c.insets = new Insets(10, 5, 5, 10);
		this.add(tfSubject, c);
		
		
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0.0; 
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5, 10, 5, 10);
		this.add(new OrientableLabel(StringResources.MY_NOTES), c);
		
		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 1.0; 
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 10);
		JScrollPane sp = new JScrollPane(taNotes);
		// The scroll pane is sized to the four-row text area plus 3 pixels. With the vertical bar
		// disabled, the notes box keeps that fixed visible height.
		sp.setPreferredSize(new Dimension(taNotes.getPreferredSize().width, taNotes.getPreferredSize().height + 3));
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		this.add(sp, c);

		
		// The anchor, fill and insets set for the notes area carry over to this row and to the
		// filler below.
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 0.0; 
		c.gridwidth = 1;
		this.add(new OrientableLabel(StringResources.CATEGORIES_C), c);

		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 1.0; 
		this.add(tfSelectCategory, c);

		c.gridx = 2;
		c.gridy = 2;
		c.weightx = 0.0; 
		this.add(btnEditCategories, c);
		
		c.gridx = 0;
		c.gridy = 3;
		c.weightx = 1.0; 
		c.weighty = 1.0; 
		c.gridwidth = 3;
		this.add(new JPanel(), c);
		
		btnEditCategories.addActionListener(new ActionEditCategories());
	}
	


    private class ActionEditCategories implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The dialog starts from the control's current categories; a null result leaves the
			// control unchanged.
			ICategoryList cats = CategoriesEditDialog.show(SwingUtilities.getWindowAncestor(GWItemPropertiesPersonalizePanel.this), 
												controller, 
												tfSelectCategory.getCategories());
			if (cats != null) {
				tfSelectCategory.setCategories(cats);
			}
		}
    }
    
	
    /**
     * One instance is attached to each of the three documents. Any insert, removal or attribute
     * change marks that instance's own component as changed.
     */
    private class CurrentDocumentListener implements DocumentListener {
    	JComponent parent;
    	
    	public CurrentDocumentListener(JComponent parent) {
    		this.parent = parent;
    	}
    	
		public void insertUpdate(DocumentEvent e) { changedUpdate(e);	}
		public void removeUpdate(DocumentEvent e) { changedUpdate(e); }

		public void changedUpdate(DocumentEvent e) {
			// Skipped during collectValues so that loading an item does not count as an edit.
			if (valuesAreAdjusting) {
				return;
			}
			fieldsChangeStatus.put(parent, Boolean.TRUE);
			startTimer();
		}
	};

	
    public GWItemPropertiesPersonalizePanel(MVCController controller, AbstractItem itemToDisplay) {
        super(controller);

        setName(StringResources.PERSONALIZE);
        this.abstractItem = itemToDisplay;
        String userGuid = ControlsUtils.getUserGuid(this.controller);
        // The category control must exist before initFieldsChangeStatus, buildUI and addListeners,
        // which all use it.
        this.tfSelectCategory = new SelectCategoryControl(CategoryUtils.createNewCategoryList(userGuid), userGuid);
        initFieldsChangeStatus();

		buildUI();
		
		// Filling the fields before addListeners attaches the document listeners means the initial
		// values are never seen as edits.
		collectValues();
		addListeners();

		setName(StringResources.PERSONALIZE);
    }
    
    public void loadContent() {
    	// do nothing
    }

	public void setItem(AbstractItem item) {
		// Pending edits are saved to the current item before it is replaced. Passing an equal item
		// again keeps the fields as they are.
		saveChanges();
		if ((abstractItem == null) || (!abstractItem.equals(item))) {
			// A new item drops any pending reload meant for the previous one.
			hasToCatchSaveCommand = false;
			abstractItem = item;
			collectValues();
		}
	}
	 
	
	/**
	 * Save changes to model
	 */
	public void save() {
		if (abstractItem != null) {
			String subject = null, notes = null;
			// Categories are always passed along, while subject and notes stay null unless their
			// field changed. For example, editing only the notes calls updatePersonalizeData(null,
			// notesText, cats).
			ICategoryList cats = tfSelectCategory.getCategories();
			// we should only send values which were changed
			if (fieldsChangeStatus.get(tfSubject)) {
				subject = tfSubject.getText();
			}
			if (fieldsChangeStatus.get(taNotes)) {
				notes = taNotes.getText();
			}
			// When no field changed, nothing is sent and no command is broadcast.
			if ((subject != null) || (notes != null) || fieldsChangeStatus.get(tfSelectCategory)) {
				abstractItem.updatePersonalizeData(subject, notes, cats);
				// Must be set before processCommand so the listener can tell this broadcast apart.
				// Afterwards all fields are marked unchanged, so the next save starts clean.
				threwSaveCommand = true;
				controller.processCommand(new GlobalCommand(Commands.PERSONALIZE_PANEL_SAVE_PERFORMED, abstractItem));  
				initFieldsChangeStatus();
			}
		}
	}
	
	
	
    private class PERSONALIZE_PANEL_SAVE_PERFORMED_Listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// A broadcast this panel did not flag schedules a reload only when its item equals the
    		// one on display.
    		if (!threwSaveCommand) {
    			AbstractItem activeItem = (AbstractItem) event.getData();
    			if ((abstractItem != null) && abstractItem.equals(activeItem)) {
    				hasToCatchSaveCommand = true;
    			}
    		}
    		else {
        		// Clears the flag set by save, so the next broadcast is checked against the
        		// displayed item again.
        		threwSaveCommand = false;
    		}    				
        }      
	}
	
	// reloads the field values once the item saved by another panel has been refreshed
    private class ITEM_LIST_REFRESHED_Listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		if (hasToCatchSaveCommand) {
    			// The flag is consumed before reloading, so one foreign save causes at most one
    			// reload.
    			hasToCatchSaveCommand = false;
    			collectValues();
    		}
        }      
	}
}
