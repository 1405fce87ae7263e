/*
 * Shows an error message beside an icon with a Close button and, when the explanation text is
 * non-empty, a Details button that toggles a scrollable explanation pane below the message. Each
 * constructor calls init, which stores the texts and calls build to lay out the components, pack
 * the window, force a fixed width and center it. The dialog keeps a collapsed size and an expanded
 * size. Both build and a resize listener refresh them through updateSizes, so each toggle restores
 * the matching size. The details pane is created on first use and reused afterwards.
 */
package com.novell.gw.jclient.application.dialogs.error;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class ExErrorDialog extends IconedDialog {

	/**
	 * pack only supplies the height; the width is then overridden to this value.
	 */
	private static final int DEFAULT_WIDTH = 570;

	/**
	 * Added to the collapsed height to get the expanded height, e.g. a collapsed height of 180
	 * gives an expanded height of 430.
	 */
	private static final int DETAILS_HEIGHT = 250;
	
	private static final int TOP = 10;
	private static final int LEFT = 10;
	private static final int RIGHT = 10;
	private static final int BOTTOM = 10;
	
	/**
	 * Appended to the Details label: "<<<" while the pane is open, ">>>" while it is closed.
	 */
	private static final String GO_LEFT = " <<<";
	private static final String GO_RIGHT = " >>>";
	
	private JScrollPane scrollExplanation;
	
	private JPanel panelMessage;

	Window parentWindow;
	JLabel lbImage = new OrientableLabel();
	JTextArea taMessage = new JTextArea();
	JTextArea taDetails;
	
	JButton btnDetails;
	JButton btnClose = new JMnemonicButton(new CloseAction());
	
	String message;
	String explanation;
	
	Icon icon;
	
	/**
	 * Starts false and is changed only by switchDetailsVisibility.
	 */
	private boolean detailsVisible;
	
	private int unexpandedWidth;
	private int unexpandedHeight;
	private int expandedWidth;
	private int expandedHeight;
	
	private JPanel pnlButtons;

	public ExErrorDialog(String theTitle,
						 String theMessage,
						 String theExplanation,
						 Icon theIcon,
						 Dialog parent)
	{
		super(parent);

		init(theTitle, theMessage, theExplanation, theIcon);
	}
	
	public ExErrorDialog(String theTitle,
			 String theMessage,
			 String theExplanation,
			 Icon theIcon,
			 Frame parent)
	{
		super(parent);
		
		init(theTitle, theMessage, theExplanation, theIcon);
	}

	/**
	 * No parent is passed on, so the superclass no-argument constructor runs.
	 */
	public ExErrorDialog(String theTitle,
						 String theMessage,
						 String theExplanation,
						 Icon theIcon) 
	{
		init(theTitle, theMessage, theExplanation, theIcon);
	}
	
	private void init(String theTitle,
			 String theMessage,
			 String theExplanation,
			 Icon theIcon) 
	{
		setTitle(theTitle);
		message = theMessage;
		explanation = theExplanation;
		icon = theIcon;

		build();
	}
	
	private void build() {
		lbImage.setIcon(icon);

		taMessage.setText(message);
		taMessage.setBorder(null);
		// Uses the dialog background and no border so the read-only text reads like a label that
		// wraps.
		taMessage.setBackground(getBackground());
		taMessage.setAlignmentY(TOP_ALIGNMENT);
		taMessage.setEditable(false);
		taMessage.setFocusable(false);
		taMessage.setWrapStyleWord(true);
		taMessage.setLineWrap(true);
		
		panelMessage = new JPanel(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(5, 5, 0, 0);
		panelMessage.add(lbImage, c);
		
		c.gridx = 1;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(10, 10, 0, 10);
		panelMessage.add(taMessage, c);

		// The details button is only offered when there is an explanation to show
		if (explanation != null && explanation.length() > 0) {
			btnDetails = new JMnemonicButton(new DetailsAction());
		}
		
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.weighty = 0;
		// REMAINDER makes the button row span both columns, under the icon and the message.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(10, 0, 17, 10);
		// Must come after btnDetails is decided, since createButtonsPanel picks its layout by
		// whether that button exists.
		pnlButtons = createButtonsPanel();
		panelMessage.add(pnlButtons, c);

		
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(panelMessage);
		
		// Keeps the stored sizes in step with size changes, including the setSize calls made when
		// toggling.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				updateSizes();
			}
		});
		
		pack();
		
		// Run after pack so the height stays at pack's preferred height while the width is fixed.
		setSize(DEFAULT_WIDTH, getHeight());
		
		// Records the starting collapsed size here directly, rather than waiting for the resize
		// listener.
		updateSizes();
		
		setResizable(false);
		
		UIUtils.centerWindowOnScreen(this);
	}

	// Keeps the collapsed and expanded sizes in step with the current size
	private void updateSizes() {
		// Example: a collapsed size of 570x180 gives an expanded size of 570x430. When expanded,
		// the last collapsed height is kept.
		if (detailsVisible) {
			expandedWidth = getWidth();
			expandedHeight = getHeight();
			unexpandedWidth = expandedWidth;
		} else {
			unexpandedHeight = getHeight();
			unexpandedWidth = getWidth();
			expandedWidth = unexpandedWidth;
			expandedHeight = unexpandedHeight + DETAILS_HEIGHT;
		}
	}
	
	private JPanel createButtonsPanel() {
		JPanel content = new JPanel();
		
		if (btnDetails != null) {
			content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
			
			content.add(Box.createHorizontalGlue());
			content.add(btnClose);
			content.add(Box.createRigidArea(new Dimension(10, 1)));
			content.add(btnDetails);
			
			UIUtils.setFocusTraversalKeys(btnClose);
			UIUtils.setFocusTraversalKeys(btnDetails);
			
			// The flag is still false here, so the initial label ends in ">>>".
			updateHandleButton();
		} else {
			content.add(btnClose);
		}
		
		// Pressing Enter triggers Close whether or not Details exists.
		getRootPane().setDefaultButton(btnClose);
		
		return content;
	}
	
	private void switchDetailsVisibility() {
		// Removes or adds the same pane and then applies the stored size for the new state. The
		// flag is flipped only afterwards, then the label is refreshed.
		if (detailsVisible) {
			getContentPane().remove(getDetailsComponent());
			setSize(unexpandedWidth, unexpandedHeight);
		} else {
			getContentPane().add(getDetailsComponent());
			setSize(expandedWidth, expandedHeight);
		}
		
		detailsVisible = !detailsVisible;
		updateHandleButton();
	}
	
	private Component getDetailsComponent() {
		// Built once so that later toggles remove the same instance that was added.
		if (taDetails == null) {
			taDetails = new JTextArea();
			
			taDetails.setText(explanation);
			taDetails.setEditable(false);
			taDetails.setBackground(getBackground());
			
			scrollExplanation= new OrientableScrollPane(taDetails);
			// The empty border indents the pane from the dialog edges, and the gray line frames
			// the text inside it.
			Border b = BorderFactory.createEmptyBorder(0, 10, 10, 10);
			Border b2 = BorderFactory.createLineBorder(Color.GRAY);
			scrollExplanation.setBorder(BorderFactory.createCompoundBorder(b, b2));
		}
		
		return scrollExplanation;
	}
	
	/**
	 * Called only after btnDetails is created, which happens only when there is an explanation.
	 */
	private void updateHandleButton() {
		btnDetails.setText(detailsVisible ? StringResources.DETAILS + GO_LEFT
				                          : StringResources.DETAILS + GO_RIGHT);
	}
	
	private class DetailsAction extends AbstractAction {

		public DetailsAction() {
			super(StringResources.ACTION_DETAILS
					);
		}
		
		public void actionPerformed(ActionEvent evt) {
			switchDetailsVisibility();
		}
		
	}

	private class CloseAction extends AbstractAction {

		public CloseAction() {
			super(StringResources.CLOSE);
		}
		
		public void actionPerformed(ActionEvent evt) {
			// Releases the window's resources and closes it.
			dispose();
		}
	}
}
