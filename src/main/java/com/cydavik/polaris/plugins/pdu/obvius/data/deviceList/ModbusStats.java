package com.cydavik.polaris.plugins.pdu.obvius.data.deviceList;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ModbusStats.
 * 
 */
public class ModbusStats implements java.io.Serializable {

    /**
     * Holds 0 until set. The value alone cannot tell unset from zero; _has_numdevices carries
     * that.
     */
    private long _numdevices;

    /**
     * keeps track of state for field: _numdevices
     */
    private boolean _has_numdevices;

    /**
     * Null until setDevices is called. ModbusStatsDescriptor marks this field required, so
     * validate fails while it is null.
     */
    private Devices _devices;

    private PropertyChangeSupport  propertyChangeSupport;

    public ModbusStats() {
        super();
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { 
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        } 
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Marks the field 'numdevices' as unset.
     */
    public void deleteNumdevices(
    ) {
        this._has_numdevices= false;
        // Only the flag is cleared; _numdevices keeps its last value. The event reports that value
        // as old and null as new.
        notifyPropertyChangeListeners("_numdevices", new Long(this._numdevices), null);
    }

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override()
    public boolean equals(final java.lang.Object obj) {
        if ( this == obj )
            return true;

        if (obj instanceof ModbusStats) {

            ModbusStats temp = (ModbusStats)obj;
            // The stored value is compared even when the field is unset. Two unset objects holding
            // different stale values are therefore unequal.
            if (this._numdevices != temp._numdevices)
                return false;
            if (this._has_numdevices != temp._has_numdevices)
                return false;
            if (this._devices != null) {
                if (temp._devices == null) return false;
                else if (!(this._devices.equals(temp._devices))) 
                    return false;
            }
            else if (temp._devices != null)
                return false;

            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'devices'.
     * 
     * @return the value of field 'Devices'.
     */
    public Devices getDevices(
    ) {
        return this._devices;
    }

    /**
     * Returns the value of field 'numdevices'.
     * 
     * @return the value of field 'Numdevices'.
     */
    public long getNumdevices(
    ) {
        return this._numdevices;
    }

    /**
     * Method hasNumdevices.
     * 
     * @return true if the field 'numdevices' has been set
     */
    public boolean hasNumdevices(
    ) {
        return this._has_numdevices;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        int result = 17;

        long tmpLong = _numdevices;
        // Folds the high and low 32 bits together, as Long.hashCode does. For numdevices 5 the
        // result here is 37 * 17 + 5 = 634. The _has_numdevices flag is not hashed, which is
        // consistent because equal objects always share _numdevices.
        result = 37 * result + ((int)(tmpLong ^ (tmpLong >>> 32)));
        if (_devices != null) {
            result = 37 * result + _devices.hashCode();
        }

        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    protected void notifyPropertyChangeListeners(final String fieldName, final Object oldValue, final Object newValue) {
        if (this.propertyChangeSupport == null) { 
            return;
        } 
        this.propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { 
            return false;
        } 
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Sets the value of field 'devices'.
     * 
     * @param devices the value of field 'devices'.
     */
    public void setDevices(
            final Devices devices) {
        // The old reference is kept so listeners get both values. PropertyChangeSupport sends no
        // event when old and new are both non-null and equal, so replacing the field with an equal
        // Devices notifies nobody.
        Object oldDevices = this._devices;
        this._devices = devices;
        notifyPropertyChangeListeners("_devices", oldDevices, this._devices);
    }

    /**
     * Sets the value of field 'numdevices'.
     * 
     * @param numdevices the value of field 'numdevices'.
     */
    public void setNumdevices(
            final long numdevices) {
        // The old value is captured before it is overwritten. Setting the same number again fires
        // no event, because the two Long values are equal.
        Object oldNumdevices = new Long(this._numdevices);
        this._numdevices = numdevices;
        // Marks the field as set even when the value is 0.
        this._has_numdevices = true;
        notifyPropertyChangeListeners("_numdevices", oldNumdevices, new Long(this._numdevices));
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
     * com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats
     */
    public static com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats unmarshalModbusStats(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The root element must be "ModbusStats" in the deviceList namespace, as declared in
        // ModbusStatsDescriptor.
        return (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats) Unmarshaller.unmarshal(com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
