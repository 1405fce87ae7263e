/*
 * Base for mail rules. It holds the identity fields shared by every type (drn, name, type,
 * editable and enabled flags) and exposes drn as the cache ID, while createRule maps a type string
 * to a fresh subclass instance. All type-specific setters here do nothing and the getters return
 * null, so callers can handle any Rule uniformly and each subclass overrides only the accessors
 * its type supports. The nested Condition and Conditions classes describe a rule's match
 * condition.
 */
package com.novell.gw.jclient.bl.om.rule;

import com.syreren.cache.IdentifiedObject;

import org.apache.log4j.Logger;

/**
 * This class <code>Rule</code> is base class for Mail Rules.
 */
public class Rule implements IdentifiedObject {
	
	private static Logger logger = Logger.getLogger(Rule.class); 
	
	public final static String TYPE_VACATION = "Vacation";
	public final static String TYPE_DELETE = "Delete";
	public final static String TYPE_FORWARD = "Forward";
	public final static String TYPE_REPLY = "Reply";
	public final static String TYPE_MOVE_TO_FOLDER = "Move to Folder";

	/**
	 * type must not be null, or equals throws NullPointerException. Matching is exact and
	 * case-sensitive, so "delete" is rejected with IllegalArgumentException. The returned rule has
	 * a null name and drn.
	 */
	public static Rule createRule(String type){
		if(type.equals(Rule.TYPE_DELETE)){
			return new DeleteRule();
		}
		else if(type.equals(Rule.TYPE_FORWARD)){
			return new ForwardRule();
		}
		else if(type.equals(Rule.TYPE_MOVE_TO_FOLDER)){
			return new MoveToFolderRule();
		}
		else if(type.equals(Rule.TYPE_REPLY)){
			return new ReplyRule();
		}
		else if(type.equals(Rule.TYPE_VACATION)){
			return new VacationRule();
		}
		else {
			throw new IllegalArgumentException("unknown rule type");
		}
	}
	
	public final static String SUBJECT_PREFIX_REPLY = "Re:";
	public final static String SUBJECT_PREFIX_FORWARD = "Fwd:";
	
	/**
	 * Condition filters
	 */
	public static class Condition{	
		/**
		 * Condition holds named constants both for the field a rule tests and for the filter it
		 * applies. Its constructor is private, so only these nine shared instances exist, and
		 * instances returned by valueOf can be compared with ==.
		 */
		private String name;
		//field
		private static final String STR_FROM = "From";
		private static final String STR_MESSAGE = "Message";
		private static final String STR_SUBJECT = "Subject";
		private static final String STR_TO = "To";
		//filter
		private static final String STR_CONTAINS = "Contains";
		private static final String STR_DOES_NOT_CONTAIN = "Does Not Contain";
		private static final String STR_BEGINS_WITH = "Begins With";
		private static final String STR_MATCHES = "Matches";		
		
		public final static Condition FROM = new Condition(STR_FROM);
		public final static Condition MESSAGE = new Condition(STR_MESSAGE);
		public final static Condition SUBJECT = new Condition(STR_SUBJECT);
		public final static Condition TO = new Condition(STR_TO);		
		public final static Condition CONTAINS = new Condition(STR_CONTAINS);
		public final static Condition DOES_NOT_CONTAIN = new Condition(STR_DOES_NOT_CONTAIN);
		public final static Condition BEGINS_WITH = new Condition(STR_BEGINS_WITH);
		public final static Condition MATCHES = new Condition(STR_MATCHES);
		public final static Condition NONE = new Condition("");

		private Condition(String name){
			this.name = name;
		}
		
