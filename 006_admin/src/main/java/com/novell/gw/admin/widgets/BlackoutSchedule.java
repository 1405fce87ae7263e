package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
	LDAP does not define the BLOB attributes necessary for clean polling
	criteria handling, instead GroupWise handles them using OctetStream blobs.
	This class reads and writes the polling schedule and the blackout schedule
	in that OctetStream coding.
 */
public class BlackoutSchedule {
	/** A polling schedule based on a periodic usage setting. */
	public static final int ACTIVE_PERIODIC = 0x1;
	/** A polling schedule based on a daily usage setting. */
	public static final int ACTIVE_DAILY = 0x2;
	/** A polling schedule based on a weekly usage setting. */
	public static final int ACTIVE_WEEKLY = 0x3;
	/** Blackout is off: when polling blackout, use the parent blackout schedule. */
	public static final int USE_PARENT_SCHEDULE = 0x1;
	/** Blackout is on: when polling blackout, do not do the action during the blackout duration. */
	public static final int USE_THIS_SCHEDULE = 0x2;
	/** Polling ignores (all the function of) the blackout setting, and goes ahead anyway. */
	public static final int USE_NO_SCHEDULE = 0x3;
	/** Perform a SNMP poll. */
	public static final int PROTOCOL_SNMP = 0x1;

	/** Sunday. */
	public static final int SUNDAY = 0;
	/** Monday. */
	public static final int MONDAY = 1;
	/** Tuesday. */
	public static final int TUESDAY = 2;
	/** Wednesday. */
	public static final int WEDNESDAY = 3;
	/** Thursday. */
	public static final int THURSDAY = 4;
	/** Friday. */
	public static final int FRIDAY = 5;
	/** Saturday. */
	public static final int SATURDAY = 6;

	private static final long MILLIS_PER_MINUTE = 1000*60;
	private static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;

	/**
	  The purpose of this is to dump the contents of a byte array to the
	  command line.
	*/
	public void dumpByteArray(byte[] data) {
		if (Debug.trace) {
			int i;
			for (i = 0; i < data.length; ++i) {
				if (i % 16 == 0) {
					Debug.trace("");
				}
				Debug.trace ("0x"+Integer.toHexString(data[i] & 0xff).toUpperCase()+" ");
			}
			Debug.trace("");
		}
	}

	/**
	    Parses the byte code chunks.
	    Chunk types that are not known are kept untouched.
	 */
	class OctetStreamParser {

		/** Constant indicating periodic polling. */
		public static final byte CTYPE_PERIODIC = (byte)'P';

		/** Constant indicating daily polling. */
		public static final byte CTYPE_DAILY = (byte)'D';

		/** Constant indicating weekly polling. */
		public static final byte CTYPE_WEEKLY = (byte)'W';

		/** Constant indicating blackout polling. */
		public static final byte CTYPE_BLACKOUT = (byte)'B';

		/** Constant indicating selected polling schedule. */
		public static final byte CTYPE_SELECT = (byte)'S';

		/** Constant indicating schedule usungage type (in a schedule). */
		public static final byte CTYPE_USAGE = (byte)'U';

		/** Constant indicating the polling protocol. */
		public static final byte CTYPE_PROTOCOL = (byte)'p';

		/** Constant indicating the poll settings (retries, timeout, etc.). */
		public static final byte CTYPE_POLL_SETTINGS = (byte)'s';

		private final byte[] SIGNATURE = new byte[] {(byte)'G',(byte)'W',(byte)'S',(byte)'C',(byte)'H'};

		private final int SIG_UNSUSED = 15;

		private int majorVersion = 0,minorVersion = 1, ticksPerDay = 48;

		/**
		* Converts a byte into its unsigned value.
		* @param b the byte to convert.
		*/
		public short uByteToShort (byte b) {
			// Masks off sign extension: byte -1 becomes 255, so results are always 0..255.
			return (short)((char)b&0x00ff);
		}

		/**
		* Converts a four byte little-endian stream into an int.
		* @param b the bytes to convert.
		*/
		public int getInt(byte[] b) {
             return getInt(b,0);
        }

		/**
		* Converts a four byte little-endian stream into an int.
		* @param b the byte array in which to read.
		* @param offset the offset from which to read.
		*/
		public int getInt(byte[] b, int offset) {
			// Little-endian: bytes 78 56 34 12 give 0x12345678. Each byte is taken unsigned first,
			// so a 0xFF byte adds 255 rather than -1.
			return uByteToShort(b[offset])
			+(uByteToShort(b[1+offset])<<8)
			+(uByteToShort(b[2+offset])<<16)
			+(uByteToShort(b[3+offset])<<24);
		}

