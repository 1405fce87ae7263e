/*
 * Converts printing settings between a flat key/value Properties table and a PrintingOptions
 * object, in both directions. readOptions starts from a fresh PrintingOptions and copies in each
 * key that is present and parses. A key that is absent or fails to parse leaves the object's own
 * value, and a failure is logged rather than thrown. createProperties walks the same settings the
 * other way, and the nested PrintingProperties spreads each Font over four sub-keys that readFont
 * later gathers back. Page geometry travels as a seven-element float array whose index order is
 * shared by readPageFormat, createProperties and the PrintUtils conversions.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Font;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The type argument ties this converter to PrintingOptions. readOptions still declares the wider
 * Options return type, so callers receive the PrintingOptions it builds through that type.
 */
public class PrintingOptionsProperties extends OptionsProperties<PrintingOptions> {

	/**
	 * One logger is shared by every instance. It receives each parse failure separately, so a file
	 * with several bad values logs several errors while loading still completes.
	 */
	private static Logger	logger	= Logger.getLogger(PrintingOptionsProperties.class);

	/**
	 * PREFIX is combined at run time with the plain segments below, for example PREFIX + CALENDAR
	 * + "." + DUPLEX gives "printing.calendar.duplex". The other key constants already contain the
	 * "printing." text.
	 */
	private static final String PREFIX = "printing.";
	/**
	 * These three are base keys for fonts. readFont and PrintingProperties.put both append
	 * ".font." and a suffix, giving keys such as "printing.header.font.size", so the two sides
	 * must build the suffix the same way.
	 */
	private final String HEADER           = "printing.header";
	private final String SUBHEADER        = "printing.subheader";
	private final String PLAIN_TEXT       = "printing.plain_text";

	// Calendar section
	private final String DAY_ON_NEW_PAGE  = "printing.day_on_new_page";
	/**
	 * These three hold integers that readOptions parses with Integer.parseInt. The day-on-new-page
	 * key above them holds a boolean.
	 */
	private final String DAYS_NUMBER      = "printing.days_number";
	private final String ROWS_NUMBER      = "printing.rows_number";
	private final String COLS_NUMBER      = "printing.cols_number";

	/**
	 * The trailing dot lets a suffix be appended directly, so PAGE_FORMAT + WIDTH is
	 * "printing.page_format.width".
	 */
	private final String PAGE_FORMAT            = "printing.page_format.";
	private final String PRINT_PAGE_NUMBER      = "printing.print_page_number";

	// Standard item types
	private final String ALL_DAY_EVENT          = "printing.all_day_event.printed";
	/**
	 * Each item-type key serves both as a flag of its own and as a prefix. For example,
	 * "printing.task.printed" is read alone, and "printing.task.printed.due" is built with an
	 * added "." and a suffix.
	 */
	private final String APPOINTMENT            = "printing.appointment.printed";
	private final String TASK                   = "printing.task.printed";
	private final String NOTE                   = "printing.note.printed";
	/**
	 * Unlike the item-type keys, these two end in a dot, so suffixes are appended with no
	 * separator, for example "printing.address_book.printed.city".
	 */
	private final String MESSAGE_PRINTED        = "printing.message.printed.";
	private final String ADDRESS_BOOK           = "printing.address_book.printed.";

	// Calendar settings
	private final String WEEKEND_DAYS_PRINTED = "printing.weekend_days.printed";
	private final String PRIVATE_CALENDAR_ITEMS_PRINTED = "printing.private_calendar_items.printed";
	private final String COMPLETED_TASKS_PRINTED = "printing.completed_tasks.printed";

	// Keys
	private static final String FONT	= "font";
	private static final String NAME	= "name";
	private static final String SIZE	= "size";
	private static final String BOLD	= "bold";
	private static final String ITALIC	= "italic";

	// Item types
	// Message
	private static final String FROM 	   	= "from";

	// Appointment, event
	private static final String START	   	= "start";
	private static final String END		   	= "end";

	// Task
	private static final String DUE		   	= "due";

