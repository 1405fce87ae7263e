package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An editor for a time interval in minutes, shown as hours and minutes
 * increment boxes.
 */
public class TimeIntervalEditor extends DsuiView implements PropertyChangeListener {
    private static final long serialVersionUID = 1L;

    /**
     * Default proportional width of the hours and minutes labels relative to the increment boxes.
     */
    public static final double DEFAULT_SECOND_LABEL_WEIGHT = 0.7;

    /**
     * A broadcasted property that indicates that the interval has been updated.
     * The old and new values are the prior and the new interval in minutes.
     */
    public static final String TIME_INTERVAL = "TIME INTERVAL";

    private IncrementBox hoursIncBox;
    private IncrementBox minsIncBox;

    private JLabel hoursLabel;
    private JLabel minsLabel;
    
    private JLabel label;
    
    private int oldValue = 0;
    	
    /**
     * Constructs a new TimeIntervalEditor with a default layout.
     */
    public TimeIntervalEditor() {
	// The interval range below is passed on to the full constructor as given.
	this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
    }

    public TimeIntervalEditor(double secondLabelWeight) {
	this(new DsuiLayout(), secondLabelWeight, 0, Integer.MAX_VALUE);
    }

    /**
     * Creates a new instance of TimeIntervalEditor.
     * @param newLayout The passed in parameter that indicates in what form the
     * components in the container should be displayed.
     */
    public TimeIntervalEditor(DsuiLayout newLayout) {
	this(newLayout, DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
    }

   
    public TimeIntervalEditor(DsuiLayout newLayout, double secondLabelWeight) {
	this(newLayout, secondLabelWeight, 0, Integer.MAX_VALUE);
    }

    
    /**
     * Creates a new instance of TimeIntervalEditor.
     * @param minValue Integer value.
     * @param maxValue Integer value.
     */
    public TimeIntervalEditor(int minValue, int maxValue) {
	this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, minValue, maxValue);
    }

    /**
     * Creates a new instance of TimeIntervalEditor.
     * @param newLayout The layout for the editor.
     * @param minValue Integer value.
     * @param maxValue Integer value.
     */
    public TimeIntervalEditor(DsuiLayout newLayout, int minValue, int maxValue) {
	this(newLayout, DEFAULT_SECOND_LABEL_WEIGHT, minValue, maxValue);
    }

    /**
     * Creates a new instance of TimeIntervalEditor.
     * @param newLayout The layout for the editor.
     * @param secondLabelWeight The constraint proportional width of the hours and minutes labels.
     * @param minValue Integer value.
     * @param maxValue Integer value.
     */
    public TimeIntervalEditor(DsuiLayout newLayout, double secondLabelWeight,
			      int minValue, int maxValue) {
	super();
	setLayout( newLayout );
	
	label = new JLabel(); 
		
	JPanel fieldPanel = new JPanel();
	fieldPanel.setLayout( new GridBagLayout() );
	GridBagConstraints gridBagConstraints;
	
	// Hours run from minValue/60 to maxValue/60, at most 23, and minutes from 0 to maxValue, at most
	// 59, so getValue keeps to the interval range by the hour and is at most 23*60+59 = 1439 until
	// setHoursMax or setMinutesMax changes a bound.
	hoursIncBox = new IncrementBox(minValue / 60, Math.min(23, maxValue / 60), 0);
	hoursIncBox.setHorizontalAlignment(JTextField.RIGHT);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridy = 0;
	// With the default weight of 0.7, each box gets 0.3 of the extra width and its label gets 0.7.
	gridBagConstraints.weightx = 1.0d - secondLabelWeight;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	fieldPanel.add(hoursIncBox, gridBagConstraints);
	fieldPanel.add(Box.createHorizontalStrut(5));
	hoursLabel = NConeFactory.novellJLabel(new JLabel(DsuiResource.getString("Hours")),
	        DsuiResource.getString("Hours"), "This is a label");

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = secondLabelWeight;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	fieldPanel.add(hoursLabel, gridBagConstraints);
	
	minsIncBox = new IncrementBox(0, Math.min(59, maxValue), 0);
	minsIncBox.setHorizontalAlignment(JTextField.RIGHT);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.0d - secondLabelWeight;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	fieldPanel.add(minsIncBox, gridBagConstraints);
	fieldPanel.add(Box.createHorizontalStrut(5));	
		
	minsLabel = NConeFactory.novellJLabel(new JLabel(DsuiResource.getString("Minutes")),
	        DsuiResource.getString("Minutes"), "This is a label");

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = secondLabelWeight;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	fieldPanel.add(minsLabel, gridBagConstraints);
		
	add( label, DsuiLayout.LABEL );	
	add( fieldPanel, DsuiLayout.FIELD );

	// Listeners are added last, so the initial box values fire no TIME_INTERVAL event.
	hoursIncBox.addPropertyChangeListener(this);
	minsIncBox.addPropertyChangeListener(this);
    }
    
