/*
 * Holds one checklist item for a day: a name, description and done flag, optional talk details
 * (dai, place, content, title) and a surah/ayah range whose four ends default to -1.
 */
package com.calvirio.muslimdaily.entity;

import org.json.JSONObject;

/**
 * One day's checklist entry. toString writes the JSON stored for each day, which
 * Function.getTodayDailyActivities parses back; texts are quoted, so typed quotes and line breaks
 * survive.
 */
public class Daily {
	/**
	 * toString does not write this field, so it is lost when a day is saved and loaded again.
	 */
	public int type;
	public String name;
	public String description;
	public boolean done;	
	
	/**
	 * These start empty so the JSON always carries these keys with string values, even for items
	 * built with the three-argument constructor.
	 */
	public String dai = "";
	public String place = "";
	public String contentCeramah = "";
	public String title = "";
	
	public int startSurah = -1;
	public int startAyyah = -1;
	public int endSurah = -1;
	public int endAyyah = -1;
	
	public Daily(){
		
	}
	public Daily(String name, String description, boolean done){
		this.name = name;
		this.description = description;
		this.done = done;
	}
	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("{");
		b.append("\"name\":").append(JSONObject.quote(name)).append(",");
		b.append("\"description\":").append(JSONObject.quote(description)).append(",");
		b.append("\"done\":").append(done).append(",");
		b.append("\"dai\":").append(JSONObject.quote(dai)).append(",");
		b.append("\"place\":").append(JSONObject.quote(place)).append(",");
		b.append("\"content\":").append(JSONObject.quote(contentCeramah)).append(",");
		b.append("\"title\":").append(JSONObject.quote(title)).append(",");
		b.append("\"startSurah\":").append(startSurah).append(",");
		b.append("\"startAyyah\":").append(startAyyah).append(",");
		b.append("\"endSurah\":").append(endSurah).append(",");
		b.append("\"endAyyah\":").append(endAyyah);
		b.append("}");
		
		return b.toString();
	}

}
