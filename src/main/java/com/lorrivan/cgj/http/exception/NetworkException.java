/*
 * Checked exception with a fixed "network not available" message that can optionally wrap the
 * exception that caused it.
 */
package com.lorrivan.cgj.http.exception;

public class NetworkException extends Exception {
	private static final String MESSAGE = "Network is not available";
	private static final long serialVersionUID = 1L;

	public NetworkException() {
		super(MESSAGE);
	}

	public NetworkException(Exception e) {
		super(MESSAGE, e);
	}

}
