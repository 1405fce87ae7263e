/*
 * Keeps a mapper class name, an attribute id and opaque mapping info, and builds a new, configured
 * AttributeMapper on each getMapper call.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.util.Debug;

public class MapperDescription{

    private String mapperClassName;
    private String attrID;
    private Object mappingInfo;

    public MapperDescription(String mapperClassName, String attrID, Object mappingInfo){
        this.mapperClassName = mapperClassName;
        this.attrID = attrID;
        this.mappingInfo = mappingInfo;
    }

    /**
     * The class must have an accessible no-argument constructor. A missing or non-instantiable
     * class is traced and yields null, while a class that does not implement AttributeMapper
     * throws ClassCastException, which is not caught here.
     */
    public AttributeMapper getMapper(){
        AttributeMapper mapper = null;
        try{
            Class mapperClass = Class.forName(mapperClassName);
            mapper = (AttributeMapper)mapperClass.newInstance();
        }
        catch(ClassNotFoundException e){
            Debug.traceException(e, "MapperDescription.getMapper");
            return null;
        }
        catch(InstantiationException e){
            Debug.traceException(e, "MapperDescription.getMapper");
            return null;
        }
        catch(IllegalAccessException e){
            Debug.traceException(e, "MapperDescription.getMapper");
            return null;
        }

        // attrID becomes the mapper's output id; for example, NdsToFlaimMapper stores it as
        // flaimId and casts mappingInfo to its GwAssocMap.
        mapper.setMappingInfo(attrID, mappingInfo);
        return mapper;
    }

    public Object getInfo(){
        return mappingInfo;
    }

}
