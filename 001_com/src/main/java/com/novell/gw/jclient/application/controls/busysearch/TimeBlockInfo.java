/*
 * Holds one time block: a TimeInterval plus display strings for start date, start time, duration,
 * reason, from, subject and place. Every string defaults to empty, and toString joins them for
 * debugging.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.bl.om.items.TimeInterval;

/**
 * Class representing time block information.
 */
public class TimeBlockInfo
{
    /**
     * The default constructor keeps this empty interval, so getTimeInterval returns a non-null
     * value unless a constructor or setter passes null.
     */
    private TimeInterval timeInterval = new TimeInterval();
    private String startDate = "";
    private String startTime = "";
    private String duration = "";
    private String reason = "";
    private String from = "";
    private String subject = "";
    private String place = "";

    public String getPlace()
    {
        return place;
    }


    public TimeBlockInfo()
    {
    }

    /**
     * The given interval is stored by reference; the text fields stay empty.
     */
    public TimeBlockInfo(TimeInterval ti)
    {
        this.timeInterval = ti;
    }

    public TimeBlockInfo(TimeBlockInfo other)
    {
        // Builds a new TimeInterval from the other block's start and end dates, so changing the
        // copy's interval field does not replace the original's. The strings are shared.
        this.timeInterval = new TimeInterval(other.timeInterval.getStartDate(),
            other.timeInterval.getEndDate());
        this.startDate = other.startDate;
        this.startTime = other.startTime;
        this.duration = other.duration;
        this.reason = other.reason;
        this.from = other.from;
        this.subject = other.subject;
        this.place = other.place;
    }

    /**
     * All arguments are stored as given, including any nulls.
     */
    public TimeBlockInfo(TimeInterval ti, String startDate,
                         String startTime, String duration, String reason,
                         String from, String subject, String place)
    {
        this.timeInterval = ti;
        this.startDate = startDate;
        this.startTime = startTime;
        this.duration = duration;
        this.reason = reason;
        this.from = from;
        this.subject = subject;
        this.place = place;
    }

    public TimeInterval getTimeInterval()
    {
        return timeInterval;
    }

    public void setTimeInterval(TimeInterval timeInterval)
    {
        this.timeInterval = timeInterval;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getDuration()
    {
        return duration;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String _reason)
    {
        reason = _reason;
    }

    public String getFrom()
    {
        return from;
    }

    public String getSubject()
    {
        return subject;
    }

    /**
     * The interval is left out. Output looks like "TimeBlockInfo (d t, duration: x, reason: r,
     * from: f, subject: s, place: p)", and empty fields show as nothing between the separators.
     */
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("TimeBlockInfo (");
        buf.append(startDate);
        buf.append(' ');
        buf.append(startTime);
        buf.append(", duration: ");
        buf.append(duration);
        buf.append(", reason: ");
        buf.append(reason);
        buf.append(", from: ");
        buf.append(from);
        buf.append(", subject: ");
        buf.append(subject);
        buf.append(", place: ");
        buf.append(place);
        buf.append(')');
        return buf.toString();
    }

}
