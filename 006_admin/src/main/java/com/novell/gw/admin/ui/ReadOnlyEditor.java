package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import javax.swing.JLabel;

/**
 * Read-only replacement for StringEditor that shows the value in a label.
 */
public class ReadOnlyEditor extends DsuiView {
    /**
     * Construct a new ReadOnlyEditor.
     *
     */
    public ReadOnlyEditor() {
        // Both children are plain labels, so the value is shown but can never be typed into.
        super();
        setLayout(new DsuiLayout());
        label = new JLabel();
        textf = new JLabel();
        add(label, DsuiLayout.LABEL);
        add(textf, DsuiLayout.FIELD);
    }

    private static final long serialVersionUID = 1L;
    JLabel textf;
    JLabel label;
    
    /**
     * Returns no event component because nothing here can be edited.
     */
    public Object getEventDispatcher() {
        return null;
    }

    public void setLabel(String labelValue) {
        label.setText(labelValue);
    }
    
    /**
    * return an object containing data in the text field
    */
    public Object getValue() {
    	System.out.println("StringEditor > Returning new value: " + textf.getText());
        return textf.getText();
    }
    
    /**
    * Sets the value of the displayed text.
    * 
    * @param aNdsObject object from which to retrieve the value to
    * be displayed. The object is expected to be a String; any other
    * object is shown through its toString().
    */
    public void setValue(Object aNdsObject){
        // A null value leaves the previous text in place instead of clearing it.
        if(aNdsObject != null) {  
            
            String s;
            try {
                // A non-String value makes this cast throw; it is then shown through toString()
                // and a trace line records the attribute and value class.
                s = (String) aNdsObject;
            }
            catch (ClassCastException cce) {
                s = aNdsObject.toString();
                Debug.trace("STRINGEDITOR: cast exception:attr id=" 
                + descriptor.getAttributeName() + "|value=" 
                + s 
                + "|value class=" + aNdsObject.getClass().getName());
            }
            textf.setText(s);
        }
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
        // Only the value label changes state; the caption label stays as it is.
        textf.setEnabled(enabledFlag);
    }

    
}
