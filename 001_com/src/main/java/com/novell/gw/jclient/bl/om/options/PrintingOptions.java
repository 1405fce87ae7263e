package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.ABItem;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.print.attribute.HashPrintRequestAttributeSet;

/**
 * This class is used to store printing options.
 * <BR>
 * Initially all options will be set to their default values.
 */
public class PrintingOptions extends Options {
	/**
	 * These defaults are built once per instance from the look-and-feel font name current at
	 * construction. A later look-and-feel change does not update instances that already exist;
	 * only new ones pick it up.
	 */
	private final Font fontHeaderDefault = new Font(PLAFChanger.getFontName(), Font.BOLD, 12);
	private final Font fontSubheaderDefault = new Font(PLAFChanger.getFontName(), Font.BOLD, 10);
	private final Font fontPlainTextDefault = new Font(PLAFChanger.getFontName(), Font.PLAIN, 10);
	
	/**
	 * All four fonts are non-null after construction: init() sets them, and every setter rejects
	 * null. clone() relies on this when it reads calendarContentFont.
	 */
	private Font fntHeader, fntSubHeader, fntPlainTxt, calendarContentFont;
	
	//Various boolean flags for printing different elements
	private boolean isPageNumberPrinted, isUserNamePrinted, isItemTypePrinted;
	private boolean isFromPrinted, isToPrinted, isSubjectPrinted;
	/**
	 * This stays at 1 or more: init() sets 1, and setNumberOfDays replaces non-positive values
	 * with 1.
	 */
	private int numberOfDays; //Number of days to print on one page.
	private boolean isDayOnNewPage;//Select if each print day should start on new page

	private boolean isAllDayEventPrinted, isAllDayEventStartPrinted, isAllDayEventEndPrinted;
	private boolean isAllDayEventFromPrinted;
	private boolean isAppointmentPrinted;
	private boolean isAppointmentStartPrinted, isAppointmentEndPrinted, isAppointmentPlacePrinted;
	private boolean isAppointmentFromPrinted;
	private boolean appointmentMessagePrinted;
	private boolean isTaskPrinted, isTaskPriorityPrinted, isTaskStartPrinted, isTaskDuePrinted;
	private boolean taskCompletionDatePrinted;
	private boolean isTaskFromPrinted;
	private boolean taskMessagePrinted;
	private boolean isNotePrinted, isNoteStartPrinted;
	private boolean isNoteFromPrinted;
	private boolean noteMessagePrinted;
	private boolean weekendDaysPrinted;
	private boolean privateCalendarItemsPrinted, completedTasksPrinted;
	private String calendarHeader;
	private boolean calendarFooterNamePrinted, calendarFooterPageNumberPrinted;
	private boolean calendarFooterDateAndTimePrinted;
	private boolean selectedFolderPrinted;
	private boolean extraTextPrintedOnNextPage, duplex, printToTextFile;
	private boolean shadingUsed, separatorLinePrinted, centeredOnPage;
	private boolean blankPageInserted, categoryColorUsed;
	
	//Various boolean flags for printing different address fields info
	private boolean isNamePrinted, isE_MailPrinted, isDepartmentPrinted;
	private boolean isPhoneNumberPrinted,isFaxNumberPrinted, isUserIdPrinted;

	private boolean isLastNamePrinted, isFirstNamePrinted, isTitlePrinted;
	private boolean isStatePrinted, isEMailDisplayPrinted, isCellPhoneNumberPrinted;
	private boolean isDisplayNamePrinted, isZIPPrinted, isCountryPrinted;
	private boolean isPagerNumberPrinted, isOwnerPrinted, isCityPrinted;
	private boolean isHomePhoneNumberPrinted, isAddressPrinted,isGreetingPrinted;
	/**
	 * isMailStopPrinted, isOrganizationPrinted and isScreenNamePrinted get no value in init().
	 * They start as false only through the Java default for boolean fields.
	 */
	private boolean isCommentsPrinted, isMailStopPrinted, isOrganizationPrinted;
	private boolean isScreenNamePrinted;
	
	/**
	 * Both counts stay at 1 or more: init() sets 3 each, and the setters replace non-positive
	 * values with 3.
	 */
	private int rowsNumber, colsNumber; //Rows and columns amounts in chosen layout
	
	/**
	 * This is set in init() from the locale's country. It can be replaced, or set to null, only
	 * through setPrintAttributeSet.
	 */
	private HashPrintRequestAttributeSet printAttributeSet;
	
	/**
	 * All defaults are set through the private init(), so a subclass cannot override the reset.
	 */
	public PrintingOptions() {
		init();
	}
	
	/**
	 * Gets the ID used to differ this set of user options from the others.
	 * IDs are intended to describe category of the options.
	 * 
	 * @return a string that describes the options category like
	 *         "Calendar view", "Desktop" etc/
	 */
	@Override
	public String getID() {
		// This is a fixed string: every instance reports the same ID, and clones do too.
		return "Printing options";
	}
	
	/**
	 * Sets options to default values.
	 */
	private void init(){
		//Fonts
		fntHeader 					= fontHeaderDefault;
		fntSubHeader				= fontSubheaderDefault;
		fntPlainTxt 				= fontPlainTextDefault;
		// The calendar content default is a 12pt plain font, unlike the 10pt plain text default
		// above. It is a new Font from getDefaultFont(), not one of the shared default fields.
		calendarContentFont			= getDefaultFont();
		//Calendar items
		isPageNumberPrinted			= true;
		isUserNamePrinted			= true;
		isItemTypePrinted			= true;
		isFromPrinted				= true;
		isToPrinted					= true;
		isSubjectPrinted			= true;
		// This 1 matches the fallback in setNumberOfDays, so a reset and a fresh instance agree.
		numberOfDays				= 1;
		isDayOnNewPage				= true;
		isAllDayEventPrinted 		= true;
		isAllDayEventStartPrinted   = true;
		isAllDayEventEndPrinted		= true;
		isAllDayEventFromPrinted 	= true;
		isAppointmentPrinted 		= true;
		isAppointmentStartPrinted 	= true;
		isAppointmentEndPrinted 	= true;
		isAppointmentPlacePrinted 	= true;
		isAppointmentFromPrinted 	= true;
		appointmentMessagePrinted 	= true;
		isTaskPrinted			 	= true;
		isTaskStartPrinted		 	= true;
		isTaskDuePrinted		 	= true;
		isTaskPriorityPrinted		= true;
		isTaskFromPrinted		 	= true;
		taskCompletionDatePrinted 	= true;
		taskMessagePrinted		 	= true;
		isNotePrinted			 	= true;
		isNoteStartPrinted		 	= true;
		isNoteFromPrinted		 	= true;
		noteMessagePrinted		 	= true;
		weekendDaysPrinted 		 	= true;
		privateCalendarItemsPrinted = true;
		completedTasksPrinted	 	= true;
		calendarHeader 			 	= "";
		// The footer, folder, layout and output flags from here to categoryColorUsed all start
		// false. The item flags above all start true.
		calendarFooterNamePrinted 		= false;
		calendarFooterPageNumberPrinted = false;
		calendarFooterDateAndTimePrinted = false;
		selectedFolderPrinted		 	   = false;
		extraTextPrintedOnNextPage = false;
		duplex 					   = false; 
		printToTextFile			   = false;
		shadingUsed				   = false;
		separatorLinePrinted	   = false;
		centeredOnPage			   = false;
		blankPageInserted		   = false;
		categoryColorUsed		   = false;
		//Address book items
		isNamePrinted 			   = true;
		isE_MailPrinted 		   = true;
		isDepartmentPrinted 	   = true;
		isPhoneNumberPrinted 	   = true;
		isFaxNumberPrinted 		   = true;
		isUserIdPrinted			   = true;				
		isLastNamePrinted 		   = true;
		isFirstNamePrinted			    = true;
		isTitlePrinted					= false;
		isStatePrinted					= false;
		isEMailDisplayPrinted			= false;
		isCellPhoneNumberPrinted		= false;
		isDisplayNamePrinted			= false;
		isZIPPrinted					= false;
		isCountryPrinted				= false;
		isPagerNumberPrinted			= false;
		isOwnerPrinted					= false;
		isCityPrinted					= false;
		isHomePhoneNumberPrinted		= false;
		isAddressPrinted				= false;
		isGreetingPrinted				= false;
		isCommentsPrinted				= false;
		// These 3s match the fallback in setRowsNumber and setColsNumber, so a reset value and a
		// fresh default agree.
		rowsNumber 						= 3;
		colsNumber 						= 3;
		
		// default print attributes depend on the locale's country
		if ("US".equalsIgnoreCase(EngineCommandManager.getLocale().getCountry()))
	           printAttributeSet = PrintUtils.getAttributeFromArray(PrintUtils.DEFAULT_PRINTING_ATTRIBUTES_US);
		else
		printAttributeSet = PrintUtils.getAttributeFromArray(PrintUtils.DEFAULT_PRINTING_ATTRIBUTES);

	}
	
