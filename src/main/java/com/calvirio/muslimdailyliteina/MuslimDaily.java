/*
 * Shows one day's prayer times and its Hijri and Gregorian dates, plus two live countdowns: one to
 * the next prayer and one to the next holiday in the global holiday list. Settings come from the
 * GlobalVariable singleton. refresh draws the day at today plus dif days and also loads the chosen
 * time zone into storedZone, which the countdown thread and sharing read later. onCreate runs
 * refresh through reset before onPostCreate starts the once-a-second countdown thread, so
 * storedZone is set before it is needed. Network location fixes overwrite the saved coordinates,
 * redraw the day and start a place-name lookup, while the buttons page through days, open other
 * screens or share the schedule.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.calvirio.muslimdaily.entity.Holiday;
import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;
import com.calvirio.muslimdailyliteina.service.AlarmService;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, countdown Runnable and location listener, so all three work on
 * the same fields below.
 */
public class MuslimDaily extends Activity implements View.OnClickListener,
		Runnable, LocationListener {
	/**
	 * Days between today and the day refresh shows. reset sets it to 0, and previous and next step
	 * it by one. Only refresh reads it, so both countdowns always work on today.
	 */
	int dif = 0;
	private Button prevButton;
	private Button nextButton;
	private Button qiblaButton;
	private Button reportButton;
	private Button settingButton;
	private Button share;

	private TextView imsa;

	private TextView fajr;
	private TextView dhuhr;
	private TextView asr;
	private TextView maghrib;
	private TextView isha;

	private TextView counterHoliday;
	private TextView holiday;
	private TextView counterPrayer;
	private TextView prayer;

	private TextView coordinat;
	private TextView timeZone;
	/**
	 * The zone chosen in the settings, looked up again by each refresh.
	 */
	private TimeZone storedZone;

	private TextView hijri;
	private TextView gre;

	/**
	 * Copies of the global settings, copied again in onResume and onAttachedToWindow before each
	 * refresh. Every PrayTime built in this class is configured with them.
	 */
	private int calcMethod;
	private int juristicMethod;

	/**
	 * Mirrors the global coordinates. onLocationChanged updates both the singleton and these
	 * fields.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Hijri day correction passed to greToHijri by refresh and countDownHolidays.
	 */
	int correction = 0;

	private LocationManager locationManager;

	private Handler handler;
	private TextView placeText;

	private TextView placeName;

	private ImageView facebook;
	/**
	 * Id of the upgrade dialog built in onCreateDialog.
	 */
	private static final int DIALOG_PAID = 0;
	/** The countdown thread runs while this is true; onDestroy ends it. */
	private volatile boolean counting = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets fullscreen with no title bar. Android requires requestFeature to run before
		// setContentView.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.prayertime);

		imsa = (TextView) findViewById(R.id.imsa);
		fajr = (TextView) findViewById(R.id.fajr);
		dhuhr = (TextView) findViewById(R.id.dhuhr);
		asr = (TextView) findViewById(R.id.asr);
		maghrib = (TextView) findViewById(R.id.maghrib);
		isha = (TextView) findViewById(R.id.isha);

		counterHoliday = (TextView) findViewById(R.id.counterHoliday);
		holiday = (TextView) findViewById(R.id.holiday);

		counterPrayer = (TextView) findViewById(R.id.counterPrayer);
		prayer = (TextView) findViewById(R.id.prayer);

		coordinat = (TextView) findViewById(R.id.coordinat);
		timeZone = (TextView) findViewById(R.id.timezone);

		hijri = (TextView) findViewById(R.id.hijri);
		gre = (TextView) findViewById(R.id.gre);

		prevButton = (Button) findViewById(R.id.prevButton);
		prevButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);

		qiblaButton = (Button) findViewById(R.id.qiblaButton);
		qiblaButton.setOnClickListener(this);
		
		reportButton = (Button) findViewById(R.id.reportButton);
		reportButton.setOnClickListener(this);
		
		settingButton = (Button) findViewById(R.id.settingButton);
		settingButton.setOnClickListener(this);

		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Loads the saved settings into the singleton. The fields below copy from it, so this call
		// must come first.
		GlobalVariable.getInstance().getSettings(this);

		latitude = GlobalVariable.getInstance().latitude;
		longitude = GlobalVariable.getInstance().longitude;
		correction = GlobalVariable.getInstance().hijriCorrection;

		calcMethod = GlobalVariable.getInstance().calculationMethod;
		juristicMethod = GlobalVariable.getInstance().juristicMethod;

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Zero time and zero distance ask for every network fix. Each fix reaches
		// onLocationChanged, and onDestroy removes this listener.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this);

		// Draws today and sets storedZone, which the countdown thread started in onPostCreate
		// reads.
		reset();

		handler = new Handler();

		facebook = (ImageView) findViewById(R.id.facebook);
		facebook.setOnClickListener(this);

		placeText = (TextView) findViewById(R.id.placeText);
		placeName = (TextView) findViewById(R.id.placeName);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);

		// Starts run, which loops until onDestroy clears counting.
		new Thread(this).start();

		// Free builds show the upgrade dialog only when isNew reports true, and then call
		// createPaidCounter.
		if(!GlobalVariable.PAID){
			if(GlobalVariable.getInstance().isNew(this)){
				showDialog(DIALOG_PAID);
				GlobalVariable.getInstance().createPaidCounter(this);
			}
		}

	}

	/**
	 * Finds the next holiday and posts the days left to it. Each Hijri date becomes a rough
	 * ordinal, day + month*30, used only for comparing; the first holiday in list order whose
	 * ordinal is not before today's is chosen. For example, day 10 of month 9 gives 280 and day 1
	 * of month 10 gives 301, so that holiday is picked. The exact gap then comes from
	 * Function.dateDiff on real Islamic-calendar dates.
	 */
	public void countDownHolidays() {

		Calendar calendar = Calendar.getInstance();
		DateTime hijriNow = Function.greToHijri(calendar, correction);
		final Holiday holiday;
		final int days;

		ArrayList<Holiday> holidays = GlobalVariable.getInstance().holidays;
		int index = 0;
		// -1 means no holiday has matched yet. Setting it to 1 also stops the loop at the first
		// match.
		int selisih = -1;
		int year = hijriNow.getYear();

		int total = hijriNow.getDayOfMonth() + hijriNow.getMonthOfYear()*30;
		for (int i = 0; i < holidays.size() && selisih == -1; i++) {
			Holiday candidate = holidays.get(i);
			int totalHoliday = candidate.date + candidate.month*30;
			if (totalHoliday >= total) {
				index = i;
				selisih = 1;
			}
		}
		// no holiday left this year: wrap to the first one of next year
		if(selisih == -1){
			year++;
		}
		holiday = holidays.get(index);
		DateTime holidayDate = new DateTime(year, holiday.month, holiday.date,0,0,0,0, IslamicChronology.getInstance());
		days = Function.dateDiff(hijriNow, holidayDate);

		runOnUiThread(new Runnable() {
			public void run() {
				// A gap of zero days or less shows a greeting instead of a count and clears the
				// second label.
				if (days > 0) {
					counterHoliday.setText(days + " hari");
					MuslimDaily.this.holiday.setText("menuju "
							+ holiday.description);
				} else {
					counterHoliday.setText("Selamat Datang "
							+ holiday.description);
					MuslimDaily.this.holiday.setText("");
				}
			}
		});

	}

	/**
	 * Computes today's times, finds the first one after now and posts the gap as hours, minutes
	 * and seconds, along with the name at that index. If every time has already passed, the target
	 * is tomorrow's fajr, estimated as today's fajr plus 24 hours.
	 */
	public void countDownPrayer() {
		PrayTime prayers = new PrayTime();

		prayers.setTimeFormat(PrayTime.Time24);
		prayers.setCalcMethod(calcMethod);
		prayers.setAsrJuristic(juristicMethod);
		prayers.setAdjustHighLats(PrayTime.AngleBased);

		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 }; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);

		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Today's times take the stored zone's offset now, not that of the day refresh shows.
		double timezone = storedZone.getOffset(now.getTime()) / 3600000.0;

		ArrayList<String> prayerTimes = prayers.getPrayerTimes(calendar,
				latitude, longitude, timezone);

		// Times of day are compared in seconds since local midnight.
		int nowSeconds = now.getHours() * 3600 + now.getMinutes() * 60
				+ now.getSeconds();

		int secondsLeft = -1;
		final int idx;
		int idx2 = 0;
		for (int i = 0; i < prayerTimes.size() && secondsLeft == -1; i++) {
			// Indices 1 and 4 are sunrise and sunset in the offsets order, so they are not
			// countdown targets.
			if (i == 1 || i == 4)
				continue;
			String praystr = prayerTimes.get(i);

			// Time24 strings split into hours and minutes, and the seconds of the target count as
			// zero.
			String[] prays = praystr.split(":");

			String hstr = prays[0];
			String mstr = prays[1];

			int hint = Integer.parseInt(hstr);
			int mint = Integer.parseInt(mstr);

			int praySeconds = hint * 3600 + mint * 60;

			if (praySeconds > nowSeconds) {
				secondsLeft = praySeconds - nowSeconds;
				idx2 = i;
			}
		}

		// Every time today has passed. For example, now 21:00:30 is 75630 s, and fajr 04:30
		// becomes 16200 + 86400 = 102600 s, which leaves 26970 s.
		if (secondsLeft == -1) {
			String praystr = prayerTimes.get(0);

			String[] prays = praystr.split(":");

			String hstr = prays[0];
			String mstr = prays[1];

			int hint = Integer.parseInt(hstr);
			int mint = Integer.parseInt(mstr);

			int praySeconds = hint * 3600 + mint * 60 + 24 * 3600;
			secondsLeft = praySeconds - nowSeconds;
			idx2 = 0;
		}

		// Continuing the example, 26970 s gives 7 hours, and the remainder of 1770 gives 29
		// minutes and 30 seconds.
		int hour = (secondsLeft / 3600);

		int selisih = secondsLeft % 3600;
		int minute = (selisih / 60);

		int second = selisih % 60;

		// A final copy lets the UI runnable read the chosen index.
		idx = idx2;

		runOnUiThread(new Runnable() {
			public void run() {
				counterPrayer.setText(Function.zeroString(hour) + ":"
						+ Function.zeroString(minute) + ":"
						+ Function.zeroString(second));
				prayer.setText("menuju " + prayers.getTimeNames().get(idx));
			}
		});

	}

	/**
	 * Looks up a place name for the current coordinates from a geocoding web service on a new
	 * thread. Label changes are posted through handler to the main thread, and only the first
	 * result is used. An error code or zero hits sets the label to Place and clears the name. Any
	 * exception, such as a missing key, is swallowed and leaves both labels unchanged.
	 */
	public void retrieveLocationName() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = "http://where.yahooapis.com/geocode?q="+latitude+","+longitude+"&gflags=R&appid=YOUR_APP_ID&flags=J";
				String json = Function.retrieve(url);
				try {
					JSONObject response = new JSONObject(json);
					JSONObject resultSet = response.getJSONObject("ResultSet");
					int error = resultSet.getInt("Error");
					int found = resultSet.getInt("Found");
					if(error==0 && found > 0){
						JSONArray jsonArray = resultSet.getJSONArray("Results");
						if(jsonArray.length() >0){
							JSONObject result = jsonArray.getJSONObject(0);
							final String city = result.getString("city");
							final String street = result.getString("street");
							final String state = result.getString("state");
							final String country = result.getString("country");
							handler.post(new Runnable() {
								@Override
								public void run() {
									placeText.setText("Tempat");
									placeName.setText(street +", "+ city +", "+ state +", "
											+ country);
								}
							});
						}
					}else{
						handler.post(new Runnable() {
							@Override
							public void run() {
								placeText.setText("Place");
								placeName.setText("");
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Returns the view to today.
	 */
	public void reset() {
		dif = 0;
		
		refresh();
	}

	/**
	 * Rebuilds the day view on the calling thread for today plus dif days: prayer times, imsak,
	 * coordinates, zone name and both dates. It also reloads storedZone from the saved setting, so
	 * a changed zone takes effect from the next refresh and is then used by the countdown and
	 * sharing.
	 */
	public void refresh() {
		PrayTime prayers = new PrayTime();

		prayers.setTimeFormat(PrayTime.Time24);
		prayers.setCalcMethod(calcMethod);
		prayers.setAsrJuristic(juristicMethod);
		prayers.setAdjustHighLats(PrayTime.AngleBased);

		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 }; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);

		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// dif shifts the date while keeping the time of day; for example, -1 shows yesterday.
		calendar.add(Calendar.DATE, dif);

		final String[] availableIDs = TimeZone.getAvailableIDs();
		storedZone = TimeZone.getTimeZone(availableIDs[GlobalVariable
				.getInstance().timeZone]);
		// The zone's offset in hours on the day shown, e.g. 25200000 ms gives 7.0. Daylight
		// saving is included. The saved setting is an index into getAvailableIDs(), so it only
		// means the same zone while that list keeps its order.
		double zoneOffset = storedZone.getOffset(calendar.getTimeInMillis()) / 3600000.0;
		
		ArrayList<String> prayerTimes = prayers.getPrayerTimes(calendar,
				latitude, longitude, zoneOffset);

		// imsak is 10 minutes before fajr
		try {
			// A parse failure leaves imsak showing its previous text. For example, fajr 04:35 is
			// 275 minutes, and subtracting 10 gives 265, which is 4 hours and 25 minutes.
			String subuh = prayerTimes.get(0);

			String[] strings = subuh.split(":");

			int hour = Integer.parseInt(strings[0]);
			int minute = Integer.parseInt(strings[1]);
			int totalminute = hour * 60 + minute;
			totalminute = totalminute - 10;

			hour = totalminute / 60;
			minute = totalminute % 60;

			imsa.setText(Function.zeroString(hour) + ":"
					+ Function.zeroString(minute));
		} catch (Exception e) {

		}

		// Indices follow the offsets order, so sunrise at 1 and sunset at 4 are not shown.
		fajr.setText(prayerTimes.get(0));
		dhuhr.setText(prayerTimes.get(2));
		asr.setText(prayerTimes.get(3));
		maghrib.setText(prayerTimes.get(5));
		isha.setText(prayerTimes.get(6));

		coordinat.setText("[" + latitude + ", " + longitude + "]");
		timeZone.setText(TimeZone.getAvailableIDs()[GlobalVariable
				.getInstance().timeZone]);

		// The Gregorian label shows today shifted only by dif. greToHijri applies the Hijri
		// correction on its own.
		gre.setText(DateFormat.format("E, MMM dd, yyyy", calendar));

		hijri.setSingleLine();
		hijri.setText(Function.hijriString(Function.greToHijri(calendar,correction)));

	}

	/**
	 * Moves the shown day back by one and redraws it.
	 */
	public void previous() {
		dif--;
		refresh();
	}

	/**
	 * Moves the shown day forward by one and redraws it.
	 */
	public void next() {
		dif++;
		refresh();
	}

	@Override
	public void onClick(View view) {
		// Views are matched against the fields set in onCreate, and the first match wins.
		if (view.equals(prevButton)) {
			previous();
		} else if (view.equals(nextButton)) {
			next();
		} else if (view.equals(qiblaButton)) {
			Intent qibla = new Intent(this, QiblaActivity.class);
			startActivity(qibla);
		} else if (view.equals(reportButton)) {
			Intent daily = new Intent(this, DailyActivity.class);
			startActivity(daily);
		} else if (view.equals(settingButton)) {
			Intent setting = new Intent(this,SettingActivity.class);
			startActivity(setting);
		} else if (view.equals(share)) {
			// Shares plain text through the system chooser.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MuslimDaily");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Saya menggunakan MuslimDaily untuk memonitor kegiatan ibadah saya sehari - hari. \nUnduh sekarang di https://market.android.com/details?id=com.calvirio.muslimdailyliteina");
			startActivity(Intent.createChooser(sharingIntent, "Share"));

		}else if (view.equals(facebook)) {
			shareOnFacebook();
		}
	}

	@Override
	public void run() {
		// This loop runs until onDestroy. Both countdown methods post their view updates through
		// runOnUiThread because this runs off the main thread.
		while (counting) {

			countDownPrayer();

			countDownHolidays();

			try {
				// A one-second pause sets the countdown tick; an interrupt only cuts that pause
				// short.
				Thread.sleep(1000);
			} catch (Exception e) {

			}
		}
	}
	@Override
	public void onAttachedToWindow() {
		   super.onAttachedToWindow();
		   // Copies the current global settings again and then redraws, so the view reflects what
		   // the singleton holds now.
		   correction = GlobalVariable.getInstance().hijriCorrection;
		   
		   calcMethod = GlobalVariable.getInstance().calculationMethod;
		   juristicMethod = GlobalVariable.getInstance().juristicMethod;
		   refresh();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Same re-read as onAttachedToWindow, so each return to this screen redraws with the
		// current settings.
		correction = GlobalVariable.getInstance().hijriCorrection;
		calcMethod = GlobalVariable.getInstance().calculationMethod;
		juristicMethod = GlobalVariable.getInstance().juristicMethod;
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing counting ends the countdown loop after its current tick.
		counting = false;
		locationManager.removeUpdates(this);

		// Cancels all alarms first, then calls getNextSholahTime with this context.
		AlarmService.cancelAllAlarms(this);
		AlarmService.getNextSholahTime(this);
	}

	/**
	 * Stores the fix in the singleton and persists it with saveSettings, then redraws with the new
	 * coordinates and starts a place-name lookup.
	 */
	@Override
	public void onLocationChanged(Location location) {
			GlobalVariable.getInstance().latitude = location.getLatitude();
			GlobalVariable.getInstance().longitude = location.getLongitude();
			latitude = GlobalVariable.getInstance().latitude;
			longitude = GlobalVariable.getInstance().longitude;

			GlobalVariable.getInstance().saveSettings(this);
			refresh();
			retrieveLocationName();
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Builds the upgrade dialog for DIALOG_PAID. The Infaq button opens a web page in the browser,
	 * and Close only dismisses the dialog. Any other id goes to the Activity default.
	 */
	protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
        case DIALOG_PAID:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            
            builder.setTitle("Versi Lengkap");
            builder.setMessage("Dukung kami dengan menggunakan versi infaq.\n\nFitur pada versi infaq :"
                    +"\n- Tidak ada batasan untuk notifikasi azan.\n Pada versi lite dibatasi untuk 2 minggu"
                    +"- Bisa menambahkan Aktifitas Harian."
                    +"\n- Dapat membuat laporan untuk kegiatan harian.\n"
                    +"\nTerimakasih sudah menggunakan MuslimDaily.");
            builder.setPositiveButton("Infaq", new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://infaq-host.example:3000/muslimdaily/infaq.html"));
                    startActivity(browserIntent);
                }
            });
            builder.setNegativeButton("Close", null);
            
            dialog = builder.create();
            
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        
        return dialog;
    }
	
	/**
	 * Creates a Facebook client from the app_id string resource. Without a valid session it first
	 * asks for publish_stream permission and shares once that completes; with one it shares at
	 * once. Errors appear as toasts through handler, and a cancel does nothing.
	 */
	public void shareOnFacebook(){
		String app_id = getResources().getString(R.string.app_id);
		final Facebook facebook = new Facebook(app_id);
		if (!facebook.isSessionValid()) {
			facebook.authorize(this, new String[] {
					"publish_stream" }, -1,
					new Facebook.DialogListener() {

						@Override
						public void onFacebookError(final FacebookError e) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(MuslimDaily.this, e.getMessage(),
											200).show();
									
								}
							});

						}

						@Override
						public void onError(final DialogError e) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(MuslimDaily.this, e.getMessage(),
											200).show();
									
								}
							});

						}

						@Override
						public void onComplete(Bundle values) {
							values.getString("access_token");
							shareJadwal(facebook);

						}

						@Override
						public void onCancel() {

						}
					});
		} else {
			shareJadwal(facebook);
		}

	}
	
	/**
	 * Posts today's five prayer times to Facebook. The times are computed here for the current
	 * date, not the browsed day, using storedZone, so refresh must have run first. A progress
	 * dialog shows while a new thread sends the request. The success or error toasts and the final
	 * dismissal are posted back through handler.
	 */
	public void shareJadwal(final Facebook facebook){
		PrayTime prayers = new PrayTime();

		prayers.setTimeFormat(PrayTime.Time24);
		prayers.setCalcMethod(calcMethod);
		prayers.setAsrJuristic(juristicMethod);
		prayers.setAdjustHighLats(PrayTime.AngleBased);

		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 }; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);

		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		double timezone = storedZone.getOffset(now.getTime()) / 3600000.0;
		ArrayList<String> prayerTimes = prayers.getPrayerTimes(calendar,
				latitude, longitude, timezone);
		
		final String dateString = DateFormat.format("EEEE, MMM dd, yyyy", calendar).toString();
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("Subuh : [" + prayerTimes.get(0)).append("]\n");
		buffer.append("Duhur : [" + prayerTimes.get(2)).append("]\n");
		buffer.append("Asar : [" + prayerTimes.get(3)).append("]\n");
		buffer.append("Maghrib : [" + prayerTimes.get(5)).append("]\n");
		buffer.append("Isya : [" + prayerTimes.get(6)).append("]\n");
		
		final String jadwalString = buffer.toString();
		
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Sharing to Facebook...");
		dialog.show();
		
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				Bundle params = new Bundle();
				params.putString("message", "Jadwal Sholat " + dateString
						+ "\n" + placeName.getText() + "\n\n" + jadwalString
						+ "\n\nMenggunakan MuslimDaily https://market.android.com/details?id=com.calvirio.muslimdailyliteina");

				// JSONObject.quote escapes the newlines and quotes in the schedule so it can sit
				// as a JSON string value in the attachment.
				String json = "{\"name\":\"MuslimDaily\"," + "\"caption\":\"Pray Times\","
						+ "\"description\":" + JSONObject.quote(jadwalString)
						+ ",\"href\":\"https://market.android.com/details?id=com.calvirio.muslimdaily\"" + "}";
				params.putString("attachment", json);

				String result;
				try {
					result = facebook.requestRest(params, "POST", "stream.publish");
					System.out.println("result : " + result);
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(MuslimDaily.this, "Sharing successed",
									200).show();
							
						}
					});
				} catch (final MalformedURLException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(MuslimDaily.this, e.getMessage(),
									200).show();
							
						}
					});
				} catch (final IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(MuslimDaily.this, e.getMessage(),
									200).show();
							
						}
					});
				}
				// Posted after either outcome, so the progress dialog closes whether the request
				// succeeded or threw one of the two caught exceptions.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if(dialog.isShowing()){
							dialog.dismiss();
						}
						
					}
				});
				
			}
		});
		thread.start();

	}

}
