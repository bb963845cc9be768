/*
 * One area's name, code and type, filled by XmlDao from area elements.
 */
package com.lorrivan.cgj.other.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String code;
	public Integer type;

}
