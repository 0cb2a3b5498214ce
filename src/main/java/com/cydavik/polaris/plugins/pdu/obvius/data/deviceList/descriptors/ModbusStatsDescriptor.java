/*
 * Tells the Castor XML binder how a ModbusStats object maps to an element named "ModbusStats"
 * holding, in order, an optional long "numdevices" element and a required "devices" element. Each
 * field gets a handler that reads and writes through the public ModbusStats accessors, plus a
 * validator. The numdevices handler uses the hasNumdevices flag to tell an unset count from a real
 * zero. Validation fails when the devices field is null, so isValid() returns false and marshal
 * throws ValidationException for such an object. The getters report the fixed element name,
 * namespace and Java class, with a null prefix and identity.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.descriptors;

import com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats;

/**
 * Class ModbusStatsDescriptor.
 * 
 */
public class ModbusStatsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

    public ModbusStatsDescriptor() {
        super();
        _nsURI = "http://www.pdu-vendor.example/poweriq/plugins/obvius/deviceList";
        _xmlName = "ModbusStats";
        _elementDefinition = true;

        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _numdevices
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(long.class, "_numdevices", "numdevices", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    @Override()
                    public java.lang.Object getValue(
                            final java.lang.Object object) 
                    throws java.lang.IllegalStateException
                    {
                        ModbusStats target = (ModbusStats) object;
                        // Returning null for an unset count keeps the primitive's default of 0
                        // from being reported as a real value. A new ModbusStats has _numdevices 0
                        // and the flag false, so this returns null rather than 0.
                        if(!target.hasNumdevices()) { return null; }
                        return new Long(target.getNumdevices());
                    }
                    @Override()
                    public void setValue(
                            final java.lang.Object object, 
                            final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
                    {
                        try {
                            ModbusStats target = (ModbusStats) object;
                            // if null, use delete method for optional primitives
                            if (value == null) {
                                // deleteNumdevices only clears the flag. The previous number stays
                                // in the field and getNumdevices still returns it.
                                target.deleteNumdevices();
                                return;
                            }
                            // The value is cast straight to Long. setNumdevices also sets the
                            // flag, so hasNumdevices turns true after any parsed value, including
                            // 0.
                            target.setNumdevices( ((Long)value).longValue());
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    @Override()
                    public java.lang.Object newInstance(
                            final java.lang.Object parent) {
                        // No object is created here, because the count is a primitive long that is
                        // set from the parsed value rather than filled in like a child object.
                        return null;
                    }
                } ;
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.pdu-vendor.example/poweriq/plugins/obvius/deviceList");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _numdevices
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            // The LongValidator has no minimum or maximum set, so any value that fits in a long
            // passes, including negatives, and nothing checks it against the actual device count.
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        //-- _devices
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices.class, "_devices", "devices", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    @Override()
                    public java.lang.Object getValue(
                            final java.lang.Object object) 
                    throws java.lang.IllegalStateException
                    {
                        ModbusStats target = (ModbusStats) object;
                        // This may return null if no Devices was ever set. Validation then fails
                        // because the field is required.
                        return target.getDevices();
                    }
                    @Override()
                    public void setValue(
                            final java.lang.Object object, 
                            final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
                    {
                        try {
                            ModbusStats target = (ModbusStats) object;
                            // setDevices replaces the whole Devices reference and fires a change
                            // notice with the old and new objects.
                            target.setDevices( (com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices) value);
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    @Override()
                    public java.lang.Object newInstance(
                            final java.lang.Object parent) {
                        // The unmarshaller fills this empty Devices with its device entries and
                        // then passes it to setValue.
                        return new com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices();
                    }
                } ;
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.pdu-vendor.example/poweriq/plugins/obvius/deviceList");
        // Marking the field required with a minimum of one makes a ModbusStats with only
        // setNumdevices(3) called fail validation until a Devices object is set, even an empty
        // one.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _devices
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is given for this class.
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return _identity;
    }

    @Override()
    public java.lang.Class<?> getJavaClass(
    ) {
        return com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats.class;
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
        // The descriptor serves as its own type validator, which applies the long check and the
        // required devices rule set up in the constructor.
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
