/*
 * Converts directory object names between two forms. The slash form "tree/leaf.container..." lists
 * components leaf first. The prefixed form starts with NDS: and two backslashes, then lists the
 * tree followed by the components root first, each after a backslash. Helpers also split out the
 * tree, container and leaf, and check a bare name. Every method except isValid turns null input
 * into an empty string rather than null.
 */
package com.novell.gw.util;

public
class
NameSpace {

public static String
toNDS(String cmdLineName) {
  if (cmdLineName==null) {
    return new String();
  } else if (cmdLineName.indexOf("NDS:\\\\") == 0) {
    cmdLineName = toConsoleOne(cmdLineName);
  }
  // "T/cn.ou.o" gives "cn.ou.o"; without a slash, or with the slash last, the input is returned
  // whole.
  int te = cmdLineName.indexOf('/');
  if (te == -1 || te+1 == cmdLineName.length()) { // no container
    return cmdLineName;
  }
  return cmdLineName.substring(te+1);
}

public static String
toBean(String tree, String containerAndLeaf) {
  if (tree==null) {
    tree = new String();
  }
  if (containerAndLeaf==null) {
    containerAndLeaf = new String();
  }
  String conSlashLeaf = tree + "/" + containerAndLeaf;
  return toBean(conSlashLeaf);
}


public static String
toBean(String consoleOneFlat) {
  if (consoleOneFlat==null) {
    return new String();
  }
  String beank = new String("NDS:\\\\");
  // Without a slash, te is -1, so the loop below takes every dotted component.
  int te = consoleOneFlat.indexOf('/');
  if (te != -1) {
    beank = beank + consoleOneFlat.substring(0,te);  // tree
  }
  int curr_end = consoleOneFlat.length();
  int dotidx = consoleOneFlat.lastIndexOf('.');
  // Components are appended right to left, so "T/cn.ou.o" becomes the prefix followed by T, \o,
  // \ou and \cn.
  while (dotidx > te) {
    if (dotidx+1 <= curr_end) {
        beank = beank + '\\' + consoleOneFlat.substring(dotidx+1, curr_end);
    }
    curr_end = dotidx;
    dotidx = consoleOneFlat.lastIndexOf('.',dotidx-1);
  }
  
  if (te+1 <= curr_end) {
    beank = beank + '\\' + consoleOneFlat.substring(te+1, curr_end);
  }
  
  return beank;
}



public static String
toConsoleOne(String tree, String containerAndLeaf) {

  if (tree==null) {
    tree = new String();
  }
  if (containerAndLeaf==null) {
    containerAndLeaf = new String();
  }

  String s= new String(tree + "/" + containerAndLeaf);
  return s;
}

public static String
toConsoleOne(String bean) {


  if (bean==null) {
    return new String();
  }
  // The prefix is 6 chars (NDS, a colon and two backslashes); when it is present, parsing starts
  // after it.
  int beg = bean.indexOf("NDS:\\\\") == -1 ? 0 : 6 ;
  if (beg == bean.length()) {
    return new String();
  }
  String s;
  int te = bean.indexOf('\\',beg);
  if (te == -1) {   // no container
    return bean.substring(beg);
  } else {
    s = bean.substring(beg, te);
  }

  int curr_end = bean.length();
  int bidx = bean.lastIndexOf('\\');
  // Walks the backslashes right to left: the last component follows '/' and the rest are joined
  // with '.', so the prefix plus "T\o\ou\cn" gives "T/cn.ou.o".
  while (bidx > te) {
    if (bidx+1 <= curr_end) {
      if (curr_end == bean.length())  {
        s = s + '/' + bean.substring(bidx+1, curr_end);
      } else {
        s = s + '.' + bean.substring(bidx+1, curr_end);
      }
    }
    curr_end = bidx;
    bidx = bean.lastIndexOf('\\',bidx-1);
  }
  
  if (te+1 <= curr_end) {
    if (curr_end == bean.length())  {
      s = s + '/' + bean.substring(te+1, curr_end);
    } else {
      s = s + '.' + bean.substring(te+1, curr_end);
    }
  }
  
  return s;
}


public static String
getTree(String consoleOneName) {
  if (consoleOneName==null) {
    return new String();
  } else  if (consoleOneName.indexOf("NDS:\\\\") == 0) {
    consoleOneName = toConsoleOne(consoleOneName);
  }
  int te = consoleOneName.indexOf('/');
  // "T/cn.ou.o" gives "T"; a name without a tree part gives "".
  if (te == -1 || te+1 == consoleOneName.length()) { // no container
    return new String();
  }
  return consoleOneName.substring(0,te);
}

public static String
getContainer(String consoleOneLdapName) {
  if (consoleOneLdapName==null) {
    return new String();
  }
  // Splits at the first dot: "cn.ou.o" gives "ou.o" here and "cn" from getObject; no dot or a
  // trailing dot gives "".
  int te = consoleOneLdapName.indexOf('.');
  if (te == -1) {
    return new String();  // hit end, no container
  }
  if (te == consoleOneLdapName.length()-1) {
    return new String();
  }
  String con = consoleOneLdapName.substring(te+1);
  return con;
}


public static String
getObject(String consoleOneLdapName) {
  if (consoleOneLdapName==null) {
    return new String();
  }
  int te = consoleOneLdapName.indexOf('.');
  if (te == -1) {
    return consoleOneLdapName;  // hit end, all thats left is leaf
  }
  String leaf = consoleOneLdapName.substring(0,te);
  return leaf;
}



public static boolean
isValid(String uid) {
  if (uid==null) {
    return true;
  }
  // Null counts as valid, while any dot, plus sign or equals sign makes the name invalid.
  if (uid.indexOf('.') != -1) {
    return false;
  } else if (uid.indexOf('+') != -1) {
    return false;
  } else if (uid.indexOf('=') != -1) {
    return false;  
  } else {
    return true;
  }
}



}  // end NameSpace
