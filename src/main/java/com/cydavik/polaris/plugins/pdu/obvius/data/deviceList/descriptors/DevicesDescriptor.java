/*
 * Tells the Castor XML binder how a Devices object maps to an XML element named "devices" that
 * holds a sequence of "device" child elements, each bound to one Device. The constructor registers
 * one multivalued field descriptor. Its handler reads all devices out as an array when
 * marshalling, appends one Device per parsed element when unmarshalling, clears the list on reset,
 * and creates empty Device objects for the unmarshaller to fill. The getters report the fixed
 * element name, namespace and Java class. The namespace prefix and identity are never assigned, so
 * they stay null.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.descriptors;

import com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices;

/**
 * Class DevicesDescriptor.
 * 
 */
public class DevicesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public DevicesDescriptor() {
        super();
        _nsURI = "http://www.pdu-vendor.example/poweriq/plugins/obvius/deviceList";
        _xmlName = "devices";
        _elementDefinition = true;

        // Child elements are handled as an ordered sequence, so the devices come out in the same
        // order as the list.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _deviceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device.class, "_deviceList", "device", org.exolab.castor.xml.NodeType.Element);
        // The handler is the only bridge between the XML binder and the device list, and it goes
        // through the public Devices methods rather than the field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    @Override()
                    public java.lang.Object getValue(
                            final java.lang.Object object) 
                    throws java.lang.IllegalStateException
                    {
                        Devices target = (Devices) object;
                        // getDevice() copies the list into a new array, so marshalling walks a
                        // snapshot; an empty list gives an empty array and no device elements.
                        return target.getDevice();
                    }
                    @Override()
                    public void setValue(
                            final java.lang.Object object, 
                            final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
                    {
                        try {
                            Devices target = (Devices) object;
                            // The handler calls this once for each device element it parses, so
                            // three elements give three appends in document order. Any failure,
                            // such as a value that is not a Device, comes back as an
                            // IllegalStateException that carries only the original message text.
                            target.addDevice( (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device) value);
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    @Override()
                    public void resetValue(
                            final Object object)
                    throws IllegalStateException, IllegalArgumentException {
                        try {
                            Devices target = (Devices) object;
                            // removeAllDevice empties the list and fires the same change notice as
                            // the other list setters.
                            target.removeAllDevice();
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    @Override()
                    public java.lang.Object newInstance(
                            final java.lang.Object parent) {
                        // The unmarshaller fills this empty Device from the child element's
                        // content and then passes it to setValue.
                        return new com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device();
                    }
                } ;
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.pdu-vendor.example/poweriq/plugins/obvius/deviceList");
        // With multivalued set, setValue is called once for each element instead of once with the
        // whole collection.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _deviceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of zero with no maximum means a devices element with no children still
            // passes validation.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Since _identity is never set, this returns null, so the class declares no identity
        // field.
        return _identity;
    }

    @Override()
    public java.lang.Class<?> getJavaClass(
    ) {
        return com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    }

    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator, using the field validators attached in
        // the constructor.
        return this;
    }

    @Override()
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

    @Override()
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
