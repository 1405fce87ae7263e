/*
 * Panel that shows a read-only value from a directory object, with a button that opens a
 * GWObjectSelector search to pick a new one. The type field decides which attributes are shown and
 * written. MTA uses the default route domain, RESOURCE uses the owner, and NICKNAME and
 * RESOURCE_TRANS write domain plus host name; RESOURCE_TRANS shows nothing. A pick from the
 * selector goes straight into gwObj without touching the text field. The panel listens for
 * property changes on gwObj and refreshes the text through updateField on each one. The choose
 * button is shown only when the user has write rights at construction time.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class GWOwnerPicker extends JPanel implements ActionListener,
                                                     PropertyChangeListener
{
   // Types of Owner Pickers
   public static final int MTA = 0;
   public static final int RESOURCE = 1;
   public static final int RESOURCE_TRANS = 2;
   public static final int NICKNAME = 3;

   /**
    * Each attribute key is the FDocConst constant converted with String.valueOf, the form used
    * with getAttrValue, setAttrValue and the search filters in this class.
    */
   private static final String OWNER = String.valueOf(FDocConst.ATTR_OWNER);
   private static final String OBJ_TYPE = String.valueOf(FDocConst.ATTR_OBJ_TYPE);
   private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
   private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
   private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
   private static final String GIVEN_NAME = String.valueOf(FDocConst.ATTR_GIVEN_NAME);
   private static final String LAST_NAME = String.valueOf(FDocConst.ATTR_LAST_NAME);
   private static final String REAL_VERSION = String.valueOf(FDocConst.ATTR_REAL_VERSION);
   private static final String DEF_ROUTE_DOM = String.valueOf(FDocConst.ATTR_DEF_ROUTE_DOM);
   private JTextField          ownerField;
   private JLabel							label;
   private JButton             chooseButton;
   private  ExtendedDirContext gwObj;
   /**
    * Fetched once when the panel is created; every selector opened by this panel searches through
    * it.
    */
   private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
   private int                 type;
   /**
    * Used as the owner of each selector window.
    */
   private JDialog             parent;

   private Resource2           res = Resource2.getInstance();


   /**
    * gwObj must implement PropertyChangeObservable, or the cast throws ClassCastException; the
    * listener is registered before any component exists.
    */
   public GWOwnerPicker(JDialog parent, ExtendedDirContext gwObj, int type)
   {
      this.parent = parent;
      this.gwObj = gwObj;
      this.type = type;

      ((PropertyChangeObservable)gwObj).addPropertyChangeListener(this);
      initComponents();
      // Needs initComponents to have run first, because it writes into ownerField.
      updateField();
   }

   private void initComponents()
   {
      // Rights are checked once; a later change in rights neither adds nor removes the button.
      boolean rights = gwObj.getObjectRights().hasWriteRights();

      // The image must be on the class path; a null URL makes the ImageIcon constructor throw.
      URL url = this.getClass().getResource(
         "/com/novell/gw/admin/config/images/Top.gif");
      ImageIcon buttonIcon = new ImageIcon(url);

      // initialize GUI components
      setLayout(new DsuiLayout());

      label = NConeFactory.novellJLabel(
			new JLabel(Resource2.getString("Owner")),
	   	Resource2.getString("Owner"),
	    	"This is a label");
      add(label, DsuiLayout.LABEL);

      ownerField = new GWTextField();
      ownerField.setEditable(false);
      ownerField.setOpaque(false);
      NConeFactory.makeRelation(this.label, this.ownerField);
      chooseButton =  NConeFactory.novellJButton(
			   new JButton(buttonIcon),
			   Loc.removeHotChar(Resource2.getString("ResOwnerBtn_TT")),
			   "Choose Button");
      chooseButton.addActionListener(this);
      chooseButton.setToolTipText(Resource2.getString("ResOwnerBtn_TT"));

      // A fixed 26 by 22 preferred size keeps the icon button small in the EAST slot beside the
      // field.
      chooseButton.setPreferredSize(new Dimension(26,22));

      Container cp = new JPanel(new BorderLayout());
      cp.add(ownerField,BorderLayout.CENTER);
      // Without rights the button is never added, so later calls to setEnabled change a button
      // that is not shown.
      if (rights)
      {
        // User has write rights to this object
        cp.add(chooseButton, BorderLayout.EAST);
      }
      else
      {
        // User does not have write rights
        ownerField.setEnabled(false);
      }
      add(cp, DsuiLayout.FIELD);
   }

   /**
    * Copies current attribute values from gwObj into ownerField; a NamingException is swallowed
    * and leaves the previous text.
    */
   public void updateField()
   {
      try
      {
         if (type == MTA)
         {
            Object o = gwObj.getAttrValue(String.valueOf(DEF_ROUTE_DOM));
            if (o == null)
            {
          	  this.ownerField.setText("");
            }
            else
            {
         	    this.ownerField.setText(o.toString());
            }
         }
         else if (type == RESOURCE)
         {
          	Object o = gwObj.getAttrValue(String.valueOf(OWNER));
	          // Unlike MTA and NICKNAME, a null owner leaves the text that was shown before
	          // instead of clearing it.
	          if (o != null)
             {
         	     this.ownerField.setText(o.toString());
            }
         }
         else if (type == NICKNAME)
         {
            Object o1 = gwObj.getAttrValue(String.valueOf(DOM_NAME));
            Object o2 = gwObj.getAttrValue(String.valueOf(HOST_NAME));
            // Both parts are required; if either is missing the field is cleared and no partial
            // name is shown. For example, domain dom1 and host po1 display as dom1.po1.
            if ((o1 != null) && (o2 != null))
            {
               this.ownerField.setText(o1.toString() + "." +  o2.toString());

            }
            else
            {
               this.ownerField.setText("");
            }
         }
         // else nothing to show for RESOURCE_TRANS
      }
      catch(NamingException ne)
      {

      }
   }
   public void setLabel(String labelStr)
   {
      // null takes the label out of the panel rather than blanking it; a later call with text
      // updates a label that is no longer shown.
      if (labelStr == null)
      {
         remove(label);
      }
      else
      {
         label.setText(labelStr);
      }
   }


   public String getText()
   {
      return ownerField.getText();
   }

   public void setText(String text)
   {
      try
      {
         // The attribute is written first and the field is set only if that write succeeds. A
         // GwAssocContext takes the literal name "NGW: Owner", while others take the OWNER key. On
         // NamingException the field keeps its old text.
         if (gwObj instanceof GwAssocContext)
         {
            gwObj.setAttrValue(String.valueOf("NGW: Owner"),text);
         }
         else
        {
            gwObj.setAttrValue(String.valueOf(OWNER),text);
        }
         ownerField.setText(text);
      }
      catch(NamingException ne)
      {
         Debug.traceException(ne);
      }
   }

