package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.utils.UIUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Filter.FilterData;
import com.novell.gw.engine.Filter.FilterValue;
import com.novell.gw.engine.Filter.RowInfo;
import com.novell.gw.engine.Filter.ValidValueType;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * One condition row in the rules dialog: the field it filters on, a button showing the chosen
 * operator and a popup listing that field's operators. Subclasses supply the value editor through
 * getConditionPane.
 */
public abstract class AbstractConditionField  {

  private static Logger logger = Logger.getLogger(AbstractConditionField.class);

  //the name of this field (display text)
  private String name;

	protected ConditionButton btnCondition = new ConditionButton();
	protected JPopupMenu popupCondition = new GWPopupMenu();
	protected RowInfo rowInfo;
	protected FilterData fieldData;

	protected Filter filter;
	
	
	public AbstractConditionField(FilterData fieldData, Filter filter)
	{
    this.name=fieldData.getDisplayText();
		this.fieldData=fieldData;
    this.filter=filter;
    btnCondition.setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			  JButton btnCondition = (JButton) e.getSource();
        // The popup opens at the button's top-left corner, in the button's own coordinates.
        popupCondition.show(btnCondition, 0, 0);
			}
		});
    btnCondition.setIcon(ImageResources.ADV_FILTER_UP_DOWN);
    btnCondition.setHorizontalTextPosition(SwingConstants.LEADING);
    UIUtils.setButtonPreferedSize(btnCondition,
        new String[] {">= "});
    // The field must have at least one valid operator; the first one is the initial selection.
    // Only the operator is set here, so the button text stays empty until buildPopup clicks the
    // first menu item.
    btnCondition.setOperator(this.filter.getValidOperators(this.fieldData.getId())[0]);
	}
	

	protected ValidValueType getValidValueType()
	{
	  // The value type depends on both the field and the current operator, so switching operators
	  // can change which values are valid.
	  return filter.getValidValueType(fieldData.getId(), btnCondition.getOperator().getId());
	}
	
	
	/**
	 * 
	 * @return possible values for this rule based on Operator 
	 */
  protected ValidValueWrapper[] getValidValues()
	{
    FilterData[] validValues = getValidValueType().getValidValues();
    // The wrappers keep the same order as the filter's values; no valid values gives an empty
    // array.
    ValidValueWrapper[] validValuesWrapper = new ValidValueWrapper[validValues.length];
    for (int i = 0; i < validValuesWrapper.length; i++) {
      validValuesWrapper[i] = new ValidValueWrapper(validValues[i]);
    } 
    return validValuesWrapper;
	}


  /**
   * @return the condition pane that will be display in the dialog rows table
   */
	public abstract Container getConditionPane();
	

	
	/**
	 * @return the selected value
	 */
  protected ValidValueWrapper getSelectedValue()
	{
	  // rowInfo must have been set through setRowInfo. Only the id and string value are copied,
	  // and the string value becomes the display text.
	  FilterValue filterValue = rowInfo.getValue().getValue();
    FilterData fd = this.filter.new FilterData(filterValue.getId(),filterValue.getStringValue());
		return new ValidValueWrapper(fd);
	}
	
	
  /**
   * @return the display name of this field
   */
  public String toString()
  {
    return name;
  }

  
  /**
   * load operator from rowInfo and select the required operator from the drop down.
   */
  protected void updateRowInfo()
  {
    int operatorID=rowInfo.getOperator().getId();
    MenuElement[] menuItems=popupCondition.getSubElements();
    for (int i = 0; i < menuItems.length; i++) {
      MenuElement element = menuItems[i];
      if(element instanceof JMenuItem)
      {
        JMenuItem item=(JMenuItem) element;
        // Items whose action is not a ConditionAction are skipped. Clicking runs ConditionAction,
        // which updates the button and calls operatorChanged.
        if( item.getAction() instanceof ConditionAction && ((ConditionAction)item.getAction()).getOperator().getId()==operatorID){
          item.doClick();
        }
      }
    }
  }

  /**
   * set the rowInfo properties in the dialog. 
   * @param theRowInfo
   */
  public void setRowInfo(RowInfo theRowInfo) {
    this.rowInfo = theRowInfo;
  }
  

  
  /**
   * build a new row info from the condition pane data, and return it
   * @return {@link RowPaneInfo}
   */
  public RowPaneInfo getRowInfo(){
    RowPaneInfo ri = new RowPaneInfo();
    // Only the operator and field ids are filled in here.
    ri.setOperatorID(btnCondition.getOperator().getId());
    ri.setFieldID(fieldData.getId());
    return ri;
  }

  
  /**
   * Two rules have to be equales if they deal with the same column (field)
   */
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (!(o instanceof AbstractConditionField))
    {
      return false;
    }
    // Equality depends only on the field id, so two rows on the same field are equal whatever
    // their operator.
    return ((AbstractConditionField)o).fieldData.getId()==fieldData.getId();
  }

  /**
   * build the popup menu for the current field. 
   * based on the field type the operators will be different.
   */
  protected void buildPopup()
  {
    ButtonGroup bg = new ButtonGroup();
    FilterData[] validOperators = filter.getValidOperators(fieldData.getId());
    for(int i=0;i<validOperators.length;i++){
      JMenuItem item = MenuItemFactory.createCkeckBoxMenuItem(new ConditionAction(validOperators[i],null));
      // The first operator is clicked before it is added, so the button shows its label and
      // operatorChanged runs during the build.
      if(i==0)
        item.doClick();
      popupCondition.add(item);
      bg.add(item);
    }
    //we are loading from an existing rule, we need to set the operator 
    if(rowInfo!=null){
      // A stored operator then replaces the default, because clicking it makes it the only
      // selected item in the group.
      updateRowInfo();
    }
  }
  
  /**
   * activated when operator changes.
   * @param operator - {@link FilterData}
   */
  protected void operatorChanged(FilterData operator) {
  }
  
  /**
   * Create the suitable conditionField implementation based on the column
   * @param fieldData
   * @param filter 
   * @param ldapPath
   * @return {@link AbstractConditionField}
   */
  public static AbstractConditionField createConditionField(FilterData fieldData, Filter filter, String ldapPath) {
    // The pane type comes from the first operator's value type, which matches the constructor's
    // initial operator. Any type code not listed falls through to DateConditionField.
    ValidValueType vvt = filter.getValidValueType(fieldData.getId(), filter.getValidOperators(fieldData.getId())[0].getId());
    
    if(vvt.getType()==2 ){
      return new TextConditionField(fieldData, filter);
    }
    else if(vvt.getType()==1){
      return new ConstantListConditionField(fieldData, filter);
    }
    else if(vvt.getType()==7){
      return new CategoryConditionField(fieldData, filter, ldapPath);
    }
    else{
      return new DateConditionField(fieldData, filter);
    }
  }
  
  
  
  /**
   * Action selecting an operator from the condition popup
   */
  
  protected  class ConditionAction extends AbstractAction 
  {
    private FilterData operator;

    /**
     * This constructor leaves operator null, so selecting it sets a null operator on the button.
     */
    ConditionAction (String labelStr, Icon icon)
    {
      super (labelStr, icon);
    }
    
    ConditionAction (FilterData operator, Icon icon)
    {
      super (operator.getDisplayText(), icon);
      this.operator=operator;
    }
    
    public void actionPerformed (ActionEvent e)
    {
      JMenuItem mi = (JMenuItem) e.getSource();
      String actionName = mi.getText ();
      // The label is cut at the first tab or literal backslash-t; "contains\tX" shows as
      // "contains".
      int tabIndex = actionName.indexOf('\t');
      if (tabIndex == -1)
        tabIndex = actionName.indexOf ("\\t");
      if (tabIndex != -1)
        actionName = actionName.substring(0, tabIndex);
      
      
      btnCondition.setText (actionName);
      btnCondition.setOperator(operator);
      // The button already holds the new operator when the hook runs.
      operatorChanged(operator);
    }

    /**
     * @return the operator
     */
    public FilterData getOperator() {
      return operator;
    } 
  }


  /**
   * The condition button that displays the operator for this field 
   */
  protected static class ConditionButton extends OrientableButton{

    private FilterData operator;
    
    public ConditionButton(){
    }

    /**
     * @return the operator
     */
    public FilterData getOperator() {
      return operator;
    }

    /**
     * @param operator the operator to set
     */
    public void setOperator(FilterData operator) {
      this.operator = operator;
    }
  }
  
  /**
   * 
   * A wrapper class for rules possible values (for the dropDown)
   */
  protected static class ValidValueWrapper{
    FilterData validValue;
    
    /**
     * 
     * @param validValue {@link FilterData}
     */
    public ValidValueWrapper(FilterData validValue) {
      this.validValue=validValue;
    }
    
    public String toString(){  
      return validValue.getDisplayText();
    }

    /**
     * @return the value
     */
    public FilterData getValue() {
      return validValue;
    }
    
    public int getValueId() {
      return validValue.getId();
    }

    
    public boolean equals(Object o)
    {
      if (o == this)
      {
        return true;
      }
      else if (!(o instanceof ValidValueWrapper))
      {
        return false;
      }
      // Equality compares value ids only, so a wrapper from getSelectedValue matches the list
      // entry with the same id.
      return ((ValidValueWrapper)o).getValueId()==getValueId();
    }

  }
  
  

  
  
}
