/*
 * Describes the buttons of a message dialog: either one of four basic sets, or a caller-supplied
 * array with a default choice. It also holds an optional prompt line and defines the result codes
 * a dialog returns. A non-null custom array switches to custom mode, where the basic set is
 * ignored.
 */
package com.novell.gw.admin.common;

/**
 * Encapsulation of the Options given to the MessageHandler/ErrorDialog combination
 */    
    
public class MessageOptions
{
    /**
     *  Default, "OK" option
     */
    public static final int DEFAULT = 1;
    public static final int OK_CANCEL = 2;
    public static final int YES_NO = 3;
    public static final int YES_NO_CANCEL = 4;
    
    /**
     * OK and YES share 1, so a dialog result can be compared with either.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int YES = 1;
    public static final int NO = 4;
    public static final int CLOSED = -1;

    protected int basicOptions = DEFAULT;
    protected Object[] customOptions = null;
    protected Object defaultOption = null;
    protected String prompt = null;
    
    public MessageOptions(Object[] options, Object defaultOption, String prompt)
    {
        this.prompt = prompt;
        this.customOptions = options;
        this.defaultOption = defaultOption;
    }

    public MessageOptions(int options, String prompt)
    {
        this.basicOptions = options;
        this.prompt = prompt;
    }

    public MessageOptions()
    {

    }

    
    public int getBasicOptions()
    {
        return basicOptions;
    }

    public Object[] getCustomOptions()
    {
        return customOptions;
    }

    /**
     * Clearing the custom array keeps the two modes exclusive; the default custom option is left
     * as it was.
     */
    public void setBasicOptions(int basicOptions)
    {
        this.basicOptions = basicOptions;
        this.customOptions = null;
    }

    /**
     * Resets the basic set to DEFAULT; passing null returns to basic mode.
     */
    public void setCustomOptions(Object[] options)
    {
        this.customOptions = options;
        this.basicOptions = DEFAULT;
    }
    
    public Object getDefaultCustomOption()
    {
        return defaultOption;
    }
    
    public void setDefaultCustomOption(Object defaultOption)
    {
        this.defaultOption = defaultOption;
    }
    
    public String getPrompt()
    {
        return prompt;
    }
    
    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }
    
    public boolean usesCustomOptions()
    {
        return customOptions != null;
    }
}
