/*
 * Wraps two native handles held as ints and calls into native code to read group data, attribute
 * flags and values, to set attributes and passwords, and to commit. Handles are released by
 * delTPreferences or finalize. Both call cleanup and then zero the handles even if cleanup throws.
 * Two Java helpers translate between attribute flag bits and lock levels.
 */
package com.novell.gw.admin.directory;

public class TPref
{
   ////////////////////////////////////////////////////////////////////////
   //
   // Construction & Destruction
   //
   ////////////////////////////////////////////////////////////////////////

   private int ptr;
   private int pfldArray;

   protected void finalize() throws Throwable
   {
      try
      {
         cleanup();
      } finally {
         ptr = 0;
         pfldArray = 0;
         super.finalize();
      }
   }

   /**
    * Package-private, so the handle values come from code in this package.
    */
   TPref(int ptr, int pfldArray)
   {
      this.ptr = ptr;
      this.pfldArray = pfldArray;
   }

   public void delTPreferences()
   {
      try
      {
         cleanup();
      } finally {
         // Zeroing in finally means a later finalize still calls cleanup, but with both handles
         // already zero.
         ptr = 0;
         pfldArray = 0;
      }
   }

   private native void cleanup();
   
   ////////////////////////////////////////////////////////////////////////
   //
   // Public methods
   //
   ////////////////////////////////////////////////////////////////////////

   public native boolean  getGroupData(int idGroup);
   public native void     releaseGroupData(boolean needsCleanup);
   public native int      getAttrFlags(int idAttr);
   
   public native String   getAttrString(int idAttr);
   public native int      getAttrInt(int idAttr);
   
   public native void     setAttr(int idAttr, String value, int put_or_change_or_del);
   public native void     setAttr(int idAttr, int value, int put_or_change_or_del);
   
   public native int      setPassword(String groupwiseAccount, String admAccount, int flags);

   public native void     commit();

   // Determine the Lock Level that can be extracted from attribute flags.
   public int determineLockLevel(int idAttr)
   {
      int a_flags;
      int level_locked;

      a_flags = getAttrFlags(idAttr);

      level_locked = 0;

      // Bit 0x1 gates the check; 0x20, 0x40 and 0x80 then map to levels 5, 6 and 7, tested in that
      // order, so the lowest of them wins. Flags 0x61 give 5, and 0x20 without 0x1 gives 0.
      if ((a_flags & 0x1) != 0)
      {
         if ((a_flags & 0x20) != 0)
         {
            level_locked = 5;
         } else if ((a_flags & 0x40) != 0)
         {
            level_locked = 6;
         } else if ((a_flags & 0x80) != 0)
         {
            level_locked = 7;
         }
      }

      return level_locked;
   }

   public int flagFromLockLevel(int level)
   {
      int flag;

      // Level 0 maps to flag 8; any other level, including values determineLockLevel never
      // returns, maps to 1.
      if (level == 0)
      {
         flag = 8;
      } else {
         // Lock all Attributes no matter what the level.
         flag = 1;
      }

      return flag;
   }
}
