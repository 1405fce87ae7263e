package com.novell.gw.ds;

public interface NodeInspector
{
    /**
     * Receives one node at a time as an Object; implementations must cast it themselves.
     */
    public void inspectNode( Object node );
}

// end of file
