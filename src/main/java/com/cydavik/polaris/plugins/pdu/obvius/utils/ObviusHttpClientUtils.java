/*
 * Talks to a metering device over plain HTTP on port 80 and turns its XML replies into simple data
 * objects. Each request method builds its own DefaultHttpClient, registers the caller's
 * credentials for that host and port, issues one GET or POST under /setup/, reads the body into a
 * string, shuts the client's connection manager down and hands the string to the matching parse
 * method. Every parser goes through getDocument, which yields null for null or unparseable text,
 * so a failed read surfaces as a null result. getModelName and getDeviceName then pick fields from
 * the device list that getSystemInfo builds; apart from the logger no state is shared between
 * calls.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ObviusHttpClientUtils {
    
    /**
     * Static logger used by getDocument; the other methods fetch a local logger for the same class
     * instead.
     */
    private static ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);

    /**
     * Outcome categories returned by login and evaluateHttpResponse.
     */
    public static enum HttpRequestResult {SUCCESS, AUTHENTICATION_FAILED, GENERAL_FAILURE};
    
    /**
     * Used for both the HttpHost and the AuthScope; the URIs pass port -1, which means the http
     * default, also 80, so all three agree.
     */
    public static final int HTTP_PORT = 80;
    /**
     * Compared with the status code to tell a rejected login apart from every other non-200 reply.
     */
    public static final int HTTP_CODE_UNAUTHORIZED = 401;

    /**
     * Sends a POST to /setup/ with the given credentials and lets evaluateHttpResponse classify
     * the reply. IOException from execute or from reading the body propagates to the caller.
     */
    public static HttpRequestResult login(String ipaddress, Credentials ipmiCredentials, String[] responseArray) throws HttpException, IOException
    {   
        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);

        HttpHost targetHost = new HttpHost(ipaddress, HTTP_PORT, "http");
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        
        // The scope is limited to this host and port 80, so the provider only answers
        // authentication challenges from the target device.
        httpClient.getCredentialsProvider().setCredentials(
                new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                new UsernamePasswordCredentials(ipmiCredentials.getUserName(), ipmiCredentials.getPassword()));
        HttpPost httpPost = null;
        try {
            URI uri = new URI("http", null, ipaddress, -1, "/setup/", null, null);
            httpPost = new HttpPost(uri);
        } catch (URISyntaxException se) {
            log.error("URISyntax exception while trying to login ", se);
            return HttpRequestResult.GENERAL_FAILURE;
        }
        HttpRequestResult result = null;
        HttpResponse response = httpClient.execute(targetHost, httpPost);
        if (response != null) {
            result = evaluateHttpResponse(response);
        }
        // Shut down only after evaluateHttpResponse has read the entity, since reading needs the
        // connection still open.
        httpClient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * Reads the whole body first and then classifies by status code. For example, 200 with a body
     * gives SUCCESS, 401 gives AUTHENTICATION_FAILED and 500 gives GENERAL_FAILURE. A missing
     * entity gives GENERAL_FAILURE even when the status is 200.
     */
    public static HttpRequestResult evaluateHttpResponse(HttpResponse response) throws IOException 
    {
        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);
        
        // -1 remains when there is no status line; it never equals 200, so such a reply ends as
        // GENERAL_FAILURE.
        int statusCode = -1;
        StatusLine statusLine = response.getStatusLine();
        if (statusLine != null) {
            statusCode = statusLine.getStatusCode();
            if (log.isTraceEnabled())
                log.trace("evaluateHttpResponse: HTTP status code: " + statusCode);
        }
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            log.error("evaluateHttpResponse: HttpEntity object is not available from HttpResponse.");
            return HttpRequestResult.GENERAL_FAILURE;
        }
        // The body is consumed before the status check so it can be logged along with the failure.
        String httpResponseText = EntityUtils.toString(entity);
        if (log.isTraceEnabled())
            log.trace("evaluateHttpResponse: response text: " + httpResponseText);
        if ((statusCode != HttpStatus.SC_OK)) {
            log.error("evaluateHttpResponse: HTTP status code indicates that HTTP request failed, statusCode=" + statusCode + ", responseText=" + httpResponseText);
            if (statusCode == HTTP_CODE_UNAUTHORIZED) {
                log.error("evaluateHttpResponse: HTTP authentication failed.");
                return HttpRequestResult.AUTHENTICATION_FAILED;
            } else {
                return HttpRequestResult.GENERAL_FAILURE;
            }
        }
        return HttpRequestResult.SUCCESS;
    }

    /**
     * Builds a DOM from an in-memory XML string. It returns null for null input, for a parser
     * configuration failure and for any SAX or I/O error while parsing, and every caller treats
     * null as no data.
     */
    private static Document getDocument(String xml) {

        if (xml == null) {
            log.info("getDocument: Argument 'xml' is null. Returning null");
            return null;
        }

        Document document = null;
        //Get the DocumentBuilder
        DocumentBuilder docBuilder = null;
        // A new factory and builder are created on each call, so concurrent callers do not share a
        // parser.
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        try {
            // Do not resolve external entities or DTDs from the device response
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docFactory.setExpandEntityReferences(false);
            docBuilder = docFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            if (log.isDebugEnabled())
                log.debug("getDocument: parser configuration exception while getting doc builder from doc factory. " +
                        e.getMessage());
            return null;
        }
        //Wrap the xml string in an InputSource
        InputSource xmlSource = new InputSource(new StringReader(xml));

        try {
            document = docBuilder.parse(xmlSource);
        } catch (SAXException e) {
            if (log.isDebugEnabled())
                log.debug("getDocument: exception parsing xml" +
                        e.getMessage());
            return null;
        } catch (IOException e) {
            if (log.isDebugEnabled())
                log.debug("getDocument: exception parsing xml" +
                        e.getMessage());
            return null;
        }
        return document;
    }

    /**
     * Reads the numdevices count, then reads that many device elements' address, name and type
     * attributes. The result holds at most one ObviusDeviceData that wraps all of the device
     * records. For example, numdevices 2 with two device elements gives one entry carrying two
     * ObviusDevicesData. It returns null for unparseable XML and an empty list when no device
     * element exists.
     */
    public static ArrayList<ObviusDeviceData> parseHttpResponse(String response) {
        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);
        ArrayList<ObviusDeviceData> deviceData = new ArrayList<ObviusDeviceData>();
        ArrayList<ObviusDevicesData> devicesData = new ArrayList<ObviusDevicesData>();

        Document doc = getDocument(response);
        if(doc == null) {
            return null;
        }

        // Get the root element
        Element root = doc.getDocumentElement();
        // getElementsByTagName searches every descendant of the root, and only the first match is
        // used.
        NodeList numDevicesNode = root.getElementsByTagName("numdevices");
        String nodeValue = "";
        int numOfDevices = 0;
        ObviusDeviceData obviusDeviceData = new ObviusDeviceData();
        // The count is the element's first child, its text node; an empty element has no child and
        // leaves the count at 0.
        if(numDevicesNode != null && numDevicesNode.getLength() != 0 && numDevicesNode.item(0).getFirstChild() != null) {
            Node numDevices = numDevicesNode.item(0).getFirstChild();
            nodeValue = numDevices.getNodeValue();

            // A non-numeric count is only logged and leaves numOfDevices at 0. The loop then reads
            // nothing, but the entry is still added with an empty device list.
            try {
                numOfDevices = Integer.parseInt(nodeValue);
                obviusDeviceData.setNumOfDevices(numOfDevices);
            } catch(NumberFormatException nfe) {
                log.error("NumberFormatException occured while parsing <numdevices> tag in <ModBusStats>:\n", nfe);
            }

        }

        NodeList deviceNode = root.getElementsByTagName("device");
        if(deviceNode != null && deviceNode.getLength() != 0) {
            // The count from numdevices, not the number of device elements, drives the loop, so
            // device elements are read by position in document order.
            for(int i = 0; i <= numOfDevices-1; i++) {
                Element deviceElement = (Element) deviceNode.item(i);
                ObviusDevicesData obviusDevicesData = new ObviusDevicesData();
                String address = deviceElement.getAttribute("address");
                // getAttribute returns an empty string for a missing attribute, so a missing or
                // non-numeric address throws NumberFormatException out of this method.
                obviusDevicesData.setModBusAddress(Integer.parseInt(address));
                obviusDevicesData.setDeviceName(deviceElement.getAttribute("name"));
                obviusDevicesData.setDeviceType(deviceElement.getAttribute("type"));
                devicesData.add(obviusDevicesData);
            }
            obviusDeviceData.setObviusDevicesData(devicesData);
            deviceData.add(obviusDeviceData);
        }

        return deviceData;
    }

    /**
     * Returns the text of the first name element inside the first device element. It returns null
     * when the XML does not parse or when either element or the text is missing.
     */
    public static String parseHttpPanelResponse(String response) {

        Document doc = getDocument(response);
        if(doc == null) {
            return null;
        }

        // Get the root element
        Element root = doc.getDocumentElement();

        NodeList deviceNode = root.getElementsByTagName("device");
        if(deviceNode != null && deviceNode.getLength() != 0) {
            Element deviceElement = (Element) deviceNode.item(0);
            NodeList deviceNameNode = deviceElement.getElementsByTagName("name");
            if(deviceNameNode != null && deviceNameNode.getLength() != 0 && deviceNameNode.item(0).getFirstChild() != null) {
                Node name = deviceNameNode.item(0).getFirstChild();
                String panelName = name.getNodeValue();
                if(panelName != null) {
                    return panelName;
                }
            }
        }
        return null;
    }

    /**
     * Takes numpoints from the first device element and then reads that many point elements from
     * the first record element, which is found anywhere under the root. Each point becomes one
     * ObviusOutletData built from its number, name and value attributes, with value kept as text.
     * A missing device, numpoints or record gives an empty list.
     */
    public static ArrayList<ObviusOutletData> parseHttpBccmResponse(String response) {

        ArrayList<ObviusOutletData> outletData = new ArrayList<ObviusOutletData>();

        Document doc = getDocument(response);
        if(doc == null) {
            return null;
        }

        Element root = doc.getDocumentElement();

        NodeList deviceNode = root.getElementsByTagName("device");
        if(deviceNode != null && deviceNode.getLength() != 0) {
            Element deviceElement = (Element) deviceNode.item(0);

            NodeList numPointsNode = deviceElement.getElementsByTagName("numpoints");
            Integer numPoints;
            if(numPointsNode != null && numPointsNode.getLength() != 0 && numPointsNode.item(0).getFirstChild() != null) {
                Node numpoints = numPointsNode.item(0).getFirstChild();
                // A non-numeric numpoints text throws NumberFormatException here; it is not caught
                // in this method.
                numPoints = Integer.parseInt(numpoints.getNodeValue());
                NodeList recordNode = root.getElementsByTagName("record");
                if(recordNode != null && recordNode.getLength() != 0) {
                    Element recordElement = (Element) recordNode.item(0);
                    if(recordElement != null) {
                        // The i-th point is taken by position within the record, so point order in
                        // the XML decides outlet order in the list.
                        for(int i = 0; i <= numPoints-1; i++) {
                            NodeList pointNode = recordElement.getElementsByTagName("point");
                            if(pointNode != null && pointNode.getLength() != 0) {
                                Element pointElement = (Element) pointNode.item(i);
                                ObviusOutletData data = new ObviusOutletData();
                                data.setIndex(Integer.parseInt(pointElement.getAttribute("number")));
                                data.setOutletName(pointElement.getAttribute("name"));
                                data.setOutletValue(pointElement.getAttribute("value"));
                                outletData.add(data);
                            }
                        }
                    }

                }
            }

        }

        return outletData;
    }

    /**
     * Same traversal as parseHttpBccmResponse, but each point yields its own ObviusInletData, with
     * at most one field set from its value. Point 0 sets active energy, 1 active power, 3 apparent
     * power, 5 unit voltage, and 21, 22 and 23 set line currents 1 to 3. For example, number="5"
     * value="230.1" gives an entry whose only non-zero field is unitVoltage 230.1. Points with any
     * other number still add an all-zero entry.
     */
    public static ArrayList<ObviusInletData> parseHttpOpmResponse(String response) {

        ArrayList<ObviusInletData> inletData = new ArrayList<ObviusInletData>();

        Document doc = getDocument(response);
        if(doc == null) {
            return null;
        }

        Element root = doc.getDocumentElement();

        NodeList deviceNode = root.getElementsByTagName("device");
        if(deviceNode != null && deviceNode.getLength() != 0) {
            Element deviceElement = (Element) deviceNode.item(0);

            NodeList numPointsNode = deviceElement.getElementsByTagName("numpoints");
            Integer numPoints;
            if(numPointsNode != null && numPointsNode.getLength() != 0 && numPointsNode.item(0).getFirstChild() != null) {
                Node numpoints = numPointsNode.item(0).getFirstChild();
                numPoints = Integer.parseInt(numpoints.getNodeValue());
                NodeList recordNode = root.getElementsByTagName("record");
                if(recordNode != null && recordNode.getLength() != 0) {
                    Element recordElement = (Element) recordNode.item(0);
                    if(recordElement != null) {
                        for(int i = 0; i <= numPoints-1; i++) {
                            NodeList pointNode = recordElement.getElementsByTagName("point");
                            if(pointNode != null && pointNode.getLength() != 0) {
                                Element pointElement = (Element) pointNode.item(i);
                                ObviusInletData data = new ObviusInletData();
                                // The match is exact on the attribute text: equalsIgnoreCase on
                                // digits behaves like equals, so "05" does not match "5".
                                if(pointElement.getAttribute("number").equalsIgnoreCase("0")) {
                                    data.setActiveEnergy(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("1")) {
                                    data.setActivePower(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("3")) {
                                    data.setApparentPower(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("5")) {
                                    data.setUnitVoltage(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("21")) {
                                    data.setLine1Current(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("22")) {
                                    data.setLine2Current(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                if(pointElement.getAttribute("number").equalsIgnoreCase("23")) {
                                    data.setLine3Current(Double.parseDouble(pointElement.getAttribute("value")));
                                }
                                inletData.add(data);
                            }
                        }
                    }

                }
            }

        }

        return inletData;
    }

    /**
     * Sends a GET for the device list and parses it with parseHttpResponse. It returns null if the
     * URI cannot be built or execute throws. A failed body read leaves httpResponse null, which
     * also ends in null through getDocument. The status code is not checked, so any parseable body
     * is used.
     */
    public static ArrayList<ObviusDeviceData> getSystemInfo(String ipaddress, Credentials ipmiCredentials, String[] responseArray) {

        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);

        String httpResponse = null;
        HttpResponse response = null;
        ArrayList<ObviusDeviceData> deviceData = null;
        HttpHost targetHost = new HttpHost(ipaddress, HTTP_PORT, "http");
        final DefaultHttpClient httpClient = new DefaultHttpClient();

        httpClient.getCredentialsProvider().setCredentials(
                new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                new UsernamePasswordCredentials(ipmiCredentials.getUserName(), ipmiCredentials.getPassword()));
        HttpGet httpGet = null;
        try {
            //Setup URI for device info
            URI uri = new URI("http", null, ipaddress, -1, "/setup/devlist.cgi", "SETUP=XML", null);
            httpGet = new HttpGet(uri);
        } catch (URISyntaxException se) {
            log.error("getSystemInfo: URISyntaxException while getting model name ", se);
            return null;
        }

        try {
            response = httpClient.execute(targetHost, httpGet);
        }  catch (IOException ie) {
            log.error("getSystemInfo: Caught execute IOException, reason: " + ie.getMessage());
            return null;
        }
        if (response != null) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    httpResponse = EntityUtils.toString(entity);
                } catch (ParseException pe) {
                    log.error("getSystemInfo: ParseException while parsing get model name response ", pe);
                } catch (IOException ie) {
                    log.error("getSystemInfo: IOException while getting model name response ", ie);
                }
            }
        } else {
            if (log.isDebugEnabled())
                log.debug("getSystemInfo: HTTP response from the target " + ipaddress + "is null.");
        }
        // Shutdown follows the body read because EntityUtils.toString needs the connection open.
        httpClient.getConnectionManager().shutdown();

        deviceData = parseHttpResponse(httpResponse);

        return deviceData;
    }

    /**
     * Requests the data page of the device at the given index and returns the text of its first
     * device name element via parseHttpPanelResponse. Any failure before parsing returns null.
     */
    public static String getPanelType(String ipaddress, Credentials ipmiCredentials, String[] responseArray, int index){

        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);
        String httpResponse = null;
        String panelType = null;
        HttpResponse response = null;
        HttpHost targetHost = new HttpHost(ipaddress, HTTP_PORT, "http");
        final DefaultHttpClient httpClient = new DefaultHttpClient();

        httpClient.getCredentialsProvider().setCredentials(
                new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                new UsernamePasswordCredentials(ipmiCredentials.getUserName(), ipmiCredentials.getPassword()));
        HttpGet httpGet = null;
        try{
            // For index 3 the query is ADDRESS=3&TYPE=DATA; getBCCMInfo and getOPMInfo build
            // exactly the same request and differ only in how the body is parsed.
            URI uri = new URI("http", null, ipaddress, -1, "/setup/devicexml.cgi",
                    "ADDRESS=" + index + "&" +
                            "TYPE=DATA", null);
            httpGet = new HttpGet(uri);
        }
        catch (URISyntaxException se) {
            log.error("URISyntaxException while getting panel type ", se);
            return null;
        }
        try {
            response = httpClient.execute(targetHost, httpGet);
        } catch (IOException ie) {
            log.error("getSystemInfo: Caught execute IOException, reason: " + ie.getMessage());
            return null;
        }

        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                httpResponse = EntityUtils.toString(entity);
            } catch (ParseException pe) {
                log.error("ParseException while parsing getting panel type ", pe);
            } catch (IOException ie) {
                log.error("IOException while getting panel type ", ie);
            }
        }
        httpClient.getConnectionManager().shutdown();

        panelType = parseHttpPanelResponse(httpResponse);
        return panelType;
    }

    /**
     * Fetches the same data page as getPanelType and parses its points as outlets. It returns null
     * on URI or execute failure, or when the body cannot be parsed.
     */
    public static ArrayList<ObviusOutletData> getBCCMInfo(String ipaddress, Credentials ipmiCredentials, String[] responseArray, int index) {


        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);
        String httpResponse = null;
        HttpResponse response = null;
        HttpHost targetHost = new HttpHost(ipaddress, HTTP_PORT, "http");
        final DefaultHttpClient httpClient = new DefaultHttpClient();

        httpClient.getCredentialsProvider().setCredentials(
                new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                new UsernamePasswordCredentials(ipmiCredentials.getUserName(), ipmiCredentials.getPassword()));
        HttpGet httpGet = null;
        try{
            URI uri = new URI("http", null, ipaddress, -1, "/setup/devicexml.cgi",
                    "ADDRESS=" + index + "&" +
                            "TYPE=DATA", null);
            httpGet = new HttpGet(uri);
        }
        catch (URISyntaxException se) {
            log.error("URISyntaxException while getting BCCM info ", se);
            return null;
        }
        try {
            response = httpClient.execute(targetHost, httpGet);
        } catch (IOException ie) {
            log.error("getSystemInfo: Caught execute IOException, reason: " + ie.getMessage());
            return null;
        }


        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                httpResponse = EntityUtils.toString(entity);
            } catch (ParseException pe) {
                log.error("ParseException while parsing getting BCCM info ", pe);
            } catch (IOException ie) {
                log.error("IOException while getting BCCM info", ie);
            }
        }
        httpClient.getConnectionManager().shutdown();

        return parseHttpBccmResponse(httpResponse);
    }

    /**
     * Fetches the same data page and parses its points as inlet readings, one ObviusInletData per
     * point. Callers must combine the entries, since each one carries at most one reading.
     */
    public static ArrayList<ObviusInletData> getOPMInfo(String ipaddress, Credentials ipmiCredentials, String[] responseArray, int index) {

        ThreadLogger log = ThreadLogger.getLogger(ObviusHttpClientUtils.class);

        String httpResponse = null;
        HttpResponse response = null;
        HttpHost targetHost = new HttpHost(ipaddress, HTTP_PORT, "http");
        final DefaultHttpClient httpClient = new DefaultHttpClient();

        httpClient.getCredentialsProvider().setCredentials(
                new AuthScope(targetHost.getHostName(), targetHost.getPort()),
                new UsernamePasswordCredentials(ipmiCredentials.getUserName(), ipmiCredentials.getPassword()));
        HttpGet httpGet = null;
        try{
            URI uri = new URI("http", null, ipaddress, -1, "/setup/devicexml.cgi",
                    "ADDRESS=" + index + "&" +
                            "TYPE=DATA", null);
            httpGet = new HttpGet(uri);
        }
        catch (URISyntaxException se) {
            log.error("URISyntaxException while getting OPM info ", se);
            return null;
        }
        try {
            response = httpClient.execute(targetHost, httpGet);
        } catch (IOException ie) {
            log.error("getSystemInfo: Caught execute IOException, reason: " + ie.getMessage());
            return null;
        }

        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                httpResponse = EntityUtils.toString(entity);
            } catch (ParseException pe) {
                log.error("ParseException while parsing OPM response ", pe);
            } catch (IOException ie) {
                log.error("IOException while getting OPM response ", ie);
            }
        }
        httpClient.getConnectionManager().shutdown();

        return parseHttpOpmResponse(httpResponse);
    }

    /**
     * Makes its own getSystemInfo request and takes the type of the device at address 250. It
     * splits that type on commas and returns the second-to-last piece, so "A,B,C" gives "B".
     * String.split drops trailing empty pieces, so "A,B," gives "A". The result is null when the
     * list is null, empty or has no device at address 250; if several match, the last one wins.
     */
    public static String getModelName(String ipaddress, Credentials ipmiCredentials) {
        String modelName = null;
        ArrayList<ObviusDeviceData> sysInfo = getSystemInfo(ipaddress, ipmiCredentials, null);
        if(sysInfo != null && sysInfo.size() > 0) {
            ArrayList<ObviusDevicesData> devicesData = sysInfo.get(0).getObviusDevicesData();
            //Getting model name from the device at ModBus address 250
            for (int j = 0; j <= devicesData.size() - 1; j++) {
                int modBusAddress = devicesData.get(j).getModBusAddress();
                if (modBusAddress == 250) {
                    String actualModelName = devicesData.get(j).getDeviceType();
                    String[] splitActualModelName = actualModelName.split(",");
                    for(int i = 0; i < splitActualModelName.length; i++) {
                        modelName = splitActualModelName[splitActualModelName.length - 2];
                    }
                }
            }
        }
        return modelName;
    }

    /**
     * Works on a list the caller has already fetched, so unlike getModelName it sends no request.
     * It returns the part of the address-250 device's name after the last "PDU", keeping any
     * leading space. For example, "Main PDU 7" gives " 7". A name ending in "PDU" gives the text
     * before it, because trailing empty pieces are dropped, and a name without "PDU" comes back
     * whole.
     */
    public static String getDeviceName(ArrayList<ObviusDeviceData> systemInfo) {
        String deviceName = null;
        if(systemInfo != null && systemInfo.size() > 0) {
            ArrayList<ObviusDevicesData> devicesData = systemInfo.get(0).getObviusDevicesData();
            //Getting the device name from the device at ModBus address 250
            for (int j = 0; j <= devicesData.size() - 1; j++) {
                int modBusAddress = devicesData.get(j).getModBusAddress();
                if (modBusAddress == 250) {
                    String actualDeviceName = devicesData.get(j).getDeviceName();
                    String[] splitDeviceName = actualDeviceName.split("PDU");
                    for(int i = 0; i < splitDeviceName.length; i++) {
                        deviceName = splitDeviceName[splitDeviceName.length - 1];
                    }
                }
            }
        }
        return deviceName;
    }

}
