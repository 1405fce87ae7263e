/*
 * Loading StringResources fills its public String fields from the bundle. The test fails if any
 * field still equals the marker returned by getUNDEFINED_RESOURCE.
 */
package com.novell.gw.jclient.application.resources;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Loading the class reads the string bundle; afterwards no string may still hold the marker.
 */
public class StringResourcesTest {

    @Test
    public void everyStringIsDefinedAfterLoading() throws Exception {
        List<String> undefined = new ArrayList<String>();
        // Only public fields of type String are compared. Each one equal to the marker is
        // collected by name, so the failure message lists all such fields instead of stopping at
        // the first.
        for (Field field : StringResources.class.getFields()) {
            if (field.getType() == String.class
                    && StringResources.getUNDEFINED_RESOURCE().equals(field.get(null))) {
                undefined.add(field.getName());
            }
        }
        assertEquals("strings without a bundle entry: " + undefined, 0, undefined.size());
    }
}
