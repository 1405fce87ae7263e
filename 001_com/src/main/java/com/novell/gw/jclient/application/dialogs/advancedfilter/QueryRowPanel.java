/*
 * Builds one row of the advanced filter: a combo box that picks the field to test, the condition
 * panel for that field, and a button that opens a popup of post conditions and row commands.
 * Picking a combo entry swaps the matching panel into the middle grid cell. Popup actions change
 * the row's post condition and last-in-group flag, then ask the owning AdvancedFilterPanel to
 * insert, remove, group or end rows. The button's label comes only from those two pieces of state,
 * via refreshView, and the constructor's steps must run in order because each reads what the
 * earlier ones create.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

/**
 * QueryRowPanel represents each row (line) in the "Advanced Filter" dialog.
 */
class QueryRowPanel extends JPanel {
 /**
  * Resolves the class object on first use and caches it in the static field, so later instances
  * reuse it instead of looking it up again.
  */
 private Logger logger = Logger.getLogger(
      (QueryRowPanel.queryRowPanelClass != null) ? QueryRowPanel.queryRowPanelClass : (QueryRowPanel.queryRowPanelClass = QueryRowPanel.classForName("com.novell.gw.jclient.application.dialogs.advancedfilter.QueryRowPanel")));

  protected JComboBox cmbConditionPanels; // the comboBox that is used to Select Condition Panels

  /**
   * Shared by buildUI and addConditionPanel; settings such as weightx stay on it between calls, so
   * each caller sets every field it relies on.
   */
  private GridBagConstraints constraints;

  /**
   * The current panel that is used for the row
   */
  private AbstractConditionPanel selectedConditionPanel;

  /**
   * Stored the last selected postCondition'
   */
  private AbstractCondition selectedPostCondition;

  /**
   * Tells if the current row is the last one in the group or not.
   */
  private boolean isTheLastInGroup = false;

  /**
   * Its label is set only in refreshView; clicking it opens popPostCondition.
   */
  protected ConditionButton btnPostCondition;

  protected static final String END = StringResources.END;
  protected static final String END_GROUP = StringResources.END_GROUP;
                     
  private JPopupMenu popPostCondition;

  protected AbstractAction insertPopAction;

  protected AbstractAction deletePopAction;

  protected PostConditionPopUpAction andAction;

  protected PostConditionPopUpAction orAction;

  protected NewGroupAction newGroupAction;

  protected EndAction endAction;

  AdvancedFilterPanel parent;

  /**
   * Holds the class object cached when the logger is first created.
   */
  static Class queryRowPanelClass;

  // =====================================
  // Constructors
  // =====================================

  protected  QueryRowPanel (final AdvancedFilterPanel parent, final boolean isTheLastInGroup,
                            final AbstractCondition selectedPostCondition) {
    super(new GridBagLayout());

    this.parent = parent;
    this.isTheLastInGroup = isTheLastInGroup;
    this.selectedPostCondition = selectedPostCondition;

    // init must come first: it creates the combo box and the initial panel that buildUI and
    // addConditionPanel use.
    init();
    buildUI();
    // Runs after init because the popup items wrap insertPopAction and deletePopAction, which init
    // creates.
    buildPostPopUp();
    // Needs the constraints object from buildUI; puts the default panel in column 1, between the
    // combo box and the button.
    addConditionPanel(selectedConditionPanel);
    // The listener is attached only after the first panel is placed, so the combo box's own
    // selection changes from now on drive the swap.
    cmbConditionPanels.addActionListener(new CmbDataPanelsAction(this));
    // Sets the first button label from the constructor arguments.
    refreshView();
  }

  public QueryRowPanel(final AdvancedFilterPanel parent) {
    // A default row is not last in its group and has no post condition, so refreshView labels its
    // button END.
    this(parent, false, null);
  }


  // =====================================
  // Private Methods
  // =====================================

