/*
 * Wraps one native definition object held as the int handle ptr, forwarding each operation to the
 * GWIA or WebAccess native chosen by gatewayType. An instance either creates a new native object
 * from a name or adopts an existing handle, and finalize releases it through cleanup. A definition
 * carries a name, a DRN, need and text type characters, and anonymous and default flags. It also
 * holds an indexed list of CAssocObject associations that can be counted, read, inserted and
 * deleted.
 */
package com.novell.gw.admin.gwac;

import com.novell.gw.util.Debug;

public class GwacDef
{
   /**
    * Holds the handle returned by the native create or passed in by the caller. finalize sets it
    * back to zero after cleanup.
    */
   public int ptr        = 0;
   /**
    * Public, so it can change after construction. Every method tests only for GW_TYPE_WEBACCESS
    * and sends any other value to the GWIA natives.
    */
   public int gatewayType;

   public GwacDef( String name, int gatewayType_ )
   {
      Debug.trace("GwacDef.constructor( String )");
      if( gatewayType_ == GwacConsts.GW_TYPE_WEBACCESS)
         this.gatewayType = gatewayType_;
      else
         this.gatewayType = GwacConsts.GW_TYPE_GWIA;
      // Must run after gatewayType is set, because create dispatches on it. Called earlier, the
      // field's zero default would always select createGWIA.
      this.ptr = create( name );
   }

   /**
    * Adopts ptr_ as given. No native create call is made.
    */
   public GwacDef( int ptr_, int gatewayType_ )
   {
      this.ptr = ptr_;
      Debug.trace("GwacDef.constructor( int )");
      if( gatewayType_ == GwacConsts.GW_TYPE_WEBACCESS)
         this.gatewayType = gatewayType_;
      else
         this.gatewayType = GwacConsts.GW_TYPE_GWIA;
   }

   /**
    * The finally block zeroes ptr and runs the superclass finalizer even if cleanup throws.
    */
   protected void finalize() throws Throwable
   {
      Debug.trace("GwacDef.finalize()");
      try
      {
         // Both constructors lead here, so a handle adopted through the int constructor is passed
         // to cleanup as well.
         cleanup();
      }
      finally
      {
         ptr = 0;
         super.finalize();
      }
   }

   /**
    * Returns the native's boolean unchanged, as the other wrappers do.
    */
   public boolean add()
   {
      boolean tRet = false;

      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = addWebAcc();
      else
         tRet = addGWIA(); 
      return tRet;
   }

