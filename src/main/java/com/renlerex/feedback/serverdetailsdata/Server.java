/*
 * Serializable record of one server with id, name and pin strings, each set and read as given with
 * no checks.
 */
package com.renlerex.feedback.serverdetailsdata;

import java.io.Serializable;

public class Server implements Serializable{
	
	private static final long serialVersionUID = -6137310065232882669L;
	
	
	private String ServerId;
	private String ServerName;
	private String Pin;
	public String getPin() {
		return Pin;
	}
	public void setPin(String pin) {
		Pin = pin;
	}
	public String getServerId() {
		return ServerId;
	}
	public String getServerName() {
		return ServerName;
	}
	public void setServerId(String serverId) {
		ServerId = serverId;
	}
	public void setServerName(String serverName) {
		ServerName = serverName;
	}
	
	/**
	 * Shows only the name, so a list of servers displays by name; it returns null if no name was
	 * set.
	 */
	@Override
	public String toString() {
		return this.ServerName;
	}

}
