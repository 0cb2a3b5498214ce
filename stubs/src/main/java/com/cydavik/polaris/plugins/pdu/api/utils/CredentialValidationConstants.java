// Stand-in for the server's plug-in API: the outcomes of a credential check.
package com.cydavik.polaris.plugins.pdu.api.utils;

public class CredentialValidationConstants {
	public enum ValidationStatus {CREDENTIALS_VALID, CREDENTIALS_INVALID, CREDENTIALS_UNAVAILABLE, CREDENTIALS_ERROR_DURING_VALIDATION}
}
