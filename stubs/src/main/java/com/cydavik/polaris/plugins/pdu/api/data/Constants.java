// Stand-in for the server's plug-in API: the poll and discovery statuses.
package com.cydavik.polaris.plugins.pdu.api.data;

public class Constants {
	public enum PollStatusEnum {Unknown, Success, Failed, Failed_NoCredentials}

	public enum DiscoverStatusEnum {Success, Failed, Failed_NoCredentials}
}