	/**
	 * Gets value of "address" flag of address book item
	 * @return flag's value
	 * @see #setAddressPrinted(boolean)
	 */
	public boolean isAddressPrinted(){
		return isAddressPrinted;
	}
	
	/**
	 * Sets value of "address" flag of address book item
	 * 
	 * @param isAddressPrinted
	 * @see #isAddressPrinted()
	 */
	public void setAddressPrinted(boolean isAddressPrinted){
		this.isAddressPrinted = isAddressPrinted;
	}
	
	/**
	 * Gets value of "appointment" flag
	 * @return flag's value
	 * @see #setAppointmentPrinted(boolean)
	 */
	public boolean isAppointmentPrinted() {
		return isAppointmentPrinted;
	}
	
	/**
	 * Sets value of "appointment" flag
	 * 
	 * @param isAppointmentPrinted
	 * @see #isAppointmentPrinted()
	 */
	public void setAppointmentPrinted(boolean isAppointmentPrinted) {
		this.isAppointmentPrinted = isAppointmentPrinted;
	}
	
	/**
	 * Gets the value of "appintment start" flag
	 * @return flag's value
	 * @see #setAppointmentStartPrinted(boolean)
	 */
	public boolean isAppointmentStartPrinted() {
		return isAppointmentStartPrinted;
	}
	
	/**
	 * Sets the value of "appointment start" flag
	 * @param isAppointmentStartPrinted
	 * @see #isAppointmentStartPrinted()
	 */
	public void setAppointmentStartPrinted(boolean isAppointmentStartPrinted) {
		this.isAppointmentStartPrinted = isAppointmentStartPrinted;
	}
	
	/**
	 * Gets the value of "appointment end" flag
	 * @return flag's value
	 * @see #setAppointmentEndPrinted(boolean)
	 */
	public boolean isAppointmentEndPrinted() {
		return isAppointmentEndPrinted;
	}
	
	/**
	 * Sets the value of "appointment end" flag
	 * 
	 * @param isAppointmentEndPrinted
	 * @see #isAppointmentEndPrinted()
	 */
	public void setAppointmentEndPrinted(boolean isAppointmentEndPrinted) {
		this.isAppointmentEndPrinted = isAppointmentEndPrinted;
	}
	
	/**
	 * Gets the value of "appointment from" flag
	 * @return flag's value
	 * @see #setAppointmentFromPrinted(boolean)
	 */
	public boolean isAppointmentFromPrinted(){
		return isAppointmentFromPrinted;
	}
	
	/**
	 * Sets the value of "appointment from" flag
	 * 
	 * @param isAppointmentFromPrinted
	 * @see #isAppointmentFromPrinted()
	 */
	public void setAppointmentFromPrinted(boolean isAppointmentFromPrinted){
		this.isAppointmentFromPrinted = isAppointmentFromPrinted;
	}
	
	/**
	 * Gets the flag's value of all day event printing
	 * @return flag's value
	 * @see #setAllDayEventPrinted(boolean)
	 */
	public boolean isAllDayEventPrinted() {
		return isAllDayEventPrinted;
	}
	
	/**
	 * Sets the flag's value of all day event printing
	 * 
	 * @param isAllDayEventPrinted
	 * @see #isAllDayEventPrinted()
	 */
	public void setAllDayEventPrinted(boolean isAllDayEventPrinted) {
		this.isAllDayEventPrinted = isAllDayEventPrinted;
	}
	
	/**
	 * Gets the flag's value of all day event start item printing
	 * @return flag's value
	 * @see #setAllDayEventStartPrinted(boolean)
	 */
	public boolean isAllDayEventStartPrinted() {
		return isAllDayEventStartPrinted;
	}
	
	/**
	 * Sets the flag's value of all day event start item printing
	 * 
	 * @param isAllDayEventStartPrinted
	 * @see #isAllDayEventStartPrinted()
	 */
	public void setAllDayEventStartPrinted(boolean isAllDayEventStartPrinted) {
		this.isAllDayEventStartPrinted = isAllDayEventStartPrinted;
	}

	/**
	 * Gets the flag's value of all day event end item printing
	 * @return flag's value
	 * @see #setAllDayEventEndPrinted(boolean)
	 */
	public boolean isAllDayEventEndPrinted() {
		return isAllDayEventEndPrinted;
	}
	
	/**
	 * Sets the flag's value of all day event end item printing
	 * 
	 * @param isAllDayEventEndPrinted
	 * @see #isAllDayEventEndPrinted()
	 */
	public void setAllDayEventEndPrinted(boolean isAllDayEventEndPrinted) {
		this.isAllDayEventEndPrinted = isAllDayEventEndPrinted;
	}
	
	/**
	 * Gets the flag's value of all day event from item printing
	 * @return flag's value
	 * @see #setAllDayEventFromPrinted(boolean)
	 */
	public boolean isAllDayEventFromPrinted() {
		return isAllDayEventFromPrinted;
	}
	
	/**
	 * Sets the flag's value of all day event from item printing
	 * 
	 * @param isAllDayEventFromPrinted
	 * @see #isAllDayEventFromPrinted()
	 */
	public void setAllDayEventFromPrinted(boolean isAllDayEventFromPrinted) {
		this.isAllDayEventFromPrinted = isAllDayEventFromPrinted;
	}
	
