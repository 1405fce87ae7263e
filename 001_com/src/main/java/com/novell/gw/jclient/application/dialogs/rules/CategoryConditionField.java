/*
 * Shows a rule condition whose value is a category, and converts it to and from row data. The
 * outer panel holds the condition button and an inner panel that is refilled whenever the operator
 * changes; only value type 7 puts the category picker into it. The inner panel is built lazily on
 * the first getConditionPane call, and a saved row is loaded right after building. getRowInfo
 * reads the first chosen category, and updateRowInfo replaces the picker's list with the saved
 * one.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Filter.FilterData;
import com.novell.gw.engine.Filter.FilterValue;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.send.SelectCategoryControl;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class CategoryConditionField extends AbstractConditionField
{
    private JPanel pnlContent = new OrientablePanel(new BorderLayout(5,0));
    private JPanel pnlCondition;
    private static Logger logger = Logger.getLogger(CategoryConditionField.class);
    private SelectCategoryControl selectCategoriesControl;
    /**
     * Kept so updateRowInfo can build a fresh category list for the same user.
     */
    private String userGuid;

    public CategoryConditionField(FilterData data, Filter filter, String userGuid)
    {
        super(data,filter);
        this.userGuid = userGuid;
        this.selectCategoriesControl = new SelectCategoryControl(CategoryUtils.createNewCategoryList(userGuid), false, userGuid);
    }

    public Container getConditionPane() 
    {
        // A null inner panel marks the UI as not yet built, so building and loading a saved row
        // happen only once; later calls return the same outer panel.
        if (this.pnlCondition == null)
        {
            pnlCondition = new OrientablePanel(new BorderLayout(5,0));
            buildUI();
            if (this.rowInfo != null)
                updateRowInfo();
        }
    
        return pnlContent;
    }

    protected void operatorChanged(FilterData data)
    {
        rebuildContent(getValidValueType().getType());
    }

    private void buildUI()
    {
        buildPopup();

        rebuildContent(getValidValueType().getType());
        this.pnlContent.add(this.btnCondition, BorderLayout.BEFORE_LINE_BEGINS);
    }

    private void rebuildContent(int fieldType)
    {
            // On the first build the inner panel is not yet a child, and removing a non-child does
            // nothing; on later calls this takes it out so it can be cleared and added again in
            // the centre.
            this.pnlContent.remove(this.pnlCondition);
            this.pnlCondition.removeAll();
            
            switch ( fieldType )
            {
                case 7:
                {
                    // The width is fixed at 150 pixels while the picker keeps its own preferred
                    // height; any type other than 7 leaves the inner panel empty.
                    this.selectCategoriesControl.setPreferredSize(new Dimension(150,this.selectCategoriesControl.getPreferredSize().height));
                    this.pnlCondition.add(this.selectCategoriesControl, BorderLayout.CENTER);
                    break;
                }

            }

            this.pnlContent.add(this.pnlCondition,BorderLayout.CENTER);
            // Makes Swing refresh the panel after its children changed.
            this.pnlContent.updateUI();
    }

    public RowPaneInfo getRowInfo()
    {
        RowPaneInfo retVal = super.getRowInfo();
        // The type is read from the operator chosen now, so the saved value type follows the
        // user's latest choice.
        int type = getValidValueType().getType();
        retVal.setValueType(type);     

        FilterValue value = this.filter.new FilterValue();

        // Only the first category in the control is saved. Other types, and type 7 with no
        // category chosen, leave the value without a category.
        if (type == 7 && this.selectCategoriesControl.getCategories().getCount() > 0)
            value.setCategory(this.selectCategoriesControl.getCategories().getCategoryAt(0).getNativeCategory());
        retVal.setValue(value);

        return retVal;
    }

    protected void updateRowInfo()
    {
        super.updateRowInfo();
        int type = getValidValueType().getType();

        if (type == 7 && this.rowInfo.getValue().getValue().getCategory() != null)
        {
                // Builds a new list holding only the saved category, so the control shows exactly
                // that one rather than adding to what it had. A row saved without a category
                // leaves the control empty.
                ICategoryList catList = CategoryUtils.createNewCategoryList(this.userGuid);
                catList.addCategory(APIWrapperManager.getCategory(this.rowInfo.getValue().getValue().getCategory()), CategoryListRecordStatusType.ADD);
                this.selectCategoriesControl.setCategories(catList);
        }
    }

}
