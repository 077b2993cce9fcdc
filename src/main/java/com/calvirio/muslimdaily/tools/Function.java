/*
 * Static helpers for a daily checklist: a bearing calculation, an HTTP GET, Gregorian/Hijri
 * conversion with Joda-Time, and storage of each day's checklist as a JSON file on external
 * storage. getFolder finds the storage directory, saveDailyActivity writes a day's items to a file
 * named from the Calendar's fields, and getTodayDailyActivities reads the same name back.
 * generateReport walks a date range through getTodayDailyActivities and counts finished items by
 * name. A marker file in the same folder holds a timestamp that getPaidCounter reads.
 */
package com.calvirio.muslimdaily.tools;

import android.os.Environment;
import android.widget.ArrayAdapter;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.entity.Report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.IslamicChronology;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Function {
	public static final String folderName = "mDaily"; // nama folder root aplikasi
	public static final String folderReport = "report"; // nama folder report
	
	
	/**
	 * Bearing in degrees from the given position toward MLAT/MLONG. atan2 gives -180..180 in the
	 * right quadrant, and the steps below fold the angle into 0..360.
	 */
	public static double qibla(double LAT, double LONG) {
		double MLONG = 39.823333;
		double MLAT = 21.42333;

		double x1 = Math.sin((-LONG + MLONG) * (Math.PI / 180));

		double y1 = (Math.cos(LAT * (Math.PI / 180))
				* Math.tan(MLAT * (Math.PI / 180)))
				- (Math.sin(LAT * (Math.PI / 180)) * Math.cos((-LONG + MLONG)
						* (Math.PI / 180)));

		double qblih;
		qblih = Math.atan2(x1, y1);
		qblih = qblih * (180 / Math.PI);
		if (qblih < 0) {
			qblih = qblih + 360;
		}

		if ((LONG < MLONG) && (LONG > (MLONG - 180))) {
			if (qblih > 180) {
				qblih = qblih - 180;

			}
		}

		if (qblih > 360) {
			qblih = qblih - 360;

		}
		return qblih;
	}
	
	/**
	 * Returns the response body as text, or null when there is no entity or the request throws
	 * IOException; the status code is not checked, so an error page's body comes back as well.
	 */
	public static String retrieve(String url){
		DefaultHttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpGet httpget = new HttpGet(url);

		HttpResponse response;
		try {
			response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
			    return EntityUtils.toString(entity);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Left-pads to two digits by prefixing "00" and keeping the last two characters: 5 gives "05",
	 * and 123 gives "23".
	 */
	public static String zeroString(int i){
		String ret = "00"+i;
		return ret.substring(ret.length()-2);
	}
	public static int subtractDate(Date myDate1, Date myDate2){
		
		// Divides the millisecond difference by one day and truncates toward zero: 36 hours apart
		// gives 1, and a myDate2 before myDate1 gives zero or a negative count.
		int diff = (int) ((myDate2.getTime() - myDate1.getTime()) / (1000 * 60 * 60 * 24));
		
		return diff;
	}
	public static ArrayList<Report> generateReport(Calendar cal1, Calendar cal2){
		ArrayList<Report> reports = new ArrayList<Report>();
		// Adds one so both end days count: cal1 and cal2 on the same day give a single pass.
		int jumlah = subtractDate(cal1.getTime(),cal2.getTime());
		jumlah = jumlah+1;
		
		Report subuh = new Report("Subuh",0,jumlah);
		Report duhur = new Report("Duhur",0,jumlah);
		Report asar = new Report("Asar",0,jumlah);
		Report maghrib = new Report("Maghrib",0,jumlah);
		Report isya = new Report("Isya",0,jumlah);
		Report tahajud = new Report("Sholat Tahajud",0,jumlah);
		Report witir = new Report("Sholat Witir",0,jumlah);
		Report dhuha = new Report("Sholat Dhuha",0,jumlah);
		Report puasa = new Report("Puasa",0,jumlah);
		Report quran = new Report("Membaca Al-Quran",0,jumlah);
		Report dakwah = new Report("Ceramah Agama",0,jumlah);
		
		// This fresh Calendar keeps the current time of day but takes cal1's date, so the loop
		// never moves cal1.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, cal1.get(Calendar.YEAR));
		cal.set(Calendar.MONTH, (cal1.get(Calendar.MONTH)));
		cal.set(Calendar.DAY_OF_MONTH, (cal1.get(Calendar.DAY_OF_MONTH)));
		
		for(int i = 0; i < jumlah; i++){
			ArrayList<Daily> dailies = getTodayDailyActivities(cal);
			for(int j = 0; j < dailies.size(); j++){
				Daily daily = dailies.get(j);
				if(daily.done){
					// Only items marked done are counted, matched by exact name; names other than
					// these eleven are ignored.
					if(daily.name.equals("Subuh")){
						subuh.count++;
					}else if(daily.name.equals("Duhur")){
						duhur.count++;
					}else if(daily.name.equals("Asar")){
						asar.count++;
					}else if(daily.name.equals("Maghrib")){
						maghrib.count++;
					}else if(daily.name.equals("Isya")){
						isya.count++;
					}else if(daily.name.equals("Sholat Tahajud")){
						tahajud.count++;
					}else if(daily.name.equals("Sholat Witir")){
						witir.count++;
					}else if(daily.name.equals("Sholat Dhuha")){
						dhuha.count++;
					}else if(daily.name.equals("Puasa")){
						puasa.count++;
					}else if(daily.name.equals("Membaca Al-Quran")){
						quran.count++;
					}else if(daily.name.equals("Ceramah Agama")){
						dakwah.count++;
					}
				}
			}
			cal.add(Calendar.DAY_OF_MONTH, 1);
			
			
		}
		
		// The five daily prayers are always listed, even at zero; the other six appear only when
		// counted at least once.
		reports.add(subuh);
		reports.add(duhur);
		reports.add(asar);
		reports.add(maghrib);
		reports.add(isya);
		
		if(tahajud.count > 0)
			reports.add(tahajud);
		if(witir.count > 0)
			reports.add(witir);
		if(dhuha.count > 0)
			reports.add(dhuha);
		if(puasa.count > 0)
			reports.add(puasa);
		if(quran.count > 0)
			reports.add(quran);
		if(dakwah.count > 0)
			reports.add(dakwah);
		return reports;
	}
	public static DateTime greToHijri(Calendar calendar, int offset){
		// Shifts the caller's Calendar itself by offset days, so the caller sees the changed date
		// afterwards.
		calendar.add( Calendar.DATE, offset);
		Date dtime = calendar.getTime();
		// Builds a midnight Gregorian DateTime from the year and the Date month/day getters (month
		// made 1-based), then expresses the same instant in IslamicChronology.
		DateTime gregorian = new DateTime(calendar.get(Calendar.YEAR),
				dtime.getMonth()+1,
				dtime.getDate(),
				0,0,0,0,GregorianChronology.getInstance());
		return gregorian.toDateTime(IslamicChronology.getInstance());
	}
	public static DateTime hijriToGre(int iYear, int iMonth, int iDate, int iOffset){
		DateTime hijri = new DateTime(iYear, iMonth, iDate, 0,0,0,0,IslamicChronology.getInstance());
		DateTime gre = hijri.withChronology(GregorianChronology.getInstance());
		// Subtracts the offset, the reverse of the shift greToHijri applies, so the same offset
		// maps a date back.
		gre = gre.plusDays(iOffset*-1);

		return gre;
		
	}
	public static String hijriString(DateTime date){
		String month = DateHigri.iMonthNames[date.getMonthOfYear()-1];
		return date.getDayOfMonth() + " " + month + " " + date.getYear() + "H";
	}
	public static int dateDiff(DateTime date1, DateTime date2){
		return Days.daysBetween(date1, date2).getDays();
	}
	public static boolean isNew(){
		File folder = getFolder();
		// Only the marker file's existence decides this; its content is not read.
		File paidfolder = new File(folder, "zzz.asd");
		if(paidfolder.exists()){
			return false;
		}
		return true;
		
	}
	public static long getPaidCounter(){
		File folder = getFolder();
		File paidfolder = new File(folder, "zzz.asd");
		if(paidfolder.exists()){
			try {
				// Parses the whole file as decimal text; any failure, a non-number included, falls
				// through to return 0.
				FileInputStream inputstream = new FileInputStream(paidfolder);
				byte[] buff = new byte[inputstream.available()];
				inputstream.read(buff);
				String data = new String(buff);
				long nilai = Long.parseLong(data);
				return nilai;
			} catch (Exception e) {
				
			}
			
		}
		return 0;
	}
	public static void savePaidCounter(){
		File folder = getFolder();
		File paidfolder = new File(folder, "zzz.asd");
		// Writes the current time in milliseconds only while the file is absent, so later calls
		// keep the first stored value.
		if(!paidfolder.exists()){
			try {
				paidfolder.createNewFile();
				FileOutputStream outputstream;
				
				outputstream = new FileOutputStream(paidfolder);
				outputstream.write((System.currentTimeMillis()+"").getBytes());
				outputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns mDaily/mDaily under external storage, creating each level if missing, or null when
	 * storage is not mounted; callers pass that null on as the parent of new File.
	 */
	public static File getFolder(){
		File muslimDay = null;
		String sdStatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdStatus)){
			File sdExt = Environment.getExternalStorageDirectory();
			muslimDay = new File(sdExt, "mDaily");
			if(!muslimDay.exists()){
				muslimDay.mkdir();
			}
			
			if(muslimDay.exists()){
				muslimDay = new File(muslimDay, "mDaily");
				if(!muslimDay.exists()){
					muslimDay.mkdir();
				}
			}
		}
		return muslimDay;
	}
	public static void saveDailyActivity(Calendar date, ArrayAdapter<Daily> dailies){
		// ---- convert to JSON array text ----
		StringBuffer buff = new StringBuffer();
		buff.append("[");
		// Each item's toString supplies one JSON object, and commas go only between items, so an
		// empty adapter writes [].
		for(int i = 0; i < dailies.getCount(); i++){
			Daily daily = dailies.getItem(i);
			if(i != 0)
				buff.append(",");
			buff.append(daily);
		}
		buff.append("]");
		
		// ---- save to file/sdcard ---
		File folder = getFolder();
		
		// Calendar.MONTH is 0-based, so year y, MONTH 0, day 7 is stored as y-0-7.dat;
		// getTodayDailyActivities must build the name the same way.
		String nmFile = date.get(Calendar.YEAR) + "-" + date.get(Calendar.MONTH) + "-" + date.get(Calendar.DAY_OF_MONTH);
		File myJurnal = new File(folder, nmFile+".dat");
		if(!myJurnal.exists()){
			try {
				myJurnal.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(myJurnal.exists()){
			try {
				// Opening the stream truncates the file, so each save replaces the day's whole
				// list.
				FileOutputStream fileoutput = new FileOutputStream(myJurnal);
				fileoutput.write(buff.toString().getBytes());
				fileoutput.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static ArrayList<Daily> getTodayDailyActivities(Calendar date){
		ArrayList<Daily> dailies = new ArrayList<Daily>();
		
		//----- read from file ---
		File folder = getFolder();
		String nmFile = date.get(Calendar.YEAR) + "-" + date.get(Calendar.MONTH) + "-" + date.get(Calendar.DAY_OF_MONTH);
		File myJurnal = new File(folder, nmFile+".dat");
		if(myJurnal.exists()){
			try {
				FileInputStream fileInput = new FileInputStream(myJurnal);
				byte[] bytes = new byte[fileInput.available()];
				fileInput.read(bytes);
				fileInput.close();
				String jsonString = new String(bytes);
				JSONArray array = new JSONArray(jsonString);
				for(int i = 0; i < array.length(); i++){
					JSONObject object = array.getJSONObject(i);
					Daily daily = new Daily();
					daily.name = object.getString("name");
					daily.description = object.getString("description");
					daily.done = object.getBoolean("done");
					daily.dai = object.getString("dai");
					daily.place = object.getString("place");
					daily.contentCeramah = object.getString("content");
					daily.startSurah = object.getInt("startSurah");
					daily.startAyyah = object.getInt("startAyyah");
					daily.endSurah = object.getInt("endSurah");
					daily.endAyyah = object.getInt("endAyyah");
					// title is optional so files without that key still load; the other keys are
					// required, and a missing one raises JSONException.
					if(object.has("title"))
						daily.title = object.getString("title");
					
					dailies.add(daily);
				}
				return dailies;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				// After a read or parse failure the list keeps whatever items were added before
				// the error, possibly none, not the defaults.
				e.printStackTrace();
			}
		}else{
			// No file for that day yet, so the list starts with the five prayers, none done.
			dailies.add(new Daily("Subuh", "Not Done",false));
			dailies.add(new Daily("Duhur", "Not Done", false));
			dailies.add(new Daily("Asar", "Not Done", false));
			dailies.add(new Daily("Maghrib", "Not Done", false));
			dailies.add(new Daily("Isya", "Not Done", false));
		}
		
		return dailies;
	}
}
