/*
 * Maps notification types to short string ids and parses an id back into its type.
 */
package com.novell.gw.jclient.application.notify.enums;

/**
 * <p>
 * Defines a notification type enumeration type
 * </p>
 */
public enum NotificationType
{

	MESSAGE {
	
            public String getId()
            {
                return "mes";
            }
        
	},
	
	APPOINTMENT {
            public String getId()
            {
                return "app";
            }
	},
	
	ALARM {

            public String getId()
            {
                return "alr";
            }

	},
	
	RETURN_NOTIFICATION {

            @Override
            public String getId()
            {
                return "rn";
            }

	};
	
	public abstract String getId();
	
	/**
	 * Parses a three-character value. A null value, any other length or an unknown value raises
	 * IllegalArgumentException. MESSAGE, APPOINTMENT and ALARM need an exact match.
	 */
	public static NotificationType getNotificationType(String parameterValue)
	{
		if( parameterValue == null )
		{
			throw new IllegalArgumentException( "value is null" );
		}
		
		if( parameterValue.length() != 3 )
		{
			throw new IllegalArgumentException( "value length is " +
					parameterValue.length() +
					", but should be 3" );
		}

		if( parameterValue.equals( MESSAGE.getId() ) )
		{
			return MESSAGE;
		}
		
		if( parameterValue.equals( APPOINTMENT.getId() ) )
		{
			return APPOINTMENT;
		}
	
		if( parameterValue.equals( ALARM.getId() ) )
		{
			return ALARM;
		}
			
		// The return-notification id has two characters, so after the length check this matches
		// any three-character value that begins with it, such as rn followed by one more
		// character.
		if( parameterValue.startsWith( RETURN_NOTIFICATION.getId() ) )
		{
			return RETURN_NOTIFICATION;
		}
		
		throw new IllegalArgumentException( "unexpected parameter value: " + parameterValue );
	}
	
}
