/*
 * An insurance company's name and phone, filled by XmlDao from company elements.
 */
package com.lorrivan.cgj.other.bean;

import java.io.Serializable;

public class InscomBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String phone;
	
}
