/*
 * Describes a surah by index, juz numbers, ayat and name, and offers lookups over the juzz array.
 */
package com.calvirio.muslimdaily.entity;

public class Surah {
	public int index = 0;
	public int juzz[];
	public int[] ayat;
	public int totalAyat;
	
	public String surahName = "";
	
	public boolean isInJuz(int juz){
		boolean ret = false;
		
		if(this.juzz != null){
			for(int i = 0; i < juzz.length && !ret; i++){
				if(juzz[i] == juz)
					ret = true;
				else
					ret = false;
			}
		}
		
		return ret;
	}
	/**
	 * Returns the position of the first match in juzz, or -1 when the juz is absent or juzz is
	 * null; juzz {1,2} with myjuzz 2 gives 1.
	 */
	public int juzzIndex(int myjuzz){
		int ret = -1;
		if(this.juzz != null){
			for(int i = 0; i < juzz.length && ret == -1; i++){
				if(juzz[i] == myjuzz)
					ret = i;
			}
		}
		return ret;
	}

}
