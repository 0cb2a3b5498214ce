// Stand-in for the server's plug-in API: the failure of its persistence layer.
package com.cydavik.polaris.plugins.pdu.api;

public class PluginApiPersistenceException extends Exception {
}
