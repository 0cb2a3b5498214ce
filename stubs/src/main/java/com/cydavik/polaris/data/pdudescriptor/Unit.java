// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import java.util.List;

public class Unit {
	private String manufacturer;
	private String model;
	private boolean isDefaultModel;
	private String name;
	private String ipAddress;
	private Integer proxyIndex;
	private OperationalStatusTypes operationalStatus;
	private PhaseType phase;
	private List<Property> property;

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public boolean isIsDefaultModel() {
		return isDefaultModel;
	}

	public void setIsDefaultModel(boolean isDefaultModel) {
		this.isDefaultModel = isDefaultModel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getProxyIndex() {
		return proxyIndex;
	}

	public void setProxyIndex(Integer proxyIndex) {
		this.proxyIndex = proxyIndex;
	}

	public OperationalStatusTypes getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(OperationalStatusTypes operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public PhaseType getPhase() {
		return phase;
	}

	public void setPhase(PhaseType phase) {
		this.phase = phase;
	}

	public List<Property> getProperty() {
		return property;
	}

	public void setProperty(List<Property> property) {
		this.property = property;
	}
}