		/**
           return the number of ticks per day
         */
		public int getTicksPerDay() {
		   return ticksPerDay;
		}

		/**
		* Converts an int into a four byte little-endian array.
		* @param i the int to convert.
		*/
		public byte[] getIntByteArray(int i) {
			byte resultCastable[] = new byte[4];

			// Lowest byte first, matching getInt; 0x12345678 becomes 78 56 34 12.
			resultCastable[0] = (byte)(i&        0x000000ff);
			resultCastable[1] = (byte)((i&       0x0000ff00)>>8);
			resultCastable[2] = (byte)((i&       0x00ff0000)>>16);
			resultCastable[3] = (byte)((i&0xff000000)>>24);
			return resultCastable;
		}

		/**
		* Opposite of readUnknownChunk, this makes a GroupWS style octetstream
		* out of the given data.
		*/

		public byte[] createChunk(byte type, byte data[]) throws IOException {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			// Chunk layout is one type byte, a four-byte little-endian length, then the data; a
			// one-byte value such as the select chunk takes 6 bytes.
			bo.write((int)type);
			bo.write(getIntByteArray(data.length));
			bo.write(data);
			return bo.toByteArray();
		}

		/**
		* Analyzes a GroupWise style OctetStream
		* <P>It is a simple tag system like:
 		* <P>Type-of-BLOB (single byte) followed by an BLOB size (uint32)
		* <P>The overall layout is like this:
		* <br>The signature:                    (5 bytes)
		* <br>Major and Minor Version string:   (4 bytes each)
		* <br>The number of ticks per day:      (4 bytes)
		* <br>unused spacer to 32 byte boundry: (15 bytes)
		* <br>objects in stream.                (varies)
		*/

		public void parseHeader(ByteArrayInputStream bo) throws IOException {
			// The header is 32 bytes in all: 5 signature bytes, three 4-byte ints and the 15-byte
			// spacer. A signature mismatch throws IOException before any field is changed.
			int i,sigLen = SIGNATURE.length;
			byte first4Bytes[] = new byte[sigLen];
			bo.read(first4Bytes,0,sigLen);
			for (i=0; i < sigLen;i++) {
				if (first4Bytes[i] != SIGNATURE[i]) {
					throw new IOException("Invalid schedule header");
				}
			}
			// if all of the above passed, then we're on the level:
			// read the major and minor version.
			byte tBytes[] = new byte[4];
			bo.read(tBytes,0,tBytes.length);

			majorVersion = getInt(tBytes);

			bo.read(tBytes,0,tBytes.length);
			minorVersion = getInt(tBytes);

			bo.read(tBytes,0,tBytes.length);
			// ticksPerDay drives every tick-to-minute conversion, and since one parser serves both
			// blobs, the last header parsed sets it for schedule and blackout alike.
			ticksPerDay = getInt(tBytes);

			// skip the unused spacer
			bo.skip(SIG_UNSUSED);
		}

		/**
		   Writes the header in a neat little package ready to squirt into LDAP.
		*/
		public void writeHeader(ByteArrayOutputStream bo) throws IOException {
			// Writes back the version and ticks per day from the last parsed header, or 0, 1 and
			// 48 if none was parsed.
			int i;

			// set all of the bytes in the signature.

			for (i=0;i<SIGNATURE.length;i++) {
				bo.write((int)SIGNATURE[i]);
			}

			// write the version.
			bo.write(getIntByteArray(majorVersion));
			bo.write(getIntByteArray(minorVersion));

			// write TicksPerDay
			bo.write(getIntByteArray(ticksPerDay));

			// right now, I don't know what HowManyBytesRemain is, so leave it undefined
			// by having all byes set to \0.
			bo.write((new byte[SIG_UNSUSED]));
		}

		/**
		* This reads the unknown chunk based on a given inputStream,
		* a byte array is constructed from the byte length information
		* after the initial signature byte contained in the first four bytes.
		* @param bo the stream from which to read the chunk.
		* @return The newly allocated and filled byte array of data from the chunk.
		*/
		public byte[] readUnknownChunk(ByteArrayInputStream bo) {
			byte result[] = new byte[readChunkLength(bo)];
			bo.read(result,0,result.length);
			return result;
		}

