/*
 * Shows a read-only text above a list of participant user names, next to editable subject and
 * message fields. The list model reads the participants field on each query instead of copying it,
 * so setParticipants only has to swap the reference and repaint the list. Callers read the entered
 * subject and message back through the getters.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractListModel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ParticipantsPane extends OrientablePanel {
	private GWTextField tfSubject = new GWTextField();
	private OrientableTextArea taMessage = new GWTextArea();
	private OrientableList listParticipanceUI = new OrientableList();
	private DistributionList participants;
	
	public ParticipantsPane(String text) {
		super();
		buildUI(text);
		// While no list is set, the model reports size 0 and null elements. Otherwise each element
		// is the user name of a recipient's addressable, fetched by index when the list asks for
		// it.
		listParticipanceUI.setModel(new AbstractListModel() {
			public int getSize() {
				int count = 0;
				if (participants != null) {
					count = participants.getSize();
				}
				return count;
			}

			public Object getElementAt(int index) {
				String name = null;
				if (participants != null) {
					if (participants.getSize() > 0) {
						name = participants.getRecipient(index).getAddressable().getUserName();
					}
				}
				return name;
			}
		});
	}
	
	public ParticipantsPane(String text, String title) {
		// Builds the full pane first, then fills the subject field with the title.
		this(text);
		setSubject(title);
	}
	
	private void buildUI(String text) {
		setLayout(new BorderLayout(0, 10));
		OrientableTextArea ta = new GWTextArea();
		OrientablePanel pane = new OrientablePanel(new GridBagLayout());
		
		// A transparent, non-editable text area serves as a multi-line label for the description
		// text.
		ta.setOpaque(false);
		ta.setEditable(false);
		ta.setText(text);
		
		setBorder(new EmptyBorder(10, 10, 10, 10));
		
		add(ta, BorderLayout.NORTH);
		add(pane, BorderLayout.CENTER);
		
		GridBagConstraints c = new GridBagConstraints();
		
		OrientableLabel label = new OrientableLabel(StringResources.PARTICIPANTS);
		
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		pane.add(label, c);
		
		c.gridx = 0;
		c.gridy = 1;
		// The list spans rows 1 to 3 in column 0, level with the subject and message rows, and
		// weighty 1 lets it grow vertically.
		c.gridheight = 3;
		c.weighty = 1;
		pane.add(new JScrollPane(listParticipanceUI), c);
		
		c.gridx = 1;
		c.gridy = 1;
		c.gridheight = 1;
		c.weighty = 0;
		c.insets = new Insets(0, 10, 10, 0);
		pane.add(new OrientableLabel(StringResources.SUBJECT_C), c);
		
		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 1;
		c.insets = new Insets(0, 5, 10, 0);
		pane.add(tfSubject, c);
		
		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 0;
		// gridwidth 2 is left in place, so the message area below also spans both the label column
		// and the field column.
		c.gridwidth = 2;
		c.insets = new Insets(0, 10, 0, 0);
		pane.add(new OrientableLabel(StringResources.MESSAGE_C), c);
		
		c.gridx = 1;
		c.gridy = 3;
		c.weightx = 1;
		c.weighty = 1;
		pane.add(new JScrollPane(taMessage), c);
		
		listParticipanceUI.setPreferredSize(new Dimension(200, 150));
		taMessage.setPreferredSize(new Dimension(250,150));
	}
	
	private void onParticipantsChanged() {
		listParticipanceUI.repaint();
	}
	
	public void setParticipants(DistributionList value) {
		// Only a different list object triggers a repaint. The model fires no change events, so
		// the repaint is what makes the list query the new participants.
		if (participants != value) {
			participants = value;
			onParticipantsChanged();
		}
	}
	
	public String getMessage() {
		return taMessage.getText();
	}
	
	public void setMessage(String message){
		taMessage.setText(message);
	}
	
	public String getSubject() {
		return tfSubject.getText();
	}
	
	public void setSubject(String subject) {
		tfSubject.setText(subject);
	}

}
