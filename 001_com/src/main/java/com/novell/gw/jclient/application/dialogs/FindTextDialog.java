/*
 * Shows a modeless find dialog. Its controls are filled from a FindTextConditions object, and each
 * Find Next writes them back into that same object. The private constructor lays out the controls.
 * The public constructor then copies the search text, match options and direction into them and
 * keeps the ActionFindText. Find Next pushes the conditions into that action and runs it without
 * closing the dialog, so the search can be repeated.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.components.EmptyStringDocumentListener;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindText;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A dialog that allows users to do find text.
 * 
 */
public class FindTextDialog extends GWDialog {   
   //fields
   public JTextField tfFindWhat = new GWTextField();
   private JCheckBox cbMatchWhole = new JMnemonicCheckBox(StringResources.MATCH_WHOLE_WORD_ONLY);
   private JCheckBox cbMatchCase = new JMnemonicCheckBox(StringResources.MATCH_CASE);
   private JRadioButton rbUp = new JMnemonicRadioButton(StringResources.UP);
   private JRadioButton rbDown = new JMnemonicRadioButton(StringResources.DOWN);
   /**
    * The public constructor replaces this with the caller's object, so getFindTextConditions
    * writes into the caller's instance.
    */
   private FindTextConditions findTextConditions = new FindTextConditions();
   private ActionFindText actionFindText;
           
   //constructors
   /** Lays the dialog out; the constructor below gives it the action that Find Next runs. */
   private FindTextDialog(JFrame parent) {
      // false makes the dialog modeless, so the parent window stays usable while it is open.
      super(parent, false);
      
      setTitle(StringResources.FIND);
      
      // This runs after GWDialog's constructor has already built its default layout, which this
      // buildUI then discards.
      buildUI();
   }

   public FindTextDialog(JFrame parent, FindTextConditions findTextConditions, ActionFindText actionFindText) {
      this(parent);      

      this.findTextConditions = findTextConditions;

      // buildUI has already attached the document listener, so setting the saved text here also
      // reaches it; selecting all lets the first keystroke replace the old text.
      tfFindWhat.setText(this.findTextConditions.getSearchText());
      tfFindWhat.selectAll();
      cbMatchWhole.setSelected(this.findTextConditions.isMatchWholeWord());
      cbMatchCase.setSelected(this.findTextConditions.isMatchCase());

      // Overrides the Down selection made in buildUI; the button group keeps exactly one direction
      // selected.
      if (this.findTextConditions.isUpDirection()) {
         rbUp.setSelected(true);
      } else {
         rbDown.setSelected(true);
      }

      this.actionFindText = actionFindText;
   }      
   
   //private methods
   private void buildUI() {
      JPanel panTopPanel = new OrientablePanel(new BorderLayout(0, 10));
      
      ButtonGroup bgUpDown = new ButtonGroup();
      bgUpDown.add(rbDown);
      bgUpDown.add(rbUp);
      rbDown.setSelected(true);
      
      JPanel panDirection = new OrientablePanel();
      panDirection.add(rbUp);
      panDirection.add(rbDown);
      panDirection.setBorder(BorderFactory.createTitledBorder(StringResources.DIRECTION));

      JPanel panAttributes = new OrientablePanel(new GridLayout(0, 1, 0, 10));
      panAttributes.add(cbMatchWhole);
      panAttributes.add(cbMatchCase);
      
      JPanel panFindWhat = new OrientablePanel(new BorderLayout(10, 0));
      
      panFindWhat.add(new JMnemonicLabel(StringResources.FIND_WHAT_C, tfFindWhat), BorderLayout.BEFORE_LINE_BEGINS);
      panFindWhat.add(tfFindWhat, BorderLayout.CENTER);
      
      panTopPanel.add(panDirection, BorderLayout.AFTER_LINE_ENDS);
      panTopPanel.add(panAttributes, BorderLayout.BEFORE_LINE_BEGINS);
      panTopPanel.add(panFindWhat, BorderLayout.NORTH);
      
      // removeAll drops the border panels GWDialog added to the content pane; the local
      // panTopPanel hides the inherited field of the same name.
      JPanel panContent = (JPanel)getContentPane();
      
      panContent.removeAll();
      
      panContent.setLayout(new GridBagLayout());

      // Both cells use relative placement, so they sit side by side: the options panel takes the
      // spare width, and the button column keeps its size in the top trailing corner, 10 pixels
      // away.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.FIRST_LINE_START;
      
      panContent.add(panTopPanel, gbc);
      
      gbc.weightx = 0;
      gbc.insets.left = 10;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.FIRST_LINE_END;
      
      panContent.add(buildButtonsPanel(), gbc);

      panContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      
      // Fixes the minimum at the size computed now, so the content cannot shrink below its
      // laid-out size.
      panContent.setMinimumSize(panContent.getPreferredSize());
   }
         
   private JPanel buildButtonsPanel() { 
      JPanel panButtons = new OrientablePanel(new GridLayout(0, 1, 0, 10));
      
      // FindNextAction starts disabled; the listener on the field's document is given that same
      // action.
      JButton btnOk = new JMnemonicButton(new FindNextAction());
      tfFindWhat.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnOk.getAction()));
      // Replaces GWDialog's OK button as the default, so Enter runs Find Next; the inherited
      // Cancel button keeps its dispose action.
      setDefaultButton(btnOk);

      panButtons.add(btnOk);
      panButtons.add(btnCancel);
      
      return panButtons;
   } 

   public FindTextConditions getFindTextConditions() {
      findTextConditions.setMatchCase(cbMatchCase.isSelected());
      findTextConditions.setMatchWholeWord(cbMatchWhole.isSelected());
      findTextConditions.setSearchText(tfFindWhat.getText());
      findTextConditions.setUpDirection(rbUp.isSelected());
     
      return findTextConditions;
   }
   
   public boolean isMatchWholeWord() {
      return cbMatchWhole.isSelected();
   }

   public boolean isMatchCase() {
      return cbMatchCase.isSelected();
   }
   
   public boolean isUpDirection() {
      return rbUp.isSelected();
   }
   
   public String getSearchText() {
      return tfFindWhat.getText();
   }
   
   private class FindNextAction extends AbstractAction {
      public FindNextAction() {
         super(StringResources.FIND_NEXT);
         
         setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
         // The conditions must be set before performFindText runs, because it searches with
         // whatever the action holds.
         actionFindText.setConditions(getFindTextConditions());
         actionFindText.performFindText();
      }
   }
}
