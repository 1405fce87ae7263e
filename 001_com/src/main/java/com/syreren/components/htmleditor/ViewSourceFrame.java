package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * Displays the HTML source of the component
 * 
 */
public class ViewSourceFrame extends JFrame {

	/**
	 * Constructor
	 * @param title
	 */
	public ViewSourceFrame(String title) {
		super(title);
		// Each display call creates a new frame, so closing it disposes it rather than just hiding
		// it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	/**
	 * Displays the frame with the given source. Doesn't require an 
	 * instance of ViewSourceFrame to be created by the caller
	 */
	public static void display(String source) {
	final ViewSourceFrame f = new ViewSourceFrame(StringResources.VIEW_SOURCE);
		
		f.setSize(800, 600);
		f.setIconImage(ImageResources.GW_ICON.getImage());
		
		JTextArea jta = new GWTextArea();
		jta.setEditable(false);
		jta.setText(source);
		// Moves the caret back to the start after setText, so the view opens at the top of the
		// source.
		jta.setCaretPosition(0);
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		
		f.add(new JScrollPane(jta));
		jta.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int keyCode = e.getKeyCode();
				// Escape closes the frame, but only while the text area has keyboard focus.
				if (keyCode == KeyEvent.VK_ESCAPE) {
					f.dispose();
				}
				super.keyPressed(e);
			}
		});
		// A null reference component centers the frame on the screen.
		f.setLocationRelativeTo(null);
		f.setVisible(true);
		f.toFront();
	}
	
	
}