   public void cleanup()
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         cleanupWebAcc();
      else
         cleanupGWIA();
      return;
   }
   
   /**
    * The -1 start value is replaced in both branches, so the caller always receives the native
    * result.
    */
   public int create(String name)
   {
      int tRet = -1;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = createWebAcc(name);
      else
         tRet = createGWIA(name);
      return tRet;
   }
   
   public boolean delete()
   {
      boolean tRet = false;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = deleteWebAcc();
      else
         tRet = deleteGWIA();
      return tRet;
   }
   
   /**
    * No range check is made here. The native call receives assocIndex exactly as given.
    */
   public boolean deleteAssoc( int assocIndex )
   {
      boolean tRet = false;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = deleteAssocWebAcc( assocIndex );
      else
         tRet = deleteAssocGWIA( assocIndex );
      return tRet;
   }
   
   public int getAssocCount()
   {
      int assocCount = 0;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         assocCount = getAssocCountWebAcc();
      else
         assocCount = getAssocCountGWIA();
      return assocCount;
   }
   
   /**
    * Returns the native's CAssocObject for the index. GroupAssocInfo copies the DRN, name type,
    * priority, domain type and group type from such an object.
    */
   public CAssocObject getAssocData( int assoc_idx )
   {
      CAssocObject tRet = null;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getAssocDataWebAcc( assoc_idx );
      else
         tRet = getAssocDataGWIA( assoc_idx );
      return tRet;
   }

   public boolean getIsAnon()
   {
      boolean tRet = false;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getIsAnonWebAcc();
      else
         tRet = getIsAnonGWIA();
      return tRet;
   }
   
   public boolean getIsDefault()
   {
      boolean tRet = false;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getIsDefaultWebAcc();
      else
         tRet = getIsDefaultGWIA();
      return tRet;
   }
   
   public String getName()
   {
      String tRet = null;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getNameWebAcc();
      else
         tRet = getNameGWIA();
      return tRet;
   }
   
   /**
    * Need and text type are single chars. The 0x00 start value is overwritten by whichever native
    * runs.
    */
   public char getNeed()
   {
      char tRet = (char)0x00;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getNeedWebAcc();
      else
         tRet = getNeedGWIA();
      return tRet;
   }
   
   public int getDrn()
   {
      int tRet = -1;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getDrnWebAcc();
      else
         tRet = getDrnGWIA();
      return tRet;
   }
   
   public char getTextType()
   {
      char tRet = (char)0x00;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = getTextTypeWebAcc();
      else
         tRet = getTextTypeGWIA();
      return tRet;
   }
   
   public boolean insertAssoc( CAssocObject assoc, int idx )
   {
      boolean tRet = false;
      
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         tRet = insertAssocWebAcc( assoc, idx );
      else
         tRet = insertAssocGWIA( assoc, idx );
      return tRet;
   }
   
   public void setDrn( int drn )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setDrnWebAcc( drn );
      else
         setDrnGWIA( drn );
      return;
   }
   
   public void setNeed( char need )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setNeedWebAcc( need );
      else
         setNeedGWIA( need );
      return;
   }   
   
   public void setTextType( char tType )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setTextTypeWebAcc( tType );
      else
         setTextTypeGWIA( tType );
      return;
   }
   
   public void setIsAnon( boolean iAnon )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setIsAnonWebAcc( iAnon );
      else
         setIsAnonGWIA( iAnon );
      return;
   }
   
   public void setIsDefault( boolean iDefault )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setIsDefaultWebAcc( iDefault );
      else
         setIsDefaultGWIA( iDefault );
      return;
   }
   
   public void setName( String name )
   {
      if( this.gatewayType == GwacConsts.GW_TYPE_WEBACCESS )
         setNameWebAcc( name );
      else
         setNameGWIA( name );
      return;
   }   
   
   /**
    * Each wrapper above forwards its arguments unchanged to one member of these GWIA and WebAccess
    * pairs.
    */
   public native boolean addGWIA();
   public native boolean addWebAcc();
   public native void cleanupGWIA();
   public native void cleanupWebAcc();
   public native int createGWIA(String name);
   public native int createWebAcc(String name);
   public native boolean deleteGWIA();
   public native boolean deleteWebAcc();
   public native boolean deleteAssocGWIA( int assoc_idx );
   public native boolean deleteAssocWebAcc( int assoc_idx );
   public native int getAssocCountGWIA();
   public native int getAssocCountWebAcc();
   public native CAssocObject getAssocDataGWIA( int assoc_idx );
   public native CAssocObject getAssocDataWebAcc( int assoc_idx );
   public native boolean getIsAnonGWIA();
   public native boolean getIsAnonWebAcc();
   public native boolean getIsDefaultGWIA();
   public native boolean getIsDefaultWebAcc();
   public native String getNameGWIA();
   public native String getNameWebAcc();
   public native char getNeedGWIA();
   public native char getNeedWebAcc();
   public native int getDrnGWIA();
   public native int getDrnWebAcc();
   public native char getTextTypeGWIA();
   public native char getTextTypeWebAcc();
   public native boolean insertAssocGWIA( CAssocObject assoc, int idx );
   public native boolean insertAssocWebAcc( CAssocObject assoc, int idx );
   public native void setDrnGWIA( int drn );
   public native void setDrnWebAcc( int drn );
   public native void setNeedGWIA( char need );
   public native void setNeedWebAcc( char need );
   public native void setTextTypeGWIA( char tType );
   public native void setTextTypeWebAcc( char tType );
   public native void setIsAnonGWIA( boolean iAnon );
   public native void setIsAnonWebAcc( boolean iAnon );
   public native void setIsDefaultGWIA( boolean iDefault );
   public native void setIsDefaultWebAcc( boolean iDefault );
   public native void setNameGWIA( String name );
   public native void setNameWebAcc( String name );
}
