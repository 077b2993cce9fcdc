/*
 * Lets the user pick a start and an end Gregorian date for a report, showing each with its Hijri
 * equivalent, then hands both to SummaryActivity through GlobalVariable. Tapping a Gregorian
 * button records which date is being edited and opens the single date picker dialog.
 * onCreateDialog seeds the picker from that calendar, and onDateSet writes the chosen day back
 * into the same calendar before refresh redraws all four labels. Both calendars start at the
 * current moment.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.Calendar;

public class ReportFilter extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public static final int DIALOG_DATE_PICKER = 0;

    private Button hijri1;
    private Button gre1;
    private Button hijri2;
    private Button gre2;
    /**
     * 0 means the picker edits calendar1 (start), 1 means calendar2 (end); it must be set before
     * showDialog because onCreateDialog and onDateSet both read it.
     */
    private int status = 0;
    private Calendar calendar1;
    private Calendar calendar2;
    private Button generate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// requestFeature has to run before setContentView, or Android throws.
		window.requestFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.reportfilter);
		
		hijri1 = (Button) findViewById(R.id.hijri1);
		hijri1.setOnClickListener(this);
		gre1 = (Button) findViewById(R.id.gre1);
		gre1.setOnClickListener(this);
		hijri2 = (Button) findViewById(R.id.hijri2);
		hijri2.setOnClickListener(this);
		gre2 = (Button) findViewById(R.id.gre2);
		gre2.setOnClickListener(this);
		generate = (Button) findViewById(R.id.generate);
		generate.setOnClickListener(this);
		
		calendar1 = Calendar.getInstance();
		calendar2 = Calendar.getInstance();
		// Fills the labels once so both dates show before any choice is made.
		refresh();
	}
	
	public void refresh(){
		// The pattern gives a short weekday, short month name, two-digit day and four-digit year.
		gre1.setText(DateFormat.format("E, MMM dd, yyyy", calendar1));
		gre2.setText(DateFormat.format("E, MMM dd, yyyy", calendar2));
		// The Hijri text uses the stored correction, so changing that setting shifts both
		// displayed dates. greToHijri moves the Calendar it is given, so it gets copies.
		hijri1.setText(Function.hijriString(Function.greToHijri((Calendar) calendar1.clone(),GlobalVariable.getInstance().getCorrection())));
		hijri2.setText(Function.hijriString(Function.greToHijri((Calendar) calendar2.clone(),GlobalVariable.getInstance().getCorrection())));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
	    switch(id) {
	    case DIALOG_DATE_PICKER:
	    	// Only status 0 seeds from calendar1; any other value seeds from calendar2.
	    	if(status==0)
	    		dialog = new DatePickerDialog(this, this, 
	    			calendar1.get(Calendar.YEAR), 
	    			calendar1.get(Calendar.MONTH),
	    			calendar1.get(Calendar.DAY_OF_MONTH));
	    	else
	    		dialog = new DatePickerDialog(this, this, 
		    			calendar2.get(Calendar.YEAR), 
		    			calendar2.get(Calendar.MONTH),
		    			calendar2.get(Calendar.DAY_OF_MONTH));
	    	break;
	    default:
	        dialog = super.onCreateDialog(id);
	        break;
	    }
	    return dialog;
	}

	@Override
	public void onClick(View v) {
		if(v.equals(hijri1)){
			
		}else if(v.equals(gre1)){
			status=0;
			// Dropping the cached dialog makes onCreateDialog build a new one from the current
			// calendar; otherwise the picker would reopen at the date it was first built with.
			removeDialog(DIALOG_DATE_PICKER);
			showDialog(DIALOG_DATE_PICKER);
		}else if(v.equals(hijri2)){
			
		}else if(v.equals(gre2)){
			status=1;
			removeDialog(DIALOG_DATE_PICKER);
			showDialog(DIALOG_DATE_PICKER);
		}else if(v.equals(generate)){
			// Stored before startActivity so the range is in place when SummaryActivity starts.
			GlobalVariable.getInstance().setStartCalendar(calendar1);
			GlobalVariable.getInstance().setEndCalendar(calendar2);
			Intent intent = new Intent(this,SummaryActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, 
		                  int monthOfYear, int dayOfMonth) {
		if(status==0){
			// Only year, month and day change; the time of day from Calendar.getInstance stays.
			calendar1.set(Calendar.YEAR, year);
			calendar1.set(Calendar.MONTH, monthOfYear);
			calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		}else if(status==1){
			calendar2.set(Calendar.YEAR, year);
			calendar2.set(Calendar.MONTH, monthOfYear);
			calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		}
		refresh();
	}
}
