package com.novell.gw.jclient.application.controls.statable;

import com.syreren.Tested;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;

/**
 * An improved implementation of state-checking CheckBox, which has the ability to detect
 * whether it's state has changed by the user (by mouse clicks, etc..).
 * 
 * you can use methods: setSelected(selected, true); when you want to store state, and
 * isSelectedStateChanged(); to check if this state has changed.
 */
public class StatableCheckBox extends OrientableCheckBox
{
    private boolean selectedState = false;
    private boolean selectedReseted = false;

    @Tested
    public void setSelected(boolean selected, boolean reset)
    {
        // Only a reset call stores a baseline. The plain setSelected(boolean) leaves it as it is,
        // so later user clicks are compared against the last reset value.
        if (reset)
        {
            selectedReseted = true;
            selectedState = selected;
        } 
        super.setSelected(selected);
    }


    /**
     * Returns true if selected state has changed.
     * @return true if the current selection differs from the stored state
     */
    @Tested
    public boolean isSelectedStateChanged()
    {
        // Before the first reset there is no baseline, so nothing counts as changed.
        if (!selectedReseted)
        {
            return false;
        } 
        
        return (selectedState != isSelected());
    }
}
