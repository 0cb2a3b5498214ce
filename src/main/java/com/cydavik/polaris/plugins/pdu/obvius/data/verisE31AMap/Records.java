/*
 * Wraps the single Record between Device and Record. getRecord is null until Castor calls
 * setRecord, so a caller walking Device.getRecords().getRecord() must check for null at each step.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

/**
 * Class Records. The page holds one record, the latest readings.
 */
public class Records implements java.io.Serializable {

    /**
     * Field _record.
     */
    private Record _record;

    public Records() {
        super();
    }

    /**
     * Returns the value of field 'record'.
     * 
     * @return the value of field 'Record'.
     */
    public Record getRecord(
    ) {
        return this._record;
    }

    /**
     * Sets the value of field 'record'.
     * 
     * @param record the value of field 'record'.
     */
    public void setRecord(
            final Record record) {
        this._record = record;
    }

}