		/**
		* Reads the four byte chunk length, limited to the bytes left in the stream.
		*/
		private int readChunkLength(ByteArrayInputStream bo) {
			byte tbuffer[] = new byte[4];
			bo.read(tbuffer,0,4);
			int length = getInt(tbuffer);
			// Clamps the length into 0..available(): a stored length of 0xFFFFFFFF reads as -1 and
			// becomes 0, and one longer than the remaining bytes is cut to what is left.
			return Math.max(0, Math.min(length, bo.available()));
		}
	}

	/**
	* This class is primarily for putting unknown chunks into a vector so that
	* we can have them all in the same vector, that way the byte code should be
	* preserved with its type and length intact so we can simply, oh, I don't know,
	* squirrel them right back to LDAP. :-)
	*/

	class UnknownChunk {
		byte type;
		byte data[];
		UnknownChunk (byte ntype, byte ndata[]) {
			type = ntype;
			data = ndata;
		}
    }

	/**
	   The blackout data is a 7 element array indexed by the day of the week
	   (0 = Sunday). Each element holds pairs of start and end ticks of the
	   blackout periods for that day; days without blackout hold an empty array.
	*/
	class PollBlackout {
	    int blackout[][];

		public PollBlackout() {
			reset();
		}

		private void reset() {
			blackout = new int[7][];
			for (int i = 0; i < 7; i++) {
				blackout[i] = new int[0];
			}
		}

		public void setValue (ByteArrayInputStream stream) {
		 	reset();
			byte etSize = 4;
		    // skip the four length bytes.
			stream.skip(4);

			// 1 Byte: how many days
			// 1 Byte: specific day
			//rest is a series of 4
			int nDays = stream.read();
			for(int i = 0; i < nDays;++i) {
				int wday = stream.read();
				int blackCount = stream.read();
				// A weekday outside 0..6 or a read past the end of the stream (-1) stops reading
				// the day list; days already read are kept and the rest stay empty.
				if (wday < 0 || wday >= blackout.length || blackCount < 0) {
					break;
				}
				blackout[wday] = new int[2*blackCount];
				for(int j = 0; j< blackCount;++j) {
					byte buffer[] = new byte[2*etSize];
					stream.read(buffer,0,buffer.length);
					blackout[wday][j*2] = parser.getInt(buffer);
					blackout[wday][j*2+1] = parser.getInt(buffer,etSize);
				}
			}
		}

		public void setValues(int ranges[][]) {
			// Expects seven rows, Sunday first; each row is copied, so later changes to the
			// caller's arrays are not seen here.
			blackout = new int[7][];
			for(int i = 0; i < 7;++i) {
				blackout[i] = new int[ranges[i].length];
				System.arraycopy(ranges[i],0,blackout[i],0,ranges[i].length);
			}
		}

		public int[][] getValue() {
			// Returns copies, so callers cannot change the stored ranges through the result.
			int[][] ints = new int[7][];
			for(int i = 0; i < 7; ++i) {
				if (blackout[i].length > 0) {
					ints[i] = new int[blackout[i].length];
					System.arraycopy(blackout[i],0,ints[i],0,blackout[i].length);
				} else {
					ints[i] = new int[0];
				}
			}
			return ints;
		}

		private void write(ByteArrayOutputStream bo) throws IOException {
			int i,j,size = 0,numDays = 0;
			bo.write((int)OctetStreamParser.CTYPE_BLACKOUT);
			// add up the sizes.
			size = 1;
			for (i=0;i<7;i++) {
				int curLen = blackout[i].length;
				if (curLen > 0) {
					++numDays;
					// Each non-empty day adds one weekday byte, one pair-count byte and four bytes
					// per int; the initial 1 is the day-count byte. A Monday with one pair gives 1
					// + 4*2 + 2 = 11.
					size += 4*curLen + (1 + 1);
				}
			}

			bo.write(parser.getIntByteArray(size));
			bo.write((byte)numDays);

			// and start writing the days.
			for (i=0;i<7;i++) {
				if (blackout[i].length == 0) {
					// so we do absolutely nothing
					continue;
				}
				bo.write((byte)i);
				// The count is written in pairs, which is what setValue reads back as blackCount.
				bo.write((byte)(blackout[i].length/2));
				for (j=0;j<blackout[i].length;j++) {
					bo.write(parser.getIntByteArray(blackout[i][j]));
				}
			}
		}

