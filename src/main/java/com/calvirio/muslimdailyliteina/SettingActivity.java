/*
 * Shows the prayer-time, notification and calendar settings as one list, lets the user change
 * them, and saves them when the screen pauses. onCreate copies the current values from the
 * GlobalVariable singleton into Setting rows of a custom ArrayAdapter. Tapping a row either flips
 * an on/off value in place or opens one of the numbered choice dialogs, whose callbacks write the
 * picked value back into that row. onPause copies every row value back to the singleton and calls
 * saveSettings. Rows, dialogs and label arrays are tied together by fixed row positions and by row
 * names compared as strings.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.muslimdaily.entity.Setting;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.TimeZone;

public class SettingActivity extends Activity implements View.OnClickListener {
	
	private SettingAdapter adapter;
	private ListView listView;
	private LayoutInflater inflater;
	/**
	 * These label arrays are indexed by the stored value. getView uses a row's value directly as
	 * an index, so each stored value must stay within its array's length.
	 */
	private String[] calculationMethods;
	private String[] juristicMethods;
	/**
	 * Filled from TimeZone.getAvailableIDs(), so the timezone setting is kept as a position in
	 * that list as returned on this device, not as an ID string.
	 */
	private String[] timezones;
	private String[] adhanSounds;
	private Button fullButton;
	
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog. The activity builds each
	 * dialog on its first showDialog and reuses it afterwards, so each item list is fixed at that
	 * point.
	 */
	public static final int DIALOG_PAID = 6;
	public static final int DIALOG_TIMEZONE = 5;
	public static final int DIALOG_HIJRI = 4;
	public static final int DIALOG_ADHAN = 3;
	public static final int DIALOG_NOTIF = 2;
	public static final int DIALOG_JURISTIC = 1;
	public static final int DIALOG_CALCULATION = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow(); 
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// This must run before setContentView below, because the framework rejects feature
		// requests once content is set.
		w.requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.setting);
		
		fullButton = (Button)findViewById(R.id.fullButton);
		fullButton.setOnClickListener(this);
		// PAID is a static flag that is read here once, when the screen is created.
		if (GlobalVariable.PAID){
			fullButton.setVisibility(View.GONE);
		}
		
		listView = (ListView)findViewById(R.id.listView1);
		// The add order below fixes each row's position: 0 title, 1 calculation method, 2 asr
		// method, 3 title, 4 to 8 the five prayers, 9 early notification, 10 adhan sound, 11
		// title, 12 hijri correction, 13 timezone. Dialog callbacks and onPause read rows by
		// these numbers, so inserting or reordering a row means updating every one of them.
		adapter = new SettingAdapter(this, R.id.name);
		listView.setAdapter(adapter);
		
		// type 1 = section title, type 2 = on/off toggle
		Setting setting = new Setting("Waktu Sholat",0);
		setting.type = 1;
		adapter.add(setting);
		// Rows whose type is not set here (neither 1 nor 2) are choice rows. getView shows their
		// value through a label array or a unit, and onClick opens a dialog chosen by the row
		// name.
		setting = new Setting("Metoda Kalkulasi",GlobalVariable.getInstance().calculationMethod);
		adapter.add(setting);
		setting = new Setting("Metoda Asar",GlobalVariable.getInstance().juristicMethod);
		adapter.add(setting);
		
		setting = new Setting("Notifikasi",0);
		setting.type = 1;
		adapter.add(setting);
		setting = new Setting("Subuh",GlobalVariable.getInstance().fajr);
		setting.type = 2;
		adapter.add(setting);
		setting = new Setting("Duhur",GlobalVariable.getInstance().dhuhr);
		setting.type = 2;
		adapter.add(setting);
		setting = new Setting("Asar",GlobalVariable.getInstance().asr);
		setting.type = 2;
		adapter.add(setting);
		setting = new Setting("Maghrib",GlobalVariable.getInstance().maghrib);
		setting.type = 2;
		adapter.add(setting);
		setting = new Setting("Isya",GlobalVariable.getInstance().isha);
		setting.type = 2;
		adapter.add(setting);
		setting = new Setting("Notifikasi Awal",GlobalVariable.getInstance().notifEarlier);
		adapter.add(setting);
		setting = new Setting("Suara Azan",GlobalVariable.getInstance().adhanSound);
		adapter.add(setting);
		
		setting = new Setting("Kalender",0);
		setting.type = 1;
		adapter.add(setting);
		setting = new Setting("Koreksi Tanggal Hijriah",GlobalVariable.getInstance().hijriCorrection);
		adapter.add(setting);
		setting = new Setting("TimeZone",GlobalVariable.getInstance().timeZone);
		adapter.add(setting);
		
		inflater = getLayoutInflater();
		
		// Each name's position is the number stored for it, so reordering these entries changes
		// which method a saved value selects.
		calculationMethods = new String[7];
		calculationMethods[0] = "Ithna Ashari";
		calculationMethods[1] = "University of Islamic Sciences, Karachi";
		calculationMethods[2] = "Islamic Society of North America (ISNA)";
		calculationMethods[3] = "Muslim World League (MWL)";
		calculationMethods[4] = "Umm al-Qura, Makkah";
		calculationMethods[5] = "Egyptian General Authority of Survey";
		calculationMethods[6] = "Institute of Geophysics, University of Tehran";
		
		juristicMethods = new String[2];
		juristicMethods[0] = "Shafii (standard)";
		juristicMethods[1] = "Hanafi";
		
		// There are 17 entries, so valid stored sound values run from 0 to 16.
		adhanSounds = new String[17];
		adhanSounds[0] = "Abdul Basit";
		adhanSounds[1] = "Abdul Ghaffar";
		adhanSounds[2] = "Abdul Hakam";
		adhanSounds[3] = "Adhan Al Aqsa";
		adhanSounds[4] = "Adhan Egypt";
		adhanSounds[5] = "Adhan Halab";
		adhanSounds[6] = "Adhan Madina";
		adhanSounds[7] = "Adhan Makkah";
		adhanSounds[8] = "Al Hossaini";
		adhanSounds[9] = "Bakir Bash";
		adhanSounds[10] = "Hafez";
		adhanSounds[11] = "Hafiz Murad";
		adhanSounds[12] = "Menshavi";
		adhanSounds[13] = "Naghshbandi";
		adhanSounds[14] = "Saber";
		adhanSounds[15] = "Sharif Doman";
		adhanSounds[16] = "Yusuf Islam";
		
		timezones = TimeZone.getAvailableIDs();

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each dialog writes the chosen position straight into its row and redraws; the change
		// reaches GlobalVariable only in onPause.
		if(id == DIALOG_CALCULATION){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Metoda Kalkulasi");
			// which is the tapped item's position, stored as-is, so it ranges from 0 to 6.
			builder.setItems(calculationMethods, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					adapter.getItem(1).value = which;
					listView.invalidateViews();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_JURISTIC){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Metoda Asar");
			builder.setItems(juristicMethods, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					adapter.getItem(2).value = which;
					listView.invalidateViews();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_NOTIF){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Notifikasi Awal");
			// 30 items labelled 0 down to -29 minutes; for example, item 5 reads "-5 menit".
			String[] items = new String[30];
			for (int i = 0; i < items.length; i++) {
				items[i] = ((-1)*i) + " menit";
			}
			builder.setItems(items, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The position is stored negated, so tapping item 5 stores -5, which matches
					// its label and is shown by getView as "-5 menit".
					adapter.getItem(9).value = ((-1)*which);
					listView.invalidateViews();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_ADHAN){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Suara Azan");
			builder.setItems(adhanSounds, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Without PAID the pick is discarded and the upgrade dialog opens instead, so
					// the row keeps its old sound.
					if (GlobalVariable.PAID) {
						adapter.getItem(10).value = which;
						listView.invalidateViews();
					}else{
						showDialog(DIALOG_PAID);
					}
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_HIJRI){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Koreksi Hijriah");
			// 21 items from -10 to +10 days; item 0 is "-10 hari" and item 10 is "0 hari".
			String[] items = new String[21];
			for (int i = 0; i < items.length; i++) {
				items[i] = (i-10) + " hari";
			}
			builder.setItems(items, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Shifting back by 10 turns position 13 into +3 days, giving stored values
					// from -10 to 10.
					adapter.getItem(12).value = which-10;
					listView.invalidateViews();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_TIMEZONE){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("TimeZone");
			builder.setItems(timezones, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					adapter.getItem(13).value = which;
					listView.invalidateViews();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}else if(id == DIALOG_PAID){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Versi Lengkap");
			builder.setMessage("Dukung kami dengan menggunakan versi infaq.\n\nFitur pada versi infaq :\n- Tidak ada batasan untuk notifikasi azan.\n " +
					"Pada versi lite dibatasi untuk 2 minggu" +
					"- Bisa menambahkan Aktifitas Harian.\n- Dapat membuat laporan untuk kegiatan harian.\n\nTerimakasih sudah menggunakan MuslimDaily.");
			// Opens a web page through ACTION_VIEW; this dialog changes no setting.
			builder.setPositiveButton("Infaq", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example:3000/app/infaq.html"));
					startActivity(i);
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}
		// Ids not matched above go to the superclass.
		return super.onCreateDialog(id);
	}
	
	@Override
	public void onClick(View v) {
		// The upgrade button is checked first, since it carries no Setting tag.
		if(v.equals(fullButton)){
			showDialog(DIALOG_PAID);
		}else if(v.getTag() instanceof Setting){
			Setting setting = (Setting)v.getTag();
			// Flips 0 to 1 and any other value to 0. The change stays in the row until onPause
			// copies it out.
			if(setting.type == 2)
				setting.value = setting.value == 0 ? 1 : 0;
			else{
				
				// Dispatch compares against the exact row names used in onCreate, so renaming a
				// row there stops its dialog from opening.
				if(setting.name.equals("Metoda Asar"))
					showDialog(DIALOG_JURISTIC);
				else if(setting.name.equals("Notifikasi Awal"))
					showDialog(DIALOG_NOTIF);
				else if(setting.name.equals("Suara Azan"))
					showDialog(DIALOG_ADHAN);
				else if(setting.name.equals("Koreksi Tanggal Hijriah"))
					showDialog(DIALOG_HIJRI);
				else if(setting.name.equals("TimeZone"))
					showDialog(DIALOG_TIMEZONE);
				else if(setting.name.equals("Metoda Kalkulasi"))
					showDialog(DIALOG_CALCULATION);
			}
			// Redraws so a toggled row's On/Off text and check image update at once. For dialog
			// rows nothing has changed yet at this point, because the dialog callback redraws
			// again after a pick.
			listView.invalidateViews();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Rows are read by fixed position, skipping title rows 0, 3 and 11. This is the only place
		// values are copied back and saved; on Back it runs before the screen below resumes.
		GlobalVariable.getInstance().calculationMethod = adapter.getItem(1).value;
		GlobalVariable.getInstance().juristicMethod = adapter.getItem(2).value;
		GlobalVariable.getInstance().fajr = adapter.getItem(4).value;
		GlobalVariable.getInstance().dhuhr = adapter.getItem(5).value;
		GlobalVariable.getInstance().asr = adapter.getItem(6).value;
		GlobalVariable.getInstance().maghrib = adapter.getItem(7).value;
		GlobalVariable.getInstance().isha = adapter.getItem(8).value;
		GlobalVariable.getInstance().notifEarlier = adapter.getItem(9).value;
		GlobalVariable.getInstance().adhanSound = adapter.getItem(10).value;
		GlobalVariable.getInstance().hijriCorrection = adapter.getItem(12).value;
		GlobalVariable.getInstance().timeZone = adapter.getItem(13).value;
		// Called only after every field above is set, so the save sees the full set of new values.
		GlobalVariable.getInstance().saveSettings(this);
	}
	
	/**
	 * Draws the three row kinds. As an inner class it uses the activity's inflater and label
	 * arrays, which onCreate fills before the list is laid out.
	 */
	class SettingAdapter extends ArrayAdapter<Setting>{

		public SettingAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new view is inflated on every call instead of reusing convertView, so each row is
			// built from scratch from its Setting.
			Setting setting = getItem(position);
			View view;
			if(setting.type == 1){
				view = inflater.inflate(R.layout.settingtitle, null);
				TextView titleText = (TextView) view.findViewById(R.id.text);
				titleText.setText(setting.name);
			}else if(setting.type == 2){
				view = inflater.inflate(R.layout.daily, null);
				
				TextView titleText = (TextView) view.findViewById(R.id.name);
				titleText.setText(setting.name);
				
				TextView descText = (TextView) view.findViewById(R.id.description);
				descText.setText(setting.value == 0 ? "Off" : "On");
				
				ImageView imageView = (ImageView)view.findViewById(R.id.checked);
				imageView.setImageResource(setting.value == 0 ? R.drawable.uncheck : R.drawable.check);
				
				// The stripe colour follows the absolute list position, title rows included, so
				// row 4 (Subuh) gets hl1 and row 5 (Duhur) gets hl2.
				if(position % 2 == 0){
					view.setBackgroundResource(R.drawable.hl1);
				}else{
					view.setBackgroundResource(R.drawable.hl2);
				}
				
				// The tag lets onClick recover which Setting this row shows.
				view.setTag(setting);
				view.setOnClickListener(SettingActivity.this);
			}else{
				view = inflater.inflate(R.layout.daily, null);
				
				TextView titleText = (TextView) view.findViewById(R.id.name);
				titleText.setText(setting.name);
				
				TextView descText = (TextView) view.findViewById(R.id.description);
				// Each branch matches a row name from onCreate. A choice row whose name matches
				// none of them keeps the layout's default description.
				if(setting.name.equals("Metoda Asar")){
					descText.setText(juristicMethods[setting.value]);
				}else if(setting.name.equals("Notifikasi Awal")){
					// The notification offset is shown raw, for example -5 as "-5 menit".
					descText.setText(setting.value + " menit");
				}else if(setting.name.equals("Suara Azan")){
					descText.setText(adhanSounds[setting.value]);
				}else if(setting.name.equals("Koreksi Tanggal Hijriah")){
					descText.setText(setting.value + " hari");
				}else if(setting.name.equals("TimeZone")){
					descText.setText(timezones[setting.value]);
				}else if(setting.name.equals("Metoda Kalkulasi")){
					descText.setText(calculationMethods[setting.value]);
				}
				
				ImageView imageView = (ImageView)view.findViewById(R.id.checked);
				imageView.setImageResource(R.drawable.arrow);
				
				if(position % 2 == 0){
					view.setBackgroundResource(R.drawable.hl1);
				}else{
					view.setBackgroundResource(R.drawable.hl2);
				}
				
				// Both the listener and the tag are needed: onClick reads the Setting from the tag
				// to pick a dialog.
				view.setOnClickListener(SettingActivity.this);
				view.setTag(setting);
			}
			
			return view;
			
		}
		
	}

}
