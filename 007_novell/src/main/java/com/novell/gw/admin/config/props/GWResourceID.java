/*
 * Builds a resource properties panel over the proxy's directory context, laid out once in the
 * constructor. It contains a name row, a post office picker linked to an owner picker, and a
 * DsuiGroup of further attributes. The name row depends on the context type. An association
 * context gets a DsuiGroup named GW_DN. Any other context gets a read-only label that joins the
 * domain and host attributes. saveData commits the context and shows any NamingException, and
 * GWCanSave requires text in both pickers.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWOwnerPicker;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Properties page for resource objects: name, post office, owner and
 * related attributes.
 */
public class GWResourceID extends JPanel implements MiniPageSnapin
{
   private GWPostOfficePicker poPicker;
   private GWOwnerPicker      ownerPicker;
   private ExtendedDirContext obj;
   private PageProxy          proxy;

   
   /**
    * allowEdit is read once and applied to each picker and group built here, so the whole page
    * follows the proxy's permission at creation time.
    */
   public GWResourceID(PageProxy pp)
   {
      proxy = pp;
      obj = pp.getDirCtx();
      boolean allowEdit = pp.allowPropertyEditing();
      
      Box box = Box.createVerticalBox();
      setLayout(new BorderLayout(0,0));
      box.add(Box.createVerticalStrut(20));

      EdcModel model = new EdcModel(obj);
      
      // domain.host labels
      if(obj instanceof GwAssocContext) {
         DsuiGroup dnGroup = new DsuiGroup(model, "GW_DN");
         dnGroup.setEnabled(allowEdit);
         box.add(dnGroup.getView());
      }
      else
      {
         JPanel dnPanel = new JPanel();
         dnPanel.setLayout(new DsuiLayout());
         JLabel dnLabel = new JLabel(Resource2.getString("NameLabel"));
         dnPanel.add(dnLabel, DsuiLayout.LABEL);

         // get the domain.host name
         JLabel label = new JLabel();
         try
         {
            // Both attributes must be present, or the label stays blank. For example, domain "d"
            // and host "h" give the text "d.h".
            String domain   = (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
            String hostname = (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME));
            if (domain != null && hostname != null)
               label.setText(domain + "." + hostname);
         }
         catch (NamingException ne)
         {
            // A lookup failure is only traced, so the page still opens with an empty name field.
            Debug.traceException(ne);
         }
         dnPanel.add(label, DsuiLayout.FIELD);
         box.add(dnPanel);
      }
      box.add(Box.createVerticalStrut(20));

      // post office and owner pickers
      ownerPicker = new GWOwnerPicker(pp.getMPEC(), obj, 1);
      // The owner picker is created before the post office picker because it is passed to that
      // picker's constructor, which links the two.
      ownerPicker.setEnabled(allowEdit);
      poPicker = new GWPostOfficePicker(obj, ownerPicker, false);
      poPicker.setPageProxy(pp);
      poPicker.setEnabled(allowEdit);
      box.add(poPicker);
      box.add(Box.createVerticalStrut(1));
      box.add(ownerPicker);
      box.add(Box.createVerticalStrut(1));
      
      // A second group over the same model; each entry except the read-only FID pairs its editor
      // with an explicit controller.
      DsuiGroup dui = new DsuiGroup(model);
      dui.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_FID),
         new ReadOnlyEditor());
      dui.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION),
         new TextAreaEditor(), new StringController());
      dui.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY),
         new SelectionEditor(), new ItemController());
      dui.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_RSRC_FLAG),
         new ChoiceEditor(), new ItemController());
      dui.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_PHONE),
         new StringEditor(), new StringController());
      dui.setEnabled(allowEdit);
      box.add(dui.getView());
      box.add(Box.createVerticalStrut(10));
      box.add(Box.createVerticalGlue());

      Box temp = Box.createHorizontalBox();
      temp.add(Box.createHorizontalStrut(20));
      temp.add(box);
      temp.add(Box.createHorizontalStrut(20));
      add(temp, BorderLayout.NORTH);
   }

   public boolean saveData()
   {
      boolean saveSuccess = false;
      try
      {
         // Commits all pending changes on obj in one call. On a NamingException the error is shown
         // against the proxy's MPEC, and false is returned so the caller knows the save failed.
         obj.commit();
         saveSuccess = true;
      }
      catch(NamingException ne)
      {
         ErrorUtils.showError(proxy.getMPEC(), ne);
      }
      return saveSuccess;
   }

   /**
    * Returns true when both a post office and an owner are set.
    */
   public boolean GWCanSave()
   {
      boolean retval = false;
      // Checks text length only, so a picker that holds just spaces still counts as set.
      if (poPicker.getText().length()>0 &&
          ownerPicker.getText().length()>0)
      {
         retval = true;
      }
      return retval;
   }

}