		/**
		   returns the time for which we stay blacked out, or 0
		   if not blacked out.
		   NOTE: time is in minutes not ticks.
		 */
		public int findEndOfBlackout (int wday, int whatTime) {
			// if blackout is not used, period, don't block.
			if (blackoutUsage == USE_NO_SCHEDULE) {
				return 0;
			}
			// Minutes per tick from the header's ticks per day: 48 ticks gives 60 / 2 = 30.
			int minPerTick = 60/(parser.getTicksPerDay()/24);
			int items[] = blackout[wday];
			for (int i=0; i < items.length; i+=2) {
				// time between begin and end?
				if ((whatTime >= (items[i]*minPerTick)) && (whatTime < (items[i+1] * minPerTick))) {
					// The end is returned in minutes, not ticks, and 0 means not blacked out.
					return items[i+1] * minPerTick;
				}
			}
			return 0;
		}

		// Dump all of the blackout data to the command line so I can check to see if its being
		// read correctly.
		public void dumpBlackout() {
			if (Debug.trace) {
				Debug.trace("\nBlackout:");
				Debug.trace("usage = "+blackoutUsage);
				for (int i=0; i < blackout.length; ++i) {
					Debug.trace("day = "+i);
					for (int j=0;j < blackout[i].length;j+=2) {
						Debug.trace("start = "+blackout[i][j]+" end "+blackout[i][j+1]);
					}
				}
				Debug.trace("");
			}
		}
	}

	/**
		used for poll schedule type weekly
	*/
	class PollWeekly {
		SmartBits[] bits;

		public PollWeekly() {
			bits = new SmartBits[7];
			for (int i = 0; i < 7; i++) {
				bits[i] = new SmartBits();
			}
		}

		public void setValue (ByteArrayInputStream stream) {
			// The chunk is split into seven equal per-day slices, Sunday first; integer division
			// drops any remainder from the slice size.
			byte byteChunk[] = new byte[parser.readChunkLength(stream) / 7];
			for (int i = 0; i < 7; i++) {
				stream.read(byteChunk, 0, byteChunk.length);
				bits[i] = new SmartBits();
				bits[i].setValue(byteChunk);
			}
		}

		public void setValue(SmartBits[] sb) {
			// Copies only as many days as given, cloning each; more than seven entries throws
			// ArrayIndexOutOfBoundsException.
			for(int i = 0; i < sb.length; ++i) {
				bits[i] = (SmartBits)sb[i].clone();
			}
		}

		public byte[] getByteArray() throws IOException {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			for (int i=0; i<7; i++) {
				byteStream.write(bits[i].getByteArray());
			}
			return byteStream.toByteArray();
		}

		private void write(ByteArrayOutputStream bo) throws IOException {
			byte arr[] = getByteArray();
			bo.write (parser.createChunk(parser.CTYPE_WEEKLY,arr));
		}

		public SmartBits[] getValue() {
			SmartBits res[] = new SmartBits[7];
			for(int i = 0; i < 7; ++i) {
				res[i] = (SmartBits) bits[i].clone();
			}
			return res;
		}

		public long getNextEvent() {
			GregorianCalendar cal = new GregorianCalendar();
			if (time != 0) {
				cal.setTime (new Date(time));
			}

			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);
			int currMinutes = hours * 60 + minutes;

			int ticksPerHour = parser.getTicksPerDay() / 24;
			// With the default 48 ticks per day this is 30 minutes per tick and 2 ticks per hour,
			// so 14:45 maps to tick 29.
			int minutesPerTick = 1440 / parser.getTicksPerDay();
			int nextDay = 0;
			int tickObj = hours*ticksPerHour + minutes / minutesPerTick;
			int weekDay = cal.get(Calendar.DAY_OF_WEEK)-1;

			int nextTickObj = -1;

			// Scans today plus seven more days, so today's weekday is checked again a week later;
			// if nothing is found by then a RuntimeException is thrown.
			while (nextDay <= 7) {
				// weekDay+nextDay is kept in 0..6 by the wrap below: from Saturday (6) with
				// nextDay 1, weekDay becomes -1 and the index is 0, Sunday.
				tickObj = bits[weekDay+nextDay].getNextBit(tickObj,false);
				// Only a tick later than the last one found is accepted, so a blackout end that
				// does not move the tick forward drops through to the next day instead of looping.
				if (tickObj != -1 && nextTickObj < tickObj) {
					nextTickObj = tickObj;
					// not in a blackout?
					int endTime = pollBlackout.findEndOfBlackout(weekDay+nextDay,tickObj*minutesPerTick);
					if (endTime == 0) {
						break;
					}
					// in a blackout: continue from its end
					tickObj = endTime / minutesPerTick;
					if (tickObj > parser.getTicksPerDay()) {
						nextDay++;	// go to the next day.
						tickObj -= parser.getTicksPerDay();
					}
					if (weekDay+nextDay == 7) {
						weekDay -= 7;
					}
					continue;
				}

				nextDay++;
				if (weekDay + nextDay == 7) {
					weekDay -= 7;
				}
				nextTickObj = -1;
				tickObj = 0;
			}

