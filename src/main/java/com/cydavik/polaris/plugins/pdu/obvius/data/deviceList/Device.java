package com.cydavik.polaris.plugins.pdu.obvius.data.deviceList;

/**
 * Class Device.
 */
public class Device implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/
    /**
     * Field _address.
     */
    private long _address;

    /**
     * keeps track of state for field: _address.
     */
    private boolean _has_address;

    /**
     * Field _comparam.
     */
    private java.lang.Object _comparam;

    /**
     * Field _devclass.
     */
    private long _devclass;

    /**
     * keeps track of state for field: _devclass.
     */
    private boolean _has_devclass;

    /**
     * Field _firmware.
     */
    private java.lang.Object _firmware;

    /**
     * Field _name.
     */
    private java.lang.Object _name;

    /**
     * Field _parentaddress.
     */
    private long _parentaddress;

    /**
     * keeps track of state for field: _parentaddress.
     */
    private boolean _has_parentaddress;

    /**
     * Field _pkterror.
     */
    private long _pkterror;

    /**
     * keeps track of state for field: _pkterror.
     */
    private boolean _has_pkterror;

    /**
     * Field _pktreceived.
     */
    private long _pktreceived;

    /**
     * keeps track of state for field: _pktreceived.
     */
    private boolean _has_pktreceived;

    /**
     * Field _pktrtt.
     */
    private long _pktrtt;

    /**
     * keeps track of state for field: _pktrtt.
     */
    private boolean _has_pktrtt;

    /**
     * Field _pktsent.
     */
    private long _pktsent;

    /**
     * keeps track of state for field: _pktsent.
     */
    private boolean _has_pktsent;

    /**
     * Field _pktsuccessrate.
     */
    private long _pktsuccessrate;

    /**
     * keeps track of state for field: _pktsuccessrate.
     */
    private boolean _has_pktsuccessrate;

    /**
     * Field _serial.
     */
    private java.lang.Object _serial;

    /**
     * Field _status.
     */
    private java.lang.String _status;

    /**
     * Field _type.
     */
    private java.lang.Object _type;

    /**
     * Field propertyChangeSupport
     */
    private java.beans.PropertyChangeSupport propertyChangeSupport;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Device() {
        // Every long field starts at zero with its has-flag false, and every object field starts
        // null. No listener support exists until the first listener is added.
        super();
    }

    // -----------/
    // - Methods -/
    // -----------/
    /**
     * 
     * 
     * @param pcl
     */
    public void addPropertyChangeListener(
            final java.beans.PropertyChangeListener pcl) {
        // Listener support is created lazily on the first registration. Until then notifications
        // are dropped and removal reports false.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Method deleteAddress
     */
    public void deleteAddress() {
        // Deleting only clears the has-flag. The stored number is kept, is still returned by
        // getAddress, and is still compared by equals. Listeners get the old number and null, and
        // with a null new value the event is always fired.
        this._has_address = false;
        notifyPropertyChangeListeners("_address", new Long(this._address),
                null);
    }

    /**
     * Method deleteDevclass
     */
    public void deleteDevclass() {
        // Same rule as deleteAddress: the flag is cleared, the number is kept, and the event
        // carries null as the new value.
        this._has_devclass = false;
        notifyPropertyChangeListeners("_devclass", new Long(this._devclass),
                null);
    }

    /**
     * Method deleteParentaddress
     */
    public void deleteParentaddress() {
        this._has_parentaddress = false;
        notifyPropertyChangeListeners("_parentaddress", new Long(
                this._parentaddress), null);
    }

    /**
     * Method deletePkterror
     */
    public void deletePkterror() {
        this._has_pkterror = false;
        notifyPropertyChangeListeners("_pkterror", new Long(this._pkterror),
                null);
    }

    /**
     * Method deletePktreceived
     */
    public void deletePktreceived() {
        this._has_pktreceived = false;
        notifyPropertyChangeListeners("_pktreceived", new Long(
                this._pktreceived), null);
    }

    /**
     * Method deletePktrtt
     */
    public void deletePktrtt() {
        this._has_pktrtt = false;
        notifyPropertyChangeListeners("_pktrtt", new Long(this._pktrtt), null);
    }

    /**
     * Method deletePktsent
     */
    public void deletePktsent() {
        this._has_pktsent = false;
        notifyPropertyChangeListeners("_pktsent", new Long(this._pktsent), null);
    }

    /**
     * Method deletePktsuccessrate
     */
    public void deletePktsuccessrate() {
        this._has_pktsuccessrate = false;
        notifyPropertyChangeListeners("_pktsuccessrate", new Long(
                this._pktsuccessrate), null);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(final java.lang.Object obj) {
        // Equality covers every value and every has-flag. A deleted field therefore differs from a
        // set field holding the same number. Object fields are compared with their own equals, and
        // null matches only null.
        if (this == obj) {
            return true;
        }

        if (obj instanceof Device) {
            Device temp = (Device) obj;
            if (this._address != temp._address) {
                return false;
            }
            if (this._has_address != temp._has_address) {
                return false;
            }
            if (this._comparam != null) {
                if (temp._comparam == null) {
                    return false;
                }
                if (!(this._comparam.equals(temp._comparam))) {
                    return false;
                }
            } else if (temp._comparam != null) {
                return false;
            }
            if (this._devclass != temp._devclass) {
                return false;
            }
            if (this._has_devclass != temp._has_devclass) {
                return false;
            }
            if (this._firmware != null) {
                if (temp._firmware == null) {
                    return false;
                }
                if (!(this._firmware.equals(temp._firmware))) {
                    return false;
                }
            } else if (temp._firmware != null) {
                return false;
            }
            if (this._name != null) {
                if (temp._name == null) {
                    return false;
                }
                if (!(this._name.equals(temp._name))) {
                    return false;
                }
            } else if (temp._name != null) {
                return false;
            }
            if (this._parentaddress != temp._parentaddress) {
                return false;
            }
            if (this._has_parentaddress != temp._has_parentaddress) {
                return false;
            }
            if (this._pkterror != temp._pkterror) {
                return false;
            }
            if (this._has_pkterror != temp._has_pkterror) {
                return false;
            }
            if (this._pktreceived != temp._pktreceived) {
                return false;
            }
            if (this._has_pktreceived != temp._has_pktreceived) {
                return false;
            }
            if (this._pktrtt != temp._pktrtt) {
                return false;
            }
            if (this._has_pktrtt != temp._has_pktrtt) {
                return false;
            }
            if (this._pktsent != temp._pktsent) {
                return false;
            }
            if (this._has_pktsent != temp._has_pktsent) {
                return false;
            }
            if (this._pktsuccessrate != temp._pktsuccessrate) {
                return false;
            }
            if (this._has_pktsuccessrate != temp._has_pktsuccessrate) {
                return false;
            }
            if (this._serial != null) {
                if (temp._serial == null) {
                    return false;
                }
                if (!(this._serial.equals(temp._serial))) {
                    return false;
                }
            } else if (temp._serial != null) {
                return false;
            }
            if (this._status != null) {
                if (temp._status == null) {
                    return false;
                }
                if (!(this._status.equals(temp._status))) {
                    return false;
                }
            } else if (temp._status != null) {
                return false;
            }
            if (this._type != null) {
                if (temp._type == null) {
                    return false;
                }
                if (!(this._type.equals(temp._type))) {
                    return false;
                }
            } else if (temp._type != null) {
                return false;
            }
            return true;
        }
        // Any object that is not a Device, including null, is unequal.
        return false;
    }

    /**
     * Returns the value of field 'address'.
     * 
     * @return the value of field 'address'.
     */
    public long getAddress() {
        return this._address;
    }

    /**
     * Returns the value of field 'comparam'.
     * 
     * @return the value of field 'comparam'.
     */
    public java.lang.Object getComparam() {
        return this._comparam;
    }

    /**
     * Returns the value of field 'devclass'.
     * 
     * @return the value of field 'devclass'.
     */
    public long getDevclass() {
        return this._devclass;
    }

    /**
     * Returns the value of field 'firmware'.
     * 
     * @return the value of field 'firmware'.
     */
    public java.lang.Object getFirmware() {
        return this._firmware;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.Object getName() {
        return this._name;
    }

    /**
     * Returns the value of field 'parentaddress'.
     * 
     * @return the value of field 'parentaddress'.
     */
    public long getParentaddress() {
        return this._parentaddress;
    }

    /**
     * Returns the value of field 'pkterror'.
     * 
     * @return the value of field 'pkterror'.
     */
    public long getPkterror() {
        return this._pkterror;
    }

    /**
     * Returns the value of field 'pktreceived'.
     * 
     * @return the value of field 'pktreceived'.
     */
    public long getPktreceived() {
        return this._pktreceived;
    }

    /**
     * Returns the value of field 'pktrtt'.
     * 
     * @return the value of field 'pktrtt'.
     */
    public long getPktrtt() {
        return this._pktrtt;
    }

    /**
     * Returns the value of field 'pktsent'.
     * 
     * @return the value of field 'pktsent'.
     */
    public long getPktsent() {
        return this._pktsent;
    }

    /**
     * Returns the value of field 'pktsuccessrate'.
     * 
     * @return the value of field 'pktsuccessrate'.
     */
    public long getPktsuccessrate() {
        return this._pktsuccessrate;
    }

    /**
     * Returns the value of field 'serial'.
     * 
     * @return the value of field 'serial'.
     */
    public java.lang.Object getSerial() {
        return this._serial;
    }

    /**
     * Returns the value of field 'status'.
     * 
     * @return the value of field 'status'.
     */
    public java.lang.String getStatus() {
        return this._status;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public java.lang.Object getType() {
        return this._type;
    }

    /**
     * Method hasAddress
     */
    public boolean hasAddress() {
        // True from the first setAddress until deleteAddress. getAddress returns a number either
        // way, so check this flag to tell a real zero from an unset field.
        return this._has_address;
    }

    /**
     * Method hasDevclass
     */
    public boolean hasDevclass() {
        return this._has_devclass;
    }

    /**
     * Method hasParentaddress
     */
    public boolean hasParentaddress() {
        return this._has_parentaddress;
    }

    /**
     * Method hasPkterror
     */
    public boolean hasPkterror() {
        return this._has_pkterror;
    }

    /**
     * Method hasPktreceived
     */
    public boolean hasPktreceived() {
        return this._has_pktreceived;
    }

    /**
     * Method hasPktrtt
     */
    public boolean hasPktrtt() {
        return this._has_pktrtt;
    }

    /**
     * Method hasPktsent
     */
    public boolean hasPktsent() {
        return this._has_pktsent;
    }

    /**
     * Method hasPktsuccessrate
     */
    public boolean hasPktsuccessrate() {
        return this._has_pktsuccessrate;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // The has-flags are left out of the hash. This stays consistent with equals, because equal
        // objects also agree on every value. Each long is folded to an int by XORing its high and
        // low halves. For example 4294967297 (high 1, low 1) folds to 0, the same as the value 0.
        int result = 17;

        result = 37 * result + (int) (this._address ^ (this._address >>> 32));
        // A null object field is skipped rather than mixed in as zero, so it also skips one
        // multiplication by 37 for the terms after it.
        if (this._comparam != null) {
            result = 37 * result + this._comparam.hashCode();
        }
        result = 37 * result + (int) (this._devclass ^ (this._devclass >>> 32));
        if (this._firmware != null) {
            result = 37 * result + this._firmware.hashCode();
        }
        if (this._name != null) {
            result = 37 * result + this._name.hashCode();
        }
        result = 37 * result
                + (int) (this._parentaddress ^ (this._parentaddress >>> 32));
        result = 37 * result + (int) (this._pkterror ^ (this._pkterror >>> 32));
        result = 37 * result
                + (int) (this._pktreceived ^ (this._pktreceived >>> 32));
        result = 37 * result + (int) (this._pktrtt ^ (this._pktrtt >>> 32));
        result = 37 * result + (int) (this._pktsent ^ (this._pktsent >>> 32));
        result = 37
                * result
                + (int) (this._pktsuccessrate ^ (this._pktsuccessrate >>> 32));
        if (this._serial != null) {
            result = 37 * result + this._serial.hashCode();
        }
        if (this._status != null) {
            result = 37 * result + this._status.hashCode();
        }
        if (this._type != null) {
            result = 37 * result + this._type.hashCode();
        }

        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false. Any other exception thrown by validate
        // propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException,
            org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method notifyPropertyChangeListeners
     * 
     * @param fieldName
     * @param oldValue
     * @param newValue
     */
    protected void notifyPropertyChangeListeners(final String fieldName,
            final Object oldValue, final Object newValue) {
        // With no listener ever added there is nothing to notify, and the call returns at once.
        if (propertyChangeSupport == null) {
            return;
        }
        // PropertyChangeSupport skips the event when old and new are equal and both non-null.
        // Setting a field to the value it already holds therefore notifies no one, while a change
        // to or from null always notifies.
        propertyChangeSupport.firePropertyChange(fieldName, oldValue, newValue);
    }

    /**
     * 
     * 
     * @param pcl
     */
    public boolean removePropertyChangeListener(
            final java.beans.PropertyChangeListener pcl) {
        // Returns false only when no listener was ever added. Once support exists it returns true
        // even if pcl was never registered.
        if (propertyChangeSupport == null) {
            return false;
        }
        propertyChangeSupport.removePropertyChangeListener(pcl);
        return true;
    }

    /**
     * Sets the value of field 'address'.
     * 
     * @param address
     *        the value of field 'address'.
     */
    public void setAddress(final long address) {
        // The old value is boxed before the field is overwritten, so listeners receive the
        // previous number. Setting always marks the field present, even when the value is
        // unchanged.
        Object oldAddress = new Long(this._address);
        this._address = address;
        this._has_address = true;
        notifyPropertyChangeListeners("_address", oldAddress, new Long(
                this._address));
    }

    /**
     * Sets the value of field 'comparam'.
     * 
     * @param comparam
     *        the value of field 'comparam'.
     */
    public void setComparam(final java.lang.Object comparam) {
        // Object fields have no has-flag, so null is their only absent state. Passing null fires
        // an event with null as the new value.
        Object oldComparam = this._comparam;
        this._comparam = comparam;
        notifyPropertyChangeListeners("_comparam", oldComparam, this._comparam);
    }

    /**
     * Sets the value of field 'devclass'.
     * 
     * @param devclass
     *        the value of field 'devclass'.
     */
    public void setDevclass(final long devclass) {
        // Same pattern as setAddress: box the old number, store the new one, raise the has-flag,
        // then notify.
        Object oldDevclass = new Long(this._devclass);
        this._devclass = devclass;
        this._has_devclass = true;
        notifyPropertyChangeListeners("_devclass", oldDevclass, new Long(
                this._devclass));
    }

    /**
     * Sets the value of field 'firmware'.
     * 
     * @param firmware
     *        the value of field 'firmware'.
     */
    public void setFirmware(final java.lang.Object firmware) {
        Object oldFirmware = this._firmware;
        this._firmware = firmware;
        notifyPropertyChangeListeners("_firmware", oldFirmware, this._firmware);
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name
     *        the value of field 'name'.
     */
    public void setName(final java.lang.Object name) {
        Object oldName = this._name;
        this._name = name;
        notifyPropertyChangeListeners("_name", oldName, this._name);
    }

    /**
     * Sets the value of field 'parentaddress'.
     * 
     * @param parentaddress
     *        the value of field 'parentaddress'.
     */
    public void setParentaddress(final long parentaddress) {
        Object oldParentaddress = new Long(this._parentaddress);
        this._parentaddress = parentaddress;
        this._has_parentaddress = true;
        notifyPropertyChangeListeners("_parentaddress", oldParentaddress,
                new Long(this._parentaddress));
    }

    /**
     * Sets the value of field 'pkterror'.
     * 
     * @param pkterror
     *        the value of field 'pkterror'.
     */
    public void setPkterror(final long pkterror) {
        Object oldPkterror = new Long(this._pkterror);
        this._pkterror = pkterror;
        this._has_pkterror = true;
        notifyPropertyChangeListeners("_pkterror", oldPkterror, new Long(
                this._pkterror));
    }

    /**
     * Sets the value of field 'pktreceived'.
     * 
     * @param pktreceived
     *        the value of field 'pktreceived'.
     */
    public void setPktreceived(final long pktreceived) {
        Object oldPktreceived = new Long(this._pktreceived);
        this._pktreceived = pktreceived;
        this._has_pktreceived = true;
        notifyPropertyChangeListeners("_pktreceived", oldPktreceived,
                new Long(this._pktreceived));
    }

    /**
     * Sets the value of field 'pktrtt'.
     * 
     * @param pktrtt
     *        the value of field 'pktrtt'.
     */
    public void setPktrtt(final long pktrtt) {
        Object oldPktrtt = new Long(this._pktrtt);
        this._pktrtt = pktrtt;
        this._has_pktrtt = true;
        notifyPropertyChangeListeners("_pktrtt", oldPktrtt,
                new Long(this._pktrtt));
    }

    /**
     * Sets the value of field 'pktsent'.
     * 
     * @param pktsent
     *        the value of field 'pktsent'.
     */
    public void setPktsent(final long pktsent) {
        Object oldPktsent = new Long(this._pktsent);
        this._pktsent = pktsent;
        this._has_pktsent = true;
        notifyPropertyChangeListeners("_pktsent", oldPktsent,
                new Long(this._pktsent));
    }

    /**
     * Sets the value of field 'pktsuccessrate'.
     * 
     * @param pktsuccessrate
     *        the value of field 'pktsuccessrate'.
     */
    public void setPktsuccessrate(final long pktsuccessrate) {
        Object oldPktsuccessrate = new Long(this._pktsuccessrate);
        this._pktsuccessrate = pktsuccessrate;
        this._has_pktsuccessrate = true;
        notifyPropertyChangeListeners("_pktsuccessrate", oldPktsuccessrate,
                new Long(this._pktsuccessrate));
    }

    /**
     * Sets the value of field 'serial'.
     * 
     * @param serial
     *        the value of field 'serial'.
     */
    public void setSerial(final java.lang.Object serial) {
        Object oldSerial = this._serial;
        this._serial = serial;
        notifyPropertyChangeListeners("_serial", oldSerial, this._serial);
    }

    /**
     * Sets the value of field 'status'.
     * 
     * @param status
     *        the value of field 'status'.
     */
    public void setStatus(final java.lang.String status) {
        Object oldStatus = this._status;
        this._status = status;
        notifyPropertyChangeListeners("_status", oldStatus, this._status);
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type
     *        the value of field 'type'.
     */
    public void setType(final java.lang.Object type) {
        Object oldType = this._type;
        this._type = type;
        notifyPropertyChangeListeners("_type", oldType, this._type);
    }

    /**
     * Method unmarshalDevice.
     * 
     * @param reader
     * @return the constructed object
     */
    public static Device unmarshalDevice(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor builds the object from the reader for the Device class, and the result is cast
        // directly to Device. Parse and validation failures come back as the declared exceptions.
        return (Device) org.exolab.castor.xml.Unmarshaller.unmarshal(
                Device.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call. isValid depends on this method throwing
        // ValidationException for an invalid instance.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
