/*
 * Checked exception with a fixed "cannot parse" message that can optionally wrap the exception
 * that caused it.
 */
package com.lorrivan.cgj.http.exception;

public class ResponseParseException extends Exception {
	private static final String MESSAGE = "Response cannot parse";
	private static final long serialVersionUID = 1L;

	public ResponseParseException() {
		super(MESSAGE);
	}

	public ResponseParseException(Exception e) {
		super(MESSAGE, e);
	}

}
