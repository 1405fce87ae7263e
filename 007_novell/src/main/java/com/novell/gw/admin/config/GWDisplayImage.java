package com.novell.gw.admin.config;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.FDocConst;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icon snapin that turns an entry's type name into a gif resource path. Domain and group entries
 * are first refined by their subtype, and each loaded icon is cached by the final type name.
 */
public class GWDisplayImage implements DisplayIconSnapin, FDocConst
{

   private Shell shell;
   /**
    * Maps a type name to its Icon. Only icons that loaded are stored, so a type with no image file
    * is looked up again on every request.
    */
   private Hashtable icons = new Hashtable();                 // Cache of icons

   private final static String GW_PATH = "/com/novell/gw/admin/config/images/";
   private final static String NDS_PATH = "/com/novell/admin/common/ui/images/";
   private static final Resource2 res = Resource2.getInstance();

    /**
     * Returns the name of the snapin.
     *
     * @return The name of the snapin.
     */
   public String getSnapinName()
   {
      return res.getString("DisplayIconName");
   }

    /**
     * Returns the description of the snapin.
     *
     * @return The snapin description.
     */
   public String getSnapinDescription()
   {
      return res.getString("DisplayIconDescription");
   }

    /**
     * Initialize the display snapin. This method lets the snapin perform any
     * necessary startup. The Shell is passed in at initialization so that the
     * object can interact with the console.
     *
     * @param  snapinInfo  A handle back to the shell
     * @return A boolean indicating whether the snapin initialized properly.
     */
   public boolean initSnapin(InitSnapinInfo snapinInfo)
   {
      // store the Shell object used to communicate with the N Cone framework
      shell = snapinInfo.getShell();
      return true;
   }

    /**
     * Shutdown the display icon snapin. Any resources taken by the snapin
     * should be freed when this method is called.
     */
   public void shutdownSnapin()
   {
   }

    /**
     * Query the display icon extension as to whether the icon should be
     * reexamined for each new entry display.
     *
     * @param  objType  The type for which the efficiency wants to know.
     * @return A boolean indicating whether the icon should be reexamined for
   	 *	       each new entry.
     */
   public boolean doesIconChangePerEntry(ObjectType objType)
   {
   	return true;
   }

   public Icon getDisplayIcon(ObjectEntry oe)
   {
      String typeName = oe.getTypeName();

      if (typeName.equals("DomainDirContext"))
      {
         // The entry counts as current when its name matches the current domain name, ignoring
         // case. The cast below assumes every DomainDirContext entry is a DomainObjectEntry.
         boolean bIsCurrent = GWServiceSnapin.getCurrentDomainName().
		                        equalsIgnoreCase(oe.getName());

         int domainType = ((DomainObjectEntry)oe).getDomType();

         // Type 2 always gets one of the primary icons. Type 1 changes only when current. Any
         // other value, or a type 1 that is not current, keeps DomainDirContext and so shows
         // GroupWise_Domain.gif.
         if (domainType == 2)
         {
            if (bIsCurrent)
               typeName = "PrimaryConnDomainClass"; // GW Primary Domain
            else
               typeName = "PrimaryDomainClass"; // GW Primary Domain not connected
         }

         else if (domainType == 1)
         {
            if (bIsCurrent)
               typeName = "SecondaryConnDomainClass"; // GW Secondary Domain
            // no else (GW secondary that is not in the tree)
         }

      }
      else if (typeName.equals("ExternalDomainDirContext"))
      {
         int domainType = ((DomainObjectEntry)oe).getDomType();
         // Only type 4 changes the icon. Every other value keeps the ExternalDomainDirContext
         // image.
         if (domainType == 4)
         {
            // The domain is a non-GW external Domain
            typeName = "NonGroupWiseDomainClass";
         }
         // no else (GW external Domain)
      }
      else if (typeName.equals("GroupDirContext"))
      {
         // Types 2 and 3 switch to images under NDS_PATH. Every other value keeps the GroupWise
         // group image.
         int groupType = ((GroupObjectEntry)oe).getGroupType();
         if (groupType == 2)
         {
             typeName = "NdsGroupClass";
         }
         else if (groupType == 3)
         {
             typeName = "NdsRoleClass";
         }
         // no else (GW Distribution List)
      }

      // No category is used for icon selection, so an empty string is passed.
      return getDisplayIcon("", typeName);
   }

    /**
     * Get the content icon to display for this object type. Icons are
     * loaded once per type name and cached.
     *
     * @param  category  The category for the object
     * @param  typeName  The type of object that the icons wants to display
     * @return An icon to display for this object type, or null if none found.
     */
   public Icon getDisplayIcon(String category, String typeName)
   {
   	 // Hashtable calls are synchronized, but this get and the later put are separate calls. Two
   	 // threads may both load the same image, and the later put wins.
   	 Icon icon = (Icon) icons.get(typeName);
   	 if (icon == null)
   	 {
   	    String path = typeNameToIconPath(typeName);
   	 	 // The leading slash resolves the path from the classpath root. A null URL means no such
   	 	 // file, and the method then returns null without caching anything.
   	 	 URL url = this.getClass().getResource(path);
   	 	 if (url != null)
         {
   	 		  icon = new ImageIcon(url);
            icons.put(typeName, icon);
   	 	 }
   	 }
       
   	return icon;
   }

