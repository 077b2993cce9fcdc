/*
 * Turns a Gregorian Calendar into a Julian day, a weekday and a Hijri date by arithmetic, and
 * formats the result as text. kuwaiticalendar fills an eight-slot array, and writeIslamicDate
 * indexes the name tables with its DAY, DATE, MONTH and YEAR slots, so DAY and MONTH must stay
 * 0-based.
 */
package com.calvirio.muslimdaily.tools;

import java.util.Calendar;

public class DateHigri {
	// CONSTANTS
	public static final int DAY   = 4; 
	public static final int DATE  = 5; 
	public static final int MONTH = 6; 
	public static final int YEAR  = 7; 

	/**
	 * Remainder that stays non-negative for positive m: gmod(-3, 7) gives (-3 + 7) % 7 = 4, where
	 * -3 % 7 alone gives -3.
	 */
	static double gmod(double n, double m) {
		return ((n % m) + m) % m;
	}

	public static String[] wdNames = {"Ahad","Ithnin","Thulatha","Arbaa","Khams","Jumuah","Sabt"}; 
	public static String[] iMonthNames = {
		"Muharram","Safar","Rabi'ul Awwal","Rabi'ul Akhir",
		"Jumadal Ula","Jumadal Akhira","Rajab","Sha'ban",
		"Ramadan","Shawwal","Dhul Qa'ada","Dhul Hijja"};

	public static double[] kuwaiticalendar(Calendar today,boolean adjust){  
		int adj = 0;
		if(!adjust) {
			adj = 1;
		}
		
		if(adjust) {
			int adjustmili = 1000 * 60 * 60 * 24 * adj;
			long todaymili = today.getTimeInMillis() + adjustmili;
			today.setTimeInMillis(todaymili);
		}
		
		double ed = today.get(Calendar.DATE);  //equivalent day 	
		double em = today.get(Calendar.MONTH);  //equivalent month
		double ey = today.get(Calendar.YEAR);  //equivalent year

		// Calendar.MONTH is 0-based; the formula needs 1..12, and then counts January and February
		// as months 13 and 14 of the previous year.
		em = em+1;

		if(em < 3) {
			ey = ey - 1.0;
			em = em + 12.0;
		}

		// Gregorian calendar reform correction
		double century = Math.floor(ey/100.0);
		double gregCorr = 2.0 - century + Math.floor(century/4.0);
		// Years before 1583 get no century correction; in 1582 it applies only after month 10 day
		// 4.
		if(ey < 1583.0) {
			gregCorr = 0.0;
		}
		if(ey == 1582.0) {
			if(em > 10.0) {
				gregCorr = -10.0;
			}
			if(em == 10.0) {
				gregCorr = 0.0;
				if(ed > 4.0) {
					gregCorr = -10.0;
				}
			}
		}

		// Process 7 - Compute Astronomical Julian Date
		double ast_term1 = Math.floor((ey + 4716.0) *365.250);
		double ast_term2 = Math.floor((em + 1.0) * 30.6001);
		double ast_term3 = (ast_term1 + ast_term2 + ed); 

		double jd = ast_term3 + gregCorr - 1524.0;

		double tempA = 0.0;
		if(jd > 2299160.0) { 
			tempA = Math.floor(((jd - 1867216.0) - 0.250)/36524.250); 
			tempA = 1.0 + tempA - Math.floor(tempA/4.0);
		}

		double jdb = jd + tempA;
		jdb = jdb + 1524.0;

		ast_term1 = Math.floor((jdb - 122.10)/365.250);
		ast_term2 = Math.floor(365.250 * ast_term1);
		double month = Math.floor((jdb - ast_term2)/30.60010);
		double day = jdb - ast_term2 - Math.floor(30.60010 * month);
		month = month - 1;
		if(month > 12) {
			ast_term1 = ast_term1+1;
			month = month - 12;
		}
		double cyear = ast_term1 - 4716.0;
		// End of Process 7

		// Process 8 - Compute day of week
		double dayNumber = 1.0 + jd;
		// The weekday comes out in 1..7; slot DAY subtracts one to index wdNames 0..6.
		double weekday = (gmod(dayNumber, 7.0)) + 1.0;
		// End of Process 8

		// Process 9 - Compute Hijri Year, Month and Day
		double hijri_epoch = 1948084.0;
		double iyear = 354.3666666666667;
		double shift1 = 0.1335;
		double z = jd - hijri_epoch;
		// Days since hijri_epoch are split into whole 10631-day cycles worth 30 years each, then
		// into years of iyear days, then into months of about 29.5 days.
		double cyc = Math.floor(z/10631.0);
		z = z - 10631.0*cyc;
		double j = Math.floor((z - shift1)/iyear);
		double hy = cyc*30.0 + j;
		z = z - Math.floor(j*iyear + shift1);
		double moy = Math.floor((28.50010 + z) / 29.5);
		// Late days of a year can round to month 13, so it is clamped to 12 to keep MONTH inside
		// iMonthNames.
		if(moy==13) { 
			moy=12; 
		}
		double dom = z - Math.floor(29.50010 * moy - 29.0);
		double[] ret = new double[8];
		ret[0] = day;
		ret[1] = month - 1;
		ret[2] = cyear;
		ret[3] = jd - 1;
		ret[DAY] = weekday-1;
		ret[DATE] = dom;
		ret[MONTH] = moy-1;
		ret[YEAR] = hy;

		return ret;  
	}

	public static String writeIslamicDate(Calendar cal){   
		double[] iDate = kuwaiticalendar(cal,true);
		// The casts truncate the double fields, giving weekday name, day, month name and year
		// followed by H.
		String outputIslamicDate = wdNames[(int)iDate[DAY]] + ", ";
		outputIslamicDate = outputIslamicDate + (int)iDate[DATE] + " " + iMonthNames[(int)iDate[MONTH]];
		outputIslamicDate = outputIslamicDate + " " + (int)iDate[YEAR] + " H";

		return outputIslamicDate;
	}


}
