// Plain stand-in of the directory service: a schema or data rule that an operation broke; each rule is one shared instance.
package com.novell.admin.ns;

public class NamespaceException extends RuntimeException
{
    public static final NamespaceException
        ATTRIBUTE_IN_USE = new NamespaceException("attribute in use"),
        ATTRIBUTE_NOT_DEFINED = new NamespaceException("attribute not defined"),
        ATTRIBUTE_NOT_FOUND = new NamespaceException("attribute not found"),
        ATTRIBUTE_NOT_VALUED = new NamespaceException("attribute not valued"),
        BAD_CONTAINMENT = new NamespaceException("bad containment"),
        CLASS_IN_USE = new NamespaceException("class in use"),
        CLASS_NOT_DEFINED = new NamespaceException("class not defined"),
        DUPLICATE_ATTRIBUTE = new NamespaceException("duplicate attribute"),
        DUPLICATE_VALUE = new NamespaceException("duplicate value"),
        HIDDEN_ATTRIBUTE = new NamespaceException("hidden attribute"),
        INVALID_ATTRIBUTE = new NamespaceException("invalid attribute"),
        INVALID_NAME = new NamespaceException("invalid name"),
        INVALID_OBJECT_TYPE = new NamespaceException("invalid object type"),
        MANDATORY_ATTRIBUTE = new NamespaceException("mandatory attribute"),
        MISSING_MANDATORY_ATTRIBUTE = new NamespaceException("missing mandatory attribute"),
        MISSING_NAMING_ATTRIBUTE = new NamespaceException("missing naming attribute"),
        MISSING_OBJECT_CLASS_ATTRIBUTE = new NamespaceException("missing object class attribute"),
        MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED = new NamespaceException("modifying mandatory attributes not allowed"),
        MODIFY_CLASS_FLAGS_NOT_ALLOWED = new NamespaceException("modify class flags not allowed"),
        NOT_AUXILIARY_CLASS = new NamespaceException("not auxiliary class"),
        OBJECTTYPE_NOT_VALID = new NamespaceException("objecttype not valid"),
        READONLY_ATTRIBUTE = new NamespaceException("readonly attribute"),
        SINGLE_VALUED_ATTRIBUTE = new NamespaceException("single valued attribute"),
        VALUE_NOT_FOUND = new NamespaceException("value not found"),
        VALUE_NOT_WITHIN_BOUNDS = new NamespaceException("value not within bounds"),
        WRONG_SYNTAX = new NamespaceException("wrong syntax");

    public NamespaceException(String msg) { super(msg); }
}
