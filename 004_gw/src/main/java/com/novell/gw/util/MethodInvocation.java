/*
 * Holds a method name, parameter types and arguments so that a reflective call can be made later.
 * Either a target object or a class is supplied, and invoke looks up the public method by name and
 * types at call time, then runs it.
 */
package com.novell.gw.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * a deferred reflective method call, looked up by name and
 * parameter types when invoked.
 */
public
class
MethodInvocation {
  private String methodName;
  private Object methodClassInstance;
  private Class[] paramTypes;
  private Object[] args;
  private Class   methodClass;

  public
  MethodInvocation(
    Object methodClassInstance,
    String methodName,
    Class[] paramTypes,
    Object[] args) 
  {
    this.methodClassInstance = methodClassInstance;
    this.methodName          = methodName;
    this.paramTypes          = paramTypes;
    this.args                = args;
  }

  public
  MethodInvocation(
    Class methodClass,
    String methodName,
    Class[] paramTypes,
    Object[] args)
  {
    // No target object is kept here, so invoke passes null to Method.invoke, which can then call
    // only a static method.
    this.methodClass = methodClass;
    this.methodName = methodName;
    this.paramTypes = paramTypes;
    this.args       = args;
  }


  public Object invoke(
  ) 
    throws java.lang.IllegalAccessException,
           java.lang.reflect.InvocationTargetException,
           java.lang.NoSuchMethodException
  {
    Method meth=null;
    Object result=null;
    // The class is taken from the target on first use and stored in methodClass, so later calls
    // reuse it.
    if (methodClass==null) {
      methodClass = methodClassInstance.getClass();  
    }
    if (Debug.trace) Debug.trace("MethodInvocation.invoke about to call "+toString());
    // getMethod finds only public methods, inherited ones included, and a wrong name or type list
    // throws NoSuchMethodException to the caller.
    meth = methodClass.getMethod(methodName,paramTypes);
    result = meth.invoke(methodClassInstance, args);
    return result;
  }


  public String toString() {
    String msg;
    // Before the first invoke on an object-built call, methodClass is still null and prints as
    // "null".
    if (Debug.trace) {
      msg = "MethodInvocation: ";
      msg += "\n  " + methodClass + '.'+methodName + "( \n    ";
      for (int i=0; i<paramTypes.length; i++) {
        if (i>0) {
          msg += ", ";
        }
        msg += paramTypes[i];
      }
      msg += "\n  )  on methodClassInstance= " + methodClassInstance;
    } else {
      msg = "MethodInvocation: Don't bother with the details if not in debug mode";    
    }
    return msg;
  }

}