      /**
       * Every path ends in ".gif" under GW_PATH or NDS_PATH. MTA and POA entries share
       * GroupWise_Agent.gif, and the two external agents share External_GroupWise_Agent.gif.
       */
      static private String typeNameToIconPath(String typeName)
      {
         String      fileName;
         String		 path;


         if (typeName.equals("SystemRecDirContext"))
         {
            fileName = "Top";
            path = GW_PATH + fileName + ".gif";
         }

         
         else if (typeName.equals("DomainDirContext") ||
			          typeName.equals("SecondaryDomainClass"))
        {
           fileName = "GroupWise_Domain";
           path = GW_PATH + fileName + ".gif";
        }

         
         else if (typeName.equals("SecondaryConnDomainClass"))
         {
            fileName = "GroupWise_Connected_Domain";
            path = GW_PATH + fileName + ".gif";
         }

         
         else if (typeName.equals("PrimaryDomainClass"))
         {
            fileName = "GroupWise_PDomain";
            path = GW_PATH + fileName + ".gif";
         }

         
         else if (typeName.equals("PrimaryConnDomainClass"))
         {
            fileName = "GroupWise_Connected_PDomain";
            path = GW_PATH + fileName + ".gif";
         }

         
         else if (typeName.equals("ExternalDomainDirContext"))
         {
            fileName = "External_GroupWise_Domain";
            path = GW_PATH + fileName + ".gif";
         }

        
        else if (typeName.equals("NonGroupWiseDomainClass"))
        {
            fileName = "Non_GroupWise_Domain";
            path = GW_PATH + fileName +  ".gif";
        }
         
         else if (typeName.equals("UserDirContext"))
         {
            fileName = "User"; 
            path = NDS_PATH + fileName +  ".gif";
         }

        
         else if (typeName.equals("ExternalUserDirContext"))
         {
            fileName = "External_GroupWise_User"; 
            path = GW_PATH + fileName +  ".gif";
         }

        else if (typeName.equals("EntityDirContext"))
        {
           fileName = "GroupWise_External_Entity"; 
           path = GW_PATH + fileName +  ".gif";
        }

         
         else if (typeName.equals("GroupDirContext"))
         {
            fileName = "GroupWise_Group"; 
            path = GW_PATH + fileName +  ".gif";
         }

        
        else if (typeName.equals("NdsGroupClass"))
        {
           fileName = "Group"; 
           path = NDS_PATH + fileName +  ".gif";
        }
        
        else if (typeName.equals("NdsRoleClass"))
        {
           // This name keeps its space because it is set directly instead of going through the
           // fallback below.
           fileName = "Organizational Role"; 
           path = NDS_PATH + fileName +  ".gif";
        }

        
        else if (typeName.equals("ExternalGroupDirContext"))
        {
           fileName = "External_GroupWise_Distribution_List"; 
           path = GW_PATH + fileName +  ".gif";
        }

         
         else if (typeName.equals("ResourceDirContext"))
         {
            fileName = "GroupWise_Resource"; 
            path = GW_PATH + fileName +  ".gif";
         }

        
        else if (typeName.equals("ExternalResourceDirContext"))
        {
           fileName = "External_GroupWise_Resource"; 
           path = GW_PATH + fileName +  ".gif";
        }

        
        else if (typeName.equals("NicknameDirContext"))
        {
           fileName = "GroupWise_Nickname"; 
           path = GW_PATH + fileName+  ".gif";
        }

         
         else if (typeName.equals("PostOfficeDirContext"))
         {
            fileName = "GroupWise_Post_Office"; 
            path = GW_PATH + fileName +  ".gif";
         }

        else if (typeName.equals("MTADirContext"))
        {
           fileName = "GroupWise_Agent"; 
           path = GW_PATH + fileName +  ".gif";
        }

         else if (typeName.equals("POADirContext"))
         {
            fileName = "GroupWise_Agent"; 
            path = GW_PATH + fileName +  ".gif";
         }

        else if (typeName.equals("GatewayDirContext"))
        {
           fileName = "GroupWise_Gateway"; 
           path = GW_PATH + fileName +  ".gif";
        }

        
        else if (typeName.equals("LibraryDirContext"))
        {
           fileName = "GroupWise_Library"; 
           path = GW_PATH + fileName +  ".gif";
        }
        
        // External Objects
        else if (typeName.equals("ExternalPostOfficeDirContext"))
        {
            fileName = "External_GroupWise_Post_Office"; 
            path = GW_PATH + fileName +  ".gif";
        }
        
        else if (typeName.equals("ExternalMTADirContext"))
        {
           fileName = "External_GroupWise_Agent"; 
           path = GW_PATH + fileName +  ".gif";
        }
        
         else if (typeName.equals("ExternalPOADirContext"))
         {
            fileName = "External_GroupWise_Agent"; 
            path = GW_PATH + fileName +  ".gif";
         }
        
        else if (typeName.equals("ExternalGatewayDirContext"))
        {
           fileName = "External_GroupWise_Gateway"; 
           path = GW_PATH + fileName +  ".gif";
        }
         
         else
         {
            // Fall back to an image named after the type, spaces replaced
            fileName = typeName.replace(' ', '_');
            path = GW_PATH + fileName +  ".gif";
        }
      
      return path;
   }

}
