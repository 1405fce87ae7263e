/*
 * Defines access rights as single-bit flags, so rights combine with bitwise OR and are tested with
 * AND.
 */
package com.novell.gw.field;

/**
 * Access right bit constants
 */
public interface AccessConst {
	
		/**
		 * Each item type has a read and write pair, read on the lower bit; mail read plus write
		 * gives 0x0003.
		 */
		public static final int ACCESS_MAIL_READ = 0x0001;
		public static final int ACCESS_MAIL_WRITE = 0x0002;
		public static final int ACCESS_NOTE_READ = 0x0004;
		public static final int ACCESS_NOTE_WRITE = 0x0008;
		public static final int ACCESS_TODO_READ = 0x0010;
		public static final int ACCESS_TODO_WRITE = 0x0020;
		public static final int ACCESS_APPT_READ = 0x0040;
		public static final int ACCESS_APPT_WRITE = 0x0080;
		public static final int ACCESS_NOTIFY = 0x0100;
		public static final int ACCESS_READ_HIDDEN = 0x0200;
		public static final int ACCESS_SETUP = 0x0400;
		/**
		 * Bits 0x0800 and 0x1000 are skipped, so masks built from these constants never set them.
		 */
		public static final int ACCESS_ALARMS = 0x2000;
}