	// All keys
	private static final String USER_NAME			= "user_name";
	private static final String ITEM_TYPE			= "item_type";
	private static final String TO		   			= "to";
	/**
	 * The stored key text is "suject" as it stands. Reading and writing both use this constant, so
	 * they agree, but editing the string changes the key under which the setting is saved and
	 * looked up.
	 */
	private static final String SUBJECT	  			= "suject";
	private static final String COMPLETION_DATE		= "completion_date";
	private static final String MESSAGE				= "message";
	private static final String PLACE	   			= "place";
	private static final String PRIORITY			= "priority";
	private static final String EMAIL				= "email";
	private static final String DEPARTMENT			= "department";
	private static final String PHONE_NUMBER		= "phone_number";
	private static final String FAX_NUMBER			= "fax_number";
	private static final String USER_ID				= "user_id";
	private static final String LAST_NAME			= "last_name";
	private static final String FIRST_NAME			= "first_name";
	private static final String TITLE				= "title";
	private static final String STATE				= "state";
	private static final String EMAIL_DISPLAY		= "email_display";
	private static final String CELL_PHONE_NUMBER	= "cell_phone_number";
	private static final String DISPLAY_NAME		= "display_name";
	private static final String ZIP					= "zip";
	private static final String COUNTRY				= "country";
	private static final String PAGER_NUMBER		= "pager_number";
	private static final String OWNER				= "owner";
	private static final String CITY				= "city";
	private static final String HOME_PHONE_NUMBER	= "home_phone_number";
	private static final String ADDRESS				= "address";
	private static final String GREETING			= "greeting";
	private static final String COMMENTS			= "comments";
	private static final String MAILSTOP			= "mailstop";
	private static final String ORGANIZATION		= "organization";
	private static final String SCREEN_NAME			= "screen_name";
	/**
	 * These seven suffixes map in order to indices 0 to 6 of the page-format array used by
	 * readPageFormat and createProperties.
	 */
	private static final String WIDTH				= "width";
	private static final String HEIGHT				= "height";
	private static final String IMAGE_X				= "image_x";
	private static final String IMAGE_Y				= "image_y";
	private static final String IMAGE_WIDTH			= "image_width";
	private static final String IMAGE_HEIGHT		= "image_height";
	private static final String ORIENTATION			= "orientation";
	private static final String CALENDAR			= "calendar";
	private static final String CONTENT				= "content";
	private static final String CALENDAR_HEADER     = "calendar_header";
	private static final String FOOTER              = "footer";
	private static final String PAGE_NUMBER         = "page_number";
	private static final String DATE_AND_TIME       = "date_and_time";
	private static final String PRINT_SELECTED_FOLDER = "print_selected_folder";
	private static final String EXTRA_TEXT_PRINTED_ON_NEXT_PAGE = "extra_text_printed_on_next_page";
	private static final String DUPLEX = "duplex";
	private static final String PRINT_TO_TEXT_FILE = "print_to_text_file";
	private static final String SHADING_USED = "shading_used";
	private static final String SEPARATOR_LINE_PRINTED = "separator_line_printed";
	private static final String CENTERED_ON_PAGE = "centered_on_page";
	private static final String BLANK_PAGE_INSERTED = "blank_page_inserted";
	private static final String CATEGORY_COLOR_USED = "category_color_used";