  private void init () {
    // Kept in a field as well as added first to the list; a combo box selects its first item by
    // default, so the combo box and the shown panel agree at start.
    selectedConditionPanel = new DateConditionPanel("Date Obtained", this);

    ArrayList list = new ArrayList(7);
    list.add(selectedConditionPanel);
    list.add(new DateConditionPanel("Delivered", this));
    list.add(new NumberConditionPanel("Document Number", this));
    list.add(new TextConditionPanel("From", this));
    list.add(new NumberConditionPanel("Number Deleted", this));
    list.add(new NumberConditionPanel("Number Opened", this));
    list.add(new PriorityConditionPanel("Priority", this));
    list.add(new TextConditionPanel("Subject", this));
    list.add(new TextConditionPanel("To", this));
    list.add(new DateConditionPanel("Version Created Date", this));

    Object [] arrayOfObject = list.toArray();
    // Each entry is a panel object; the combo box shows it through its toString and hands it back
    // from getSelectedItem.
    cmbConditionPanels = new JComboBox(arrayOfObject);

    insertPopAction = new InsertPopAction(this);
    deletePopAction = new DeletePopUpAction(this);
  }

  private void buildUI () {
    this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.setMinimumSize(new Dimension(510, 40));
    this.setPreferredSize(new Dimension(510, 40));

    constraints = new GridBagConstraints();
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.fill = GridBagConstraints.BOTH;

    this.add(cmbConditionPanels, constraints);

    // Column 2 for the button, leaving column 1 free for the condition panel added later.
    constraints.gridx = 2;
    btnPostCondition = new ConditionButton();
    // The tiny height lets the grid row size the button; the width holds it at 100 pixels.
    btnPostCondition.setPreferredSize(new Dimension(100,2));
    btnPostCondition.setMinimumSize(new Dimension(100,2));
    btnPostCondition.addActionListener(new BtnPostConditionAction(this));
    this.add(btnPostCondition, constraints);
  }

  private void buildPostPopUp () {

    popPostCondition = new JPopupMenu();
    // Makes the two check items mutually exclusive, so only one post condition shows as ticked.
    ButtonGroup bgPostConditions = new ButtonGroup();
    
//  ADD AND
    Object[] arrayOfObjects = PostCondition.getConditionList().toArray();
    // The first and second entries of the post-condition list back the two check items; the list
    // must hold at least two entries.
    AbstractCondition condition = (AbstractCondition) arrayOfObjects[0];
    andAction = new PostConditionPopUpAction(this, condition);
    JCheckBoxMenuItem check1 = new JCheckBoxMenuItem(andAction);
    popPostCondition.add(check1);
    ((JCheckBoxMenuItem)popPostCondition.getComponent(0)).setSelected(true);
    // The first item is ticked before it joins the group, so the group starts with it selected.
    bgPostConditions.add(check1);

//  ADD OR
    AbstractCondition condition2 = (AbstractCondition) arrayOfObjects[1];
    orAction = new PostConditionPopUpAction(this, condition2);
    JCheckBoxMenuItem check2 = new JCheckBoxMenuItem(orAction);
    popPostCondition.add(check2);
    bgPostConditions.add(check2);

//  ADD INSERT ROW
    popPostCondition.add(new JPopupMenu.Separator());
    JMenuItem itemInsert = new JMenuItem(insertPopAction);
    popPostCondition.add(itemInsert);
    
//  ADD DELETE ROW
    JMenuItem itemDelete = new JMenuItem(deletePopAction);
    // Starts disabled; BtnPostConditionAction decides afresh each time the popup opens.
    deletePopAction.setEnabled(false);
    popPostCondition.add(itemDelete);
    
//  ADD NEW GROUP 
    popPostCondition.add(new JPopupMenu.Separator());
    newGroupAction = new NewGroupAction(this);
    JMenuItem itemNewGroup = new JMenuItem(newGroupAction);
    popPostCondition.add(itemNewGroup);

//  ADD END
    endAction = new EndAction(this);
    JMenuItem itemEnd = new JMenuItem(endAction);
    popPostCondition.add(itemEnd);
  }

