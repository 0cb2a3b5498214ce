/*
 * Carries a device count and a list of per-device entries from the code that fills them to the
 * code that reads them. numOfDevices has a setter but no getter, so only code in this package can
 * read it, through the package-private field.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

import java.util.ArrayList;

/**
 * The device list as parseHttpResponse fills it: the <numdevices> count and one entry per
 * <device> read. 0 and null mean the fields are not set.
 */
public class ObviusDeviceData {
    int numOfDevices = 0;
    /**
     * Left null rather than empty, so getObviusDevicesData returns null until the list is set and
     * readers must check for it.
     */
    ArrayList<ObviusDevicesData> obviusDevicesData = null;

    public void setNumOfDevices(int numOfDevices) {
        this.numOfDevices = numOfDevices;
    }

    public ArrayList<ObviusDevicesData> getObviusDevicesData() {
        return obviusDevicesData;
    }

    public void setObviusDevicesData(ArrayList<ObviusDevicesData> obviusDevicesData) {
        this.obviusDevicesData = obviusDevicesData;
    }
}
