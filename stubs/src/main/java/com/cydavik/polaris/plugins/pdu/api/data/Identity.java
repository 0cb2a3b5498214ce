// Stand-in for the server's plug-in API: the server's handle on one device; the factories resolve it.
package com.cydavik.polaris.plugins.pdu.api.data;

public class Identity {
}
