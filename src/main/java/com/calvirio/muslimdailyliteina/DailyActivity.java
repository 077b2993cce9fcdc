/*
 * Shows one day's activity checklist. It loads the rows from that day's store through
 * Function.getTodayDailyActivities and writes the whole adapter back through
 * Function.saveDailyActivity after every change. The calendar field is the day shown: prev and
 * next shift it, and refresh reloads the list and both date labels. Plain rows toggle on a tap.
 * The recitation and speech rows instead pass their current values to GlobalVariable, open an
 * editing screen, and keep the row in selected so onActivityResult can fill it, mark it done and
 * save. Adding rows and opening the report depend on GlobalVariable.PAID; without it the upgrade
 * dialog is shown.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.Calendar;

/**
 * The day's worship checklist. Every change is saved at once to that day's file.
 */
public class DailyActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Dialog ids for showDialog, answered in onCreateDialog; the framework builds each managed
	 * dialog once per id and reuses that instance afterwards.
	 */
	public static final int DIALOG_ADD = 0;
	public static final int DIALOG_PAID = 1;
	/**
	 * Result codes of SelectSurahActivity and SpeechActivity.
	 */
	public static final int RESULT_RECITE = 1;
	/**
	 * These values also serve as request codes in onItemClick, but onActivityResult picks its
	 * branch by the result code, so the editing screen must finish with 1 for a range and 2 for
	 * notes.
	 */
	public static final int RESULT_SPEECH = 2;

	/**
	 * Labels offered by the add dialog; the index tapped there is looked up in this same array to
	 * name the new row.
	 */
	private static final String[] ACTIVITIES = {GlobalVariable.TAHAJUD, GlobalVariable.WITR,
			GlobalVariable.DHUHA, GlobalVariable.SHAUM, GlobalVariable.RECITE, GlobalVariable.SPEECH};

	private DailyAdapter adapter;
	private ListView listView;
	private LayoutInflater inflater;
	private Button prev;
	private Button next;
	private Button addButton;
	private TextView hijri;
	private TextView gre;
	/**
	 * The day shown; prev and next move it by one.
	 */
	private Calendar calendar;
	/**
	 * The row whose recitation range or speech notes are being edited.
	 */
	private Daily selected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Window features must be requested before setContentView, or the framework throws, so
		// this precedes the layout.
		w.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dailyactivity);
		inflater = getLayoutInflater();

		listView = (ListView) findViewById(R.id.listView1);
		adapter = new DailyAdapter(this, R.id.name);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		prev = (Button) findViewById(R.id.prev);
		prev.setOnClickListener(this);
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(this);
		addButton = (Button) findViewById(R.id.addButton);
		addButton.setOnClickListener(this);
		hijri = (TextView) findViewById(R.id.hijri);
		gre = (TextView) findViewById(R.id.gre);

		// Starts at the current moment, so the shown day keeps today's time of day while prev and
		// next move it by whole days.
		calendar = Calendar.getInstance();
		refresh();
	}

	/**
	 * Discards the adapter's rows and rebuilds them from the stored file for calendar's date;
	 * since every edit is saved at once, moving days loses nothing.
	 */
	public void refresh() {
		adapter.clear();
		for (Daily daily : Function.getTodayDailyActivities(calendar)) {
			adapter.add(daily);
		}
		gre.setText(DateFormat.format("E, MMM dd, yyyy", calendar));
		// greToHijri moves the Calendar it is given, so it gets a copy.
		hijri.setText(Function.hijriString(Function.greToHijri((Calendar) calendar.clone(),
				GlobalVariable.getInstance().hijriCorrection)));
	}

	/**
	 * Writes every row of the adapter for the shown day; invalidateViews then redraws the visible
	 * rows so a changed check image and description appear without a reload.
	 */
	private void save() {
		Function.saveDailyActivity(calendar, adapter);
		listView.invalidateViews();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched against the views stored in onCreate.
		if (v.equals(prev)) {
			calendar.add(Calendar.DATE, -1);
			refresh();
		} else if (v.equals(next)) {
			calendar.add(Calendar.DATE, 1);
			refresh();
		} else if (v.equals(addButton)) {
			add();
		}
	}

	/**
	 * Adding is a feature of the full version; the lite version offers the upgrade instead.
	 */
	private void add() {
		// PAID decides which dialog id is requested, so in the lite version this method never asks
		// for DIALOG_ADD.
		showDialog(GlobalVariable.PAID ? DIALOG_ADD : DIALOG_PAID);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Daily daily = adapter.getItem(position);
		// Rows are told apart only by name: a recitation or speech row opens its editor instead of
		// toggling.
		if (daily.name.equals(GlobalVariable.RECITE)) {
			selected = daily;
			// The row's current range goes on the shared GlobalVariable instance so the selection
			// screen can start from it.
			GlobalVariable.getInstance().setStartSurah(daily.startSurah);
			GlobalVariable.getInstance().setStartAyyah(daily.startAyyah);
			GlobalVariable.getInstance().setEndSurah(daily.endSurah);
			GlobalVariable.getInstance().setEndAyyah(daily.endAyyah);
			// The row is kept in selected because the range comes back later, in onActivityResult.
			startActivityForResult(new Intent(this, SelectSurahActivity.class), RESULT_RECITE);
		} else if (daily.name.equals(GlobalVariable.SPEECH)) {
			selected = daily;
			GlobalVariable.getInstance().setDaily(daily);
			startActivityForResult(new Intent(this, SpeechActivity.class), RESULT_SPEECH);
		} else {
			// A second tap undoes the first; each toggle is saved right away.
			setDone(daily, !daily.done);
			save();
		}
	}

	/**
	 * Keeps description in step with done, so the list shows "Done" or "Not Done" to match the
	 * check image.
	 */
	private void setDone(Daily daily, boolean done) {
		daily.done = done;
		daily.description = done ? "Done" : "Not Done";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen returns 0 (RESULT_CANCELED), which takes the final branch and leaves
		// the row unchanged. Missing int extras become -1 and missing strings null.
		if (resultCode == RESULT_RECITE) {
			selected.startSurah = data.getIntExtra("startSurah", -1);
			selected.startAyyah = data.getIntExtra("startAyyah", -1);
			selected.endSurah = data.getIntExtra("endSurah", -1);
			selected.endAyyah = data.getIntExtra("endAyyah", -1);
		} else if (resultCode == RESULT_SPEECH) {
			selected.title = data.getStringExtra("title");
			selected.dai = data.getStringExtra("dai");
			selected.place = data.getStringExtra("place");
			selected.contentCeramah = data.getStringExtra("content");
		} else {
			return;
		}
		// Either kind of result marks the row done, so coming back from an editor with values
		// always checks it.
		setDone(selected, true);
		save();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.player_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.add) {
			add();
		} else if (item.getItemId() == R.id.report) {
			if (GlobalVariable.PAID) {
				// Copies this screen's Hijri correction to the value the report screens use, so
				// their Hijri dates match the checklist's.
				GlobalVariable.getInstance().setCorrection(GlobalVariable.getInstance().hijriCorrection);
				startActivity(new Intent(this, ReportFilter.class));
			} else {
				showDialog(DIALOG_PAID);
			}
		}
		// Every item is reported as handled.
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (id == DIALOG_ADD) {
			builder.setTitle("Tambah Aktifitas");
			builder.setItems(ACTIVITIES, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Each pick appends a new, not-done row and saves it at once; no check against
					// existing names is made.
					adapter.add(new Daily(ACTIVITIES[which], "Not Done", false));
					save();
				}
			});
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		} else if (id == DIALOG_PAID) {
			builder.setTitle("Versi Lengkap");
			builder.setMessage(GlobalVariable.PAIDSTRING);
			builder.setNegativeButton("Tutup", null);
			return builder.create();
		}
		// Other ids go to the framework, whose default returns null.
		return super.onCreateDialog(id);
	}

	/**
	 * Rows drawn as SettingActivity draws its on/off rows.
	 */
	class DailyAdapter extends ArrayAdapter<Daily> {

		public DailyAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and fills the name, description and check image from
			// the Daily at that position.
			View view = inflater.inflate(R.layout.daily, null);
			Daily daily = getItem(position);

			TextView nameText = (TextView) view.findViewById(R.id.name);
			nameText.setText(daily.name);

			TextView descText = (TextView) view.findViewById(R.id.description);
			descText.setText(daily.description);

			ImageView imageView = (ImageView) view.findViewById(R.id.checked);
			imageView.setImageResource(daily.done ? R.drawable.check : R.drawable.uncheck);

			// Rows alternate backgrounds by parity: position 0 gets hl1, position 1 gets hl2, and
			// so on.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.drawable.hl1);
			} else {
				view.setBackgroundResource(R.drawable.hl2);
			}
			return view;
		}
	}
}
