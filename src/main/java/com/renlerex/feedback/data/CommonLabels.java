/*
 * Holds shared label text, only a cancel label here; DefaultContent keeps one instance.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class CommonLabels implements Serializable {

	private String cancel;


	public String getCancel() {
		return cancel;
	}

	public void setCancel(String cancel) {
		this.cancel = cancel;
	}
}
