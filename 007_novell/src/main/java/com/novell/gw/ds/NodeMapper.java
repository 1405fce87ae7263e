package com.novell.gw.ds;

import javax.naming.NamingException;

/**
Interface used to map directory nodes to objects when reading trees.
*/
public interface NodeMapper { Object map(String dName, Object o) throws NamingException; }
