/*
 * Bean for one listed device: its Modbus address, name and type, each with a plain getter and
 * setter. None of the setters checks its input, so any int or null string is stored as given.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

/**
 * One <device> of the device list. address -1 and null name and type mean the fields are not
 * set. parseHttpResponse sets all three.
 */
public class ObviusDevicesData {
    /**
     * -1 means no address has been set. The fields are package-private, so code in this package
     * can read them without the getters.
     */
    int modBusAddress = -1;
    String deviceName = null;
    String deviceType = null;

    public int getModBusAddress() {
        return modBusAddress;
    }

    public void setModBusAddress(int modBusAddress) {
        this.modBusAddress = modBusAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
