/*
 * Top of a bean tree that mirrors the page level by level: DAS, Devices, Device, Records, then
 * Record, whose list holds the Point readings. unmarshalDAS is the only entry point. It hands a
 * Reader holding the page text to Castor and returns the filled root. Callers then walk down
 * through the getters, any of which may return null.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Class DAS. The root of the device data page that /setup/devicexml.cgi serves. It has no
 * descriptor: Castor reads it and the classes beside it by introspection, and skips elements that
 * have no field here.
 */
public class DAS implements java.io.Serializable {

    /**
     * Field _devices.
     */
    private Devices _devices;

    /**
     * Castor creates each bean through its public no-argument constructor before calling setters,
     * so removing it would stop the page from being read.
     */
    public DAS() {
        super();
    }

    /**
     * Returns the value of field 'devices'.
     * 
     * @return the value of field 'Devices'.
     */
    public Devices getDevices(
    ) {
        // Null until Castor calls setDevices, so callers must check it before going further down
        // the tree.
        return this._devices;
    }

    /**
     * Sets the value of field 'devices'.
     * 
     * @param devices the value of field 'devices'.
     */
    public void setDevices(
            final Devices devices) {
        this._devices = devices;
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.DAS
     */
    public static com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.DAS unmarshalDAS(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal is given the class and returns Object, hence the cast; text that
        // cannot be parsed ends in MarshalException rather than in a null result.
        return (com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.DAS) Unmarshaller.unmarshal(com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.DAS.class, reader);
    }

}
