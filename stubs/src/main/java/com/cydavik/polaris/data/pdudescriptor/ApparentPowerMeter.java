// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

public class ApparentPowerMeter extends Meter {
}
