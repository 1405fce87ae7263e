package com.novell.gw.util;

/**
    Use gwid's to find objects in the GW domain database.<br>
*/
public class Gwid {

    // GroupWise Document ID record type opt, status and id separators
    private String GWID_RECTYPE_SEP = "{",
    GWID_ID_SEP       = "}",
    GWID_MOVE_SEP     = ",";

    /**
        Default Constructor
    */
    public Gwid() {
        // Replaces the Dho objects already created by the field initializers.
        iRecType=0;
        dhoNew=new Dho();
        dhoCur=new Dho();
        sSystemID=null;
    }
    /**
        To Construct gwid from another gwid
        @param <b>gwid</b>	the source Gwid
        @see	<code>setGwid(Gwid gwid)</code>
    */
    public Gwid(Gwid gwid) {
        // The field initializers run before this body, so both Dho objects exist for setGwid to
        // write into.
        setGwid(gwid);
    }

    /**
        To Construct gwid from a strings
        @param <b>str</b>	the source String
        @see	<code>setGwid(String str)</code>
    */
    public Gwid(String str) {
        Parse(str);
    }
    /**
        Set data member data from another Gwid object
        @param <b>gwid</b> the source
        @see <code>getGwid()</code>
    */
    public void setGwid(Gwid gwid) {
        if (gwid==null) {
            iRecType=0;
            dhoNew.setDho("");
            dhoCur.setDho("");
            sSystemID=null;
        } else {
            // The values are written into this object's own dhoNew and dhoCur references, which
            // never change here.
            iRecType=gwid.getRecType();
            dhoNew.setDho(gwid.getNewDho());
            dhoCur.setDho(gwid.getDho());
            sSystemID=gwid.getSystemID();
        }
    }

    /**
    Sets  the gwid info from a parsed string
    @param str the string to parse
    */
    public void setGwid(String str) {
        Parse(str);
    }

    /**
    Sets Dho
    */
    public void setDho(Dho dho) {
        dhoCur.setDho(dho);
    }

    /**
    Set New Dho
    */
    public void setNewDho(Dho dho) {
        dhoNew.setDho(dho);
    }
    /**
    Sets record type
    */
    public void setRecType(int type) {
        iRecType=type;
    }

    /**
    Sets system id
    */
    public void setSystemID(String id) {
        sSystemID=id;
    }
    /**
    Retrieves a string representation of this Gwid object
    @return string representation
    @see <code>setGwid(String gwid)</code>
    */
    public String getGwid() {
        String retId;
        if (isEmpty())
            retId=new String();
        else {
            // Format is [newDho,]dho{recType}systemID. The new Dho and comma appear only while the
            // object is being moved.
            String gwidGet=new String(dhoNew.isEmpty()? "":dhoNew.toString()+GWID_MOVE_SEP);
            String dho=new String(dhoCur.toString());
            String rectype=new String(GWID_RECTYPE_SEP+iRecType+GWID_ID_SEP);
            String id=new String(sSystemID==null?"":sSystemID);
            retId=new String(gwidGet+dho+rectype+id);
        }
        return retId;
    }

    /**
    retrieves Dho object
    */
    public Dho getDho() {
        // Returns the live instance, so changes through it alter this Gwid.
        return dhoCur;
    }
    /**
    retrieves New Dho object
    */
    public Dho getNewDho() {
        // Returns the live instance, so changes through it alter this Gwid.
        return dhoNew;
    }
    /**
    Newest Dho object
    */
    public Dho getNewestDho() {
        if (isChanging()) {// is object being moved?
            return dhoNew;
        } else
            return dhoCur;
    }

    /**
    retrieves record type
    */
    public int getRecType() {
        return iRecType;
    }
    /**
    retrieves system id
    */
    public String getSystemID() {
        // A null id reads as "", so isEmpty treats null and "" alike.
        if (sSystemID!=null)
            return sSystemID;
        else
            return new String();
    }
    /**
    checks if object is being moved
    */
    public boolean isChanging() {
        return !dhoNew.isEmpty();
    }
    /**
    checks if this Gwid object is empty
    */
    public boolean isEmpty() {
        // The record type plays no part in emptiness.
        return getDho().isEmpty() && getNewDho().isEmpty() && getSystemID().length()==0;
    }

    private Dho dhoNew = new Dho();  // if being moved
    private Dho dhoCur = new Dho();  // this objects Dho
    private int	iRecType;
    private String	sSystemID;

    private void Parse(String gwidStr) {
        // Reset first so that null or empty input, or a reparse, leaves no stale values.
        sSystemID=null;
        iRecType=0;
        dhoNew.setDho("");
        dhoCur.setDho("");
        
        // parse record type and id from backend
        if (gwidStr==null || gwidStr.length()==0) return;  // nothing to parse
        int iRecType_start = gwidStr.lastIndexOf(GWID_RECTYPE_SEP);
        // Searching back from five characters past '{' means a '}' within that window ends the
        // record type. "X{12}id" gives type 12 and system id "id".
        int iID_start      = gwidStr.lastIndexOf(GWID_ID_SEP, iRecType_start+5);
        
        if (iRecType_start != -1 && iID_start != -1) {
            sSystemID = gwidStr.substring(iID_start+1);
            new Integer(0);
            try {
                iRecType = Integer.parseInt(gwidStr.substring(iRecType_start+1, iID_start));
            } catch (java.lang.NumberFormatException nfe) {
                // A non-numeric record type becomes 0, but the system id already parsed is kept.
                iRecType = 0;
            }
        }
        
        // parse Dho, new Dho ID from backend
        String dhoStr = iRecType_start==-1? gwidStr : gwidStr.substring(0, iRecType_start);
        // Without '{' the whole string is Dho text. Otherwise only the part before the last '{'
        // is.
        int    iMove_start = dhoStr.indexOf(GWID_MOVE_SEP);
        if (iMove_start == -1) {  // not being moved, all Dho up to iRecType_start
            dhoCur.setDho(dhoStr);
        } else {
            // In the moving form "new,cur", the new Dho ends at an earlier '{' if dhoStr has one,
            // otherwise at the ','. "A,B{3}x" gives new "A" and current "B".
            int iMove_end = dhoStr.indexOf(GWID_RECTYPE_SEP);
            if (iMove_end == -1)
                iMove_end = iMove_start;
            dhoNew.setDho(dhoStr.substring(0,iMove_end));
            dhoCur.setDho(dhoStr.substring(iMove_start+1));
        }
    }
}
