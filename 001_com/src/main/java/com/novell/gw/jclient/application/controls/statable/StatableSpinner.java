package com.novell.gw.jclient.application.controls.statable;

import com.syreren.Tested;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;

import javax.swing.SpinnerNumberModel;

/**
 * Spinner which can detect whether its value has changed since it was stored.
 */
public class StatableSpinner extends OrientableSpinner
{
	private Object valueState = null;
	private boolean valueReseted = false;
	
	public StatableSpinner( SpinnerNumberModel number_model )
	{
		super(number_model);
	}

	@Tested
	public void setValue( Object value, boolean reset )
	{
		// The value is stored before it is applied, so the baseline equals what the spinner shows
		// right after a reset call.
		if ( reset )
		{
			valueReseted = true;
			valueState = value;
		} 
		
		setValue( value );
	}
	

	/**
	 * Returns true if value has changed.
	 * @return true if the current value differs from the stored value
	 */
	@Tested
	public boolean isValueStateChanged()
	{
		if ( !valueReseted )
		{
			return false;
		}
		
		// A stored null counts as changed only once the value is non-null. Otherwise equals
		// decides.
		if ( valueState == null )
        {
            return (getValue() != null);
        } 

		return !(valueState.equals(getValue()));
	}


}