  private void addConditionPanel (AbstractConditionPanel pane) {
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.gridx = 1;
    // Takes out the panel shown now; on the constructor's call it is not yet a child, so nothing
    // is removed.
    this.remove(selectedConditionPanel);
    selectedConditionPanel = pane;
    // Reuses column 1 with weightx 1.0, so the condition panel takes the spare width.
    this.add(selectedConditionPanel, constraints);
  }
  
  
  /**
   * Checks run in order, so a later match overwrites an earlier label: a last-in-group row with no
   * post condition ends up showing END, not END_GROUP.
   */
  void refreshView() {
    if (this.isTheLastInGroup)
      btnPostCondition.setText(END_GROUP);
    if (this.selectedPostCondition == null)
      btnPostCondition.setText(END);
    if (!this.isTheLastInGroup && this.selectedPostCondition != null)
      btnPostCondition.setText(selectedPostCondition.toString());
  }


  // ===================================
  // Public Methods
  // ===================================

  public AbstractConditionPanel getSelectedConditionPanel () {return selectedConditionPanel;}
  
  public boolean isTheLastInGroup () {return isTheLastInGroup;}
  public void setTheLastInGroup (boolean theLastInGroup) {isTheLastInGroup = theLastInGroup;}
  
  public AbstractCondition getSelectedPostCondition () { return selectedPostCondition; }
  /**
   * Neither setter updates the button; call refreshView afterwards to show the change.
   */
  public void setSelectedPostCondition (AbstractCondition condition) {selectedPostCondition = condition;}
  
  public void setModel() {
  }
  
  JComboBox getCmbConditionPanels() {
    return this.cmbConditionPanels;
  }

  public PostConditionPopUpAction getAndAction () {return andAction;}
  public PostConditionPopUpAction getOrAction () {return orAction;}

  public AdvancedFilterPanel getParentPanel () {return parent;}

  // ===================================================
  // Inner Classes
  // ===================================================

  static class CmbDataPanelsAction extends AbstractAction {

    private final QueryRowPanel row;

    CmbDataPanelsAction(final QueryRowPanel row) {
      this.row = row;
    }

    public void actionPerformed(final ActionEvent evt) {
      // Shows the panel object chosen in the combo box, then lets the parent rebuild its summary
      // text.
      row.addConditionPanel((AbstractConditionPanel)row.cmbConditionPanels.getSelectedItem());
      row.parent.refreshInfoString();
    }
  }

  static class BtnPostConditionAction extends AbstractAction {

    private final QueryRowPanel row;

    BtnPostConditionAction(final QueryRowPanel row) {
      this.row = row;
    }

    public void actionPerformed (final ActionEvent evt) {
      // With fewer than two rows the delete item is disabled, so the last remaining row cannot be
      // removed.
      if (row.parent.getQueryCount() < 2) {
        row.deletePopAction.setEnabled(false);
      } else {
        row.deletePopAction.setEnabled(true);
      }
      // Opens the popup 5 pixels right and 4 down from the button's top-left corner.
      row.popPostCondition.show (row.btnPostCondition, 5, 4);
    }
  }

  /**
   * When user clicks insert, a QueryRow is added to the parent panel.
   */
  static class InsertPopAction extends AbstractAction {
    
    private final QueryRowPanel row;
    
    public InsertPopAction (final QueryRowPanel row) {
      super(StringResources.INSERT_ROW);
      this.row = row;
    }

