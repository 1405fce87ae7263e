package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.resources.StringResources;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Wrapper of TimeZone. It changes default toString method implementation in
 * order to generate GroupWise timezone names.
 * 
 */
public class GWTimeZone {
  private TimeZone timeZone;

  private String fullName;

  /**
   * Constructor. Create new instance with specific timezone.
   * 
   * @param timeZone
   *          timeZone
   */
  public GWTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }

  /**
   * Returns Groupwise like time zone name. If the name has not been generated
   * yet, then method generates it, after that it stores it for future use.
   * 
   * @return Groupwise like time zone name
   */
  public String toString() {
    // The name is built on first use and cached. setTimeZone clears it, so the next call rebuilds
    // it for the new zone.
    if (fullName == null) {
      fullName = createGwTimeZoneName(this.timeZone);
    }
    return fullName;
  }

  /**
   * Gets time zone
   * 
   * @return timeZone
   */
  public TimeZone getTimeZone() {
    return timeZone;
  }

  /**
   * Sets time zone. After the zone has been set the name is reseted (set to
   * null). If you need, you should call toString to generate it again.
   * 
   * @param timeZone
   *          to set
   */
  public void setTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
    this.fullName = null;
  }

  /**
   * Creates GroupWise time zone name. This method takes java.util.TimeZone and
   * generates full gw timezone name based on this object.
   * 
   * @param tz
   *          java.util.TimeZone instance
   * @return String gw like timezone id.
   */
  public static String createGwTimeZoneName(TimeZone tz) {
    String hours;
    Calendar cal = Calendar.getInstance(tz);
    // ZONE_OFFSET is the raw offset in milliseconds without daylight saving, converted here to
    // minutes. For example, 19800000 ms gives 330 minutes, so offsetHours is 5 and offsetMins is
    // 30. For -12600000 ms, integer division gives -3 and -30.
    int offset = cal.get(Calendar.ZONE_OFFSET)/60000;
    int offsetHours = offset / 60;
    int offsetMins = offset % 60;

    String sign = offsetHours >= 0 ? "+" : "-";
    // The minutes are always two digits, without a sign. For example, -30 becomes "30" and 5
    // becomes "05".
    String absMins = Math.abs(offsetMins) < 10 ? '0' + Integer.toString(Math.abs(offsetMins)) : Integer.toString(Math.abs(offsetMins));

    if (offsetHours >= 0) {
      hours = offsetHours < 10 ? "0" + Integer.toString(offsetHours) : Integer.toString(offsetHours);
    } else {
      hours = (-offsetHours) < 10 ? "0" + Integer.toString(-offsetHours) : Integer.toString(-offsetHours);
    }
    // The final text layout comes from the GW_TIME_ZONE_NAME resource. It is filled with the sign,
    // the two-digit hours and minutes, and the zone ID.
    return StringResources.formatString(StringResources.GW_TIME_ZONE_NAME, sign, hours, absMins, cal.getTimeZone().getID());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null || getClass() != obj.getClass())
      return false;

    final GWTimeZone gwTimeZone = (GWTimeZone) obj;
    // Only the wrapped zone decides equality, and the cached name is ignored. timeZone must be
    // non-null here.
    if (!timeZone.equals(gwTimeZone.timeZone))
      return false;

    return true;
  }

}
