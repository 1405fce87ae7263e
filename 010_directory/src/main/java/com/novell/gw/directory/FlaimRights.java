/*
 * Turns a record's state flags, move state and external-sync flag into Rights answers. Add and
 * read are always granted. Delete, write and move are refused in state 2 (delete pending) or 4
 * (move pending). Write and move are also refused under external sync, and move additionally needs
 * state 0 and no mailbox move in progress.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.Rights;

public
class FlaimRights implements Rights
{
    private int unsafeState = 0;
    private boolean externalSync = false;
    private boolean mailboxMoveInProgress = false;

    public FlaimRights(int stateFlags, int moveState, boolean externalSync )
    {
        // A move state inside this half-open range replaces stateFlags entirely, so isMovePending
        // becomes true whatever the flags were.
        if ( moveState >= 16908288
         && moveState < 17235968 )
        {
            unsafeState = 4;  // move states in this range are treated as move pending
        }
        else
        {
            unsafeState = stateFlags;
        }

        this.externalSync = externalSync;

        // Zero and the two listed move states count as no move in progress; any other value blocks
        // hasMoveRights.
        mailboxMoveInProgress = (moveState != 0) && 
                                (moveState != 37683456) &&
                                (moveState != 17301504);
    }

    public boolean hasAddRights() { return true; }

    public boolean hasDeleteRights()
    { return (unsafeState != 2  &&
                unsafeState != 4);
    }

    public boolean hasReadRights() { return true; }

    public boolean hasWriteRights()
    {
        return (unsafeState != 2  &&
                unsafeState != 4  &&
                !externalSync);
    }

    public boolean hasMoveRights()
    {
        return (unsafeState == 0 && 
                !externalSync && 
                !mailboxMoveInProgress);
    }

    public boolean hasAllRights()
    { return hasWriteRights() && hasDeleteRights() && hasAddRights() && hasReadRights() && hasMoveRights(); }

    public boolean isMovePending()
    { return unsafeState == 4 ;}

    public boolean isDeletePending()
    { return unsafeState == 2 ;}

    public boolean isExternalSynch()
    { return externalSync; }
    
}