			if (nextDay > 7) {
				throw new RuntimeException("No scheduled events found");
			}
			// return the fuckin day
			return nextDay*MILLIS_PER_HOUR*24 + (tickObj*minutesPerTick-currMinutes)*MILLIS_PER_MINUTE;
		}
	}

	class PollDaily {
		private SmartBits bits = new SmartBits ();

		public PollDaily() {}

		public void setValue (ByteArrayInputStream stream) {
			byte byteChunk[] = new byte[parser.readChunkLength(stream)];
			stream.read (byteChunk,0,byteChunk.length);
			bits.setValue(byteChunk);
		}

		public void setValue(SmartBits sb) {
			bits = (SmartBits)sb.clone();
		}

		public byte[] getByteArray() {
			return bits.getByteArray();
		}

		private void write(ByteArrayOutputStream bo) throws IOException {
			byte arr[] = getByteArray();
			bo.write (parser.createChunk(parser.CTYPE_DAILY,arr));
		}

		public SmartBits getValue() {
			return (SmartBits) bits.clone();
		}

		public long getNextEvent() throws Exception {
			GregorianCalendar cal = new GregorianCalendar();
			if (time != 0) {
				cal.setTime (new Date(time));
			}

			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);
			int currMinutes = hours * 60 + minutes;

			int ticksPerHour = parser.getTicksPerDay() / 24;
			int minutesPerTick = 1440 / parser.getTicksPerDay();
			int nextDay = 0;
			int tickObj = hours*ticksPerHour + minutes / minutesPerTick;
			int weekDay = cal.get(Calendar.DAY_OF_WEEK)-1;

			int nextTickObj = -1;

			while (nextDay <= 7) {
				tickObj = bits.getNextBit(tickObj,false);
				if (tickObj != -1 && nextTickObj < tickObj) {
					nextTickObj = tickObj;
					// not in a blackout?
					int endTime = pollBlackout.findEndOfBlackout(weekDay+nextDay,tickObj*minutesPerTick);
					if (endTime == 0) {
						break;
					}
					// in a blackout: continue from its end
					tickObj = endTime / minutesPerTick;
					if (tickObj > parser.getTicksPerDay()) {
						nextDay++;	// go to the next day.
						tickObj -= parser.getTicksPerDay();
					}
					if (weekDay+nextDay == 7) {
						weekDay -= 7;
					}
					continue;
				}

				nextDay++;
				if (weekDay + nextDay == 7) {
					weekDay -= 7;
				}
				nextTickObj = -1;
				tickObj = 0;
			}

			if (nextDay > 7) {
				throw new RuntimeException("No scheduled events found");
			}
			// return the fuckin day
			return nextDay*MILLIS_PER_HOUR*24 + (tickObj*minutesPerTick-currMinutes)*MILLIS_PER_MINUTE;
		}
	}

	class PollPeriodic {
		private int hours = 0;
		private int minutes = 5;

		public PollPeriodic () { }

		public int getHours() { return hours; }
		public int getMinutes() { return minutes; }
		public void setHours(int i) { hours = i; }
		public void setMinutes(int i) { minutes = i; }

		public void setValue(ByteArrayInputStream stream) {
		  // skip the four length bytes, then read hours and minutes.
		  stream.skip(4);
		  // Two ints: hours, then minutes, the same order writePeriodic uses.
		  byte typeBytes[] = new byte[8];
		  stream.read(typeBytes,0,typeBytes.length);
		  hours = parser.getInt(typeBytes);
		  minutes = parser.getInt(typeBytes,4);
		}

		public void writePeriodic(ByteArrayOutputStream stream) throws IOException {
          ByteArrayOutputStream writer = new ByteArrayOutputStream();
          writer.write(parser.getIntByteArray(hours));
		  writer.write(parser.getIntByteArray(minutes));
		  stream.write(parser.createChunk(OctetStreamParser.CTYPE_PERIODIC,writer.toByteArray()));
		}

		public long getNextEvent() throws Exception {
			GregorianCalendar cal = new GregorianCalendar();
			if (time != 0) {
				cal.setTime (new Date(time));
			}
			int wday = cal.get(Calendar.DAY_OF_WEEK)-1;
			int currHour = cal.get(Calendar.HOUR_OF_DAY);
			int currMin = cal.get(Calendar.MINUTE);

			// The periodic interval in minutes: 1 hour 5 minutes gives 65, returned as 3,900,000
			// ms unless that moment is blacked out.
			long retVal = (long) (hours*60+minutes);
			int currTime = currHour*60+currMin;
			// Checks the moment one interval from now against the blackout list of the day it falls
			// on; if it falls inside a blackout, the wait is stretched to that blackout's end.
			int target = currTime + (int)retVal;
			int dayOffset = (target / 1440) * 1440;
			int endTime = pollBlackout.findEndOfBlackout((wday + target / 1440) % 7, target % 1440);

			if (endTime == 0) {
				return retVal * MILLIS_PER_MINUTE;
			} else {
				// snap retVal to the end of the blackout period;
				retVal = (long)(endTime + dayOffset - currTime);
				return retVal * MILLIS_PER_MINUTE;
			}
		}
	}

	class PollSettings {
		int retries = 1;
		int timeout = 10;
		int escalate = 0;
		int alertDeferral = 0;

		public int getRetries()                          { return retries; }
		public void setRetries(int retries)              {this.retries = retries;}
		public int getTimeout()                          {return timeout;}
		public void setTimeout(int timeout)              {this.timeout = timeout;}
		public int getEscalate()                         {return escalate;}
		public void setEscalate(int escalate)            {this.escalate = escalate;}
		public int getAlertDeferral()                    {return alertDeferral;}
		public void setAlertDeferral(int alertDeferral)  {this.alertDeferral = alertDeferral;}

		public void setValue(ByteArrayInputStream stream) {
			stream.skip(4);
			// Four ints in this order: retries, timeout, escalate, alert deferral; write() emits
			// the same order.
			byte typeBytes[] = new byte[16];
			stream.read(typeBytes, 0, typeBytes.length);
			retries = parser.getInt(typeBytes);
			timeout = parser.getInt(typeBytes,4);
			escalate = parser.getInt(typeBytes,8);
			alertDeferral = parser.getInt(typeBytes,12);
		}

		public void write(ByteArrayOutputStream stream) throws IOException {
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			writer.write(parser.getIntByteArray(retries));
			writer.write(parser.getIntByteArray(timeout));
			writer.write(parser.getIntByteArray(escalate));
			writer.write(parser.getIntByteArray(alertDeferral));
			stream.write(parser.createChunk(OctetStreamParser.CTYPE_POLL_SETTINGS,writer.toByteArray()));
		}
	}

	private final OctetStreamParser parser = new OctetStreamParser();

	/**
	   Standby for blob data that's not used by this class, used
	   for schedules that are not normally viewed and serviced.
	*/
	private final Vector unknownScheduleChunks = new java.util.Vector();

	/**
	   Same as above, but for the Blackout
	 */
	private final Vector unknownBlackoutChunks = new java.util.Vector();

	/**
	 * 0 means use the current clock; any other value is the moment, in epoch milliseconds, that
	 * schedule lookups are made for.
	 */
	private long time = 0;
	public void setTime (long t) {
		time = t;
	}
	public long getTime() {
		return time;
	}

	/**
		This is the type of POLLING schedule we will use.
		ACTIVE_PERIODIC
		ACTIVE_DAILY
		ACTIVE_WEEKLY
	*/
	private int selectedSchedule = ACTIVE_PERIODIC;

	/**
		Schedule usage.
		USE_PARENT_SCHEDULE
		USE_THIS_SCHEDULE
		USE_NO_SCHEDULE
	 */
	private int scheduleUsage = USE_PARENT_SCHEDULE;

	/**
		Blackout schedule usage, on or off or off entirely.
		USE_PARENT_SCHEDULE
		USE_THIS_SCHEDULE
		USE_NO_SCHEDULE
	*/
	private int blackoutUsage = USE_PARENT_SCHEDULE;

	/**
		Polling protocol.
		PROTOCOL_SNMP
	*/
	private int protocol = PROTOCOL_SNMP;

	/** daily poll schedule */
	private final PollDaily pollDaily = new PollDaily ();

	private final PollWeekly pollWeekly = new PollWeekly();

	/**
		pollBlackout contains enough logic to handle the optional blackout
		attribute.
	 */
	private PollBlackout pollBlackout = new PollBlackout();

	/** a periodic settings set (aka, a polling interval, as in 1 hour 5 minutes.) */
	private final PollPeriodic pollPeriodic = new PollPeriodic();

	/** polling settings (retries, timeout, etc.) */
	private final PollSettings pollSettings = new PollSettings();

	public BlackoutSchedule() {
	}

	public int getPeriodicHours() {
		return pollPeriodic.getHours();
	}

	public int getPeriodicMinutes() {
		return pollPeriodic.getMinutes();
	}

	public void setPeriodicHours(int hours) {
		pollPeriodic.setHours(hours);
	}

	public void setPeriodicMinutes(int minutes) {
		pollPeriodic.setMinutes(minutes);
	}

	public int getSelectedSchedule() {
		return selectedSchedule;
	}

	public void setSelectedSchedule(int n) {
		selectedSchedule = n;
	}

	public SmartBits getDailySchedule() {
		return pollDaily.getValue();
	}

	public void setDailySchedule(SmartBits bits) {
		pollDaily.setValue(bits);
	}

	public SmartBits[] getWeeklySchedule() {
		return pollWeekly.getValue();
	}

	public void setWeeklySchedule(SmartBits[] bits) {
		pollWeekly.setValue(bits);
	}

	public void setScheduleUsage(int usage) {
		scheduleUsage = usage;
	}

	public int getScheduleUsage() {
		return scheduleUsage;
	}

	public void setBlackoutUsage(int usage) {
		blackoutUsage = usage;
	}

	public int getBlackoutUsage() {
		return blackoutUsage;
	}

	public void setProtocol (int p) {
		protocol = p;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setRetries(int retries) {
		pollSettings.setRetries(retries);
	}

	public int getRetries() {
		return pollSettings.getRetries();
	}

	public void setTimeout(int timeout) {
		pollSettings.setTimeout(timeout);
	}

	public int getTimeout() {
		return pollSettings.getTimeout();
	}

	public void setEscalate(int escalate) {
		pollSettings.setEscalate(escalate);
	}

	public int getEscalate() {
		return pollSettings.getEscalate();
	}

	public void setAlertDeferral(int alertDeferral) {
		pollSettings.setAlertDeferral(alertDeferral);
	}

	public int getAlertDeferral() {
		return pollSettings.getAlertDeferral();
	}

	/**
	   updates data from ldap
	 */
	public void setScheduleValues(byte data[]) throws IOException {
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		parser.parseHeader(stream);
		unknownScheduleChunks.removeAllElements();
		parseChunks(stream,true);
	}

	public void setBlackoutValues(byte data[]) throws IOException {
		// A null blob resets only the blackout ranges; blackoutUsage and kept unknown blackout
		// chunks are left as they were.
		if (data == null ) {
			pollBlackout = new PollBlackout();
			return;
		}
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		parser.parseHeader(stream);
		unknownBlackoutChunks.removeAllElements();
		parseChunks(stream,false);
	}

	public void setBlackoutValues(int ranges[][]) {
		pollBlackout.setValues(ranges);
	}

	public int[][] getBlackoutRanges() {
		return pollBlackout.getValue();
	}

	public void dumpBlackout() {
		pollBlackout.dumpBlackout();
	}

	protected void parseChunks(ByteArrayInputStream stream, boolean isSchedule) {
		// Chunks are read until the stream is empty; each case must consume exactly its own chunk
		// or the next type byte is read from the wrong place.
		while (stream.available() > 0) {
			byte type = (byte)stream.read();
			switch(type) {
				case OctetStreamParser.CTYPE_SELECT:
					// Select, usage and protocol chunks hold a single byte, so the length field is
					// skipped and one byte is read.
					stream.skip(4);
					selectedSchedule = stream.read();
					break;
				case OctetStreamParser.CTYPE_USAGE:
					stream.skip(4);
					// The same usage chunk type appears in both blobs; the flag decides whether it
					// sets the polling or the blackout usage.
					if (isSchedule) {
						scheduleUsage = stream.read();
					} else {
						blackoutUsage = stream.read();
					}
					break;
				case OctetStreamParser.CTYPE_PROTOCOL:
					stream.skip(4);
					protocol = stream.read();
					break;
				case OctetStreamParser.CTYPE_PERIODIC:
					pollPeriodic.setValue(stream);
					break;
				case OctetStreamParser.CTYPE_DAILY:
					pollDaily.setValue(stream);
					break;
				case OctetStreamParser.CTYPE_WEEKLY:
					pollWeekly.setValue (stream);
					break;
				case OctetStreamParser.CTYPE_BLACKOUT:
					pollBlackout.setValue(stream);
					break;
				case OctetStreamParser.CTYPE_POLL_SETTINGS:
					pollSettings.setValue(stream);
					break;
				default:
				{	// it is possible that the GroupWise API will add new parameters.
					// lets keep the old ones in order to preserve in case we write the
					// bastard back.
					byte data[] = parser.readUnknownChunk(stream);
					if (isSchedule) {
						unknownScheduleChunks.addElement(new UnknownChunk(type,data));
					} else {
						unknownBlackoutChunks.addElement(new UnknownChunk(type,data));
					}
					break;
				}
			}
		}
	}

	private void writeSelectedSchedule(ByteArrayOutputStream stream) throws IOException {
		byte description[] = new byte[1];
		description[0] = (new Integer(selectedSchedule)).byteValue();
		stream.write (parser.createChunk(parser.CTYPE_SELECT,description));
	}

	private void writeScheduleUsage(ByteArrayOutputStream stream) throws IOException {
		byte description[] = new byte[1];
		description[0] = (new Integer(scheduleUsage)).byteValue();
		stream.write(parser.createChunk(parser.CTYPE_USAGE,description));
	}

	private void writeBlackoutUsage (ByteArrayOutputStream stream) throws IOException {
		byte description[] = new byte[1];
		description[0] = (new Integer(blackoutUsage)).byteValue();
		stream.write(parser.createChunk(parser.CTYPE_USAGE,description));
	}

	private void writeProtocol (ByteArrayOutputStream stream) throws IOException {
		byte description[] = new byte[1];
		description[0] = (new Integer(protocol)).byteValue();
		stream.write(parser.createChunk(parser.CTYPE_PROTOCOL,description));
	}

	private void writeUnknownChunks (ByteArrayOutputStream stream, Vector chunks) throws IOException {
		for (int i = 0; i < chunks.size(); i++) {
			UnknownChunk item = (UnknownChunk) chunks.elementAt(i);
			stream.write(parser.createChunk(item.type,item.data));
		}
	}

	/**
		returns polling schedule Byte array for upload into ldap
	*/
	public byte[] getScheduleByteArray() throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		parser.writeHeader(stream);

		// Unknown chunks are written right after the header, ahead of the known ones, so their
		// position relative to known chunks can change on a round trip.
		writeUnknownChunks(stream,unknownScheduleChunks);

		writeSelectedSchedule(stream);
		writeScheduleUsage(stream);
		// Protocol is written into both blobs, and reading either one sets it.
		writeProtocol(stream);

		pollPeriodic.writePeriodic(stream);
		pollDaily.write(stream);
		pollWeekly.write(stream);
		pollSettings.write(stream);

		return stream.toByteArray();
	}

	/**
		returns blackout byte array for upload into ldap
	*/
	public byte[] getBlackoutByteArray() throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		parser.writeHeader(stream);

		writeUnknownChunks(stream,unknownBlackoutChunks);

		writeBlackoutUsage(stream);
		writeProtocol(stream);

		pollBlackout.write(stream);

		return stream.toByteArray();
	}

	public long getNextEvent() throws Exception {
		long retVal = 0;

		switch (selectedSchedule) {
		case ACTIVE_PERIODIC:
			retVal = pollPeriodic.getNextEvent ();
			break;
		case ACTIVE_DAILY:
			retVal = pollDaily.getNextEvent ();
			break;
		case ACTIVE_WEEKLY:
			retVal = pollWeekly.getNextEvent ();
			break;
		// An unknown selected schedule gives 0, the same value as an immediate event.
		default :
			break;
		}

		return retVal;
	}

	/**
	   returns true if this moment is in a blackout schedule
	 */
	public boolean inBlackout () {
	  GregorianCalendar c = new GregorianCalendar();
	  if (time != 0) {
		  c.setTime (new Date(time));
	  }
	  int weekDay = c.get(Calendar.DAY_OF_WEEK)-1;
	  int whatTime = c.get(Calendar.HOUR_OF_DAY)*60+c.get(Calendar.MINUTE);

	  // Uses the current wall-clock minute, so a blackout ending exactly now no longer counts.
	  return pollBlackout.findEndOfBlackout (weekDay,whatTime) != 0;
	}
}