   /**
     * This method is used to get the internal component that all the
     * events are associated with.
     *
     * Typically, the internal component is created as part of the
     * subclass. Since the helper methods that handle default registration
     * and function can only be called from the parent class, the
     * Subclass must make this component available.
     *
     * @return The Swing eventing component.
     */
    public Object getEventDispatcher() {
        // Returns the editor itself because its events are its own TIME_INTERVAL property changes,
        // not events from a single Swing child.
        return this;
    }
     
    /**
     * Obtain the interval value. 
     * 
     * @return the hours value times 60 plus the minutes value.
     */
    public Object getValue() {
    	// Example: 2 hours and 30 minutes returns 150.
    	int time = hoursIncBox.getValue() * 60 + minsIncBox.getValue();
	    return new Integer(time);
    }
    
    /**
     * Obtain the hours value.
     */
    public Object getHoursValue() {
	    int hr = hoursIncBox.getValue();
	    return new Integer(hr);
	    
    }

    /**
     * Obtain the minutes value.
     */
    public Object getMinutesValue() {
	    int min = minsIncBox.getValue();
	    return new Integer(min);
    }
	
    /**
     * Used to toggle the field between active or non active status
     * 
     * @param enabledFlag
     */
    public void setEnabled(boolean enabledFlag) {
        // Only the boxes change state; the captions follow setLabelEnabled.
        hoursIncBox.setEnabled(enabledFlag);
        minsIncBox.setEnabled(enabledFlag);
    }

    /**
     * This method is used to set the label on the field and the
     * accessible names of the hours and minutes fields.
     *
     * @param labelValue Passes in the labelValue.
     */
    public void setLabel(String labelValue)
    {
        label.setText(labelValue);
    
        try
        {
            // If a resource is missing, the remaining calls are skipped and the plain label text
            // set above stays in effect.
            NConeFactory.novellJLabel(label, labelValue, "");
            NConeFactory.novellJTextField(hoursIncBox.getTextField(), Loc.removeHotChar(label.getText()
            + DsuiResource.getString("Hours")), "");
            NConeFactory.novellJTextField(minsIncBox.getTextField(), Loc.removeHotChar(label.getText()
            + DsuiResource.getString("Minutes")), "");
        }
        catch(MissingResourceException aMrsEx)
        {
            //use local label in which case the local label is sufficient...no change necessary 
        }
    }
    
    public void setLabelEnabled(boolean enabledFlag) {
        label.setEnabled(enabledFlag);
        hoursLabel.setEnabled(enabledFlag);
        minsLabel.setEnabled(enabledFlag);
    }

    /**
     * Takes the Object that was passed in and extracts out the
     * interval in minutes. Values that cannot be parsed become 0.
     *
     * @param value Object that contains the value. 
     */
    public void setValue(Object value) {
        if(value != null) {

            int intValue;

            // Non-Integer values are parsed from their text, and unparsable text becomes 0, which
            // shows 0 hours 0 minutes. A null value leaves both boxes untouched.
            if(value instanceof java.lang.Integer) {
                    intValue = ((Integer)value).intValue();
            }
            else {
                try {
               	 intValue = Integer.parseInt(value.toString());
                }
                catch(NumberFormatException nfe) {
                    intValue = 0;
                }
            }
            // 150 splits into 2 hours and 30 minutes. Values above 1439 give more hours than the
            // default maximum of 23. Negative input keeps its sign through truncation, so -30
            // gives 0 hours and -30 minutes.
            int hr = intValue/60;
            int min = intValue % 60;
            hoursIncBox.setValue(hr);
            minsIncBox.setValue(min);
            NConeFactory.makeRelation(label, hoursIncBox.getTextField());
            // This accessible name puts a space between the label and "Hours", whereas setLabel
            // joins them with no space.
            NConeFactory.novellJTextField(hoursIncBox.getTextField(),
            Loc.removeHotChar(label.getText())+ " " 
                                                          + Loc.removeHotChar( hoursLabel.getText() ), ""
                                                          );
        }
    }

    /**
     * Set limits on the number of hours for this component.
     */
    public void setHoursMax(int max) {
	// The minimum stays fixed at 0; only the upper bound changes.
	hoursIncBox.setBounds(0, max);
    }

    /**
     * Set limits on the number of minutes for this component.
     */
    public void setMinutesMax(int max) {
	minsIncBox.setBounds(0, max);
    }

    /**
     * propertyChange() catches the PropertyChangeEvent that the IncrementBox throws
     * and broadcasts the new interval as a TIME_INTERVAL property change.
     */
    public void propertyChange(PropertyChangeEvent pce) {
	// Computes the same sum as getValue. oldValue holds the last value broadcast, starting at 0.
	// When old and new are equal, firePropertyChange sends nothing.
	int time = hoursIncBox.getValue() * 60 + minsIncBox.getValue();
	firePropertyChange(TIME_INTERVAL, oldValue, time);
	oldValue = time;
    }
}
