package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GwTextArea;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Notification Requirements: none
 * <p>
 * When we need a TextAreaEditor component, all we have to do is create a new instance
 * of this class.  This component will add a label and a text area.
 * The attribute that we set this component to (via setValue()) will be set
 * to the text area component.  When getValue() is called, it will return
 * a String with the text area's value.
 * </p>
 */
public class TextAreaEditor extends DsuiView implements FocusListener {

    /**
    * The text area component where input is made by the user.
    * This textArea field will be attempted to registered with notification
    * if required.
    */
    JTextArea textArea;

    /**
    * Label associated with the field
    */
    JLabel label;

    /**
     * The text area sits inside this pane, and the pane, not the area, is the component laid out
     * as the field.
     */
    JScrollPane scrollPane;

    /**
    * Construct a new TextAreaEditor with layout set to new DsuiLayout().
    */
    public TextAreaEditor() {
        this(new DsuiLayout());
    }

    /**
    * Construct a new TextAreaEditor with the specified DsuiLayout.
    * @param layout The layout manager that manages the labels and text fields.
    */
    public TextAreaEditor(DsuiLayout layout) {
        // This changes the passed layout object itself, so any other editor sharing that layout
        // gets the same height.
        layout.preferredHeight = 42;    //for text area
	setLayout(layout);
        initComponents();
    }

    /**
    * Performs all UI component layout, creation, and registration.
    */
    private void initComponents() {
        label = new JLabel();
    	// Top alignment keeps the caption level with the first line of the taller text area.
    	label.setVerticalAlignment( JLabel.TOP );
        add( label, DsuiLayout.LABEL );

        textArea = new GwTextArea();
        // The focus listener lets focusGained refresh the accessible text each time the area is
        // entered.
        textArea.addFocusListener(this);
        
        //set the font for the textArea to be the same as the TextField so that
        //they look identical.
        textArea.setFont((new JTextField()).getFont());
        
        //set up text area so it wraps fully and at word boundaries...this requires WrapStyleWord
        //be set...otherwise a word that is too big for line to fit will be broken at the line
        //Note: WrapStyleWord should only be set after LineWrap, since if LineWrap is not enabled
        //WrapStyleWord has no affect.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        
        //stick textArea inside scrollPane
        scrollPane = new JScrollPane(textArea);
        
        add(scrollPane, DsuiLayout.FIELD);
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
        // Listeners attach to the text area, not to the scroll pane that wraps it.
        return textArea;
    }

    /**
    * This method is used to set the labels on a field.
    * It is used so the editing interface (or other knowledgeable
    * field like an error view) can display context information
    * about the values being presented.
    * @param labelValue String value set to the label.
    */
    public void setLabel(String labelValue) {
        label.setText(labelValue);
	// Make C1 service shell "see" name/relationship between label and field
        NConeFactory.makeRelation(label, textArea);
    }

    /**
    * This method is used to set the labels on a field.
    * @param enabledFlag the flag used to set the label enabled or not.
    */
    public void setLabelEnabled(boolean enabledFlag) {
        label.setEnabled(enabledFlag);
    }

    /**
    * return String containing data in the text area
    */
    public Object getValue() {
        String text = textArea.getText();
        // Unlike StringEditor, there is no trimming: whitespace-only text is returned as is, and
        // only empty text gives null.
        if (text.equals(""))
	    return null;
        else
            return text;
    }

    /**
    * Sets the text area to the value of the Object.
    * 
    * @param aNdsObject object to set the text area to; a String, or any
    * other object shown through its toString().
    */
    public void setValue(Object aNdsObject){
        String s;

        // A null value leaves the previous text in place.
        if ( aNdsObject != null) {  
            try {
                s = (String) aNdsObject;
            }
            catch (ClassCastException cce) {
                s = aNdsObject.toString();
                Debug.trace("STRINGEDITOR: cast exception:attr id=" 
                + descriptor.getAttributeName() + "|value=" 
                + s 
                + "|value class=" + aNdsObject.getClass().getName());
            }						
            textArea.setText( s );
    	    // Moves the caret to the start so a long value is shown from its first line.
    	    textArea.setCaretPosition(0);
        }
    }

    /**
    * Enables/disables the text area.
    * @param enabledFlag true to enable; false to disable
    */
    public void setEnabled(boolean enabledFlag) {
        textArea.setEnabled(enabledFlag);
    }
    
    public void requestFocus() {
        textArea.requestFocus();
    }

    
    public void focusGained(FocusEvent e)
    {
    	if ( e.getSource() == textArea )
    	{
    		// The accessible text is the label with its hot char removed, followed directly by the
    		// current contents with no separator. It is rebuilt on every focus gain, so it
    		// reflects the latest edits.
    		NConeFactory.novellJTextArea( textArea, 
		                              Loc.removeHotChar( label.getText() ) + textArea.getText(), 
		                              "" );
    	}
    }
    
    /**
     * Nothing is restored on focus loss; the text set on gain remains.
     */
    public void focusLost(FocusEvent e)
    {
    }
}
