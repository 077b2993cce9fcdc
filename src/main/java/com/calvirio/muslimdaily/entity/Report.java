package com.calvirio.muslimdaily.entity;

/**
 * One line of the summary report: how many of the days in the range had the activity done.
 */
public class Report {
	public String name;
	public String desc = "";
	public int count;
	public int total;
	
	public Report(String name, int count, int total){
		this.name = name;
		this.count = count;
		this.total = total;
	}
}
