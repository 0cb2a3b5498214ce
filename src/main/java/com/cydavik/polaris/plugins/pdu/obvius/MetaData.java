/*
 * Checks whether the stored IPMI-type credentials for a device can log in to its web interface and
 * maps the outcome to a ValidationStatus. Missing or empty credentials are reported without
 * contacting the device; otherwise one login attempt is made, and its result or any HTTP or I/O
 * error decides the status.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory.AccountType;
import com.cydavik.polaris.plugins.pdu.api.IdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.utils.CredentialValidationConstants.ValidationStatus;
import com.cydavik.polaris.plugins.pdu.core.AbstractBaseMetaData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils.HttpRequestResult;

import java.io.IOException;

import org.apache.http.HttpException;

public class MetaData extends AbstractBaseMetaData {
	private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";
	@Override
	public ValidationStatus testAdminCredentials(Identity identity) throws PluginApiPersistenceException {

		// The prefix is pushed before the try and popped in its finally, so it is removed on every
		// return, including when getCredentials throws the persistence exception declared by this
		// method.
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		ThreadLogger log = ThreadLogger.getLogger(MetaData.class);
		
		try {

			ValidationStatus credentialStatus = null;
			IdentityFactory identityFactory = AbstractIdentityFactory.getInstance();
			String ipAddress = identityFactory.getIpAddress(identity);

			if (log.isDebugEnabled())
				log.debug("testAdminCredentials: resolved IP Address " + ipAddress + "from identity");

			Credentials credentials = 
					AbstractAccountFactory.getInstance().getCredentials(AccountType.IPMI, identity);

			// A null account or an empty user name or password is reported as unavailable without
			// a login attempt; for example, a user name with an empty password ends here.
			if (credentials == null || credentials.getUserName() == null || credentials.getUserName().length() == 0 || credentials.getPassword() == null
					|| credentials.getPassword().length() == 0) {
				credentialStatus = ValidationStatus.CREDENTIALS_UNAVAILABLE;
				log.warn("No login credentials available for the PDU " + ipAddress);
			}
			else {
				// Starts as valid and is only lowered by the checks below, so a successful login,
				// or any login result other than authentication or general failure, returns valid.
				credentialStatus = ValidationStatus.CREDENTIALS_VALID;
				
				try {					
					
					HttpRequestResult loginResult = ObviusHttpClientUtils.login(ipAddress, credentials, null);
					if (loginResult == HttpRequestResult.SUCCESS) {
						if (log.isDebugEnabled()) {
							log.debug("testAdminCredentials: Login of PDU " + ipAddress + ": succeeded...");
						}
					} 
					else if (loginResult == HttpRequestResult.AUTHENTICATION_FAILED){
						log.info("testAdminCredentials: Credentials check of PDU " + ipAddress + " failed. Authentication failure");
						// Wrong credentials are invalid, whereas a general failure or an exception
						// below means the check itself could not finish.
						credentialStatus = ValidationStatus.CREDENTIALS_INVALID;
					}
					else if (loginResult == HttpRequestResult.GENERAL_FAILURE){
						log.info("testAdminCredentials: Credentials check of PDU " + ipAddress + " failed. General failure");
						credentialStatus = ValidationStatus.CREDENTIALS_ERROR_DURING_VALIDATION;
					}
					
				}
				catch (HttpException e) {
					log.error("testAdminCredentials: Protocol error, reason: " + e.getLocalizedMessage());
					credentialStatus = ValidationStatus.CREDENTIALS_ERROR_DURING_VALIDATION;
				}
				catch (IOException e) {
					log.error("testAdminCredentials: Transport error, reason: " + e.getLocalizedMessage());
					credentialStatus = ValidationStatus.CREDENTIALS_ERROR_DURING_VALIDATION;
				}
				
			}
			
			return credentialStatus;
		} finally {
			ThreadLogger.popPrefix();
		}
	}
}
