package com.novell.gw.admin.common;

/**
 * Simplified Error Report class intended to be 
 * used by ErrorHandler and Dialogs.
 *
 */    
    
public class ErrorReport
{

    /**
     * DefaultErrorDialog.mapSwingMessageType reads these values, and any other value is shown as a
     * warning.
     */
    public static final int INFORMATIONAL_ERROR = 1;
    public static final int WARNING_ERROR = 2;
    public static final int CRITICAL_ERROR = 3;
    
    protected ErrorDescription error = null;
    protected int severity = WARNING_ERROR;
    /**
     * The defaults give a single OK button. Constructors that take options may set them to null,
     * in which case DefaultErrorDialog shows the message without custom buttons.
     */
    protected MessageOptions options = new MessageOptions();
    
    public ErrorReport(String errorMessage, int severity, String contextMessage, String affectedObject,
                       MessageOptions options, Exception cause)
    {
        error = new ErrorDescription(errorMessage, contextMessage, affectedObject, cause);
        this.severity = severity;
        this.options = options;
    }

    public ErrorReport(ErrorDescription error, int severity, MessageOptions options, String prompt)
    {
        this.error = error;
        this.severity = severity;
        this.options = options;
    }
    
    public ErrorReport(String errorMessage,int severity, String contextMessage)
    {
        this(errorMessage, severity, contextMessage, null, new MessageOptions(), null);
    }
    
    /**
     * Starts with an empty description, warning severity and default options.
     */
    public ErrorReport()
    {
        error = new ErrorDescription();
    }
    
    public int getSeverity()
    {
        return severity;
    }
    
    public void setSeverity(int severity)
    {
        this.severity = severity;
    }

    public ErrorDescription getDetails()
    {
        return error;
    }
    
    public void setDetails(ErrorDescription error)
    {
        this.error = error;
    }

    public MessageOptions getOptions()
    {
        return options;
    }
    
    public void setOptions(MessageOptions options)
    {
        this.options = options;
    }
}
