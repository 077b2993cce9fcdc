package com.calvirio.muslimdailyliteina.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvirio.muslimdaily.tools.GlobalVariable;
import com.calvirio.muslimdailyliteina.MuslimDaily;
import com.calvirio.muslimdailyliteina.PrayTime;
import com.calvirio.muslimdailyliteina.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlarmService extends Service  {
	
	private final IBinder mBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }
    };

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// The alarm chain continues from here, using the settings loaded in onStart.
		super.onDestroy();
		
		// reschedule for next 
		getNextSholahTime(this);
	}
	
	@Override
	public void onStart(Intent intent, int startid) {
		// Settings are loaded before any prayer-time lookup, because getSholatName and
		// getNextSholahTime read them from GlobalVariable.
		super.onStart(intent, startid);
		
		// get setting first
		GlobalVariable.getInstance().getSettings(this);
		
		// get current hour and minute
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		
		// create notification
		String name = getSholatName(hour, minute);
		// The name is recomputed from the clock, not read from the intent's "name" extra. It is ""
		// when no enabled-or-not prayer matches this minute.
		createNotification(name);
		
		// start with new thr
		Thread thr = new Thread(null, mTask, "NotificationAlarmService");
        thr.start();
        
	}
	
	/**
	 * Keeps the service alive for 15 s after a notification, then stops it. The stop runs
	 * onDestroy, which schedules the following prayer.
	 */
	Runnable mTask = new Runnable() {
		
		@Override
		public void run() {
			
	    long endTime = System.currentTimeMillis() + 15000L; // 15 sec
	    while (System.currentTimeMillis() < endTime) {
	        synchronized (mBinder) {
	            try {
	                // Nothing in this class notifies mBinder, so each wait runs to its timeout.
	                // The loop also covers early returns by waiting again for the time left, at
	                // least 1 ms, as wait(0) would wait for a notify that never comes.
	                mBinder.wait(Math.max(1L, endTime - System.currentTimeMillis()));
	            } catch (Exception e) {
	            }
	        }
	    }
		
	    AlarmService.this.stopSelf();
	    
	   }
	};
	
	/**
	 * Extras are ignored when PendingIntents are matched, so all five intents here, with the same
	 * component and request code 0, resolve to one PendingIntent. Each cancel targets the same
	 * alarm.
	 */
	public static void cancelAllAlarms(final Context context) {
	    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	    
	    // cancel Subuh
	    Intent intentSubuh = new Intent(context, AlarmService.class);
	    intentSubuh.putExtra("name", "Subuh");
	    PendingIntent pIntentSubuh = PendingIntent.getService(context, 0, intentSubuh, 0);
	    mgr.cancel(pIntentSubuh);
	    
	    // cancel Duhur
	    Intent intentDuhur = new Intent(context, AlarmService.class);
	    intentDuhur.putExtra("name", "Duhur");
	    PendingIntent pIntentDuhur = PendingIntent.getService(context, 0, intentDuhur, 0);
	    mgr.cancel(pIntentDuhur);
	    
	    // cancel Asar
	    Intent intentAsar = new Intent(context, AlarmService.class);
	    intentAsar.putExtra("name", "Asar");
	    PendingIntent pIntentAsar = PendingIntent.getService(context, 0, intentAsar, 0);
	    mgr.cancel(pIntentAsar);
	    
	    // cancel Maghrib
	    Intent intentMaghrib = new Intent(context, AlarmService.class);
	    intentMaghrib.putExtra("name", "Maghrib");
	    PendingIntent pIntentMaghrib = PendingIntent.getService(context, 0, intentMaghrib, 0);
	    mgr.cancel(pIntentMaghrib);
	    
	    // cancel Isya
	    Intent intentIsya = new Intent(context, AlarmService.class);
	    intentIsya.putExtra("name", "Isya");
	    PendingIntent pIntentIsya = PendingIntent.getService(context, 0, intentIsya, 0);
	    mgr.cancel(pIntentIsya);
	    
	}
	
	/**
	 * Returns the prayer whose notification minute (prayer time plus notifEarlier, which is zero
	 * or negative) equals hour:minute, or "" if none does.
	 */
	public String getSholatName(int hour, int minute) {
		
		String name = "";
		
		// initialize prayer time calendar
		PrayTime prayers = new PrayTime();
		prayers.setTimeFormat(PrayTime.Time24);
		
		// calculation method from settings
		prayers.setCalcMethod(GlobalVariable.getInstance().calculationMethod);
		
		// juristic method from settings
		prayers.setAsrJuristic(GlobalVariable.getInstance().juristicMethod);
		
		// AngleBased
		prayers.setAdjustHighLats(PrayTime.AngleBased);
		
		int[] offsets = {0, 0, 0, 0, 0, 0, 0}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);
		
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance(); // creates calendar
		cal.setTime(now);

		TimeZone tz = TimeZone.getTimeZone(TimeZone.getAvailableIDs()[GlobalVariable.getInstance().timeZone]);
		// Hours of the zone's offset on this day, daylight saving included, as the prayer screen
		// takes them. An offset of 19800000 ms gives 5.5.
		double zoneOffset = tz.getOffset(cal.getTimeInMillis()) / 3600000.0; 
		
		ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal, GlobalVariable.getInstance().latitude, 
				GlobalVariable.getInstance().longitude, zoneOffset);
		
		String praystr = "";
		String hstr = "";
		String mstr = "";
		
		int hint = -1;
		int mint = -1;
		
		int idx = -1;
		
		// Indexes follow {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}. 1 and 4 are not prayers.
		for (int i = 0; i < prayerTimes.size() && idx == -1; ++i) {
			
			// ignore Sunrise and Sunset
			if ((i != 1) && (i != 4)) {
				
				// get pray time
				praystr = prayerTimes.get(i);
				
				// split between hour and minute
				String[] prays = praystr.split(":");
				hstr = prays[0];
				mstr = prays[1];
				
				// format pray time into hour and minute
				hint = Integer.parseInt(hstr);
				
				// adjust minute based on Pengaturan Notifikasi
				mint = Integer.parseInt(mstr);
				mint += GlobalVariable.getInstance().notifEarlier;
				// Shifting through total minutes carries across the hour, e.g. 05:03 with
				// notifEarlier -10 gives 303 - 10 = 293, which is 04:53.
				int mnt = hint * 60 + mint;
				
				hint = mnt / 60;
				mint = mnt % 60;
				
				// check whether there is a Sholat on this time
				if ((hint == hour) && (mint == minute)) {
					idx = i;
				}
			}
		}
		
		// check idx
		if (idx == 0) {
			name = "Subuh";
		} else if (idx == 2) {
			name = "Duhur";
		} else if (idx == 3) {
			name = "Asar";
		} else if (idx == 5) {
			name = "Maghrib";
		} else if (idx == 6) {
			name = "Isya";
		}
		
		return name;
		
	}
	
	/**
	 * Schedules one alarm for the next enabled prayer's notification time. If nothing is left
	 * today, it uses tomorrow's first enabled prayer. With no prayer enabled, nothing is
	 * scheduled.
	 */
	public static void getNextSholahTime(final Context context) {
		
		// initialize prayer time calendar
		PrayTime prayers = new PrayTime();
		prayers.setTimeFormat(PrayTime.Time24);
		
		// calculation method from settings
		prayers.setCalcMethod(GlobalVariable.getInstance().calculationMethod);
		
		// juristic method from settings
		prayers.setAsrJuristic(GlobalVariable.getInstance().juristicMethod);
		
		// AngleBased
		prayers.setAdjustHighLats(PrayTime.AngleBased);
		
		int[] offsets = {0, 0, 0, 0, 0, 0, 0}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);
		
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance(); // creates calendar
		cal.setTime(now);

		TimeZone tz = TimeZone.getTimeZone(TimeZone.getAvailableIDs()[GlobalVariable.getInstance().timeZone]);
		double zoneOffset = tz.getOffset(cal.getTimeInMillis()) / 3600000.0; 
		
		ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal, GlobalVariable.getInstance().latitude, 
				GlobalVariable.getInstance().longitude, zoneOffset);
		
		// current time of day in seconds
		int hour = now.getHours();
		int minute = now.getMinutes();
		int second = now.getSeconds();
		
		int nowSeconds = hour * 60 * 60 + minute * 60 + second; 
		
		
		
		String praystr = "";
		String hstr = "";
		String mstr = "";
		
		int hint = -1;
		int mint = -1;
		
		int idx = -1;
		
		for (int i = 0; i < prayerTimes.size() && idx == -1; ++i) {
			
			if (i != 1 && i != 4) {

				// only prayers enabled in the settings
				if (!(((GlobalVariable.getInstance().fajr == 1) && (i == 0))
						|| ((GlobalVariable.getInstance().dhuhr == 1) && (i == 2))
						|| ((GlobalVariable.getInstance().asr == 1) && (i == 3))
						|| ((GlobalVariable.getInstance().maghrib == 1) && (i == 5))
						|| ((GlobalVariable.getInstance().isha == 1) && (i == 6)))) {
					continue;
				}
				
				praystr = prayerTimes.get(i);
				
				String[] prays = praystr.split(":");
				
				hstr = prays[0];
				mstr = prays[1];
				
				hint = Integer.parseInt(hstr) * 60 * 60;
				mint = Integer.parseInt(mstr) * 60;
				
				mint += GlobalVariable.getInstance().notifEarlier * 60;
				
				int praySeconds = hint + mint;
				
				// Strictly later than now, in seconds of the day, e.g. prayer 12:05 with
				// notifEarlier -10 gives 43500 - 600 = 42900. At 11:54:30 (42870) it is chosen. At
				// 11:55:00 it is not.
				if (praySeconds > nowSeconds) {
					praySeconds = praySeconds - nowSeconds;
					
					idx = i;
				}
			}
			
		}
		
		// cal is moved to tomorrow so both the prayer times and the alarm date below use that day.
		if (idx == -1) {
			
			// today is left, start from tommorow
			cal.add(Calendar.DAY_OF_MONTH, 1);
			zoneOffset = tz.getOffset(cal.getTimeInMillis()) / 3600000.0;
			
			prayerTimes = prayers.getPrayerTimes(cal, GlobalVariable.getInstance().latitude, 
					GlobalVariable.getInstance().longitude, zoneOffset);
			
			// get the first enabled prayer
			for (int i = 0; i < prayerTimes.size() && idx == -1; ++i) {
				
				if (i != 1 && i != 4) {

					// only prayers enabled in the settings
					if (!(((GlobalVariable.getInstance().fajr == 1) && (i == 0))
							|| ((GlobalVariable.getInstance().dhuhr == 1) && (i == 2))
							|| ((GlobalVariable.getInstance().asr == 1) && (i == 3))
							|| ((GlobalVariable.getInstance().maghrib == 1) && (i == 5))
							|| ((GlobalVariable.getInstance().isha == 1) && (i == 6)))) {
						continue;
					}
					
					idx = i;

				}
			}
		}
		
		// schedule an alarm
		if (idx != -1) {

			// get hour and minute
			praystr = prayerTimes.get(idx);
			
			String[] prays = praystr.split(":");
			
			hstr = prays[0];
			mstr = prays[1];
			
			hint = Integer.parseInt(hstr);
			mint = Integer.parseInt(mstr);
			
			// set calendar (pray time plus the zero or negative notification offset, 0 second)
			cal.set(Calendar.HOUR_OF_DAY, hint);
			// Calendar is lenient by default, so a negative minute rolls into the previous hour,
			// e.g. 05:03 with notifEarlier -10 gives MINUTE -7, which is 04:53.
			cal.set(Calendar.MINUTE, mint + GlobalVariable.getInstance().notifEarlier);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			
			// set alarm
		    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		    
		    // initialize sholat name
		    String name = "";
		    if (idx == 0) {
				name = "Subuh";
			} else if (idx == 2) {
				name = "Duhur";
			} else if (idx == 3) {
				name = "Asar";
			} else if (idx == 5) {
				name = "Maghrib";
			} else if (idx == 6) {
				name = "Isya";
			}
		    
		    Intent intent = new Intent(context, AlarmService.class);
		    
		    intent.putExtra("name", name);
		    
		    System.out.println("intent.getExtras() : " + intent.getExtras().get("name"));
		    // AlarmManager.set replaces any earlier alarm with an equal PendingIntent, so only one
		    // prayer alarm is pending at a time. RTC_WAKEUP fires even while the device sleeps.
		    mgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 
		    		PendingIntent.getService(context, 0, intent, 0));

		}
	}
	
	/**
	 * Posts the prayer notification under id 1, replacing the previous one. Tapping it opens
	 * MuslimDaily.
	 */
	public void createNotification(String name) {
		
		// log
		System.out.println("createNotification : " + name);
		
		NotificationManager mNotificationManager =
	        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification(R.drawable.icon, "", 
				System.currentTimeMillis());
		
		Intent notificationIntent = new Intent(this, MuslimDaily.class);
		
		PendingIntent contentIntent = PendingIntent.getActivity(
				this, 0, notificationIntent, 8);
		
		notification.setLatestEventInfo(this, "Muslim Daily", "Let us Sholah. It is " + name + " time.", contentIntent);
		
		// Updating an already shown notification will not sound or vibrate again, so the previous
		// prayer's notification is cancelled before this one is posted.
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		
		// set notification
		notification.defaults |= Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
		
		// set sound
		// no adhan sound once the lite version has expired; the stored choice stays as it is
		int adhanSound = GlobalVariable.getInstance().adhanSound;
		if (GlobalVariable.getInstance().isFinishLiteVersion(this))
		{
			adhanSound = -1;
		}
		
		// -1 means no sound. Once the lite version has finished this is forced to -1 above.
		// Otherwise the raw resource "a" followed by the number is played.
		if (adhanSound != -1) {
			notification.sound = Uri.parse("android.resource://com.calvirio.muslimdailyliteina/raw/a" + adhanSound);
		}
		
		mNotificationManager.cancel(1);
		mNotificationManager.notify(1, notification);
		
	}

}