	/**
	 * Gets the flag's value of cell phone number item printing
	 * @return flag's value
	 * @see #setCellPhoneNumberPrinted(boolean)
	 */
	public boolean isCellPhoneNumberPrinted() {
		return isCellPhoneNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of cell phone number item printing
	 * 
	 * @param isCellPhoneNumberPrinted
	 * @see #isCellPhoneNumberPrinted()
	 */
	public void setCellPhoneNumberPrinted(boolean isCellPhoneNumberPrinted) {
		this.isCellPhoneNumberPrinted = isCellPhoneNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of city item printing
	 * @return flag's value
	 * @see #setCityPrinted(boolean)
	 */
	public boolean isCityPrinted() {
		return isCityPrinted;
	}
	
	/**
	 * Sets the flag's value of city item printing
	 * 
	 * @param isCityPrinted
	 * @see #isCityPrinted()
	 */
	public void setCityPrinted(boolean isCityPrinted) {
		this.isCityPrinted = isCityPrinted;
	}
	
	/**
	 * Gets the flag's value of comments item printing
	 * @return flag's value
	 * @see #setCommentsPrinted(boolean)
	 */
	public boolean isCommentsPrinted() {
		return isCommentsPrinted;
	}
	
	/**
	 * Sets the flag's value of comments item printing
	 * 
	 * @param isCommentsPrinted
	 * @see #isCommentsPrinted()
	 */
	public void setCommentsPrinted(boolean isCommentsPrinted) {
		this.isCommentsPrinted = isCommentsPrinted;
	}
	
	/**
	 * Gets the flag's value of country item printing
	 * @return flag's value
	 * @see #setCountryPrinted(boolean)
	 */
	public boolean isCountryPrinted() {
		return isCountryPrinted;
	}
	
	/**
	 * Sets the flag's value of country item printing
	 * 
	 * @param isCountryPrinted
	 * @see #isCountryPrinted()
	 */
	public void setCountryPrinted(boolean isCountryPrinted) {
		this.isCountryPrinted = isCountryPrinted;
	}
	
	/**
	 * Gets the flag's value that specifies to print every day on new page
	 * @return flag's value
	 * @see #setDayOnNewPage(boolean)
	 */
	public boolean isDayOnNewPage() {
		return isDayOnNewPage;
	}
	
	/**
	 * Sets the flag's value that specifies to print every day on new page
	 * @param isDayOnNewPage
	 * @see #isDayOnNewPage()
	 */
	public void setDayOnNewPage(boolean isDayOnNewPage) {
		this.isDayOnNewPage = isDayOnNewPage;
	}
	
	/**
	 * Gets the flag's value of department item printing
	 * @return flag's value
	 * @see #setDepartmentPrinted(boolean)
	 */
	public boolean isDepartmentPrinted() {
		return isDepartmentPrinted;
	}
	
	/**
	 * Sets the flag's value of department item printing
	 * 
	 * @param isDepartmentPrinted
	 * @see #isDepartmentPrinted()
	 */
	public void setDepartmentPrinted(boolean isDepartmentPrinted) {
		this.isDepartmentPrinted = isDepartmentPrinted;
	}
	
	/**
	 * Gets the flag's value of display name item printing
	 * @return flag's value
	 * @see #setDisplayNamePrinted(boolean)
	 */
	public boolean isDisplayNamePrinted() {
		return isDisplayNamePrinted;
	}
	
	/**
	 * Sets the flag's value of display name item printing
	 * 
	 * @param isDisplayNamePrinted
	 * @see #isDisplayNamePrinted()
	 */
	public void setDisplayNamePrinted(boolean isDisplayNamePrinted) {
		this.isDisplayNamePrinted = isDisplayNamePrinted;
	}
	
	/**
	 * Gets the flag's value of E-mail address item printing
	 * @return flag's value
	 * @see #setE_MailPrinted(boolean)
	 */
	public boolean isE_MailPrinted() {
		return isE_MailPrinted;
	}
	
	/**
	 * Sets the flag's value of E-mail address item printing
	 * 
	 * @param isE_MailPrinted
	 * @see #isE_MailPrinted()
	 */
	public void setE_MailPrinted(boolean isE_MailPrinted) {
		this.isE_MailPrinted = isE_MailPrinted;
	}
	
	/**
	 * Gets the flag's value of E-mail display name item printing
	 * @return flag's value
	 * @see #setEMailDisplayPrinted(boolean)
	 */
	public boolean isEMailDisplayPrinted() {
		return isEMailDisplayPrinted;
	}
	
	/**
	 * Sets the flag's value of E-mail display name item printing
	 * 
	 * @param isEMailDisplayPrinted
	 * @see #isEMailDisplayPrinted()
	 */
	public void setEMailDisplayPrinted(boolean isEMailDisplayPrinted) {
		this.isEMailDisplayPrinted = isEMailDisplayPrinted;
	}
	
	/**
	 * Gets the flag's value of fax number printing
	 * @return flag's value
	 * @see #setFaxNumberPrinted(boolean)
	 */
	public boolean isFaxNumberPrinted() {
		return isFaxNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of fax number printing
	 * 
	 * @param isFaxNumberPrinted
	 * @see #isFaxNumberPrinted()
	 */
	public void setFaxNumberPrinted(boolean isFaxNumberPrinted) {
		this.isFaxNumberPrinted = isFaxNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of first name item printing
	 * @return flag's value
	 * @see #setFirstNamePrinted(boolean)
	 */
	public boolean isFirstNamePrinted() {
		return isFirstNamePrinted;
	}
	
	/**
	 * Sets the flag's value of first name item printing
	 * 
	 * @param isFirstNamePrinted
	 * @see #isFirstNamePrinted()
	 */
	public void setFirstNamePrinted(boolean isFirstNamePrinted) {
		this.isFirstNamePrinted = isFirstNamePrinted;
	}
	
	/**
	 * Gets the flag's value of "from" portion printing
	 * @return flag's value
	 * @see #setFromPrinted(boolean)
	 */
	public boolean isFromPrinted() {
		return isFromPrinted;
	}
	
	/**
	 * Sets the flag's value of "from" portion printing
	 * 
	 * @param isFromPrinted
	 * @see #isFromPrinted()
	 */
	public void setFromPrinted(boolean isFromPrinted) {
		this.isFromPrinted = isFromPrinted;
	}
	
	/**
	 * Gets the flag's value of greeting item printing
	 * @return flag's value
	 * @see #setGreetingPrinted(boolean)
	 */
	public boolean isGreetingPrinted() {
		return isGreetingPrinted;
	}
	
	/**
	 * Sets the flag's value of greeting item printing
	 * 
	 * @param isGreetingPrinted
	 * @see #isGreetingPrinted()
	 */
	public void setGreetingPrinted(boolean isGreetingPrinted) {
		this.isGreetingPrinted = isGreetingPrinted;
	}
	
	/**
	 * Gets the flag's value of home phone number item printing
	 * @return flag's value
	 * @see #setHomePhoneNumberPrinted(boolean)
	 */
	public boolean isHomePhoneNumberPrinted() {
		return isHomePhoneNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of home phone number item printing
	 * 
	 * @param isHomePhoneNumberPrinted
	 * @see #isHomePhoneNumberPrinted()
	 */
	public void setHomePhoneNumberPrinted(boolean isHomePhoneNumberPrinted) {
		this.isHomePhoneNumberPrinted = isHomePhoneNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of item type printing
	 *  @return flag's value
	 * @see #setItemTypePrinted(boolean)
	 */
	public boolean isItemTypePrinted() {
		return isItemTypePrinted;
	}
	
	/**
	 * Sets the flag's value of item type printing
	 * 
	 * @param isItemTypePrinted
	 * @see #isItemTypePrinted()
	 */
	public void setItemTypePrinted(boolean isItemTypePrinted) {
		this.isItemTypePrinted = isItemTypePrinted;
	}
	
	/**
	 * Gets the flag's value of last name item printing
	 * @return flag's value
	 * @see #setLastNamePrinted(boolean)
	 */
	public boolean isLastNamePrinted() {
		return isLastNamePrinted;
	}
	
	/**
	 * Sets the flag's value of last name item printing
	 * 
	 * @param isLastNamePrinted
	 * @see #isLastNamePrinted()
	 */
	public void setLastNamePrinted(boolean isLastNamePrinted) {
		this.isLastNamePrinted = isLastNamePrinted;
	}
	
	/**
	 * Gets the flag's value of name item printing
	 * @return flag's value
	 * @see #setNamePrinted(boolean)
	 */
	public boolean isNamePrinted() {
		return isNamePrinted;
	}
	
	/**
	 * Sets the flag's value of name item printing
	 * 
	 * @param isNamePrinted
	 * @see #isNamePrinted()
	 */
	public void setNamePrinted(boolean isNamePrinted) {
		this.isNamePrinted = isNamePrinted;
	}
	
	/**
	 * Gets the flag's value of note from item printing
	 * @return flag's value
	 * @see #setNoteFromPrinted(boolean)
	 */
	public boolean isNoteFromPrinted() {
		return isNoteFromPrinted;
	}
	
	/**
	 * Sets the flag's value of note from item printing
	 * 
	 * @param isNoteFromPrinted
	 * @see #isNoteFromPrinted()
	 */
	public void setNoteFromPrinted(boolean isNoteFromPrinted) {
		this.isNoteFromPrinted = isNoteFromPrinted;
	}
	
	/**
	 * Gets the flag's value of note item printing
	 * @return flag's value
	 * @see #setNotePrinted(boolean)
	 */
	public boolean isNotePrinted() {
		return isNotePrinted;
	}
	
	/**
	 * Sets the flag's value of note item printing
	 * 
	 * @param isNotePrinted
	 * @see #isNotePrinted()
	 */
	public void setNotePrinted(boolean isNotePrinted) {
		this.isNotePrinted = isNotePrinted;
	}
	
	/**
	 * Gets the flag's value of note start item printing
	 * @return flag's value
	 * @see #setNoteStartPrinted(boolean)
	 */
	public boolean isNoteStartPrinted() {
		return isNoteStartPrinted;
	}
	
	/**
	 * Sets the flag's value of note start item printing
	 * 
	 * @param isNoteStartPrinted
	 * @see #isNoteStartPrinted()
	 */
	public void setNoteStartPrinted(boolean isNoteStartPrinted) {
		this.isNoteStartPrinted = isNoteStartPrinted;
	}
	
	/**
	 * Gets the flag's value of owner item printing
	 * @return flag's value
	 * @see #setOwnerPrinted(boolean)
	 */
	public boolean isOwnerPrinted() {
		return isOwnerPrinted;
	}
	
	/**
	 * Sets the flag's value of owner item printing
	 * 
	 * @param isOwnerPrinted
	 * @see #isOwnerPrinted()
	 */
	public void setOwnerPrinted(boolean isOwnerPrinted) {
		this.isOwnerPrinted = isOwnerPrinted;
	}
	
	/**
	 * Gets the flag's value of page number printing
	 * @return flag's value
	 * @see #setPageNumberPrinted(boolean)
	 */
	public boolean isPageNumberPrinted() {
		return isPageNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of page number printing
	 * 
	 * @param isPageNumberPrinted
	 * @see #isPageNumberPrinted()
	 */
	public void setPageNumberPrinted(boolean isPageNumberPrinted) {
		this.isPageNumberPrinted = isPageNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of pager number item printing
	 * @return flag's value
	 * @see #setPagerNumberPrinted(boolean)
	 */
	public boolean isPagerNumberPrinted() {
		return isPagerNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of pager number item printing
	 * 
	 * @param isPagerNumberPrinted
	 * @see #isPagerNumberPrinted()
	 */
	public void setPagerNumberPrinted(boolean isPagerNumberPrinted) {
		this.isPagerNumberPrinted = isPagerNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of phone number item printing
	 * @return flag's value
	 * @see #setPhoneNumberPrinted(boolean)
	 */
	public boolean isPhoneNumberPrinted() {
		return isPhoneNumberPrinted;
	}
	
	/**
	 * Sets the flag's value of phone number item printing
	 * 
	 * @param isPhoneNumberPrinted
	 * @see #isPhoneNumberPrinted()
	 */
	public void setPhoneNumberPrinted(boolean isPhoneNumberPrinted) {
		this.isPhoneNumberPrinted = isPhoneNumberPrinted;
	}
	
	/**
	 * Gets the flag's value of state item printing
	 * @return flag's value
	 * @see #setStatePrinted(boolean)
	 */
	public boolean isStatePrinted() {
		return isStatePrinted;
	}
	
	/**
	 * Sets the flag's value of state item printing
	 * 
	 * @param isStatePrinted
	 * @see #isStatePrinted()
	 */
	public void setStatePrinted(boolean isStatePrinted) {
		this.isStatePrinted = isStatePrinted;
	}
	
	/**
	 * Gets the flag's value of subject item printing
	 * @return flag's value
	 * @see #setSubjectPrinted(boolean)
	 */
	public boolean isSubjectPrinted() {
		return isSubjectPrinted;
	}
	
	/**
	 * Sets the flag's value of subject item printing
	 * 
	 * @param isSubjectPrinted
	 * @see #isSubjectPrinted()
	 */
	public void setSubjectPrinted(boolean isSubjectPrinted) {
		this.isSubjectPrinted = isSubjectPrinted;
	}
	
	/**
	 * Gets the flag's value of task item printing
	 * @return flag's value
	 * @see #setTaskPrinted(boolean)
	 */
	public boolean isTaskPrinted() {
		return isTaskPrinted;
	}
	
	/**
	 * Sets the flag's value for printing task item
	 * 
	 * @param isTaskPrinted
	 * @see #isTaskPrinted()
	 */
	public void setTaskPrinted(boolean isTaskPrinted) {
		this.isTaskPrinted = isTaskPrinted;
	}
	
	/**
	 * Gets the flag's value for printing task due item
	 * @return flag's value
	 * @see #setTaskDuePrinted(boolean)
	 */
	public boolean isTaskDuePrinted() {
		return isTaskDuePrinted;
	}
	
	/**
	 * Sets the flag's value for printing task due item
	 * 
	 * @param isTaskDuePrinted
	 * @see #isTaskDuePrinted()
	 */
	public void setTaskDuePrinted(boolean isTaskDuePrinted) {
		this.isTaskDuePrinted = isTaskDuePrinted;
	}
	
	/**
	 * Gets the flag's value for printing task from item
	 * @return flag's value
	 * @see #setTaskFromPrinted(boolean)
	 */
	public boolean isTaskFromPrinted() {
		return isTaskFromPrinted;
	}
	
	/**
	 * Sets the flag's value for printing task from item
	 * 
	 * @param isTaskFromPrinted
	 * @see #isTaskFromPrinted()
	 */
	public void setTaskFromPrinted(boolean isTaskFromPrinted) {
		this.isTaskFromPrinted = isTaskFromPrinted;
	}
	
	/**
	 * Gets the flag's value for printing title item
	 * @return flag's value
	 * @see #setTitlePrinted(boolean)
	 */
	public boolean isTitlePrinted() {
		return isTitlePrinted;
	}
	
	/**
	 * Sets the flag's value for printing title item
	 * 
	 * @param isTitlePrinted
	 * @see #isTitlePrinted()
	 */
	public void setTitlePrinted(boolean isTitlePrinted) {
		this.isTitlePrinted = isTitlePrinted;
	}
	
	/**
	 * Gets the flag's value for printing "to" item
	 * @return flag's value
	 * @see #setToPrinted(boolean)
	 */
	public boolean isToPrinted() {
		return isToPrinted;
	}
	
	/**
	 * Sets the flag's value for printing "to" item
	 * 
	 * @param isToPrinted
	 * @see #isToPrinted()
	 */
	public void setToPrinted(boolean isToPrinted) {
		this.isToPrinted = isToPrinted;
	}
	
	/**
	 * Gets the flag's value for printing task start item
	 * @return flag's value
	 * @see #setTaskStartPrinted(boolean)
	 */
	public boolean isTaskStartPrinted() {
		return isTaskStartPrinted;
	}
	
	/**
	 * Sets the flag's value for printing task start item
	 * 
	 * @param isTaskStartPrinted
	 * @see #isTaskStartPrinted()
	 */
	public void setTaskStartPrinted(boolean isTaskStartPrinted) {
		this.isTaskStartPrinted = isTaskStartPrinted;
	}
	
	/**
	 * Gets the flag's value for printing user ID item
	 * @return flag's value
	 * @see #setUserIdPrinted(boolean)
	 */
	public boolean isUserIdPrinted() {
		return isUserIdPrinted;
	}
	
	/**
	 * Sets the flag's value for printing user ID item
	 * 
	 * @param isUserIdPrinted
	 * @see #isUserIdPrinted()
	 */
	public void setUserIdPrinted(boolean isUserIdPrinted) {
		this.isUserIdPrinted = isUserIdPrinted;
	}
	
	/**
	 * Gets the flag's value for printing user name item
	 * @return flag's value
	 * @see #setUserNamePrinted(boolean)
	 */
	public boolean isUserNamePrinted() {
		return isUserNamePrinted;
	}
	
	/**
	 * Sets the flag's value for printing user name item
	 * 
	 * @param isUserNamePrinted
	 * @see #isUserNamePrinted()
	 */
	public void setUserNamePrinted(boolean isUserNamePrinted) {
		this.isUserNamePrinted = isUserNamePrinted;
	}
	
	/**
	 * Gets the flag's value for printing ZIP/Postal code item
	 * @return flag's value
	 * @see #setZIPPrinted(boolean)
	 */
	public boolean isZIPPrinted() {
		return isZIPPrinted;
	}
	
	/**
	 * Sets the flag's value for printing ZIP/Postal code item
	 * 
	 * @param isZIPPrinted
	 * @see #isZIPPrinted()
	 */
	public void setZIPPrinted(boolean isZIPPrinted) {
		this.isZIPPrinted = isZIPPrinted;
	}
	
	/**
	 * Gets the flag's value for printing mailstop item
	 * @return flag's value
	 * @see #setMailStopPrinted(boolean)
	 */
	public boolean isMailStopPrinted() {
		return isMailStopPrinted;
	}
	
	/**
	 * Sets the flag's value for printing mailstop item
	 * 
	 * @param isMailStopPrinted
	 * @see #isMailStopPrinted()
	 */
	public void setMailStopPrinted(boolean isMailStopPrinted) {
		this.isMailStopPrinted = isMailStopPrinted;
	}
	
	/**
	 * Gets the flag's value for printing organization item
	 * @return flag's value
	 * @see #setOrganizationPrinted(boolean)
	 */
	public boolean isOrganizationPrinted() {
		return isOrganizationPrinted;
	}
	
	/**
	 * Sets the flag's value for printing organization item
	 * 
	 * @param isOrganizationPrinted
	 * @see #isOrganizationPrinted()
	 */
	public void setOrganizationPrinted(boolean isOrganizationPrinted) {
		this.isOrganizationPrinted = isOrganizationPrinted;
	}
	
	/**
	 * Gets the flag's value for printing screen name item
	 * @return flag's value
	 * @see #setScreenNamePrinted(boolean)
	 */
	public boolean isScreenNamePrinted() {
		return isScreenNamePrinted;
	}
	
	/**
	 * Sets the flag's value for printing screen name item
	 * 
	 * @param isScreenNamePrinted
	 * @see #isScreenNamePrinted()
	 */
	public void setScreenNamePrinted(boolean isScreenNamePrinted) {
		this.isScreenNamePrinted = isScreenNamePrinted;
	}
	
	/**
	 * Gets the amount of columns used when print according to layout.
	 *  
	 * @return amount of columns
	 * @see #setColsNumber(int)
	 * @see #getRowsNumber()
	 */
    public int getColsNumber() {
		return colsNumber;
	}
    
    /**
     * Sets the amount of columns used when print according to layout.
     * Non-positive values reset it to 3.
     * @param colsNumber amount of columns
     * @see #getColsNumber()
     * @see #setRowsNumber(int)
     */
	public void setColsNumber(int colsNumber) {
		// Any value of zero or less falls back to the init() default of 3. For example, 0 or -2
		// become 3, while 5 is kept. The column count is therefore always at least 1.
		if(colsNumber > 0) this.colsNumber = colsNumber;
		else this.colsNumber = 3;
	}
	
	/**
	 * Gets the amount of rows used when print according to layout.
	 * 
	 * @return amount of rows
	 * @see #setRowsNumber(int)
	 * @see #getColsNumber()
	 */
	public int getRowsNumber() {
		return rowsNumber;
	}
	
    /**
     * Sets the amount of rows used when print according to layout.
     * Non-positive values reset it to 3.
     * @param rowsNumber amount of rows
     * @see #getRowsNumber()
     * @see #setColsNumber(int)
     */
	public void setRowsNumber(int rowsNumber) {
		// As with columns, zero or negative input becomes 3, the init() default. For example,
		// setRowsNumber(-1) leaves 3 rows. The row count is therefore always at least 1.
		if(rowsNumber > 0) this.rowsNumber = rowsNumber;
		else this.rowsNumber = 3;
	}
	
    /** Gets the "header" font used when print text.
     * 
     * @return font used for header
     * @see #setFntHeader(Font)
     */
	public Font getFntHeader() {
		return fntHeader;
	}
	
	/**
	 * Sets the "header" font used when print text.
	 * 
	 * @param fntHeader font to be used as header
	 * @see #getFntHeader()
	 */
	public void setFntHeader(Font fntHeader) {
		// A null header font fails at once with NullPointerException rather than later while
		// printing. This keeps the rule that the header font is never null.
		if(fntHeader == null) throw new NullPointerException();
		this.fntHeader = fntHeader;
	}
	
	/**
	 * Gets the "plain text" font used when print text.
	 * 
	 * @return font used for plain text
	 * @see #setFntPlainTxt(Font)
	 */
	public Font getFntPlainTxt() {
		return fntPlainTxt;
	}
	
	/**
	 * Gets the font used when print calendar content.
	 * Default value is font from L&F with size 12pt.
	 * 
	 * @return font used to print calendar content
	 */
	public Font getCalendarContentFont(){
		return calendarContentFont;
	}
	
	/**
	 * Sets the "calendar content" font used when print calendar.
	 *  
	 * @param calendarContentFont font to be used as calendar content.
	 */
	public void setCalendarContentFont(Font calendarContentFont){
		// This setter throws IllegalArgumentException for null, while the three text font setters
		// throw NullPointerException. Code that catches one type will not catch the other.
		if (calendarContentFont == null) throw new IllegalArgumentException("font is null");
		this.calendarContentFont = calendarContentFont;
	}
	
	
	/**
	 * Gets the value of the flag which specifies whether to print completion
	 * date item of task. Default value is true.
	 * 
	 * @return flag's value.
	 * @see #setTaskCompletionDatePrinted(boolean)
	 */
	public boolean isTaskCompletionDatePrinted() {
		return taskCompletionDatePrinted;
	}
	
	/**
	 * Sets the value of the flag which specifies whether to print completion
	 * date item of task.
	 * 
	 * @param taskCompletionDatePrinted
	 * @see #isTaskCompletionDatePrinted()
	 */
	public void setTaskCompletionDatePrinted(boolean taskCompletionDatePrinted) {
		this.taskCompletionDatePrinted = taskCompletionDatePrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print appointment
	 * message or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setAppointmentMessagePrinted(boolean)
	 */
	public boolean isAppointmentMessagePrinted() {
		return appointmentMessagePrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print appointment message or not.
	 * 
	 * @param appointmentMessagePrinted
	 * @see #isAppointmentMessagePrinted()
	 */
	public void setAppointmentMessagePrinted(boolean appointmentMessagePrinted) {
		this.appointmentMessagePrinted = appointmentMessagePrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print note
	 * message or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setNoteMessagePrinted(boolean)
	 */
	public boolean isNoteMessagePrinted() {
		return noteMessagePrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print note
	 * message or not.
	 * 
	 * @param noteMessagePrinted
	 * @see #isNoteMessagePrinted()
	 */
	public void setNoteMessagePrinted(boolean noteMessagePrinted) {
		this.noteMessagePrinted = noteMessagePrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print task
	 * message or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setTaskMessagePrinted(boolean)
	 */
	public boolean isTaskMessagePrinted() {
		return taskMessagePrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print task message or not.
	 * 
	 * @param taskMessagePrinted
	 * @see #isTaskMessagePrinted()
	 */
	public void setTaskMessagePrinted(boolean taskMessagePrinted) {
		this.taskMessagePrinted = taskMessagePrinted;
	}

	/**
	 * Gets the value of the flag which specifies whether to print completed
	 * tasks or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setCompletedTasksPrinted(boolean)
	 */
	public boolean isCompletedTasksPrinted() {
		return completedTasksPrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print completed tasks or not.
	 * 
	 * @param completedTasksPrinted
	 * @see #isCompletedTasksPrinted()
	 */
	public void setCompletedTasksPrinted(boolean completedTasksPrinted) {
		this.completedTasksPrinted = completedTasksPrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print private
	 * calendar items or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setPrivateCalendarItemsPrinted(boolean)
	 */
	public boolean isPrivateCalendarItemsPrinted() {
		return privateCalendarItemsPrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print private calendar items or not.
	 * 
	 * @param privateCalendarItemsPrinted
	 * @see #isPrivateCalendarItemsPrinted()
	 */
	public void setPrivateCalendarItemsPrinted(boolean privateCalendarItemsPrinted) {
		this.privateCalendarItemsPrinted = privateCalendarItemsPrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print weekend days
	 * or not. Default value is true.
	 * 
	 * @return value of the flag.
	 * @see #setWeekendDaysPrinted(boolean)
	 */
	public boolean isWeekendDaysPrinted() {
		return weekendDaysPrinted;
	}
	
	/**
	 * Sets the flag's value for whether to print weekend days or not.
	 * 
	 * @param weekendDaysPrinted
	 * @see #isWeekendDaysPrinted()
	 */
	public void setWeekendDaysPrinted(boolean weekendDaysPrinted) {
		this.weekendDaysPrinted = weekendDaysPrinted;
	}

	/**
	 * Gets the string which represents header used when printing calendar.
	 * Default value is empty string.
	 * 
	 * @return header message.
	 * @see #setCalendarHeader(String)
	 */
	public String getCalendarHeader() {
		return calendarHeader;
	}
	
	/**
	 * Sets the header used when printing calendar.
	 * 
	 * @param calendarHeader
	 * @see #getCalendarHeader()
	 */
	public void setCalendarHeader(String calendarHeader) {
		// No check is made here, so null is stored just as a text would be. Code that prints the
		// header has to handle whatever was set.
		this.calendarHeader = calendarHeader;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print date and
	 * time in footer or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setCalendarFooterDateAndTimePrinted(boolean) 
	 */
	public boolean isCalendarFooterDateAndTimePrinted() {
		return calendarFooterDateAndTimePrinted;
	}
	
	/**
	 * Sets the flag's value which specifies whether to print date and time in
	 * footer.
	 * 
	 * @param calendarFooterDateAndTimePrinted
	 * @see #isCalendarFooterDateAndTimePrinted()
	 */
	public void setCalendarFooterDateAndTimePrinted(
			boolean calendarFooterDateAndTimePrinted) {
		this.calendarFooterDateAndTimePrinted = calendarFooterDateAndTimePrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print name in
	 * footer or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setCalendarFooterNamePrinted(boolean)
	 */
	public boolean isCalendarFooterNamePrinted() {
		return calendarFooterNamePrinted;
	}
	
	/**
	 * Sets the flag's value which specifies whether to print name in footer.
	 * 
	 * @param calendarFooterNamePrinted
	 * @see #isCalendarFooterNamePrinted()
	 */
	public void setCalendarFooterNamePrinted(boolean calendarFooterNamePrinted) {
		this.calendarFooterNamePrinted = calendarFooterNamePrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print page number
	 * in footer or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setCalendarFooterPageNumberPrinted(boolean)
	 */
	public boolean isCalendarFooterPageNumberPrinted() {
		return calendarFooterPageNumberPrinted;
	}
	
	/**
	 * Sets the flag's value which specifies whether to print page number in
	 * footer.
	 * 
	 * @param calendarFooterPageNumberPrinted
	 * @see #isCalendarFooterPageNumberPrinted()
	 */
	public void setCalendarFooterPageNumberPrinted(
			boolean calendarFooterPageNumberPrinted) {
		this.calendarFooterPageNumberPrinted = calendarFooterPageNumberPrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print selected folder items or not.
	 * This flag is (and makes sense to be) used with calendar and tasks items/days printing options.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setSelectedFolderPrinted(boolean)
	 */
	public boolean isSelectedFolderPrinted(){
		return selectedFolderPrinted;
	}
	
	/**
	 * Sets the flag's value which specifies whether to print selected folder items or not.
	 * This flag is (and makes sense to be) used with calendar and tasks items/days printing options.
	 * 
	 * @param selectedFolderPrinted
	 * @see #isSelectedFolderPrinted()
	 */
	public void setSelectedFolderPrinted(boolean selectedFolderPrinted){
		this.selectedFolderPrinted = selectedFolderPrinted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print extra text 
	 * only on next page (for at least one page) or not. Used in different 
	 * print options.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setExtraTextPrintedOnNextPage(boolean)
	 */
	public boolean isExtraTextPrintedOnNextPage(){
		return extraTextPrintedOnNextPage;
	}
	
	/**
	 * Sets the flag's value specifies whether to print extra text only on next
	 * page (for at least one page) or not. Used in different print options.
	 * 
	 * @param extraTextPrintedOnNextPage
	 * @see #isExtraTextPrintedOnNextPage()
	 */
	public void setExtraTextPrintedOnNextPage(boolean extraTextPrintedOnNextPage){
		this.extraTextPrintedOnNextPage = extraTextPrintedOnNextPage;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to do duplex printing or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setDuplex(boolean)
	 */
	public boolean isDuplex(){
		return duplex;
	}
	
	/**
	 * Sets the flag's value specifies whether to do duplex printing or not.
	 *  
	 * @param duplex
	 * @see #isDuplex()
	 */
	public void setDuplex(boolean duplex){
		this.duplex = duplex;
	}

	/**
	 * Gets the value of the flag which specifies whether to print to text file or not
	 * Default value is false.
	 * 
	 * @return value of the flag
	 * @see #setPrintToTextFile(boolean)
	 */
	public boolean isPrintToTextFile(){
		return printToTextFile;
	}
	
	/**
	 * Sets the flag's value specifies whether to print to text file or not.
	 * 
	 * @param printToTextFile
	 * @see #isPrintToTextFile()
	 */
	public void setPrintToTextFile(boolean printToTextFile){
		this.printToTextFile = printToTextFile;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print empty page 
	 * printed between day pages or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setBlankPageInserted(boolean)
	 */
	public boolean isBlankPageInserted() {
		return blankPageInserted;
	}
	
	/**
	 * Sets the flag's value specifies whether to print empty page printed 
	 * between day pages or not.
	 * 
	 * @param blankPageInserted
	 * @see #isBlankPageInserted()
	 */
	public void setBlankPageInserted(boolean blankPageInserted) {
		this.blankPageInserted = blankPageInserted;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to print items with
	 * respect to category color or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setCategoryColorUsed(boolean)
	 */
	public boolean isCategoryColorUsed() {
		return categoryColorUsed;
	}
	
	/**
	 * Sets the flag's value specifies whether to print items with respect to 
	 * category color or not.
	 * 
	 * @param categoryColorUsed
	 * @see #isCategoryColorUsed()
	 */
	public void setCategoryColorUsed(boolean categoryColorUsed) {
		this.categoryColorUsed = categoryColorUsed;
	}
	
	/**
	 * Gets the value of the flag which specifies whether to center items on
	 * page or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setCenteredOnPage(boolean)
	 */
	public boolean isCenteredOnPage() {
		return centeredOnPage;
	}
	
	/**
	 * Sets the flag's value specifies whether to center items on page or not.
	 * 
	 * @param centeredOnPage
	 * @see #isCenteredOnPage()
	 */
	public void setCenteredOnPage(boolean centeredOnPage) {
		this.centeredOnPage = centeredOnPage;
	}
	
	
	/**
	 * Gets the value of the flag which specifies whether to print separator
	 * line between items or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setSeparatorLinePrinted(boolean)
	 */
	public boolean isSeparatorLinePrinted() {
		return separatorLinePrinted;
	}
	
	/**
	 * Sets the flag's value specifies whether to print separator
	 * line between items or not.
	 * 
	 * @param separatorLinePrinted
	 * @see #isSeparatorLinePrinted()
	 */
	public void setSeparatorLinePrinted(boolean separatorLinePrinted) {
		this.separatorLinePrinted = separatorLinePrinted;
	}
	/**
	 * Gets the value of the flag which specifies whether to use shading on
	 * table items or not.
	 * Default value is false.
	 * 
	 * @return value of the flag.
	 * @see #setShadingUsed(boolean)
	 */
	public boolean isShadingUsed() {
		return shadingUsed;
	}
	
	/**
	 * Sets the flag's value specifies whether to use shading on table items or not.
	 * 
	 * @param shadingUsed
	 * @see #isShadingUsed()
	 */
	public void setShadingUsed(boolean shadingUsed) {
		this.shadingUsed = shadingUsed;
	}
	
	/**
	 * Sets the "plain text" font used when print text.
	 * 
	 * @param fntPlainTxt font to be used for plain text
	 * @see #getFntPlainTxt()
	 */
	public void setFntPlainTxt(Font fntPlainTxt) {
		// A null plain text font fails at once with NullPointerException, as the header and
		// subheader setters do. This keeps fntPlainTxt non-null for printing and for clone().
		if(fntPlainTxt == null) throw new NullPointerException();
		this.fntPlainTxt = fntPlainTxt;
	}
	
	/**
	 * Gets the "subheader" font used when print text.
	 * 
	 * @return font used for subheader
	 * @see #setFntSubHeader(Font)
	 */
	public Font getFntSubHeader() {
		return fntSubHeader;
	}
	
	/**
	 * Sets the "subheader" font used when print text.
	 * 
	 * @param fntSubHeader font to be used as subheader
	 * @see #getFntSubHeader()
	 */
	public void setFntSubHeader(Font fntSubHeader) {
		// A null subheader font fails at once with NullPointerException. This keeps fntSubHeader
		// non-null, as the header and plain text fonts are.
		if(fntSubHeader == null) throw new NullPointerException();
		this.fntSubHeader = fntSubHeader;
	}
	
    /** Gets the number of days when print calendar
     * 
     * @return number of day to print
     * @see #setNumberOfDays(int)
     */
	public int getNumberOfDays() {
		return numberOfDays;
	}

	/**
	 * Sets the number of days when print calendar.
	 * Non-positive values reset it to 1.
	 * 
	 * @param numberOfDays number of days to print
	 * @see #getNumberOfDays()
	 */
	public void setNumberOfDays(int numberOfDays) {
		// Zero or negative input falls back to 1, matching the init() default. For example,
		// setNumberOfDays(0) gives 1 day. getNumberOfDays() therefore never returns less than 1.
		if(numberOfDays > 0)
			this.numberOfDays = numberOfDays;
		else
			this.numberOfDays = 1;
	}
	
	/**
	 * Gets the printing attributes.
	 * @return attribute set values.
	 * @see #setPrintAttributeSet(HashPrintRequestAttributeSet)
	 */
	public HashPrintRequestAttributeSet getPrintAttributeSet(){
		// The stored set itself is returned, not a copy. Adding or removing attributes through it
		// changes these options directly. clone() is the way to get an independent set.
		return printAttributeSet;
	}
	
	/**
	 * Sets the printing attributes.
	 * @param printAttributeSet new Atributes to set.
	 * @see #getPrintAttributeSet()
	 */
	public void setPrintAttributeSet(HashPrintRequestAttributeSet printAttributeSet){
		// The given set is stored as is, without copying, and null is not rejected. Later changes
		// the caller makes to the same set object show up in these options.
		this.printAttributeSet = printAttributeSet;
	}
	
	
	/**
	 * A new Font object is returned on each call, with the name taken from the look and feel at
	 * that moment. Two calls can therefore give different faces if the look and feel changed
	 * between them.
	 */
	public static Font getDefaultFont(){
		return new Font(PLAFChanger.getFontName(), Font.PLAIN, 12);
	}

	/**
	 * Gets the object that represents avaliable address book user item set.
	 * Elements of returned object are <code>ABItem</code>, because of linked
	 * has map is used to provide user defined order for elements. This can be
	 * important when layout option is chosen.
	 * <BR>Each array element contains name of address book user item and
	 * ai <code>Boolean</code> value which represents selection state ie
	 * <code>Boolean.TRUE</code> for selected and <code>FASLE</code> for not
     * selected item.  
     * <BR>
	 * Default state is:
	 * <br><b>Choosen</b> :
	 * <UL>
	 * <LI><b>NAME</b></LI>
	 * <LI><b>E_MAIL</b></LI>
	 * <LI><b>OFFICE_PHONE_NUMBER</b></LI>
	 * <LI><b>DEPARTMENT</b></LI>
	 * </UL>
	 * <br><b>Unchoosen</b> :
	 * <UL>
	 * <LI><b>FAX_NUMBER</b></LI>
	 * <LI><b>FIRST_NAME</b></LI>
	 * <LI><b>LAST_NAME</b></LI>
	 * <LI><b>TITLE</b></LI>
	 * <LI><b>ADDRESS</b></LI>
	 * <LI><b>CITY</b></LI>
	 * <LI><b>STATE</b></LI>
	 * <LI><b>COUNTRY</b></LI>
	 * <LI><b>ZIP_POSTAL_CODE</b></LI>
	 * <LI><b>MAILSTOP</b></LI>
	 * <LI><b>HOME_PHONE_NUMBER</b></LI>
	 * <LI><b>CELLULAR_PHONE_NUMBER</b></LI>
	 * <LI><b>PAGER_NUMBER</b></LI>
	 * <LI><b>DEFAULT_PHONE_NUMBER</b></LI>
	 * <LI><b>OWNER</b></LI>
	 * <LI><b>ORGANIZATION</b></LI>
	 * <LI><b>COMMENTS </b></LI>
	 * <LI><b>USER_ID</b></LI>
     * <LI><b>DOMAIN</b></LI>
     * <LI><b>ADDITIONAL_ROUTING</b></LI>
     * <LI><b>POST_OFFICE</b></LI>
     * <LI><b>GUID</b></LI>
     * <LI><b>DISTINGUISHED_NAME</b></LI>
     * <LI><b>NETWORK_ID</b></LI>
     * <LI><b>INTERNET_DOMAIN</b></LI>
     * <LI><b>AIM_IM_SCREEN_NAME</b></LI>
     * <LI><b>PREFIX</b></LI>
     * <LI><b>MIDDLE_NAME</b></LI>
     * <LI><b>HOME_ADDRESS</b></LI>
     * <LI><b>HOME_CITY</b></LI>
     * <LI><b>HOME_STATE</b></LI>
     * <LI><b>HOME_ZIP</b></LI>
     * <LI><b>HOME_COUNTRY</b></LI>
     * <LI><b>WEBSITE_HOME</b></LI>
	 * <LI><b>WEBSITE_OFFICE</b></LI>
	 * <LI><b>RESOURCE_TYPE</b></LI>
	 * <LI><b>PRIMARY_CONTACT_NAME</b></LI>
	 * </UL>
	 * <BR>
	 * @return Map which contains address book items in selected order
	 * with a selection state.
	 */
	public static Map getAddressBookSelectionState(){
		// A new map is built on every call, so a caller may reorder or change the values without
		// affecting other callers. Insertion order is the order the address book items are offered
		// in, which matters when a layout is chosen.
		LinkedHashMap map = new LinkedHashMap();
		// Only the first four entries start as selected; every other item starts as Boolean.FALSE.
		// Putting a key that is already present replaces its value but keeps its original
		// position.
		map.put(ABItem.NAME, Boolean.TRUE);
		map.put(ABItem.E_MAIL_ADDRESS, Boolean.TRUE);
		map.put(ABItem.OFFICE_PHONE_NUMBER, Boolean.TRUE);
		map.put(ABItem.DEPARTMENT, Boolean.TRUE);
		map.put(ABItem.FAX_NUMBER, Boolean.FALSE);
		map.put(ABItem.FIRST_NAME, Boolean.FALSE);
		map.put(ABItem.LAST_NAME, Boolean.FALSE);
		map.put(ABItem.TITLE, Boolean.FALSE);
		map.put(ABItem.ADDRESS, Boolean.FALSE);
		map.put(ABItem.CITY, Boolean.FALSE);
		map.put(ABItem.STATE, Boolean.FALSE);
		map.put(ABItem.COUNTRY, Boolean.FALSE);
		map.put(ABItem.ZIP_POSTAL_CODE, Boolean.FALSE);
		map.put(ABItem.MAILSTOP, Boolean.FALSE);
		map.put(ABItem.HOME_PHONE_NUMBER, Boolean.FALSE);
		map.put(ABItem.CELLULAR_PHONE_NUMBER, Boolean.FALSE);
		map.put(ABItem.PAGER_NUMBER, Boolean.FALSE);
		map.put(ABItem.DEFAULT_PHONE_NUMBER, Boolean.FALSE);
		map.put(ABItem.OWNER, Boolean.FALSE);
		map.put(ABItem.ORGANIZATION, Boolean.FALSE);
		map.put(ABItem.COMMENTS, Boolean.FALSE);
		map.put(ABItem.USER_ID, Boolean.FALSE);
		map.put(ABItem.DOMAIN, Boolean.FALSE);
		map.put(ABItem.ADDITIONAL_ROUTING, Boolean.FALSE);
		map.put(ABItem.POST_OFFICE, Boolean.FALSE);
		map.put(ABItem.GUID, Boolean.FALSE);
		map.put(ABItem.DISTINGUISHED_NAME, Boolean.FALSE);
		map.put(ABItem.NETWORK_ID, Boolean.FALSE);
		map.put(ABItem.INTERNET_DOMAIN, Boolean.FALSE);
		map.put(ABItem.AIM_IM_SCREEN_NAME, Boolean.FALSE);
		map.put(ABItem.PREFIX, Boolean.FALSE);
		map.put(ABItem.MIDDLE_NAME, Boolean.FALSE);
		map.put(ABItem.HOME_ADDRESS, Boolean.FALSE);
		map.put(ABItem.HOME_CITY, Boolean.FALSE);
		map.put(ABItem.HOME_STATE, Boolean.FALSE);
		map.put(ABItem.HOME_ZIP, Boolean.FALSE);
		map.put(ABItem.HOME_COUNTRY, Boolean.FALSE);
		map.put(ABItem.WEBSITE_HOME, Boolean.FALSE);
		map.put(ABItem.WEBSITE_OFFICE, Boolean.FALSE);
		map.put(ABItem.RESOURCE_TYPE, Boolean.FALSE);
		map.put(ABItem.PRIMARY_CONTACT_NAME, Boolean.FALSE);

		// The return type is a raw Map. Callers must cast keys to the ABItem constants and values
		// to Boolean themselves.
		return map;
	}
	
	/**
	 * super.clone() is never called, so this never throws CloneNotSupportedException. It always
	 * returns a plain PrintingOptions, even when called on a subclass.
	 */
	@Override
	public Object clone(){
		// A fresh instance runs init() again, reading the locale, the look-and-feel font name and
		// the default attribute set, and most of that is overwritten below. Any field declared in
		// this class but not assigned here keeps its init() default in the copy. A new field must
		// therefore be added to this list as well as to init().
		PrintingOptions po = new PrintingOptions();
		po.isPageNumberPrinted 			= isPageNumberPrinted;
		po.isUserNamePrinted 			= isUserNamePrinted;
		po.isItemTypePrinted 			= isItemTypePrinted;
		po.isFromPrinted 				= isFromPrinted;
		po.isToPrinted 					= isToPrinted;
		po.isSubjectPrinted 			= isSubjectPrinted;
		po.isDayOnNewPage				= isDayOnNewPage;
		po.isAllDayEventPrinted 		= isAllDayEventPrinted;
		po.isAllDayEventStartPrinted 	= isAllDayEventStartPrinted;
		po.isAllDayEventEndPrinted 		= isAllDayEventEndPrinted;
		po.isAllDayEventFromPrinted 	= isAllDayEventFromPrinted;
		po.isAppointmentPrinted 		= isAppointmentPrinted;
		po.isAppointmentStartPrinted 	= isAppointmentStartPrinted;
		po.isAppointmentEndPrinted 		= isAppointmentEndPrinted;
		po.isAppointmentFromPrinted 	= isAppointmentFromPrinted;
		po.isAppointmentPlacePrinted 	= isAppointmentPlacePrinted;
		po.appointmentMessagePrinted 	= appointmentMessagePrinted;
		po.isTaskPrinted 				= isTaskPrinted;
		po.isTaskStartPrinted 			= isTaskStartPrinted;
		po.isTaskDuePrinted 			= isTaskDuePrinted;
		po.isTaskFromPrinted 			= isTaskFromPrinted;
		po.isTaskPriorityPrinted 		= isTaskPriorityPrinted;
		po.taskCompletionDatePrinted 	= taskCompletionDatePrinted;
		po.taskMessagePrinted 			= taskMessagePrinted;
		po.isNotePrinted 				= isNotePrinted;
		po.isNoteStartPrinted 			= isNoteStartPrinted;
		po.isNoteFromPrinted 			= isNoteFromPrinted;
		po.noteMessagePrinted 			= noteMessagePrinted;
		po.weekendDaysPrinted 		 	= weekendDaysPrinted;
		po.privateCalendarItemsPrinted 	= privateCalendarItemsPrinted;
		po.completedTasksPrinted 	 	= completedTasksPrinted;
		// Strings are immutable, so sharing the reference is enough. Whatever the setter stored,
		// null included, is carried over as is.
		po.calendarHeader 			 	= calendarHeader;
		po.calendarFooterDateAndTimePrinted = calendarFooterDateAndTimePrinted;
		po.calendarFooterNamePrinted 		= calendarFooterNamePrinted;
		po.calendarFooterPageNumberPrinted 	= calendarFooterPageNumberPrinted;
		po.selectedFolderPrinted			= selectedFolderPrinted;
		po.extraTextPrintedOnNextPage 		= extraTextPrintedOnNextPage;
		po.duplex							= duplex;
		po.printToTextFile					= printToTextFile;
		po.shadingUsed						= shadingUsed;
		po.separatorLinePrinted				= separatorLinePrinted;
		po.centeredOnPage					= centeredOnPage;
		po.blankPageInserted				= blankPageInserted;
		po.categoryColorUsed				= categoryColorUsed;
		po.isNamePrinted 					= isNamePrinted;
		po.isE_MailPrinted 					= isE_MailPrinted;
		po.isDepartmentPrinted 				= isDepartmentPrinted;
		po.isPhoneNumberPrinted 			= isPhoneNumberPrinted;
		po.isFaxNumberPrinted 				= isFaxNumberPrinted;
		po.isUserIdPrinted					= isUserIdPrinted;			
		po.isLastNamePrinted 				= isLastNamePrinted;
		po.isFirstNamePrinted 				= isFirstNamePrinted;
		po.isTitlePrinted					= isTitlePrinted;
		po.isStatePrinted					= isStatePrinted;
		po.isEMailDisplayPrinted			= isEMailDisplayPrinted;
		po.isCellPhoneNumberPrinted			= isCellPhoneNumberPrinted;
		po.isDisplayNamePrinted				= isDisplayNamePrinted;
		po.isZIPPrinted						= isZIPPrinted;
		po.isCountryPrinted					= isCountryPrinted;
		po.isPagerNumberPrinted				= isPagerNumberPrinted;
		po.isOwnerPrinted					= isOwnerPrinted;
		po.isCityPrinted					= isCityPrinted;
		po.isHomePhoneNumberPrinted			= isHomePhoneNumberPrinted;
		po.isAddressPrinted					= isAddressPrinted;
		po.isGreetingPrinted				= isGreetingPrinted;
		po.isCommentsPrinted				= isCommentsPrinted;
		po.isMailStopPrinted				= isMailStopPrinted;
		po.isOrganizationPrinted			= isOrganizationPrinted;
		po.isScreenNamePrinted				= isScreenNamePrinted;
		// Rows, columns and days are copied straight into the fields, bypassing the setters. The
		// source values have already passed the same positive-value checks, so they need no
		// re-check.
		po.numberOfDays				 		= numberOfDays;
		po.rowsNumber						= rowsNumber;
		po.colsNumber						= colsNumber;
		// Fonts are shared by reference, not copied. Header, subheader and plain text fonts are
		// never null here because their setters reject null.
		po.fntHeader						= fntHeader;
		po.fntSubHeader						= fntSubHeader;
		po.fntPlainTxt						= fntPlainTxt;
		// Only name, style and size survive this rebuild, so any transform or other attribute on
		// the original font is dropped. getSize() is an int rounded from the point size, so a font
		// derived at 10.5pt comes back as 11pt. The copy gets its own Font object while the three
		// text fonts above stay shared.
		po.calendarContentFont				= new Font(calendarContentFont.getName(), calendarContentFont.getStyle(), calendarContentFont.getSize());
		
		// The attribute set is copied so that changes to the clone's set do not reach this
		// instance. The attribute objects inside it are carried over as they are.
		po.printAttributeSet                = new HashPrintRequestAttributeSet(printAttributeSet);

		return po;
	}
	
	/**
	 * Gets the flag's value of appointment item planned place printing
	 * @return flag's value
	 * @see #setAppointmentPlacePrinted(boolean)
	 */
	public boolean isAppointmentPlacePrinted() {
		return isAppointmentPlacePrinted;
	}
	
	/**
	 * Sets the flag's value of appointment item planned place printing
	 * @param isAppointmentPlacePrinted
	 * @see #isAppointmentPlacePrinted()
	 */
	public void setAppointmentPlacePrinted(boolean isAppointmentPlacePrinted) {
		this.isAppointmentPlacePrinted = isAppointmentPlacePrinted;
	}


	/**
	 * Gets the flag's value of task item priority printing
	 * @return flag's value
	 * @see #setTaskPriorityPrinted(boolean)
	 */
	public boolean isTaskPriorityPrinted() {
		return isTaskPriorityPrinted;
	}
	
	/**
	 * Sets the flag's value of task item priority printing
	 * @param isTaskPriorityPrinted
	 * @see #isTaskPriorityPrinted()
	 */
	public void setTaskPriorityPrinted(boolean isTaskPriorityPrinted) {
		this.isTaskPriorityPrinted = isTaskPriorityPrinted;
	}
}
