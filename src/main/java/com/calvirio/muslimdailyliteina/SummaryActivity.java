/*
 * Builds a summary report for the date range held in GlobalVariable and lists it with a progress
 * dialog shown meanwhile. The range is read in onCreate. In onPostCreate a worker thread runs
 * Function.generateReport and posts each Report to the main thread, where it is added to the
 * adapter, followed by one final post that redraws the list and closes the dialog. The adapter
 * draws each report as a name, a description and a count out of a total.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.muslimdaily.entity.Report;
import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.ArrayList;
import java.util.Calendar;

public class SummaryActivity extends Activity {
	
	private Calendar calendar1;
	private Calendar calendar2;
	private ListView listView;
	private ReportAdapter adapter;
	/**
	 * Created in onCreate on the main thread, so the Runnables posted to it from the worker run on
	 * that thread, where the adapter and views can be touched.
	 */
	private Handler handler;
	private LayoutInflater inflater;
	private ProgressDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow(); 
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		w.requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.reportdata);
		
		inflater = getLayoutInflater();
		
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new ReportAdapter(this, R.id.name);
		listView.setAdapter(adapter);
		
		handler = new Handler();
		// The range is read once; the report is built from these two calendars as they were at
		// creation.
		calendar1 = GlobalVariable.getInstance().getStartCalendar();
		calendar2 = GlobalVariable.getInstance().getEndCalendar();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		dialog = new ProgressDialog(this);
		dialog.setTitle("Summary Report");
		dialog.setMessage("Generating...");
		dialog.show();
		
		// build the report off the UI thread, then hand results back through the handler
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the worker thread. Only the adapter adds and view updates are sent back
				// through the handler.
				ArrayList<Report> reports = Function.generateReport(calendar1, calendar2);
				for (int i = 0; i < reports.size(); i++) {
					// A final local is needed so each posted Runnable captures its own report.
					final Report report = reports.get(i);
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							adapter.add(report);
						}
					});
				}
				// Posted after every add, and the handler runs posts in order, so the dialog
				// closes only once all reports are in the list.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						listView.invalidateViews();
						dialog.dismiss();
					}
				});
				
			}
		}).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog closes with the screen; a dismiss posted later then does nothing.
		dialog.dismiss();
	}
	
	class ReportAdapter extends ArrayAdapter<Report>{

		public ReportAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled views are reused, so every field and the background below are set on each
			// call to overwrite the previous row's content.
			View view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.reportdetail, null);
			}
			
			if(position % 2 == 0){
				view.setBackgroundResource(R.drawable.hl1);
			}else{
				view.setBackgroundResource(R.drawable.hl2);
			}
			
			Report report = getItem(position);
			
			TextView nameText = (TextView) view.findViewById(R.id.name);
			nameText.setText(report.name);
			
			TextView descText = (TextView) view.findViewById(R.id.description);
			// Set before the check below, so a recycled view never keeps an earlier row's "missed"
			// message.
			descText.setText(report.desc);
			
			TextView counterText = (TextView) view.findViewById(R.id.counter);
			counterText.setText(report.count + "/" + report.total);
			
			// Only the five prayer rows, matched by their exact names, get the missed-count
			// message.
			if (report.name.equals("Subuh") 
					|| report.name.equals("Duhur") 
					|| report.name.equals("Asar")
					|| report.name.equals("Maghrib")
					|| report.name.equals("Isya")) {
				// For example, count 25 with total 28 gives "You missed 3 times Sholah Subuh".
				// When the count reaches the total, report.desc stays.
				if (report.count < report.total) {
					descText.setText("You missed " + (report.total - report.count) + " times Sholah " + report.name);
				}
			}
			
			return view;
			
		}
		
	}

}
