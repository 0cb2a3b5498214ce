// Stand-in for the server's plug-in API: a descriptor enumeration.
package com.cydavik.polaris.data.pdudescriptor.types;

public enum OperationalStatusTypes {OK, NOCONTACT, NOAUTH, LOSTCOMM}