    public void actionPerformed (final ActionEvent evt)
    {
      // A row with no post condition gets the first-listed condition, so the new row follows a
      // joined one.
      if (row.selectedPostCondition == null)
        row.selectedPostCondition = PostCondition.AND;
      // Both branches clear the flag; the boolean passed to the parent records whether this row
      // was the last in its group before the insert.
      if (row.isTheLastInGroup)  { // If This is the Last queryRow
        row.isTheLastInGroup = false;
        row.parent.addConditionPanel(row, true);
      } else { // if its in the middle of a group
        row.isTheLastInGroup = false;
        row.parent.addConditionPanel(row, false);
      }
      row.refreshView();
    }
  }

  /**
   * when user clicks delete, the QueryRow is removed.
   */
  static class DeletePopUpAction extends AbstractAction {
    
    private final QueryRowPanel row;
    
    public DeletePopUpAction (final QueryRowPanel row) {
      super(StringResources.DELETE_ROW);
      this.row = row;
    }
    
    public void actionPerformed (final ActionEvent evt) {
      // The parent removes the row; the label is refreshed afterwards from whatever state the row
      // keeps.
      row.parent.removeConditionPanel(row);
      row.refreshView();
    }
  }

  static class PostConditionPopUpAction extends AbstractAction {
   
    private final QueryRowPanel row;
       
    private AbstractCondition abstractCondition;

    PostConditionPopUpAction (final QueryRowPanel row, final AbstractCondition condition) {
      // The popup item takes its text and icon from the condition it selects.
      super (condition.toString(), condition.getImageIcon());
      this.row = row;
      this.abstractCondition = condition;
    }
    
    public void actionPerformed(final ActionEvent evt) {
      // A row with no post condition, or one that ends a group, has no following row to join, so
      // the insert action adds one first; it also clears the last-in-group flag.
      if (row.selectedPostCondition == null || row.isTheLastInGroup)
        row.insertPopAction.actionPerformed(new ActionEvent(row.btnPostCondition, 1, "1"));
      // Set after any insert, so the chosen condition replaces the one the insert action may have
      // put in.
      row.selectedPostCondition = abstractCondition;
      row.refreshView();
      // The parent rebuilds its summary text to include the new condition.
      row.parent.refreshInfoString();
    }
  }
  

  /**
   * When the user groups all the rows is one GROUP with  AND
   * operator inside.
   */
  static class NewGroupAction extends AbstractAction {

    private final QueryRowPanel row;

    public NewGroupAction(final QueryRowPanel row) {
      super (StringResources.NEW_GROUP);
      this.row = row;
    }

    public void actionPerformed (final ActionEvent evt) {
      // A row joined to a following row inside a group starts a new group through addNewGroup;
      // otherwise a row is appended as the last of a group.
      if (row.selectedPostCondition != null && !row.isTheLastInGroup) {
        row.selectedPostCondition = PostCondition.AND;
        row.isTheLastInGroup = true;
        row.parent.addNewGroup(row);
      } else {
        row.selectedPostCondition = PostCondition.AND;
        row.isTheLastInGroup = true;
        // Both branches leave the row last in its group, so refreshView labels it END_GROUP.
        row.parent.addConditionPanel(row, true);
      }
      row.refreshView();
    }
  }

  /**
   * When user selects this item, the current row's post condition is cleared
   * and the row is marked as the end of the query.
   */
  static class EndAction extends AbstractAction {

    private final QueryRowPanel row;

    public EndAction(final QueryRowPanel row) {
      super(QueryRowPanel.END);
      this.row = row;
    }

    public void actionPerformed(final ActionEvent evt) {
      // With no post condition, refreshView labels the button END; the parent is then told this
      // row ends the query.
      row.selectedPostCondition = null;
      row.refreshView();
      row.parent.setEnd(row);
    }
  }

  /**
   * Loads a class by name, turning a ClassNotFoundException into a
   * NoClassDefFoundError.
   */
  static Class classForName(final String className) {
    Class result;

    try {
      result = Class.forName(className);
    } catch (final ClassNotFoundException e) {
      // Turns the checked exception into an error, so callers need no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }

    return result;
  }
}
