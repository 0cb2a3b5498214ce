/*
 * Fetches a page from a Veris E31 meter over HTTP with username and password credentials,
 * recognises the model from a name string, and turns a 1-based outlet number into a data-point
 * position. An HTTP call returns a packet holding the response, with its body buffered, and the
 * body text, so getHttpResponseStringValue can read that body again later. Outlet positions add a
 * nine-slot base per outlet to the offsets from VerisE31DataMap.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

import com.cydavik.ccnoc.common.java.ThreadLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class VerisE31Utils {
	
	public static final String VERIS_IDENTIFIER = "Veris";
	public static final String E31A_IDENTIFIER = "E31A";
	public static final String VERIS_E31A_MODEL_NAME = "Veris Branch Circuit Power Monitor E31A84";
	/**
	 * At 9 slots each, outlets 1 to 42 use positions 0 to 377; outlet 42's power factor is 41*9+8
	 * = 377. That stays below the lowest fixed line position, 0x17D.
	 */
	public static final int VERIS_E31A_NUM_OUTLETS = 42;
	
	private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";

	public VerisE31Utils() {
	}
	
	/**
	 * Returns null if requestUri is not a valid URI or if the request throws an IOException.
	 * Otherwise it returns a packet whose text is null when the response or its body is missing or
	 * cannot be read.
	 */
	public static ObviusHttpResponsePacket sendHttpRequest(String ipAddress, int httpPort, 
														String username, String password, String requestUri) {
		// The prefix is popped in the finally block, so the logger prefix stack stays balanced on
		// every return path, including the early null returns.
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		try{
		    ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);
		    ObviusHttpResponsePacket responsePacket = new ObviusHttpResponsePacket();
			HttpResponse httpResponse = null;
			
			HttpHost targetHost = new HttpHost(ipAddress, httpPort, "http");
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
		    /* set timeout in milliseconds until a connection is established. */
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		    /* set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.*/
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            httpClient.getCredentialsProvider().setCredentials(new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                    new UsernamePasswordCredentials(username, password));

            HttpGet httpGet = null;
            try {
				// The URI is sent against targetHost, so the host and port come from ipAddress and
				// httpPort, and requestUri can be a path relative to that target.
				URI uri = new URI(requestUri);
				httpGet = new HttpGet(uri);
			} catch (URISyntaxException se) {
				log.error("sendHttpRequest: URISyntaxException while getting model name ", se);
				return null;
			}
			
			try {
				httpResponse =  httpClient.execute(targetHost, httpGet);
			} catch (IOException ie) {
				log.error("sendHttpRequest: Caught IOException while executing http request. "+ie.getMessage());
				return null;
			}
			
			String responseString  = null;
            if(httpResponse !=null){
			    HttpEntity entity = httpResponse.getEntity();
			    if(entity !=null){
			          try {
							// Buffered, so that the body can be read again from the returned response.
							entity = new BufferedHttpEntity(entity);
							httpResponse.setEntity(entity);
							responseString = EntityUtils.toString(entity);
						} catch (ParseException pe) {
							log.error("sendHttpRequest: ParseException while parsing get model name response ", pe);
						} catch (IOException ie) {
							log.error("sendHttpRequest: IOException while getting model name response ", ie);
						}
			    }
			}else{
				if (log.isDebugEnabled()) {
					log.debug("sendHttpRequest: HTTP response from the target " + ipAddress + "is null.");
				}
			}
			// Shut down only after the entity is buffered, so the returned response keeps its body
			// in memory rather than on a closed connection.
			httpClient.getConnectionManager().shutdown();
			responsePacket.setHttpResponse(httpResponse);
			responsePacket.setResponseString(responseString);
	        return responsePacket;
		} finally {
			ThreadLogger.popPrefix();	
		}
	}

	/**
	 * Reads a response entity as text and returns null for a null response, a missing entity or a
	 * read failure. It can read a response from sendHttpRequest again because that entity was
	 * buffered.
	 */
	public static String getHttpResponseStringValue(HttpResponse httpResponse) {
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		try{
		  ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);

		  String response = null;
		  if(httpResponse !=null){
			  HttpEntity entity = httpResponse.getEntity();
			    if(entity !=null){
			          try {
			        	  response = EntityUtils.toString(entity);
 					} catch (ParseException pe) {
					log.error("getHttpResponseStringValue: ParseException while getting string value from http response ", pe);
					} catch (IOException ie) {
						log.error("getHttpResponseStringValue: IOException while getting string value from http response ", ie);
					}
			    }
		  }
		  return response;
		} finally {
			ThreadLogger.popPrefix();	
		}
	}

	/**
	 * Needs both substrings, matched case-sensitively. VERIS_E31A_MODEL_NAME passes, while null or
	 * a name with only one of them gives false.
	 */
	public static boolean isVerisE31(String modelName) {
		if(modelName != null && modelName.contains(VERIS_IDENTIFIER) && modelName.contains(E31A_IDENTIFIER)) {
			return true;
		}
		return false;
	}
	
	// Each outlet occupies 9 consecutive data points
	private static Integer getOutletBaseIndex(int outletNumber) {
		// There is no range check: outlet 1 gives 0, outlet 5 gives 36, and outlet 0 gives -9.
		return (outletNumber-1)*9;
	}
	
	public static Integer getOutletIndexCurrent(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetCurrent();
		
		return outletBaseIndex+offset;
	}

	public static Integer getOutletIndexMaxAmps(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetMaxAmps();
		
		return outletBaseIndex+offset;
	}

	public static Integer getOutletIndexEnergyKwh(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetEnergyKwh();
		
		return outletBaseIndex+offset;
	}

	/**
	 * Example: active power for outlet 3 is (3-1)*9 + 4 = 22.
	 */
	public static Integer getOutletIndexActivePower(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetActivePower();
		
		return outletBaseIndex+offset;
	}

	public static Integer getOutletIndexApparentPower(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetApparentPower();
		
		return outletBaseIndex+offset;
	}
	
	public static Integer getOutletIndexPowerFactor(int outletNumber) {
		int outletBaseIndex = getOutletBaseIndex(outletNumber);
		int offset = VerisE31DataMap.getOutletOffsetPowerFactor();
		
		return outletBaseIndex+offset;
	}

}
