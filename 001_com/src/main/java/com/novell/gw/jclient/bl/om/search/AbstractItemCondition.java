/*
 * Describes one search condition on an item as a field code, a relation code and search text, with
 * int constants for both codes and header labels taken from StringResources. Subclasses fix the
 * field by their type, and createItemCondition maps a field code to the matching text subclass,
 * passing the relation and text through unchanged. The base class holds only state and getters;
 * DateCondition adds its own check method.
 */
package com.novell.gw.jclient.bl.om.search;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public abstract class AbstractItemCondition {	
	private static Logger logger = Logger.getLogger(AbstractItemCondition.class);


	// condition signs
	public final static int CONTAINS = 0;
	public final static int DOES_NOT_CONTAIN = 1;
	public final static int IS = 2;
	public final static int IS_NOT = 3;
	public final static int BEGINS_WITH = 4;
	public final static int ENDS_WITH = 5;
	/**
	 * Relation codes 0 to 7 are shared by text and date conditions; DateCondition.check acts only
	 * on IS, IS_NOT, IS_BEFORE and IS_AFTER and returns false for the rest.
	 */
	public final static int IS_BEFORE = 6;
	public final static int IS_AFTER = 7;
	
	// condition fields
	public final static int SUBJECT = 1;
	public final static int SENDER = 2;
	public final static int MESSAGE = 3;
	/**
	 * DATE has no branch in createItemCondition; date conditions are built directly through
	 * DateCondition's constructor.
	 */
	public final static int DATE = 4;
	public final static int TO = 5;
		
	// The names for the columns headers
	public static String SUBJECT_NAME = StringResources.SUBJECT;
	public static String SENDER_NAME = StringResources.SENDER;
	public static String MESSAGE_NAME = StringResources.MESSAGE;
	public static String DATE_NAME = StringResources.DATE;
	public static String TO_NAME = StringResources.TO;
	
	public static String FIELD_CONTAINS_NAME = StringResources.CONTAINS;
	public static String FIELD_IS_BEFORE = StringResources.IS_BEFORE;
	public static String FIELD_IS_AFTER = StringResources.IS_AFTER;
	
	
	// The fields of the IdentifiedObject being compared
	protected int conditionField = -1;
	
	
	// The relation being used
	protected int conditionSign = CONTAINS;
	public int getConditionSign()
	{
		return conditionSign;
	}
	
	
	// The text being searched for
	protected String searchText;
	public String getSearchText()
	{
		return searchText;
	}
	
	
	/**
	 * Constructor
	 */
	public AbstractItemCondition(String searchText, int conditionSign){
		this.searchText = searchText;
		this.conditionSign = conditionSign;
	}
	
	
	/**
	 * Constructor
	 */
	public AbstractItemCondition(int conditionSign){
		// Leaves searchText null; DateCondition uses this form and keeps a millisecond date
		// instead of text.
		this.conditionSign = conditionSign;
	}
	
	
	/**
	 * Returns the condition field
	 */
	public int getConditionField(){
		// Starts at -1, and neither constructor here changes it.
		return conditionField;
	}	
	
	
	/**
	 * Factory method
	 * @param fieldConst
	 * @param signConst
	 * @param searchString
	 */
	public static AbstractItemCondition createItemCondition(int fieldConst, int signConst, String searchString){

		// Stays null when fieldConst is DATE or any other value outside the four text fields, so
		// callers get null rather than an exception.
		AbstractItemCondition abstractItemCondition = null;
		
		if(fieldConst == AbstractItemCondition.SUBJECT){
			abstractItemCondition = new SubjectCondition(searchString, signConst);
		}else if(fieldConst == AbstractItemCondition.SENDER){
			abstractItemCondition = new SenderCondition(searchString, signConst);
		}else if(fieldConst == AbstractItemCondition.MESSAGE){
			abstractItemCondition = new MessageCondition(searchString, signConst);
		}else if(fieldConst == AbstractItemCondition.TO){
			abstractItemCondition = new ToCondition(searchString, signConst);
		}
		
		return abstractItemCondition;
	}	
	
}
