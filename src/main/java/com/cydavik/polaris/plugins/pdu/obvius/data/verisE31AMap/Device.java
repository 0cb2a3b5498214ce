/*
 * One device on the page: its name, and a Records wrapper around the single Record of point
 * readings. Castor sets both fields, and either stays null when the page lacks that element. The
 * path from a Device to a Point therefore needs a null check at getRecords and again at getRecord.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

/**
 * Class Device.
 */
public class Device implements java.io.Serializable {

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _records.
     */
    private Records _records;

    public Device() {
        super();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'Name'.
     */
    public java.lang.String getName(
    ) {
        return this._name;
    }

    /**
     * Returns the value of field 'records'.
     * 
     * @return the value of field 'Records'.
     */
    public Records getRecords(
    ) {
        return this._records;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'records'.
     * 
     * @param records the value of field 'records'.
     */
    public void setRecords(
            final Records records) {
        this._records = records;
    }

}