		/**
		 * Maps a display name back to its shared instance. Any unknown name yields NONE, whose
		 * toString is "", and a null name throws NullPointerException.
		 */
		public static Condition valueOf(String name){
			if(name.equals(Condition.STR_FROM)){
				return Condition.FROM;
			}
			if(name.equals(Condition.STR_MESSAGE)){
				return Condition.MESSAGE;
			}
			if(name.equals(Condition.STR_MESSAGE)){
				return Condition.MESSAGE;
			}
			if(name.equals(Condition.STR_SUBJECT)){
				return Condition.SUBJECT;
			}
			if(name.equals(Condition.STR_TO)){
				return Condition.TO;
			}			
			if(name.equals(Condition.STR_CONTAINS)){
				return Condition.CONTAINS;
			}
			if(name.equals(Condition.STR_DOES_NOT_CONTAIN)){
				return Condition.DOES_NOT_CONTAIN;
			}
			if(name.equals(Condition.STR_BEGINS_WITH)){
				return Condition.BEGINS_WITH;
			}
			if(name.equals(Condition.STR_MATCHES)){
				return Condition.MATCHES;
			}
			return Condition.NONE;
		}
		
		public String toString(){
			return name;
		}
	}
	
	/**
	 * Rule Condition
	 */
	protected static class Conditions {
		/**
		 * Conditions holds one field, filter and text triple; field and condition stay null until
		 * set.
		 */
		private Condition field;
		private Condition condition;
		private String text;	
		
		/**
		 * @return filter field
		 */
		public Condition getField() {
			return field;
		}
		/**
		 *	@param field filter field
		 */
		public void setField(Condition field) {
			this.field = field;
		}
		/**
		 *	@return condition
		 */
		public Condition getCondition() {
			return condition;
		}
		/**
		 *	@param condition condition
		 */
		public void setCondition(Condition condition) {
			this.condition = condition;
		}
		/**
		 * @return condition text
		 */
		public String getText() {
			return text;
		}
		/**
		 * @param text condition text
		 */
		public void setText(String text) {
			// Null or empty text is ignored rather than stored, so once text is set it cannot be
			// cleared through this method.
			if(text != null && !text.equals("")) {
				this.text = text;
			}
		}
	}

	/**
	 * Set by each subclass constructor to one of the TYPE_ constants; no setter exists.
	 */
	protected String type;
	protected String drn;
	protected String name;
    protected boolean isEditable;
	protected boolean isEnabled;

	public String getDrn() {
		return drn;
	}
	public void setDrn(String drn) {
		this.drn = drn;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
    public boolean isEditable() {
		return isEditable;
	}
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}
	public boolean isEnabled() {
		return isEnabled;
	}
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}	
	/**
	 * Implementation of IdentifiedObject interface.
	 */
	public String getID() {		
		// Returns drn, so the ID is null until setDrn is called.
		return this.drn;
	}	
	public String getType() {
		return type;
	}
	
	/**
	 * Defaults that drop the value, so a call on a type without the matching field has no effect,
	 * for example setFolderId on a DeleteRule.
	 */
	public void setConditionField(Condition field){ }
	public void setCondition(Condition condition) { }
	public void setConditionText(String text){ }
	
	public void setItemSubject(String subject) { }
	public void setItemMessage(String message) { }

	public void setFolderId(String drn){ }
	
	public void setItemBc(String address) { }
	public void setItemCc(String address) { }
	public void setItemTo(String address) { }
	public void addItemBc(String address) { }
	public void addItemCc(String address) { }
	public void addItemTo(String address) { }
	public void setReplyTo(String replyTo) { }	

	/**
	 * Defaults returning null; ForwardRule's recipient getters override these and return "" when
	 * empty.
	 */
	public Condition getConditionField() { return null; }
	public Condition getCondition() { return null; }
	public String getConditionText() { return null; }	
	
	public String getItemSubject() { return null; }
	public String getItemMessage() { return null; }
	
	public String getItemTo() { return null; }
	public String getItemCc() { return null; }
	public String getItemBc() { return null; }
	
	public String getReplyTo() { return null; }
	public String getFolderId(){ return null; }
	
	public String getSubjectPrefix() { return null; }	
}
