/*
 * Holds a map reference behind a getter and a setter; the map must itself be Serializable, such as
 * a HashMap, for the wrapper to serialize.
 */
package com.jalvitix.catshitstar.wxapi;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a map of payment result parameters so it can travel in an Intent extra.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