	@Override
	public Options readOptions(Properties theProperties) {
		// The freshly constructed object supplies every value that no key below overrides.
		PrintingOptions po = new PrintingOptions();

		// A single fallback font covers all four font settings. Each setting whose name key is
		// missing or empty receives this same Font object.
		Font fontDefault = PrintingOptions.getDefaultFont();

		// readFont returns null whenever the ".font.name" key is absent or empty, even if size or
		// style keys exist, so those keys alone never produce a font.
		Font font = readFont(theProperties, HEADER);
		if (font == null) {
			po.setFntHeader(fontDefault);
		} else {
			po.setFntHeader(font);
		}

		font = readFont(theProperties, SUBHEADER);
		if (font == null) {
			po.setFntSubHeader(fontDefault);
		} else {
			po.setFntSubHeader(font);
		}

		font = readFont(theProperties, PLAIN_TEXT);
		if (font == null) {
			po.setFntPlainTxt(fontDefault);
		} else {
			po.setFntPlainTxt(font);
		}

		// The base key here is "printing.calendar.content", so its name sub-key is
		// "printing.calendar.content.font.name".
		font = readFont(theProperties, PREFIX + CALENDAR + "." + CONTENT);
		if (font == null) {
			po.setCalendarContentFont(fontDefault);
		} else {
			po.setCalendarContentFont(font);
		}

		// Every block below follows the same pattern. An absent key skips the setter entirely. An
		// exception from readBoolean, a parse call or the setter is logged, that setter is
		// skipped, and reading moves on to the next key, so one bad value never aborts the load.
		String value = theProperties.getProperty(PRINT_PAGE_NUMBER);
		if (value != null) {
			try {
				po.setPageNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			

		// A value such as "7" sets seven days. A value such as "seven" or " 7" with a space makes
		// Integer.parseInt throw, and the count from the new object is kept.
		value = theProperties.getProperty(DAYS_NUMBER);
		if (value != null) {
			try {
				po.setNumberOfDays(Integer.parseInt(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			

		value = theProperties.getProperty(DAY_ON_NEW_PAGE);
		if (value != null) {
			try {
				po.setDayOnNewPage(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			

		// The row and column counts are parsed the same way and independently, so one can load
		// while the other falls back.
		value = theProperties.getProperty(ROWS_NUMBER);
		if (value != null) {
			try {
				po.setRowsNumber(Integer.parseInt(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		value = theProperties.getProperty(COLS_NUMBER);
		if (value != null) {
			try {
				po.setColsNumber(Integer.parseInt(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// The calendar header is the only setting passed through as the raw string without
		// parsing, so an empty value is applied as is.
		value = theProperties.getProperty(PREFIX + CALENDAR_HEADER);
		if (value != null) {
			try {
				po.setCalendarHeader(value);
			} catch (Exception e) {
				logger.error(e);
			}
		}
		// The three footer flags live under "printing.calendar.footer.", for example
		// "printing.calendar.footer.date_and_time".
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + FOOTER + "." + NAME);
		if (value != null) {
			try {
				po.setCalendarFooterNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + FOOTER + "." + DATE_AND_TIME);
		if (value != null) {
			try {
				po.setCalendarFooterDateAndTimePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + FOOTER + "." + PAGE_NUMBER);
		if (value != null) {
			try {
				po.setCalendarFooterPageNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		// This key and the flags after it share the "printing.calendar." prefix but are not nested
		// under "footer".
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + PRINT_SELECTED_FOLDER);
		if (value != null) {
			try {
				po.setSelectedFolderPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + EXTRA_TEXT_PRINTED_ON_NEXT_PAGE);
		if (value != null) {
			try {
				po.setExtraTextPrintedOnNextPage(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + DUPLEX);
		if (value != null) {
			try {
				po.setDuplex(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + PRINT_TO_TEXT_FILE);
		if (value != null) {
			try {
				po.setPrintToTextFile(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + SHADING_USED);
		if (value != null) {
			try {
				po.setShadingUsed(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + SEPARATOR_LINE_PRINTED);
		if (value != null) {
			try {
				po.setSeparatorLinePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + CENTERED_ON_PAGE);
		if (value != null) {
			try {
				po.setCenteredOnPage(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + BLANK_PAGE_INSERTED);
		if (value != null) {
			try {
				po.setBlankPageInserted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(PREFIX + CALENDAR + "." + CATEGORY_COLOR_USED);
		if (value != null) {
			try {
				po.setCategoryColorUsed(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		// The message field flags use keys like "printing.message.printed.user_name", joined
		// without an extra dot because MESSAGE_PRINTED ends in one.
		value = theProperties.getProperty(MESSAGE_PRINTED + USER_NAME);
		if (value != null) {
			try {
				po.setUserNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(MESSAGE_PRINTED + ITEM_TYPE);
		if (value != null) {
			try {
				po.setItemTypePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(MESSAGE_PRINTED + FROM);
		if (value != null) {
			try {
				po.setFromPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(MESSAGE_PRINTED + TO);
		if (value != null) {
			try {
				po.setToPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		// The subject flag is looked up as "printing.message.printed.suject".
		value = theProperties.getProperty(MESSAGE_PRINTED + SUBJECT);
		if (value != null) {
			try {
				po.setSubjectPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// The plain key switches the whole appointment type, and the dotted sub-keys switch single
		// fields. Each is read independently, and no sub-flag depends on the type flag here.
		value = theProperties.getProperty(APPOINTMENT);
		if (value != null) {
			try {
				po.setAppointmentPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(APPOINTMENT + "." + FROM);
		if (value != null) {
			try {
				po.setAppointmentFromPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(APPOINTMENT + "." + START);
		if (value != null) {
			try {
				po.setAppointmentStartPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(APPOINTMENT + "." + END);
		if (value != null) {
			try {
				po.setAppointmentEndPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(APPOINTMENT + "." + PLACE);
		if (value != null) {
			try {
				po.setAppointmentPlacePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(APPOINTMENT + "." + MESSAGE);
		if (value != null) {
			try {
				po.setAppointmentMessagePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// All-day events carry only from, start and end flags. The place and message keys read for
		// appointments have no counterpart here.
		value = theProperties.getProperty(ALL_DAY_EVENT);
		if (value != null) {
			try {
				po.setAllDayEventPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(ALL_DAY_EVENT + "." + FROM);
		if (value != null) {
			try {
				po.setAllDayEventFromPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(ALL_DAY_EVENT + "." + START);
		if (value != null) {
			try {
				po.setAllDayEventStartPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(ALL_DAY_EVENT + "." + END);
		if (value != null) {
			try {
				po.setAllDayEventEndPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// Task flags add priority, due and completion date to the from, start and message fields
		// shared with other types.
		value = theProperties.getProperty(TASK);
		if (value != null) {
			try {
				po.setTaskPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + FROM);
		if (value != null) {
			try {
				po.setTaskFromPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + START);
		if (value != null) {
			try {
				po.setTaskStartPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + PRIORITY);
		if (value != null) {
			try {
				po.setTaskPriorityPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + DUE);
		if (value != null) {
			try {
				po.setTaskDuePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + COMPLETION_DATE);
		if (value != null) {
			try {
				po.setTaskCompletionDatePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(TASK + "." + MESSAGE);
		if (value != null) {
			try {
				po.setTaskMessagePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// Notes use the from, start and message sub-keys only.
		value = theProperties.getProperty(NOTE);
		if (value != null) {
			try {
				po.setNotePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(NOTE + "." + FROM);
		if (value != null) {
			try {
				po.setNoteFromPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(NOTE + "." + START);
		if (value != null) {
			try {
				po.setNoteStartPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		value = theProperties.getProperty(NOTE + "." + MESSAGE);
		if (value != null) {
			try {
				po.setNoteMessagePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}

		// NAME is reused here as an address-book field suffix, giving
		// "printing.address_book.printed.name". Its prefix differs from the font keys, so it does
		// not collide with ".font.name".
		value = theProperties.getProperty(ADDRESS_BOOK + NAME);
		if (value != null) {
			try {
				po.setNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + EMAIL);
		if (value != null) {
			try {
				po.setE_MailPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + DEPARTMENT);
		if (value != null) {
			try {
				po.setDepartmentPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + PHONE_NUMBER);
		if (value != null) {
			try {
				po.setPhoneNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + FAX_NUMBER);
		if (value != null) {
			try {
				po.setFaxNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + USER_ID);
		if (value != null) {
			try {
				po.setUserIdPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + LAST_NAME);
		if (value != null) {
			try {
				po.setLastNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + FIRST_NAME);
		if (value != null) {
			try {
				po.setFirstNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + TITLE);
		if (value != null) {
			try {
				po.setTitlePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + STATE);
		if (value != null) {
			try {
				po.setStatePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + EMAIL_DISPLAY);
		if (value != null) {
			try {
				po.setEMailDisplayPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + CELL_PHONE_NUMBER);
		if (value != null) {
			try {
				po.setCellPhoneNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + DISPLAY_NAME);
		if (value != null) {
			try {
				po.setDisplayNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + ZIP);
		if (value != null) {
			try {
				po.setZIPPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + COUNTRY);
		if (value != null) {
			try {
				po.setCountryPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + PAGER_NUMBER);
		if (value != null) {
			try {
				po.setPagerNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + OWNER);
		if (value != null) {
			try {
				po.setOwnerPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + CITY);
		if (value != null) {
			try {
				po.setCityPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + HOME_PHONE_NUMBER);
		if (value != null) {
			try {
				po.setHomePhoneNumberPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + ADDRESS);
		if (value != null) {
			try {
				po.setAddressPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + GREETING);
		if (value != null) {
			try {
				po.setGreetingPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + COMMENTS);
		if (value != null) {
			try {
				po.setCommentsPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + MAILSTOP);
		if (value != null) {
			try {
				po.setMailStopPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + ORGANIZATION);
		if (value != null) {
			try {
				po.setOrganizationPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(ADDRESS_BOOK + SCREEN_NAME);
		if (value != null) {
			try {
				po.setScreenNamePrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		// These three calendar filters are top-level keys, not under the "printing.calendar."
		// prefix used for the layout flags above.
		value = theProperties.getProperty(WEEKEND_DAYS_PRINTED);
		if (value != null) {
			try {
				po.setWeekendDaysPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(PRIVATE_CALENDAR_ITEMS_PRINTED);
		if (value != null) {
			try {
				po.setPrivateCalendarItemsPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			
		value = theProperties.getProperty(COMPLETED_TASKS_PRINTED);
		if (value != null) {
			try {
				po.setCompletedTasksPrinted(readBoolean(value));
			} catch (Exception e) {
				logger.error(e);
			}
		}			

		// Page format is handled last and in one step. readPageFormat always returns a complete
		// seven-value array, even with no page keys present, so an attribute set is always
		// applied.
		po.setPrintAttributeSet(PrintUtils.getAttributeFromArray(readPageFormat(theProperties)));

		return po;
	}

	@Override
	public Properties createProperties(PrintingOptions options) {
		// Only an alias; the options object is read, never modified.
		PrintingOptions po = options;

		// PrintingProperties is used so that Font values go through its four-key overload instead
		// of being stored as single entries.
		PrintingProperties properties = new PrintingProperties();
		// When a font getter returns null, the overload writes nothing for it. Reading those
		// properties back then finds no name key and falls back to the default font.
		properties.put(HEADER, po.getFntHeader());
		properties.put(SUBHEADER, po.getFntSubHeader());
		properties.put(PLAIN_TEXT, po.getFntPlainTxt());
		properties.put(PREFIX + CALENDAR + "." + CONTENT, po.getCalendarContentFont());
		// The header string is written unchanged, matching the raw read in readOptions.
		properties.put(PREFIX + CALENDAR_HEADER, po.getCalendarHeader());
		properties.put(PREFIX + CALENDAR + "." + FOOTER + "." + NAME, po.isCalendarFooterNamePrinted());
		properties.put(PREFIX + CALENDAR + "." + FOOTER + "." + DATE_AND_TIME, po.isCalendarFooterDateAndTimePrinted());
		properties.put(PREFIX + CALENDAR + "." + FOOTER + "." + PAGE_NUMBER, po.isCalendarFooterPageNumberPrinted());
		properties.put(PREFIX + CALENDAR + "." + PRINT_SELECTED_FOLDER, po.isSelectedFolderPrinted());
		properties.put(PREFIX + CALENDAR + "." + EXTRA_TEXT_PRINTED_ON_NEXT_PAGE, po.isExtraTextPrintedOnNextPage());
		properties.put(PREFIX + CALENDAR + "." + DUPLEX, po.isDuplex());
		properties.put(PREFIX + CALENDAR + "." + PRINT_TO_TEXT_FILE, po.isPrintToTextFile());
		properties.put(PREFIX + CALENDAR + "." + SHADING_USED, po.isShadingUsed());
		properties.put(PREFIX + CALENDAR + "." + SEPARATOR_LINE_PRINTED, po.isSeparatorLinePrinted());
		properties.put(PREFIX + CALENDAR + "." + CENTERED_ON_PAGE, po.isCenteredOnPage());
		properties.put(PREFIX + CALENDAR + "." + BLANK_PAGE_INSERTED, po.isBlankPageInserted());
		properties.put(PREFIX + CALENDAR + "." + CATEGORY_COLOR_USED, po.isCategoryColorUsed());
		// Each put only adds an entry to the table, so the order of these calls does not shape the
		// result.
		properties.put(PRINT_PAGE_NUMBER, po.isPageNumberPrinted());

		// Calendar layout properties
		properties.put(DAYS_NUMBER, po.getNumberOfDays());
		properties.put(DAY_ON_NEW_PAGE, po.isDayOnNewPage());
		properties.put(ROWS_NUMBER, po.getRowsNumber());
		properties.put(COLS_NUMBER, po.getColsNumber());
		properties.put(WEEKEND_DAYS_PRINTED, po.isWeekendDaysPrinted());
		properties.put(PRIVATE_CALENDAR_ITEMS_PRINTED, po.isPrivateCalendarItemsPrinted());
		properties.put(COMPLETED_TASKS_PRINTED, po.isCompletedTasksPrinted());

		// Message item type
		properties.put(MESSAGE_PRINTED + USER_NAME, po.isUserNamePrinted());
		properties.put(MESSAGE_PRINTED + ITEM_TYPE, po.isItemTypePrinted());
		properties.put(MESSAGE_PRINTED + FROM, po.isFromPrinted());
		properties.put(MESSAGE_PRINTED + TO, po.isToPrinted());
		properties.put(MESSAGE_PRINTED + SUBJECT, po.isSubjectPrinted());

		// All day event item type 
		properties.put(ALL_DAY_EVENT, po.isAllDayEventPrinted());
		properties.put(ALL_DAY_EVENT + "." + FROM, po.isAllDayEventFromPrinted());
		properties.put(ALL_DAY_EVENT + "." + START, po.isAllDayEventStartPrinted());
		properties.put(ALL_DAY_EVENT + "." + END, po.isAllDayEventEndPrinted());

		// Appointment item type
		properties.put(APPOINTMENT, po.isAppointmentPrinted());
		properties.put(APPOINTMENT + "." + FROM, po.isAppointmentFromPrinted());
		properties.put(APPOINTMENT + "." + START, po.isAppointmentStartPrinted());
		properties.put(APPOINTMENT + "." + END, po.isAppointmentEndPrinted());
		properties.put(APPOINTMENT + "." + PLACE, po.isAppointmentPlacePrinted());
		properties.put(APPOINTMENT + "." + MESSAGE, po.isAppointmentMessagePrinted());

		// Task item type
		properties.put(TASK, po.isTaskPrinted());
		properties.put(TASK + "." + FROM, po.isTaskFromPrinted());
		properties.put(TASK + "." + START, po.isTaskStartPrinted());
		properties.put(TASK + "." + DUE, po.isTaskDuePrinted());
		properties.put(TASK + "." + COMPLETION_DATE, po.isTaskCompletionDatePrinted());
		properties.put(TASK + "." + PRIORITY, po.isTaskPriorityPrinted());
		properties.put(TASK + "." + MESSAGE, po.isTaskMessagePrinted());

		// Note item types 
		properties.put(NOTE, po.isNotePrinted());
		properties.put(NOTE + "." + FROM, po.isNoteFromPrinted());
		properties.put(NOTE + "." + START, po.isNoteStartPrinted());
		properties.put(NOTE + "." + MESSAGE, po.isNoteMessagePrinted());
		
		// Address book properties
		properties.put(ADDRESS_BOOK + NAME, po.isNamePrinted());
		properties.put(ADDRESS_BOOK + EMAIL, po.isE_MailPrinted());
		properties.put(ADDRESS_BOOK + DEPARTMENT, po.isDepartmentPrinted());
		properties.put(ADDRESS_BOOK + PHONE_NUMBER, po.isPhoneNumberPrinted());
		properties.put(ADDRESS_BOOK + FAX_NUMBER, po.isFaxNumberPrinted());
		properties.put(ADDRESS_BOOK + USER_ID, po.isUserIdPrinted());
		properties.put(ADDRESS_BOOK + LAST_NAME, po.isLastNamePrinted());
		properties.put(ADDRESS_BOOK + FIRST_NAME, po.isFirstNamePrinted());
		properties.put(ADDRESS_BOOK + TITLE, po.isTitlePrinted());
		properties.put(ADDRESS_BOOK + STATE, po.isStatePrinted());
		properties.put(ADDRESS_BOOK + EMAIL_DISPLAY, po.isEMailDisplayPrinted());
		properties.put(ADDRESS_BOOK + CELL_PHONE_NUMBER, po.isCellPhoneNumberPrinted());
		properties.put(ADDRESS_BOOK + DISPLAY_NAME, po.isDisplayNamePrinted());
		properties.put(ADDRESS_BOOK + ZIP, po.isZIPPrinted());
		properties.put(ADDRESS_BOOK + COUNTRY, po.isCountryPrinted());
		properties.put(ADDRESS_BOOK + PAGER_NUMBER, po.isPagerNumberPrinted());
		properties.put(ADDRESS_BOOK + OWNER, po.isOwnerPrinted());
		properties.put(ADDRESS_BOOK + CITY, po.isCityPrinted());
		properties.put(ADDRESS_BOOK + HOME_PHONE_NUMBER, po.isHomePhoneNumberPrinted());
		properties.put(ADDRESS_BOOK + ADDRESS, po.isAddressPrinted());
		properties.put(ADDRESS_BOOK + GREETING, po.isGreetingPrinted());
		properties.put(ADDRESS_BOOK + COMMENTS, po.isCommentsPrinted());
		properties.put(ADDRESS_BOOK + MAILSTOP, po.isMailStopPrinted());
		properties.put(ADDRESS_BOOK + ORGANIZATION, po.isOrganizationPrinted());
		properties.put(ADDRESS_BOOK + SCREEN_NAME, po.isScreenNamePrinted());

		// The array is indexed in the same order that readPageFormat fills: width, height, image
		// x, image y, image width, image height, orientation.
		float[] prAttr = PrintUtils.getValuesFromPrintAttributes(po.getPrintAttributeSet());
		properties.put(PAGE_FORMAT + WIDTH, prAttr[0]);
		properties.put(PAGE_FORMAT + HEIGHT, prAttr[1]);
		properties.put(PAGE_FORMAT + IMAGE_X, prAttr[2]);
		properties.put(PAGE_FORMAT + IMAGE_Y, prAttr[3]);
		properties.put(PAGE_FORMAT + IMAGE_WIDTH, prAttr[4]);
		properties.put(PAGE_FORMAT + IMAGE_HEIGHT, prAttr[5]);
		// Orientation is narrowed with an int cast, which truncates, so 3.0f is written as 3.
		// readPageFormat later parses "3" with Float.parseFloat back to 3.0f.
		properties.put(PAGE_FORMAT + ORIENTATION, (int)prAttr[6]);

		return properties;
	}

	/**
	 * As an inner class, it writes font entries under keys built from the outer class's static
	 * constants, qualified here by class name.
	 */
	protected class PrintingProperties extends SortedProperties
	{		
		/**
		 * Because the parameter type is Font, Java picks this overload at compile time whenever
		 * the argument's static type is Font. It expands one font into name, size, bold and italic
		 * entries under keyPrefix + ".font.".
		 */
		public void put(String keyPrefix, Font font)
		{
			// A null font adds no keys at all, rather than empty or placeholder values.
			if (font != null)
			{
				//--- Font name.
				put(keyPrefix + "." + PrintingOptionsProperties.FONT + "." + PrintingOptionsProperties.NAME, font.getName());

				//--- Font size.
				put(keyPrefix + "." + PrintingOptionsProperties.FONT + "." + PrintingOptionsProperties.SIZE, font.getSize());

				//--- Font bold.
				put(keyPrefix + "." + PrintingOptionsProperties.FONT + "." + PrintingOptionsProperties.BOLD, font.isBold());

				//--- Font italic.
				put(keyPrefix + "." + PrintingOptionsProperties.FONT + "." + PrintingOptionsProperties.ITALIC, font.isItalic());
			}
		}
	}

	/**
	 * Rebuilds a Font from the four sub-keys under propertyName, or returns null when no usable
	 * name is stored. Size defaults to 12 and both styles default to off when their keys are
	 * absent or unreadable.
	 */
	private Font readFont(Properties theProperties, String propertyName)
	{
		// Properties.getProperty returns a String or null, so the instanceof test passes for any
		// non-null result. The length test is what rejects an empty name.
		Object name = theProperties.getProperty(propertyName + "." + FONT + '.' + NAME);
		if (name != null && name instanceof String && ((String)name).length() != 0)
		{
			//--- Read the font size.
			//--- Set the default font size.
			int size = 12;
			// Each attribute gets its own try block, so a bad size does not discard a valid bold
			// or italic flag.
			try
			{
				String property = theProperties.getProperty(propertyName + "." + FONT + '.' + SIZE);
				if (property != null)
				{
					// A size such as "14" gives 14, while "14.5" or "large" makes Integer.parseInt
					// throw and keeps 12.
					size = Integer.parseInt(property);
				}
			}
			catch (Exception e)
			{
				logger.error(e);
			}

			//--- Read if the font is bold.
			//--- Set the default Bold attribute.
			boolean bold = false;
			// Bold starts at false, and an absent or unreadable bold key leaves it false.
			try
			{
				String property = theProperties.getProperty(propertyName + "." + FONT + '.' + BOLD);
				if (property != null)
				{
					bold = readBoolean(property);
				}
			}
			catch (Exception e)
			{
				logger.error(e);
			}

			//--- Read if the font is italic.
			//--- Set the default Italic attribute.
			boolean italic = false;
			// Italic is handled exactly like bold, with its own default of false.
			try
			{
				String property = theProperties.getProperty(propertyName + "." + FONT + '.' + ITALIC);
				if (property != null)
				{
					italic = readBoolean(property);
				}
			}
			catch (Exception e)
			{
				logger.error(e);
			}

			//--- Create the font.
			int modifiers;
			// The two flags map to AWT style bits. Bold alone gives Font.BOLD, bold with italic
			// gives Font.BOLD | Font.ITALIC, italic alone gives Font.ITALIC, and neither gives
			// Font.PLAIN.
			if (bold)
			{
				//--- Font bold.
				modifiers = italic ? Font.BOLD | Font.ITALIC : Font.BOLD;
			}
			else
			{
				//--- Font not bold.
				modifiers = italic ? Font.ITALIC : Font.PLAIN;
			}

			// The stored name is passed straight to the Font constructor with the chosen style and
			// size.
			return new Font((String)name, modifiers, size);
		}
		else
		{
			// Callers treat this null as the signal to use PrintingOptions.getDefaultFont().
			return null;
		}
	}
	
	/**
	 * Returns a new seven-element array, starting from defaults and replacing each slot whose key
	 * parses as a float. The letter defaults are 215.90 by 279.40, with a 25.40 offset on each
	 * side, so the image area is 215.90 - 2 * 25.40 = 165.10 wide and 279.40 - 2 * 25.40 = 228.60
	 * high.
	 */
	private float[] readPageFormat(Properties theProperties)
	{
		// Default: letter format
		float[] attr = new float[] {
			215.90f, 279.40f, 25.40f, 25.40f, 165.10f, 228.60f, 3};
		String value;

		// Each slot is read independently, so a stored width with no stored height mixes a custom
		// width with the default height.
		value = theProperties.getProperty(PAGE_FORMAT + WIDTH);
		if (value != null)
		{
			try
			{
				// Float.parseFloat accepts values such as "210" or "210.0". A value it cannot
				// parse leaves the default in place and is logged.
				attr[0] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = theProperties.getProperty(PAGE_FORMAT + HEIGHT);
		if (value != null)
		{
			try
			{
				attr[1] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = theProperties.getProperty(PAGE_FORMAT + IMAGE_X);
		if (value != null)
		{
			try
			{
				attr[2] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = theProperties.getProperty(PAGE_FORMAT + IMAGE_Y);
		if (value != null)
		{
			try
			{
				attr[3] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		// The image size is not checked against the page size or offsets, so stored values are
		// taken as they are.
		value = theProperties.getProperty(PAGE_FORMAT + IMAGE_WIDTH);
		if (value != null)
		{
			try
			{
				attr[4] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = theProperties.getProperty(PAGE_FORMAT + IMAGE_HEIGHT);
		if (value != null)
		{
			try
			{
				attr[5] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = theProperties.getProperty(PAGE_FORMAT + ORIENTATION);
		if (value != null)
		{
			try
			{
				// Orientation is stored as text like "3" and parsed into the same float array as
				// the measurements.
				attr[6] = Float.parseFloat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		// A new array is built on every call, so the caller may keep or change it without
		// affecting later reads.
		return attr;
	}
}
