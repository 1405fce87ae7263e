// Plain stand-in of the directory service: the administration side of a namespace: schema, object details, create, update, delete, rights.
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PropertyBook;
import java.util.Vector;

/**
 * Every method may throw SPIException; getPropertyEffectiveRights takes one attribute name for one
 * Rights, or an array of names for an array of Rights.
 */
public interface AdminNamespace
{
    AttributeDefinition getAttributeDefinition(ObjectEntry entry, String name) throws SPIException;
    ClassDefinition getClassDefinition(ObjectEntry entry, String name) throws SPIException;
    ObjectEntry getObjectEntry(String fullName) throws SPIException;
    ObjectEntry getObjectEntry(ObjectEntry parent, String name) throws SPIException;
    ObjectEntryEnumeration getChildren(ObjectEntry parent) throws SPIException;
    boolean doesExist(ObjectEntry parent, String name) throws SPIException;
    NSObject getDetails(ObjectEntry entry) throws SPIException;
    NSObject getDetails(ObjectEntry entry, PropertyBook book) throws SPIException;
    ObjectAttribute getAttribute(ObjectEntry entry, String name) throws SPIException;
    ObjectEntry createObjectEntry(ObjectEntry parent, String name, String className) throws SPIException;
    NSObject createNSObject(ObjectEntry entry, Vector attributes) throws SPIException;
    void create(NSObject object) throws SPIException;
    void update(NSObject object) throws SPIException;
    void delete(ObjectEntry entry) throws SPIException;
    Rights getObjectEffectiveRights(ObjectEntry target, ObjectEntry trustee) throws SPIException;
    Rights getPropertyEffectiveRights(ObjectEntry target, ObjectEntry trustee, String attribute) throws SPIException;
    Rights[] getPropertyEffectiveRights(ObjectEntry target, ObjectEntry trustee, String[] attributes) throws SPIException;
}
