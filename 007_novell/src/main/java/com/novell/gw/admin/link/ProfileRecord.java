/*
 * Holds one MTA profile as a set of cached fields in front of a directory context named under
 * CONTAINER_NAME. The constructor either looks up an existing profile or builds a new, unattached
 * context filled with zeros. In both cases reInit then copies the attribute values into the
 * fields. Setters change only the fields; commit writes them all back as numbered attributes and
 * creates the directory object on its first save. Attribute errors are reported to the user and
 * traced, and are not thrown, so callers learn of a failed commit or delete only from the 0 or 1
 * return value.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.MTAProfileDirContext;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

//------------------------------------------------------------------------------
//                    Definition of the ProfileRecord class
//------------------------------------------------------------------------------
public class ProfileRecord {

    // a unique index of this for use in the SchedGrid
    public final int gIndex;
    /**
     * This counter is shared by all instances. Each constructor takes its current value as gIndex
     * and then increments it, so records built one after another get 0, 1, 2 and so on, even when
     * the construction itself fails.
     */
    private static int profileRecordIndex = 0;

    // saved constructor args
    private ExtendedDirContext ctx = null;

    /**
     * This stays null if the lookup in the constructor fails for any reason other than a missing
     * default profile.
     */
    private MTAProfileDirContext pctx = null;
    private DomLinkRecord drec = null;

    private String   pname   = null;
    private String   pdescr  = null;
    private boolean  pdefault = false;
    /**
     * The fields below hold copies of the context's attributes. They change only through the
     * setters or reInit and reach the directory only through commit.
     */
    private int      sbpos = 0;
    private int      msgCount = 0;
    private int      psize = 0;
    private int      qTime0 = 0;
    private int      qTime1 = 0;
    private int      qTime2 = 0;
    private int      qTime3 = 0;
    private int      qTime4 = 0;
    private int      qTime5 = 0;
    private int      qTime6 = 0;
    private int      qTime7 = 0;

    /**
     * This is true while pctx is a local context not yet created in the directory. commit creates
     * it and then clears the flag, so a second commit does not create it again.
     */
    private boolean isNew = false;

    private static final String CONTAINER_NAME =
                        "{SYSTEM RECORDS}.{MTA PROFILE RECORDS}.";

    public ProfileRecord(ExtendedDirContext ctx, String name, Attrs _attrs,
                                                                DomLinkRecord drec) {

        // The name is either empty, for a new profile, or a name that getFullName prefixes with
        // CONTAINER_NAME to look the profile up.
        Debug.trace("ProfileRecord constructor: name= [" + name + "]");

        String str = null;

        gIndex = profileRecordIndex;
        profileRecordIndex++;

        this.ctx = ctx;
        this.drec = drec;
        this.pname = name;

        try {
            // An empty name skips the lookup entirely and marks the record to be built as a new
            // profile.
            if (name.equals("")) {
                str = "NEW PROFILE";
            } else {

                // existing profile must exists
                pctx = (MTAProfileDirContext)ctx.getObject(getFullName());
                // At this point pname still holds the name exactly as passed, so the lookup uses
                // CONTAINER_NAME followed by that name.
                Debug.assert_(pctx != null, "null pctx for " + getFullName());

                // The shown name becomes the text after the last dot, minus its final character.
                // For example, a tail of ".abcd" gives "abc". Names no longer than CONTAINER_NAME
                // keep their full text.
                int i = name.lastIndexOf(".");
                int len = name.length();
                if ((i != -1) && (len > CONTAINER_NAME.length())) {
                    this.pname = name.substring(i + 1, (len) - 1);
                }
            }
        } catch (NameNotFoundException e) {
            // possible for the first load that
            // the def profile is never found.. this is ok
            String dfName = RB.getString("lsDefaultProfileName");
            // When only the default profile is missing, it is treated as new and marked as
            // default. Any other missing name is reported, and the record is left without a
            // context.
            if (name.equals(dfName)) {
                pdefault = true;
                str = name;
            } else {
                Debug.traceException(e);
                MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
            }
        } catch(NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);

        } catch(IndexOutOfBoundsException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
        }

        // Neither a new profile nor a found one was produced. The constructor stops with pctx
        // null, skips reInit, and every field keeps its initial 0, false or null.
        if (str == null && pctx == null) {
            return;
        }
        if (str != null) {
            // was not found.. must be new. will not be visible until it
            // persists itself
            try {
                isNew = true;
                // The new context starts with the name, an empty description and every count, wait
                // time and size set to 0. reInit then reads those zeros back into the fields.
                pctx = new MTAProfileDirContext();

                setObjectOf(FDocConst.ATTR_DEFAULT_RECORD, new Integer(0));        // profile flags
                setObjectOf(50155, str);                   // object name
                setObjectOf(FDocConst.ATTR_DESCRIPTION, "");                    // description
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_MSG_COUNT,                         // message count threshold
                                                            new Integer(msgCount));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q_ACTIVITY,                         // scroll bar position
                                                            new Integer(sbpos));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q0_WAIT_TIME, new Integer(qTime0));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q1_WAIT_TIME, new Integer(qTime1));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q2_WAIT_TIME, new Integer(qTime2));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q3_WAIT_TIME, new Integer(qTime3));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q4_WAIT_TIME, new Integer(qTime4));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q5_WAIT_TIME, new Integer(qTime5));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q6_WAIT_TIME, new Integer(qTime6));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q7_WAIT_TIME, new Integer(qTime7));
                setObjectOf(FDocConst.ATTR_MTA_PROFILE_TOTAL_BYTES,                         // message size threshold
                                                            new Integer(psize));
            } catch(NamingException e) {
                Debug.traceDlg("Error creating new ProfileRecord");
                Debug.traceException(e);
                MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
            }
        } else {
            // the obj exists. default doesent
            pdefault = getIntObjectOf(FDocConst.ATTR_DEFAULT_RECORD) != 0;
        }
        // On both paths the fields are loaded from the context, so a found profile shows its
        // stored values and a new one shows zeros.
        reInit();
    }

    /**
     * This overwrites every cached field except the name and the default flag with the context's
     * current values. Missing numeric attributes become 0, and a missing description becomes null.
     */
    public void reInit() {
        pdescr  = (String)getObjectOf(FDocConst.ATTR_DESCRIPTION);
        msgCount = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_MSG_COUNT);
        sbpos    = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q_ACTIVITY);
        qTime0   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q0_WAIT_TIME);
        qTime1   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q1_WAIT_TIME);
        qTime2   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q2_WAIT_TIME);
        qTime3   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q3_WAIT_TIME);
        qTime4   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q4_WAIT_TIME);
        qTime5   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q5_WAIT_TIME);
        qTime6   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q6_WAIT_TIME);
        qTime7   = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_Q7_WAIT_TIME);
        psize    = getIntObjectOf(FDocConst.ATTR_MTA_PROFILE_TOTAL_BYTES);
    }

    /**
     * This gives CONTAINER_NAME followed by the current pname, so after the constructor trims the
     * name it is built from the trimmed form.
     */
    private String getFullName() {
        return (CONTAINER_NAME + pname);
    }

    public String getName() {
        return pname;
    }

    public void setName(String ss) {
        pname = ss;
    }

    public String getDescr() {
        return pdescr;
    }

    public void setDescr(String ss) {
        pdescr = ss;
    }

    public boolean isDefault() {
        return pdefault;
    }

    public void setDefault(boolean b) {
        pdefault = b;
    }

    public int getMessageThreshold() {
        return msgCount;
    }

    public void setMessageThreshold(int mc) {
        msgCount = mc;
    }

    public int getScrollbarPosition() {
        return sbpos;
    }

    public void setScrollbarPosition(int p) {
        sbpos = p;
    }

    public int getSizeThreshold() {
        return psize;
    }

    public void setSizeThreshold(int t) {
        psize = t;
    }

    public int getQTime(int qid) {
        // Only queue ids 0 to 7 exist. Any other id reads as 0.
        switch (qid) {
            case 0:
            return qTime0;
            case 1:
            return qTime1;
            case 2:
            return qTime2;
            case 3:
            return qTime3;
            case 4:
            return qTime4;
            case 5:
            return qTime5;
            case 6:
            return qTime6;
            case 7:
            return qTime7;
            default:
            return 0;
        }
    }

    public void setQTime(int qid, int qt) {
        // Ids outside 0 to 7 are ignored without an error.
        switch (qid) {
            case 0:   qTime0 = qt;  break;
            case 1:   qTime1 = qt;  break;
            case 2:   qTime2 = qt;  break;
            case 3:   qTime3 = qt;  break;
            case 4:   qTime4 = qt;  break;
            case 5:   qTime5 = qt;  break;
            case 6:   qTime6 = qt;  break;
            case 7:   qTime7 = qt;  break;
        }
    }

    /**
     * The fields are written into pctx first, and then a new context is created in the directory.
     * The context returned by createSubcontext replaces the local one, and the commit call
     * persists it. Returns 0 on success or 1 after a NamingException. Failures inside the
     * individual attribute writes are reported but do not change the return value.
     */
    public int commit() {

        Debug.trace("-----------------------------------------------" +
                    " ProfileRecord.commit on " + pname);
        int rc = 0;
        // The default flag is stored as 1 or 0.
        setObjectOf(FDocConst.ATTR_DEFAULT_RECORD,
                                        new Integer((isDefault())? 1 : 0));
        // A null description removes the attribute, because setObjectOf treats null as removal.
        setObjectOf(FDocConst.ATTR_DESCRIPTION, pdescr);

        setObjectOf(FDocConst.ATTR_MTA_PROFILE_MSG_COUNT,
                                                            new Integer(msgCount));
        // dont set the name if the default record
        if (!isDefault())
            setObjectOf(50155, pname);

        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q_ACTIVITY,
                                                            new Integer(sbpos));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q0_WAIT_TIME, new Integer(qTime0));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q1_WAIT_TIME, new Integer(qTime1));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q2_WAIT_TIME, new Integer(qTime2));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q3_WAIT_TIME, new Integer(qTime3));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q4_WAIT_TIME, new Integer(qTime4));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q5_WAIT_TIME, new Integer(qTime5));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q6_WAIT_TIME, new Integer(qTime6));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_Q7_WAIT_TIME, new Integer(qTime7));
        setObjectOf(FDocConst.ATTR_MTA_PROFILE_TOTAL_BYTES,
                                                            new Integer(psize));
        try {
            // isNew is cleared only after createSubcontext succeeds, so a failed first save is
            // tried as a create again on the next commit.
            if (isNew) {
                pctx = (MTAProfileDirContext) ctx.createSubcontext(pctx);
                isNew = false;
            }
            ((ExtendedDirContextImpl) pctx).commit();
            ((GwDirContext) pctx).checkAgentRestart();
        } catch(NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
            rc = 1;
        }
        return rc;
    }

    /**
     * Errors are reported to the user and give null, which getIntObjectOf turns into 0.
     */
    private Object getObjectOf(int attr) {
        Object v = null;
        try {
            v = ((ExtendedDirContextImpl) pctx).getAttrValue(String.valueOf(attr));
        } catch (NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
        }
        return v;
    }

    private void  setObjectOf(int attr, Object value) {
        try {
            // A null value removes the attribute rather than storing a null.
            if (value == null) {
                Debug.trace("ProfileRecord.setObjectOf: removing ATTR_ : " +
                            attr);
                ((ExtendedDirContextImpl) pctx).removeAttr(String.valueOf(attr));
            } else {
                ((ExtendedDirContextImpl) pctx).setAttrValue(String.valueOf(attr), value);
            }
        } catch(NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
        }
    }

    /**
     * The attribute must hold an Integer; when it is absent or could not be read, the result is 0.
     */
    private int getIntObjectOf(int attr) {
        int intval = 0;
        Object v = getObjectOf(attr);
        if (v != null) {
            Integer intg = (Integer)v;
            intval = intg.intValue();
        }
        return intval;
    }

    //
    // deletes itself from the directory
    //
	public int deleteContext() {
        int rc = 0;
        // The default profile is never destroyed. The method returns 0 as if it had succeeded, so
        // ProfilePanel still removes it from the grid and list.
        if (isDefault()) {
          Debug.trace("This should never happen. " +
            "The UI should not allow delete on the default profile");
          return 0;
        }
        // This destroys the context itself, using an empty relative name, and then drops the
        // reference. Returns 1 after a NamingException, and pctx is then kept.
        try {
            ((GwDirContext) pctx).destroySubcontext("");
            pctx = null;
        } catch (NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
            rc = 1;
        }
        return rc;
    }

	public String toString() {
        // This shows the name, the domain and the destination domain joined by "**", followed by
        // the full directory name on a second line. It reads both names from drec, so it expects a
        // non-null DomLinkRecord.
        StringBuffer sb = new StringBuffer();
        sb.append("PROFILE RECORD: ");
        sb.append(pname); sb.append("**");
        sb.append(drec.getDomainName()); sb.append("**");
        sb.append(drec.getDestDomName()); sb.append("\n");
        sb.append(getFullName());
		return  sb.toString();
    }
}
