/*
 * Bean for one reading that Castor fills through its four setters. Only units and value have
 * getters, so code outside this package that reads a Point sees a value and its units but never
 * the number or the name.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

/**
 * Class Point. One reading: its number, name, units and value, all read from attributes.
 */
public class Point implements java.io.Serializable {

    /**
     * Field _number.
     */
    private long _number;

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _units.
     */
    private java.lang.String _units;

    /**
     * Field _value.
     */
    private java.math.BigDecimal _value;

    /**
     * Castor needs this public no-argument constructor to create a Point for each point element
     * before setting its attributes.
     */
    public Point() {
        super();
    }

    /**
     * Returns the value of field 'units'.
     * 
     * @return the value of field 'Units'.
     */
    public java.lang.String getUnits(
    ) {
        // Null when the page gives no units attribute; PduPollerTest shows that a line whose units
        // differ from the usual ones loses its meter, so the units text matters to callers.
        return this._units;
    }

    /**
     * Returns the value of field 'value'.
     * 
     * @return the value of field 'Value'.
     */
    public java.math.BigDecimal getValue(
    ) {
        // BigDecimal keeps the decimal text from the page exactly, with no rounding to double at
        // parse time; it is null when the value attribute is absent.
        return this._value;
    }

    /**
     * Sets the value of field 'number'.
     * 
     * @param number the value of field 'number'.
     */
    public void setNumber(
            final long number) {
        // A primitive long, so it reads 0 until this setter runs and can never be null, unlike the
        // other three fields.
        this._number = number;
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
     * Sets the value of field 'units'.
     * 
     * @param units the value of field 'units'.
     */
    public void setUnits(
            final java.lang.String units) {
        this._units = units;
    }

    /**
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(
            final java.math.BigDecimal value) {
        this._value = value;
    }

}
