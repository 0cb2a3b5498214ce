/*
 * Holds the points of the one record on the page. Castor calls addPoint once per point element,
 * appending each to the end of the list. Callers read a point back by position with getPoint,
 * which checks the index before reading the list.
 */
package com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap;

import java.util.ArrayList;

/**
 * Class Record. Points are kept in document order, so a point's index is its position on the
 * page.
 */
public class Record implements java.io.Serializable {

    /**
     * Field _pointList.
     */
    private java.util.List<com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point> _pointList;

    public Record() {
        super();
        // The list is built here and never replaced, so addPoint can append without a null check;
        // a record with no point elements keeps an empty list.
        this._pointList = new ArrayList<com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point>();
    }

    /**
     * 
     * 
     * @param vPoint
     */
    public void addPoint(
            final com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point vPoint) {
        // Duplicates and nulls are appended as given; nothing is checked.
        this._pointList.add(vPoint);
    }

    /**
     * Method getPoint.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point at the
     * given index
     */
    public com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point getPoint(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._pointList.size()) {
            // Example: with 5 points, getPoint(5) throws with the range [0..4]; with no points,
            // every index throws and the message reads [0..-1].
            throw new IndexOutOfBoundsException("getPoint: Index value '" + index + "' not in range [0.." + (this._pointList.size() - 1) + "]");
        }

        return (com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point) _pointList.get(index);
    }

}
