/*
 * Wraps one raw LinkedHashMap, which keeps insertion order, in a Serializable holder with plain
 * accessors.
 */
package com.galvinor.tvn.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MapIntent implements Serializable{
    public LinkedHashMap mMap;

    public LinkedHashMap getMap() {
        return mMap;
    }

    public void setMap(LinkedHashMap map) {
        this.mMap = map;
    }
}
