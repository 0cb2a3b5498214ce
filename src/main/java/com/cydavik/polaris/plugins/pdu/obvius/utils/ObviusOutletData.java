/*
 * Holds one outlet point from parseHttpBccmResponse: its number attribute, its name and its value,
 * with the value kept as unparsed text.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

public class ObviusOutletData {
    /**
     * Stays -1 until setIndex is called; the parser always sets it from the point's number.
     */
    int index = -1;
    String outletName = null;
    String outletValue = null;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletValue() {
        return outletValue;
    }

    public void setOutletValue(String outletValue) {
        this.outletValue = outletValue;
    }
}