/**
 * Enables or disables the choose button.
 *
 * @param     b - true for enable, false for not
 */
   public void setEnabled(boolean b)
   {
     // Overrides the panel's setEnabled but changes only chooseButton; the panel, the label and
     // the field keep their enabled state.
     chooseButton.setEnabled(b);
     repaint();
   }
  /**
   * Called when a button is clicked.
   *
   * @param   evt  An ActionEvent object describing the event source
   *               and the button ID.
   */
   public void actionPerformed(ActionEvent evt)
   {
      Object clickObject = evt.getSource();

      // Each branch follows the same steps. It builds column labels from DsuiResource keys made of
      // an attribute key plus ".label" and builds a search filter. It then shows a
      // single-selection GWObjectSelector and copies values from the chosen row into gwObj.
      if (clickObject == chooseButton)
      {
         try
         {
            if (type == MTA)
            {
               // Need to get the domains
               String imageString = DOM_NAME;
               imageString += ".label";
               Object columnLabels[] = { DsuiResource.getString(imageString),
               			   		  		     	 DsuiResource.getString(REAL_VERSION + ".label")};
         	    	String searchStrings [] = {	DOM_NAME, REAL_VERSION};
         	    	BasicAttributes aFilterAttrs = new BasicAttributes();
         	    	aFilterAttrs.put("Search Index", new Integer(232));
					   // For clue search using GWTypes
         	    	aFilterAttrs.put("Search New Record Type", new Integer(101));

               GWObjectSelector selector = new GWObjectSelector(parent, columnLabels, ictx);
               selector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
               selector.setSearch(aFilterAttrs, searchStrings, 0);

               selector.setLocationRelativeTo(this);

               int returnValue = selector.showDialog();

               // Only a return value of 0 writes anything; any other value leaves gwObj unchanged.
               if(returnValue == 0)
               {
        			   Object[] entrys = selector.getSelectedRowData();
        			   // Only the first selected row is used; its columns are read in the same
        			   // order as searchStrings.
        			   if(entrys.length > 0)
                  {
        			  	   Object entry[] = (Object[])entrys[0];
			    		      // ownerField is not updated here; it changes only through
			    		      // propertyChange or setText.
			    		      gwObj.setAttrValue(DEF_ROUTE_DOM, entry[0]);
                  }
               }
            }
            else if (type == RESOURCE)
            {
               // Need to get the possible owners
               String imageString = OBJ_NAME;
               imageString += ".label";
               Object columnLabels[] = { DsuiResource.getString(imageString),
               			   		  		     	 DsuiResource.getString(GIVEN_NAME + ".label"),
               			   		  		     	 DsuiResource.getString(LAST_NAME + ".label")};
         	    	String searchStrings [] = {OBJ_NAME, GIVEN_NAME, LAST_NAME};
         	    	BasicAttributes aFilterAttrs = new BasicAttributes();
         	    	aFilterAttrs.put("Search Index", new Integer(248));
					   // For clue search using GWTypes
					   aFilterAttrs.put("Search New Record Type", new Integer(106));

            	 	// The owner search is narrowed by object type and by this object's own domain
            	 	// and host values, read at click time; getAttrValue can return null for
            	 	// either.
            	 	aFilterAttrs.put(OBJ_TYPE, new Integer(6));
            	 	Object o1 = gwObj.getAttrValue(DOM_NAME);
            	 	aFilterAttrs.put(DOM_NAME, o1);
            	 	Object o2 = gwObj.getAttrValue(HOST_NAME);
            	 	aFilterAttrs.put(HOST_NAME, o2);

               GWObjectSelector selector = new GWObjectSelector(parent, columnLabels, ictx);
               selector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
               selector.setSearch(aFilterAttrs, searchStrings, 0);

               selector.setLocationRelativeTo(this);

               int returnValue = selector.showDialog();

               if(returnValue == 0)
               {
        			   Object[] entrys = selector.getSelectedRowData();
        			   if(entrys.length > 0)
                  {
        			  	   Object entry[] = (Object[])entrys[0];
			    		      gwObj.setAttrValue(OWNER, entry[0]);
                  }
               }
            }
            else // RESOURCE_TRANS and NICKNAME
            {
               // Need to get the domains
               String imageString = DOM_NAME;
               imageString += ".label";
               Object columnLabels[] = {DsuiResource.getString(imageString),
                                           DsuiResource.getString(HOST_NAME + ".label")};
               String searchStrings [] = {DOM_NAME, HOST_NAME};
               BasicAttributes aFilterAttrs = new BasicAttributes();
               aFilterAttrs.put("Search Index", new Integer(233));
               // For clue search using GWTypes
               aFilterAttrs.put("Search New Record Type", new Integer(122));

               aFilterAttrs.put(String.valueOf(FDocConst.ATTR_NAME_TYPE), new Integer(1));

               GWObjectSelector selector =
                  new GWObjectSelector(parent, columnLabels, ictx);
               selector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
               selector.setSearch(aFilterAttrs, searchStrings, 1);

               selector.setLocationRelativeTo(this);

               int returnValue = selector.showDialog();

               if(returnValue == 0)
               {
                  Object[] entrys = selector.getSelectedRowData();
                  if(entrys.length > 0)
                  {
                     Object entry[] = (Object[])entrys[0];
                     // Writes the domain and then the host. If the second write throws, the first
                     // stays in place and the exception is traced below.
                     gwObj.setAttrValue(DOM_NAME, entry[0]);
            gwObj.setAttrValue(HOST_NAME, entry[1]);
                  }
               }
            }
         }
         catch(NamingException namingException)
         {
            Debug.traceException(namingException);
         }
      }
   }

   /**
    * Refreshes on every property change from gwObj, whichever property changed.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      updateField();
   }

}
