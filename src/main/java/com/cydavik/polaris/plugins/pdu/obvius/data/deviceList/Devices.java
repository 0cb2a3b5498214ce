package com.cydavik.polaris.plugins.pdu.obvius.data.deviceList;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Devices.
 * 
 */
public class Devices implements java.io.Serializable {

    /**
     * The backing list. The constructor always creates it, but setDeviceAsReference can replace it
     * with any list, including null. equals and hashCode allow a null list; every other method
     * here uses it directly.
     */
    private java.util.List<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> _deviceList;

    /**
     * Created only by the first addPropertyChangeListener call. Until then it stays null and
     * notifyPropertyChangeListeners does nothing.
     */
    private PropertyChangeSupport  propertyChangeSupport;

    public Devices() {
        super();
        this._deviceList = new ArrayList<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device>();
    }

    /**
     * 
     * 
     * @param vDevice
     */
    public void addDevice(
            final com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device vDevice)
    throws java.lang.IndexOutOfBoundsException {
        this._deviceList.add(vDevice);
        // Every mutator fires "_deviceList" with a null old value and the live list as the new
        // value. A null old value means PropertyChangeSupport never drops the event as unchanged.
        // Listeners receive the list itself, not a snapshot.
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    /**
     * 
     * 
     * @param index
     * @param vDevice
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDevice(
            final int index,
            final com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device vDevice)
    throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends to the end. A larger or negative index makes List.add
        // throw before any notification is sent.
        this._deviceList.add(index, vDevice);
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { 
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        } 
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Method enumerateDevice.
     * 
     * @return an Enumeration over all
     * com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device elements
     */
    public java.util.Enumeration<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> enumerateDevice(
    ) {
        // The Enumeration walks the live list's iterator. With an ArrayList, changing the list
        // while enumerating throws ConcurrentModificationException.
        return java.util.Collections.enumeration(this._deviceList);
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

        if (obj instanceof Devices) {

            Devices temp = (Devices)obj;
            // Null-safe comparison, because setDeviceAsReference may have set the list to null.
            // Two null lists compare equal. Listeners play no part in equality.
            if (this._deviceList != null) {
                if (temp._deviceList == null) return false;
                else if (!(this._deviceList.equals(temp._deviceList))) 
                    return false;
            }
            else if (temp._deviceList != null)
                return false;

            return true;
        }
        return false;
    }

    /**
     * Method getDevice.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device at the
     * given index
     */
    public com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device getDevice(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._deviceList.size()) {
            // On an empty list the message reads "not in range [0..-1]".
            throw new IndexOutOfBoundsException("getDevice: Index value '" + index + "' not in range [0.." + (this._deviceList.size() - 1) + "]");
        }

        return (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device) _deviceList.get(index);
    }

    /**
     * Method getDevice.Returns the contents of the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device[] getDevice(
    ) {
        // Passing a zero-length array makes toArray allocate one of the exact size. The caller
        // gets a separate array, so writing to it does not change this collection.
        Device[] array = new Device[0];
        return (Device[]) this._deviceList.toArray(array);
    }

    /**
     * Returns a reference to '_deviceList'. No type checking is
     * performed on any modifications to the list.
     * 
     * @return a reference to the list backing this class
     */
    public java.util.List<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> getDeviceAsReference(
    ) {
        // Changes made through this reference skip listener notification.
        return this._deviceList;
    }

    /**
     * Method getDeviceCount.
     * 
     * @return the size of this collection
     */
    public int getDeviceCount(
    ) {
        return this._deviceList.size();
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        // The result stays 17 when the list is null. For an empty ArrayList, whose hashCode is 1,
        // the result is 37 * 17 + 1 = 630.
        int result = 17;

        if (_deviceList != null) {
            result = 37 * result + _deviceList.hashCode();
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
            // Only ValidationException becomes false. Any other exception from validate
            // propagates.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateDevice.
     * 
     * @return an Iterator over all
     * com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device elements
     */
    public java.util.Iterator<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> iterateDevice(
    ) {
        return this._deviceList.iterator();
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
        // Castor finds DevicesDescriptor for this class and writes a "devices" element in the
        // deviceList namespace.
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

    /**
     * Removes all devices from the collection.
     */
    public void removeAllDevice(
    ) {
        this._deviceList.clear();
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    /**
     * Method removeDevice.
     * 
     * @param vDevice
     * @return true if the object was removed from the collection.
     */
    public boolean removeDevice(
            final com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device vDevice) {
        // The notification fires even when the device was not in the list and nothing was removed.
        boolean removed = _deviceList.remove(vDevice);
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
        return removed;
    }

    /**
     * Method removeDeviceAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device removeDeviceAt(
            final int index) {
        // An out-of-range index makes List.remove throw before the notification.
        java.lang.Object obj = this._deviceList.remove(index);
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
        return (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device) obj;
    }

    public boolean removePropertyChangeListener(final PropertyChangeListener pcl) {
        if (this.propertyChangeSupport == null) { 
            // Returns false only when no listener was ever added. True does not mean pcl was
            // actually registered.
            return false;
        } 
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * 
     * 
     * @param index
     * @param vDevice
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDevice(
            final int index,
            final com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device vDevice)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._deviceList.size()) {
            throw new IndexOutOfBoundsException("setDevice: Index value '" + index + "' not in range [0.." + (this._deviceList.size() - 1) + "]");
        }

        // The replaced element is not reported; the old value in the event is null.
        this._deviceList.set(index, vDevice);
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    /**
     * 
     * 
     * @param vDeviceArray
     */
    public void setDevice(
            final com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device[] vDeviceArray) {
        //-- copy array
        _deviceList.clear();

        // A null array throws NullPointerException here, after the list has already been cleared,
        // and no notification is sent.
        for (int i = 0; i < vDeviceArray.length; i++) {
            this._deviceList.add(vDeviceArray[i]);
        }
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    /**
     * Sets the value of '_deviceList' by copying the given list.
     * 
     * @param vDeviceList the list to copy.
     */
    public void setDevice(
            final java.util.List<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> vDeviceList) {
        // copy list
        this._deviceList.clear();
        // Copies the elements, so later changes to vDeviceList do not reach this object. If
        // vDeviceList is this object's own backing list, the clear above has already emptied it
        // and the result is empty.
        this._deviceList.addAll(vDeviceList);
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
    }

    /**
     * Sets the value of '_deviceList' by setting it to the given
     * list. No type checking is performed.
     * 
     * @param deviceList the list to set.
     */
    public void setDeviceAsReference(
            final java.util.List<com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device> deviceList) {
        // Stores the caller's list without copying, so both sides see each other's changes. This
        // is the only way the backing list can become null.
        this._deviceList = deviceList;
        notifyPropertyChangeListeners("_deviceList", null, this._deviceList);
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
     * com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices
     */
    public static com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices unmarshalDevices(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates the object with the no-arg constructor. The descriptor's handler then
        // calls addDevice once for each "device" element, in document order.
        return (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices) Unmarshaller.unmarshal(com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices.class, reader);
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
        // Checks the field rules declared in DevicesDescriptor, such as minOccurs 0 for "device".
        validator.validate(this);
    }

}
