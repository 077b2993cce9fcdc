/*
 * Plain holder that pairs a setting name with an integer value; no constructor sets type.
 */
package com.calvirio.muslimdaily.entity;

public class Setting {
	public int type;
	public String name;
	public int value;
	
	public Setting(String name, int value){
		this.name = name;
		this.value = value;
	}
}
