/*
 * Plain value holder that pairs a day number and a month number with a text description.
 */
package com.calvirio.muslimdaily.entity;

public class Holiday {
	public int date;
	public int month;
	public String description;
	
	public Holiday(int date, int month, String description){
		this.date = date;
		this.month = month;
		this.description = description;
	}
}
