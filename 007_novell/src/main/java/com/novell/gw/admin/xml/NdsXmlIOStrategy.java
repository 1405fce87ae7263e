/*
 * Reads and writes an XML document held as a stream value in one named attribute of a directory
 * object. Reading returns the stream of the attribute's first value. Writing takes two steps:
 * getXmlOutputStream hands out a new in-memory buffer, and after the document has been written
 * there, xmlDocWritten wraps the bytes in a StreamFactory and saveAttr stores them as the
 * attribute's only value, then updates the object in its namespace.
 */
package com.novell.gw.admin.xml;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class NdsXmlIOStrategy implements XmlIO
{
   protected String name;
   protected NSObject nsObj;
   protected ByteArrayOutputStream outStream;
   
   
   
   public NdsXmlIOStrategy(NSObject nsObj, String name)
   {
      super();
      this.name = name;
      this.nsObj = nsObj;
   }
   
   
   
   public InputStream getXmlInputStream()
   {
      // Returns null when the attribute is missing, has no value (nextElement throws) or its first
      // value is not a StreamValue; such errors are traced, not thrown.
      ObjectAttribute attr = nsObj.getAttribute(name);
      if (attr != null)
      {
         try {
            Enumeration valEnum = attr.getValueComponents();
            StreamValue val = (StreamValue)valEnum.nextElement();
            return val.getValue();            
         }
         catch (Exception e) {
            Debug.traceException(e);
         }
      }
      return null;
   }
   
   
   
   public OutputStream getXmlOutputStream()
   {
      // Each call replaces the earlier buffer, so only bytes written to the latest stream get
      // saved.
      outStream = new ByteArrayOutputStream();
      return outStream;
   }
   
   
   
   public boolean xmlDocWritten()
   {
      // Must follow getXmlOutputStream, the only place outStream is created.
      StreamFactory factory = new StreamFactory(outStream.toByteArray());
      return saveAttr(factory);
   }
   
   
   
   protected boolean saveAttr(StreamFactory factory)
   {
      try {
         Syntax syntax = NDSSyntax.SYN_STREAM;
         ValueComponent newVal = syntax.createValueComponent(factory);
         ObjectEntry entry = nsObj.getObjectEntry();
         AdminNamespace ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
         NDSObjectAttribute attr = (NDSObjectAttribute)nsObj.getAttribute(name);
      
         if (attr != null)
         {
            // All old values are removed, so the attribute ends up with exactly the one new stream
            // value.
            attr.removeAllComponents();
            attr.addComponent(newVal);
         }
         else
         {
            // With no attribute present, one is built from the namespace's definition for this
            // name and added to the object.
            NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(entry, name);
            attr = new NDSObjectAttribute(def);
            attr.addComponent(newVal);
            nsObj.addAttribute(attr);
         }
         // Changes made above are applied to the object only locally until this update; any
         // failure returns false after tracing.
         ns.update(nsObj);
         return true;
       }
       catch (NamespaceException e) {
         Debug.trace(e.toString() + "\n" + e);
         return false;
      }
      catch (Exception e) {
         Debug.traceException(e);
         return false;
      }
   }
   
   
   
   protected class StreamFactory implements InputStreamFactory
   {
      private byte[] data;
      
      public StreamFactory(byte[] data)
      {
         this.data = data;
      }
      
      public InputStream getInputStream()
      {
         // A new stream over the same bytes on every call, so the data can be read more than once.
         return new ByteArrayInputStream(data);
      }
   }
   
   
}
