package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionCategory;
import com.syreren.mvc.MVCController;
import javax.swing.JDialog;

/**
 * Rules dialog child that represents the Category action.
 */
public class CategoryActionRuleDialog extends RuleActionDialog
{
   private ICategoryList categories;
   private CategoriesEditDialog categoriesEditDialog;

   public CategoryActionRuleDialog(final JDialog theDialog, final MVCController controller, final RuleAction ruleAction, final Rule rule)
   {
      super(theDialog, controller, ruleAction, rule);
   }


   /**
    * {@inheritDoc}
    */
   public void showMe()
   {
      // Loads any existing categories first. When there are none, a new list is created for the
      // current user.
      readRuleAction();

      if (categories == null)
      {
         String userGuid=ControlsUtils.getUserGuid(getController());
         categories = CategoryUtils.createNewCategoryList(userGuid);
      }

      // A new edit dialog is made on every call, so the one readRuleAction may have updated is
      // replaced.
      categoriesEditDialog = new CategoriesEditDialog(null, getController(), categories);
      categoriesEditDialog.showMe();
      if (categoriesEditDialog.isOkActionProcessed())
      {
         // The rule is written and sent only when the edit dialog is accepted.
         writeRuleAction();
         sendCommands();
      }
   }


   /**
    * {@inheritDoc}
    */
   protected boolean writeRuleAction()
   {
      if (ruleAction == null)
         ruleAction = new RuleActionCategory(rule);

      final RuleActionCategory ruleActionCategory = (RuleActionCategory)ruleAction;
      // Reads from the edit dialog, so this may run only after showMe has created it.
      categories = categoriesEditDialog.getCategories();
      ruleActionCategory.setCategories(categories.getNativeCategoryList());
      return true;
   }


   /**
    * {@inheritDoc}
    */
   protected void readRuleAction()
   {
      // A new action has nothing to load.
      if (ruleAction == null)
         return;

      final RuleActionCategory ruleActionCategory = (RuleActionCategory)ruleAction;
      categories = APIWrapperManager.getCategoryList(ruleActionCategory.getCategories());
      if(categoriesEditDialog != null){
         categoriesEditDialog.setCategories(categories);
      }
   }
}
