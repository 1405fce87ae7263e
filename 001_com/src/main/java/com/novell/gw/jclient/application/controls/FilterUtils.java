package com.novell.gw.jclient.application.controls;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.EmptyFilter;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Helpers that apply category filtering to the item list shown by a controller.
 */
public class FilterUtils {

	public static final Set<ICategory> EMPTY_CATEGORY_SET = Collections.emptySet();
	
	/** 
	 * Filtering via one of filter dilogs only in case the user has not done any. If already done, make sure to not override
	 * the former filters but just add categories to the filters. This way the filter will have all rights to see later how to filter an item
	 * accordingly to one of filter dialogs and also users categories filter.
	 * 
	 * @param filter the filter, may be null, to add the categories from categorySet to
	 * @param categorySet a set of ICategories to be filtered for
	 * @param controller the controller that owns the ItemList to filter
	 */
	public static void filterByCategory(Filter filter, Set<ICategory> categorySet, MVCController controller) {
		if (categorySet == null) {
			throw new IllegalArgumentException("categorySet is null");
		}

		Set<String> categoryNames = new HashSet<String>();
		
		for (ICategory cat : categorySet) {
			 categoryNames.add(cat.getName());
		}
		
		ICategoryList categoryList = APIWrapperManager.createCategoryList(EngineCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getCurrentDataStore());
		String userGuid = ControlsUtils.getUserGuid(controller);
		for(int i=0; i < CategoryUtils.getCategoryCount(userGuid); i++) {
			if(categoryNames.contains(CategoryUtils.getCategory(i, userGuid).getName())) {
				categoryList.addCategory(CategoryUtils.getCategory(i, userGuid), CategoryListRecordStatusType.ADD);
			}
		}
		
		boolean isContactsAbstractFolder = false;
		
		// Only this controller type can mark the view as a contacts folder. Any other controller
		// is treated as non-contacts.
		if (controller instanceof GWMainAppFrameActionList) {
			final GWMainAppFrameActionList af = (GWMainAppFrameActionList)controller;
			isContactsAbstractFolder = af.getMVCView().getFolder().isContactsFolder(); 
		}
		
		// null or carefully handle the current user filter
		if (filter == null || filter instanceof EmptyFilter) {
			if( isContactsAbstractFolder){
				boolean isSystemAbstractFolder = ABUtils.isSystemABAbstractFolder(controller.getActionList());
				filter = new ContactFilter(new AddressBookItemListFilter(isSystemAbstractFolder), isSystemAbstractFolder);
				((ContactFilter)filter).setCategories(categoryList);
			} else {
				filter = new CustomFilter();
				((CustomFilter)filter).setCategories(categoryList);				
			}	
		} else {
			// Custom and contact filters take the wrapper list. An advanced filter gets the native
			// list on its item list filter.
			if (filter instanceof CustomFilter) {
				((CustomFilter)filter).setCategories(categoryList);
			} else if (filter instanceof AdvancedFilter) {
				filter.getItemListFilter().setCategories(categoryList.getNativeCategoryList());
			} else if (filter instanceof ContactFilter) {
				((ContactFilter)filter).setCategories(categoryList);
			} else {
				// Any other filter type is wrapped in a new AdvancedFilter built from its item
				// list filter. From here on the original object is not used.
				AdvancedFilter advancedFilter = new AdvancedFilter(filter.getItemListFilter());
				filter = (Filter) advancedFilter;
				filter.getItemListFilter().setCategories(categoryList.getNativeCategoryList());
			}
		}
		// an advanced filter has to know whether it filters contacts
		if (filter instanceof AdvancedFilter) {
			((AdvancedFilter)filter).setContactType(isContactsAbstractFolder);
		}
		// The filter, never null at this point, is sent as the payload through the view's own
		// controller.
		Command command = new Command(Commands.FILTER_CHANGED, filter);
		controller.getMVCView().getController().processCommand(command);
	}
	
}
