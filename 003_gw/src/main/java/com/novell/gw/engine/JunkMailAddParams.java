package com.novell.gw.engine;

public class JunkMailAddParams
{

	/**
	 * Native handle passed to every accessor below; set to zero when dispose releases it.
	 */
	private int 	m_pGWJMAddParams;
    /**
     * The ID_ values are distinct small ints. The masks below give each control its own hex digit,
     * with set 0x1, disable 0x2 and hide 0x4 in that digit. Example: DOMAIN_BTN_SET |
     * DOMAIN_BTN_HIDE is 0x50, and ENABLE_LIST_CB_DISABLE is 0x2 in the sixth digit, 0x200000.
     */
    public static final int ID_CAPTION = 1;
    public static final int ID_LABEL_ADDRESS = 2;
    public static final int ID_LABEL_DOMAIN = 3;
    public static final int ID_ACTION_ADDRESS = 4;
    public static final int ID_ACTION_DOMAIN = 5;
    public static final int ID_ADDRESSBUTTON = 6;
    public static final int ID_DOMAINBUTTON = 7;
    public static final int ID_MOVEITEMBUTTON = 8;
    public static final int ID_MOVEALLBUTTON = 9;
    public static final int ID_LISTNOTENABLED = 10;
    public static final int ID_LISTENABLEBUTTON = 11;
    public static final int ID_NONEBUTTON = 12;
    public static final int ID_ACTION_NONE = 13;    
    
    
//    Mask for setting address button
    public static final int ADDRESS_BTN_SET = 1;
//    Mask for disabling address button
    public static final int ADDRESS_BTN_DISABLE = 2;
//    Mask for hiding address button
    public static final int ADDRESS_BTN_HIDE = 4;
//    Mask for setting domain button
    public final static int DOMAIN_BTN_SET = 16;
//    Mask for disabling domain button
    public final static int DOMAIN_BTN_DISABLE = 32;
//    Mask for hiding domain button
    public final static int DOMAIN_BTN_HIDE = 64;
//    mask for setting none button
    public final static int NONE_BTN_SET = 256;
//    mask for disabling none button
    public final static int NONE_BTN_DISABLE = 512;
//    mask for hiding none button
    public final static int NONE_BTN_HIDE = 1024;
//    Mask for setting "Move Already added addresses into contact list"
    public final static int MOVE_ITEM_CB_SET = 4096;
//    Mask for disabling "Move Already added addresses into contact list"
    public final static int MOVE_ITEM_CB_DISABLE = 8192;
//    Mask for hiding "Move Already added addresses into contact list"
    public final static int MOVE_ITEM_CB_HIDE = 16384;
//    Mask for setting "Move All emails in Mail/Junk folder"
    public final static int MOVE_ALL_CB_SET = 65536;
//    Mask for disabling "Move All emails in Mail/Junk folder"
    public final static int MOVE_ALL_CB_DISABLE = 131072;
//    Mask for hiding "Move All emails in Mail/Junk folder"
    public final static int MOVE_ALL_CB_HIDE = 0x40000;
//    Mask for setting "Enable Junk Mail for this list"
    public final static int ENABLE_LIST_CB_SET = 0x100000;
//    Mask for disabling "Enable Junk Mail for this list"
    public final static int ENABLE_LIST_CB_DISABLE = 0x200000;
//    Mask for hiding "Enable Junk Mail for this list"
    public final static int ENABLE_LIST_CB_HIDE = 0x400000;

    /**
     * dispose frees the native object only while this is true; otherwise the handle is left alone.
     */
    private boolean m_bNeedsDeleting = false;
    
    private native void dispose(int p);
    private native int getTargetListType(int p);
    private native String getAddresses(int p);
    private native String getDomains(int p);
    private native int getAddressCount(int p);
    private native int getDomainCount(int p);
    private native int getItemCount(int p);
    private native int getFlags(int p);
    private native String getDlgString(int p, int which);
    private native void setAddressType(int p,  int which);
    private native void setMoveItem(int p, boolean flag);
    private native void setMoveAll(int p, boolean flag);
    private native void setListEnable(int p, boolean flag);

    /**
     * The handle is stored as given; unlike JunkMailList, zero is not rejected here.
     */
    public JunkMailAddParams(int p)
    {
	m_pGWJMAddParams = p;
    }
    
    public int getTargetListType(){
    	return getTargetListType(m_pGWJMAddParams);
    }

    public String getAddresses(){
    	return getAddresses(m_pGWJMAddParams);
    }
    
    public String getDomains(){
    	return getDomains(m_pGWJMAddParams);
    }
    
    public int getAddressCount(){
    	return getAddressCount(m_pGWJMAddParams);
    }
    
    public int getDomainCount(){
    	return getDomainCount(m_pGWJMAddParams);
    }
    
    public int getItemCount(){
    	return getItemCount(m_pGWJMAddParams);
    }
    
    public int getFlags(){
    	return getFlags(m_pGWJMAddParams);
    }
    
    public String getDlgString(int which){
    	return getDlgString(m_pGWJMAddParams, which);
    }
    
    public void setAddressType(int which){
    	setAddressType(m_pGWJMAddParams, which);
    }
    
    public void setMoveItem(boolean flag){
    	setMoveItem(m_pGWJMAddParams, flag);
    }
    
    public void setMoveAll(boolean flag){
    	setMoveAll(m_pGWJMAddParams, flag);
    }
   
    public void setListEnable(boolean flag){
    	setListEnable(m_pGWJMAddParams, flag);
    }
    

    public void dispose() {
        // Both conditions must hold: a zero handle, or any handle while m_bNeedsDeleting is false,
        // is not freed.
        if ((m_pGWJMAddParams != 0) && m_bNeedsDeleting) {
            dispose(m_pGWJMAddParams);
            m_pGWJMAddParams = 0;
        }
    }

    /**
     * Runs dispose on collection, subject to the same two conditions.
     */
    protected void finalize() throws Throwable {
        dispose();
        super.finalize();
    }
}
