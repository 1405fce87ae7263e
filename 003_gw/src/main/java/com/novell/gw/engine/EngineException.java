package com.novell.gw.engine;

/**
 * GroupWise API's return an EngineException when a GroupWise error occurs.
 * Many GroupWise errors have a number associated with them.
 */

public class EngineException extends Exception
{
	/**
	 * Values returned by getErrorCode. Compare against these rather than the message, which comes
	 * from engine resources.
	 */
	public static final int	ERR_WPE_USER_NOT_FOUND = 53331;
	public static final int	ERR_WPE_BOX_LIMIT_EXCEEDED = 53343;

	public static final int ERR_WPF_USER_NOT_FOUND = 53505;
	public static final int ERR_WPF_HOST_NOT_FOUND = 53507;
	public static final int ERR_WPF_DOMAIN_NOT_FOUND = 53523;
	public static final int ERR_WPF_FAIL_ACCESS_RIGHTS = 53540;

	public static final int ERR_ENTRY_ALREADY_HERE = 59142;
	public static final int ERR_ALREADY_HERE = 59154;
	public static final int ERR_XPLAT_FOLDER_NAME_NOT_UNIQUE = 60164;

	public static final int ERR_DS_GROUP_NO_ACCESS = 55063;


	/**
	 * Create an EngineException for an error code.  If no message is
	 * given, the message is looked up in the engine from the error code.
	 *
	 * @param errorCode Error code as defined in Engine.
	 * @param message Message to use, or null to look it up from the error code.
	 * @return Instance of EngineException with the message.
	 */
	public static EngineException create(int errorCode, String message)
	{
		EngineException e;
		// Only null triggers a lookup; an empty message is kept as given.
		if (message != null)
		{
			e = new EngineException(errorCode, message);
		}
		else
		{
			e = new EngineException(errorCode);
		}
		return e;
	}

	/**
	 * Looks the message up through Engine.getInstance(), so it needs the engine instance.
	 */
	public static String getErrorString(int errorCode)
	{
		return Engine.getInstance().getResourceString(errorCode);
	}

	/**
	 * Construct an exception for an error code, getting the message
	 * from the engine.
	 *
	 * @param errorCode Error code as defined in Engine.
	 */
	public EngineException(int errorCode)
	{
		// The lookup runs before the superclass constructor, so if it throws, no exception object
		// is built.
		this(errorCode, getErrorString(errorCode));
	}

	/**
	 * Create a new EngineException with a known message.
	 *
	 * @param errorCode Error code associated with the message.
	 * @param message The message of the exception.
	 */
	private EngineException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Returns the GroupWise specific error code.
	 */
	public int getErrorCode()
	{
		return errorCode;
	}

	private int errorCode;
}
