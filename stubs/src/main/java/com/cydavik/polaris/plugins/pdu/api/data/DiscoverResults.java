// Stand-in for the server's plug-in API: what a discovery answers.
package com.cydavik.polaris.plugins.pdu.api.data;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum;

public class DiscoverResults {
	private final DiscoverStatusEnum status;
	private final boolean supported;
	private final String modelName;
	private final OperationalStatusTypes operationalStatus;

	public DiscoverResults(DiscoverStatusEnum status, boolean supported, String modelName, OperationalStatusTypes operationalStatus) {
		this.status = status;
		this.supported = supported;
		this.modelName = modelName;
		this.operationalStatus = operationalStatus;
	}

	public DiscoverStatusEnum getStatus() {
		return status;
	}

	public boolean isSupported() {
		return supported;
	}

	public String getModelName() {
		return modelName;
	}

	public OperationalStatusTypes getOperationalStatus() {
		return operationalStatus;
	}
}
