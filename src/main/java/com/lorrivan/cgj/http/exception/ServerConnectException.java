/*
 * Checked exception with a fixed "cannot connect" message that can optionally wrap the exception
 * that caused it.
 */
package com.lorrivan.cgj.http.exception;

public class ServerConnectException extends Exception {
	private static final String MESSAGE = "Server cannot connect";
	private static final long serialVersionUID = 1L;

	public ServerConnectException() {
		super(MESSAGE);
	}

	public ServerConnectException(Exception e) {
		super(MESSAGE, e);
	}

}
