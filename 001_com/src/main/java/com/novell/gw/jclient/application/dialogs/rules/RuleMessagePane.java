/*
 * Edits the subject and message text a rule sends, in a two-column grid with labels on the left
 * and inputs on the right. setData fills both inputs from a rule and writeData stores them back.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class RuleMessagePane extends JPanel
{
  private static Logger logger = Logger.getLogger(RuleMessagePane.class);
  
  private JTextField tfSubject;
  private JTextArea taMessage;
  private JLabel lbSubject;

  public RuleMessagePane()
  {
	buildUI();  
  }
  
  private void buildUI()
  {
	 this.setLayout(new GridBagLayout());
	 taMessage = new JTextArea();
	 tfSubject = new JTextField();
	 taMessage.setLineWrap(true);
	 // Uses the size the enclosing RuleEntryDialog computed in init, 200 pixels wide at a text
	 // field's height, so that dialog must be initialised first.
	 tfSubject.setPreferredSize(RuleEntryDialog.textFieldSize);

	 lbSubject = new JLabel(StringResources.SUBJECT_C);
	
		GridBagAdapter gba = new GridBagAdapter(this);
		gba.setColumnCount(2);
        gba.setResizableColumn(1);
		gba.setAnchor(GridBagConstraints.SOUTHWEST);
		gba.setFill(GridBagConstraints.NONE);
		// Labels get a right inset of 5 pixels to separate them from their inputs, and every row
		// gets 10 pixels below.
		gba.setInsets(new Insets(0,0,10,5));
		
	    gba.addComponent(lbSubject);

        gba.setAnchor(GridBagConstraints.LINE_START);
		gba.setInsets(new Insets(0,0,10,0));
		gba.addComponent(tfSubject);
		gba.setAnchor(GridBagConstraints.NORTHWEST);
        gba.setFill(GridBagConstraints.NONE);
		gba.setInsets(new Insets(0,0,10,5));
		gba.addComponent(new JLabel(StringResources.MESSAGE_C));
		gba.setInsets(new Insets(0,0,10,0));
        gba.setWidthY(100);
        // The message area wraps lines, so only a vertical scroll bar is requested, shown when the
        // text is taller than the view.
        JScrollPane pane = new OrientableScrollPane(taMessage);
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		gba.addComponent(pane);
  }
  
public void setData(Rule rule)
{
	this.setSubject(rule.getItemSubject());
	this.setMessage(rule.getItemMessage());
}

public void writeData(Rule rule)
{
	rule.setItemSubject(getSubject());
	rule.setItemMessage(getMessage());
}


public Dimension getSubjectLabelPrefferedSize()
{
	// Adds the label's 5-pixel right inset to its width: for a label that prefers 60 by 16, this
	// returns 65 by 16.
	return new Dimension((int)lbSubject.getPreferredSize().getWidth() +5,(int)lbSubject.getPreferredSize().getHeight());
}

public String getSubject()
{
	return tfSubject.getText();
}

public void setSubject(String str)
{
	tfSubject.setText(str);
}
public String getMessage()
{
	return taMessage.getText();
}

public void setMessage(String msg)
{
	taMessage.setText(msg);
}

}
