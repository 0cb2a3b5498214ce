// Stand-in for the server's plug-in API: what a poll answers.
package com.cydavik.polaris.plugins.pdu.api.data;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum;

public class PollResults {
	private PollStatusEnum pollStatus;
	private PduDescriptor pduDescriptor;

	public PollStatusEnum getPollStatus() {
		return pollStatus;
	}

	public void setPollStatus(PollStatusEnum pollStatus) {
		this.pollStatus = pollStatus;
	}

	public PduDescriptor getPduDescriptor() {
		return pduDescriptor;
	}

	public void setPduDescriptor(PduDescriptor pduDescriptor) {
		this.pduDescriptor = pduDescriptor;
	}
}
