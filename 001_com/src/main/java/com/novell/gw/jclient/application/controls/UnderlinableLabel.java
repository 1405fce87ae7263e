package com.novell.gw.jclient.application.controls;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

class UnderlinableLabel extends JLabel {

    static final String START_TAG = "<html><u>";

    static final String END_TAG = "</u></html>";

    private String displayedText;

    UnderlinableLabel(String text, MouseListener clientMouseListener) {
        super(text);
        // The plain text is kept apart from the label text, because focus gain replaces the label
        // text with HTML markup and focus loss restores it from here.
        this.displayedText = text;
        this.addMouseListener(clientMouseListener);
        init(); 
    }

    /**
     This class makes possible underlining JLabel when this label possesses
     a focus and till it loses focus. Label with underlined text can be used
     as focus safe place to access focus while pressing 'tab' between other UI 
     components.
     
     @param clientMouseListener is an instance of MouseListener class, this end-user listener 
     can be used to accept mouse click on this jlabel.    
     @param text is a text to be underlined.
     @param dependendComponent is an instance of JComponent to the focus on which
     additionally depends underlining of the text: if this component receives focus
     this label will immediately receive focus too. 
     */
    public UnderlinableLabel(String text, JComponent dependendComponent, MouseListener clientMouseListener) {
        this(text, clientMouseListener);

	// The label is already built and the client listener added by the time this check throws.
	if (dependendComponent == null) {
	    throw new NullPointerException();
	}
	
        dependendComponent.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                // Focus moves on from the dependent component to this label, which then underlines
                // its text.
                UnderlinableLabel.this.grabFocus();
            }
        });   
    }
    
    /**
     Assuming <code>displayedText</code> for this label is already set,
     this method sets text to be drawn as underlined.
     
     @see #START_TAG
     @see #END_TAG
     */
    private void underlineText() {
    	// The text goes between the tags as is, so any markup inside it is read by the HTML
    	// renderer too.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(START_TAG );
    	buffer.append(this.displayedText);
    	buffer.append(END_TAG);
    	
        this.setText(buffer.toString());
    }
    
    private void init() {
        
        this.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                // A click would not otherwise move focus to a label, so without this a click would
                // not underline it.
                grabFocus();
            }
        });

        this.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                underlineText();
            }

            public void focusLost(FocusEvent e) {
                setText(displayedText);
            }
            
        });
        
        // Labels are not focusable by default. Without this, neither tab traversal nor grabFocus
        // can reach it.
        this.setFocusable(true);
        
    }

}
