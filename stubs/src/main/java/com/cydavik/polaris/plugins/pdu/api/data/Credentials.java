// Stand-in for the server's plug-in API: a user name and password.
package com.cydavik.polaris.plugins.pdu.api.data;

public class Credentials {
	private final String userName;
	private final String password;

	public Credentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
