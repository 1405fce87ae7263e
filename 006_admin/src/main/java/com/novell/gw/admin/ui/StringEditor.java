package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.admin.widgets.WC;
import com.novell.service.nds.NdsCaseIgnoreString;

import javax.swing.JLabel;

/**
 * An editor containing a label and a validating text field for string
 * values with no length limit. Characters that may not be typed can be
 * set with {@link #setInvalidChars(String)}.
 */
public class StringEditor extends DsuiView {
    
    private static final long serialVersionUID  = 1L;
    /**
     * Char Based text field
     */
    ValidatingTextField textf;
    /**
     * Label associated with the field
     */    
    JLabel label;
    
    /**
     * Construct a new StringEditor.
     * This constructor is used when no limit is set for String size.
     * This constructor calls the supermethod
    */
    public StringEditor() {
	    this(new DsuiLayout());
    }

    /**
     * Construct a new StringEditor.
     * This constructor is used when no limit is set for the String size.
     * This constructor calls the supermethod
     * 
     * @param newLayout The layout for the StringEditor.
    */
    public StringEditor( DsuiLayout newLayout) {

        super();

        setLayout(newLayout);

        initComponents();
    }

    /**
     * Initializes the values for the editor
     */    
    private void initComponents() {
		
	// drawing labels, textfield and boundaries
	label = new JLabel();
	
	textf = new ValidatingTextField();
	// The margin is applied before the field is added, so the first layout already uses it.
	textf.setMargin(WC.JTXT_FLD_MARGIN);

	//add components
	add( label, DsuiLayout.LABEL );	
	add( textf, DsuiLayout.FIELD );
    }

    /**
     * Defines the chars that are not valid for this field.
     * @param invalidChars the invalid chars
     */
    public void setInvalidChars( String invalidChars )
    {
        // This class does no checking of its own; the text field applies the rule as the user
        // types.
        this.textf.setInvalidChars( invalidChars );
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
        return textf;
    }

    /**
     * This method is used to set the labels on a field.
     * It is used so the editing interface (or other knowledgeable
     * field like an error view) can display context information
     * about the values being presented.
     * 
     * @param labelValue Passes in the labelValue.
    */
    public void setLabel(String labelValue) {
        label.setText(labelValue);
        NConeFactory.makeRelation(label, textf);
    }

    /**
     * The caption label is enabled separately, because setEnabled only affects the text field.
     */
    public void setLabelEnabled(boolean enabledFlag) {
        label.setEnabled(enabledFlag);
    }

    /**
     * return the trimmed String in the text field, or null if it is empty
     */
    public Object getValue() {
        // The text is trimmed and blank text counts as unset: "  ab " returns "ab" and "   "
        // returns null.
        String s = textf.getText().trim();
        if (s.equals(""))
            return null;
        else
            return s;
    }
    
    /**
     * Sets the value of the TextField from a String, an
     * NdsCaseIgnoreString or any other object's toString().
     * 
     * @param aNdsObject object from which to retrieve the value to
     * be placed in the TextField.
     * @see getValue()
     */
    public void setValue(Object aNdsObject) {
        String stringValue = null;
        // Strings are trimmed on the way in, while other types are shown unchanged. Unlike the
        // read-only editors, null is passed on to the field rather than ignored.
        if(aNdsObject instanceof String) {
            stringValue = ((String)aNdsObject).trim();
        }
        else if (aNdsObject instanceof NdsCaseIgnoreString) {
            stringValue = ((NdsCaseIgnoreString)aNdsObject).stringValue();
        }
        else if(aNdsObject != null) {
            stringValue = aNdsObject.toString();
        }
        textf.setText(stringValue);
        // The label relation is applied again after every value change, in the same way setLabel
        // applies it.
        NConeFactory.makeRelation(label, textf);
    }

    /**
     * The method is used to toggle the component between enabled and
     * disabled states.
     *
     * @param enabledFlag If set to true the component is enabled;
     * if set to false, the component is disabled.
     *
    */
    public void setEnabled(boolean enabledFlag) {
        textf.setEnabled(enabledFlag);
    }

    public void setEditable(boolean value) {
        textf.setEditable(value);
        // A non-editable field also stops painting its own background, so it shows the parent's
        // background.
        textf.setOpaque(value);
    }
    
    public void setLabelVisible(boolean value) {
        label.setVisible(value);
    }
    
    public void requestFocus() {
        // Focus requests go to the text field instead of this container.
        textf.requestFocus();
    }
        
    
}
