/*
 * A modal base dialog drives creation of directory objects, with subclasses supplying create,
 * reset and enableButtons. The constructor notes whether the spawning entry is in the GroupWise
 * flat namespace and settles an NDS entry in oeFromParent. That entry is the converted GroupWise
 * entry, the spawning entry itself, or, as a fallback, the root of the first initial NDS entry.
 * doCreate clears the result state and runs create. Depending on the flags the subclass sets, it
 * then refreshes the shell tree and either resets for another object or closes. Each key release
 * re-runs enableButtons.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

public abstract class CreateDlg extends JDialog
   implements KeyListener
{
   static final int COMPONENT_CREATION_EXCEPTION = 1;
   static final int NAMESPACE_EXCEPTION = 2;

   Shell sh;
   Frame parentFrame;
   NDSNamespace nsNDS;

   /**
    * True when the spawning entry's namespace ID is the GroupWise flat namespace string; it
    * decides whether conversion to NDS is attempted.
    */
   boolean inGWNamespace;
   boolean isExternal;

   /**
    * The NDS-side entry derived in the constructor; it stays null only if every route to it fails.
    */
   ObjectEntry oeFromParent;
   ObjectEntry oeBrowsedParent;
   ObjectEntry oeCreated;
   ObjectEntry oeSpawnedFrom;

   /**
    * The subclass sets these flags; doCreate reads them after create returns to decide what
    * happens next.
    */
   boolean additionalPropertiesFlag;
   boolean anotherFlag;
   boolean createSuccessfulFlag;
   boolean objectExistsFlag;

   protected Dho gwDho;

   public static final Resource2 res = Resource2.getInstance();

   public CreateDlg(Frame parentFrame,
                    Shell sh,
                    ObjectEntry oeSpawnedFrom,
                    String title)
   {
      this(parentFrame, sh, oeSpawnedFrom, title, false);    
   }
   
   public CreateDlg(Frame parentFrame,
                    Shell sh,
                    ObjectEntry oeSpawnedFrom,
                    String title,
                    boolean isExternal)
   {
      // The dialog is modal, so show() in showAndExecute blocks until the dialog is disposed.
      super(parentFrame, title, true);

      this.isExternal = isExternal;
      this.parentFrame = parentFrame;
      this.sh = sh;
      nsNDS = (NDSNamespace) sh.getNamespaceSnapin(NDSNamespace.name);

      inGWNamespace = oeSpawnedFrom.getNamespace().getUniqueID().equals("GroupWise Flat Namespace");

      this.oeSpawnedFrom = oeSpawnedFrom;

      Container cp = getContentPane();

      if(cp instanceof JComponent)
      {
         ((JComponent)cp).setBorder(new EmptyBorder(10,10,10,10));
      }
      else
      {
         Debug.trace("CreateDlg > Warning: Java has changed its internal UI behavior");
      }

      cp.setLayout(new BorderLayout(10,5));

      if(inGWNamespace)
      {
            // No NDS conversion when spawned from a SystemRecDirContext object.
         if(!oeSpawnedFrom.getObjectType().getName().equals("SystemRecDirContext"))
         {
            try
            {
               oeFromParent = GwNamespace.convertToNDS(sh,new DefaultObjectEntryCollection(this.oeSpawnedFrom))[0].getFirstElement();
            }
            catch(ConversionException ce)
            {
               // A failed conversion reports the entry it was working on, when known, and leaves
               // oeFromParent null for the fallback.
               new NMsgBox(sh.getShellFrame(),
                           Resource2.getString("GWAdmin"),
                           Resource2.getString("ConversionError") + "  " +
                              (ce.oeSave != null ? ce.oeSave.getFullName() + "  " : "") +
                              ce.getMessage(),
                           3).launch();

            }
         }
      }
      else
      {
         oeFromParent = this.oeSpawnedFrom;
      }

      if(oeFromParent == null)
      {
         try
         {
            oeFromParent = ((NamespaceSnapin) nsNDS).getInitialObjectEntries()[0].getRoot();
         }
         catch(SnapinException e)
         {
            // If the fallback also fails, oeFromParent stays null after this message.
            new NMsgBox(sh.getShellFrame(),
                        Resource2.getString("GWAdmin"),
                        Resource2.getString("InitialEntriesError") + "  " +
                           e.getMessage(),
                        3).launch();
         }
      }
   }

   public void showAndExecute()
   {
      setLocationRelativeTo(parentFrame);
      setBackground(uicommon.bgColor);
      show();
   }

   protected void doCreate()
   {
      Cursor cur = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // Result state is cleared before each attempt, so a success from an earlier round (for
      // example after "another" reset the form) cannot leak into this one.
      try
      {
         oeCreated = null;
         createSuccessfulFlag = false;
         objectExistsFlag = false;

         create();

         setCursor(cur);
      }
      catch (Exception e1)
      {
         // The saved cursor is restored on both the normal and the exception path.
         setCursor(cur);

         NMsgBox msgbox = new NMsgBox(this,
                                      Resource2.getString("GWAdmin"),
                                      Resource2.getString("CreationError") + "  " + e1.getMessage(),
                                      3);

         e1.printStackTrace();

         msgbox.launch();
      }

      // If create threw, this flag stays false unless create set it before throwing. "Another"
      // wins over "additional properties": with both checked the form is reset, the dialog stays
      // open and no details are shown.
      if (createSuccessfulFlag)
      {
         sh.refreshCurrentTreeSelection();

         if (anotherFlag)
         {
            reset();
         }
         else if(additionalPropertiesFlag)
         {
            // The new entry's details are opened before this dialog is disposed.
            sh.showDetails(new DefaultObjectEntryCollection(oeCreated), false);
            dispose();
         }
         else
         {
            dispose();
         }
      }
   }

   public boolean isAdditionalPropertiesChecked()
   {
      return additionalPropertiesFlag;
   }

   public boolean isAnotherChecked()
   {
      return anotherFlag;
   }

   public boolean isCreateSuccessful()
   {
      return createSuccessfulFlag;
   }

   public ObjectEntry getObjectEntry()
   {
      return oeCreated;
   }

   /**
    * doCreate acts only when create sets createSuccessfulFlag, and oeCreated is the entry passed
    * to the details view.
    */
   abstract void create() throws SPIException, ComponentCreationException, NamespaceException;
   abstract void reset();
   abstract void enableButtons();

   public void keyPressed(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
      // Button states are recomputed on every key release, so they follow typed input in any
      // component this dialog listens to.
      enableButtons();
   }

   public void keyTyped(KeyEvent e)
   {
   }
}
