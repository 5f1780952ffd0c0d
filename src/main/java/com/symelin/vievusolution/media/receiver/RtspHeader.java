/*
 * Parses one RTSP header line into its name, its raw value and a list of parameter groups. The
 * value is split on commas into groups and each group on semicolons into elements. An element with
 * '=' becomes a map entry keyed by the text before it, and an element without '=' maps to null.
 */
package com.symelin.vievusolution.media.receiver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class RtspHeader {

    private RtspHeader() {
        super();
    }

    public static RtspHeader parse(String request) {
        RtspHeader item = new RtspHeader();
        // The line must contain ": ", or params[1] is out of bounds and parse throws.
        String[] params = request.split(": ");
        item.name = params[0];
        item.value = params[1];
        // For "Transport: RTP/AVP;unicast;client_port=5000-5001" there is one group, giving the
        // map {RTP/AVP=null, unicast=null, client_port=5000-5001}.
        String[] groups = item.value.split(",");
        item.params = new LinkedList<HashMap<String, String>>();
        for (String group : groups) {
            String[] list = group.split(";");
            if (list.length > 0) {
                item.params.add(new HashMap<String, String>(list.length));
                for (String el : list) {
                    if (el.contains("=")) {
                        String[] pair = el.split("=");
                        item.params.getLast().put(pair[0], pair[1]);
                    } else {
                        item.params.getLast().put(el, null);
                    }
                }
            }
        }
        return item;
    }

    private String name;
    private String value;
    private LinkedList<HashMap<String, String>> params;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<HashMap<String, String>> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return String.format("%s: %s", name, value);
    }
}
