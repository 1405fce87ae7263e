package com.novell.gw.rules;

import com.novell.gw.engine.CategoryList;

public class RuleActionCategory extends RuleAction
{
	private static native int create(int rulePtr, int categoryListPtr);

	private native int getCategories(int ruleActionPtr);

	private native void setCategories(int ruleActionPtr, int categoryListPtr);

	public RuleActionCategory()
	{
	}

	/** Create a Rule to put an item in a category. */
	public RuleActionCategory(Rule rule)
	{
		this(rule, null);
	}

	public RuleActionCategory(Rule rule, CategoryList categories)
	{
		// A null category list is passed to the native create as a zero pointer.
		super(create(rule.getPointer(), (categories != null ? categories
				.getPointer() : 0)));
	}

	RuleActionCategory(int pRuleAction)
	{
		super(pRuleAction);
	}

	/**
	 * The Categories to be added to the rule.
	 */
	public CategoryList getCategories()
	{
		// The native category list pointer is handed to CategoryList.create.
		return CategoryList.create(getCategories(pRuleAction));
	}

	/**
	 * The Categories to be added to the rule.
	 */
	public void setCategories(CategoryList categories)
	{
		// Unlike the constructor, this method throws NullPointerException for null.
		setCategories(pRuleAction, categories.getPointer());
	}
}
