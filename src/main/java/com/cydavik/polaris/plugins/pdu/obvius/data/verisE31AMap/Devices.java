/*
 * Holds the single Device under the page root, reached as getDevices().getDevice(); it stays null
 * until setDevice runs, so a page without a device element leaves the caller nothing to read.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

/**
 * Class Devices. The page describes one device.
 */
public class Devices implements java.io.Serializable {

    /**
     * Field _device.
     */
    private Device _device;

    public Devices() {
        super();
    }

    /**
     * Returns the value of field 'device'.
     * 
     * @return the value of field 'Device'.
     */
    public Device getDevice(
    ) {
        return this._device;
    }

    /**
     * Sets the value of field 'device'.
     * 
     * @param device the value of field 'device'.
     */
    public void setDevice(
            final Device device) {
        this._device = device;
    }

}
