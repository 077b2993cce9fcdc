/*
 * Edits the four text fields of the current Daily record and returns them to the calling screen.
 * onCreate fills the editors from the record held by GlobalVariable, and the save button packs the
 * edited text into a result intent and closes the screen. The record itself is not changed here;
 * the caller decides what to do with the returned extras.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.tools.GlobalVariable;

public class SpeechActivity extends Activity implements View.OnClickListener {
	
	private EditText title;
	private EditText dai;
	private EditText place;
	private EditText content;
	private Button save;
	private Daily daily;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow(); 
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		w.requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.speech);
		
		title = (EditText) findViewById(R.id.titleText);
		dai = (EditText) findViewById(R.id.daiText);
		place = (EditText) findViewById(R.id.placeText);
		content = (EditText) findViewById(R.id.contentText);
		save = (Button) findViewById(R.id.saveButton);
		save.setOnClickListener(this);
		
		// Reads the shared record once, when the screen is created; later changes to it are not
		// reflected in the editors.
		daily = GlobalVariable.getInstance().getDaily();
		title.setText(daily.title);
		dai.setText(daily.dai);
		place.setText(daily.place);
		content.setText(daily.contentCeramah);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(save)){
			// The action string only labels the result intent; the caller reads the four extras by
			// their keys.
			Intent intent = new Intent("Speech");
			intent.putExtra("title", title.getText().toString());
			intent.putExtra("dai", dai.getText().toString());
			intent.putExtra("place", place.getText().toString());
			intent.putExtra("content", content.getText().toString());
			// The caller receives RESULT_SPEECH with these four extras. Leaving with back gives
			// the default cancelled result instead.
			setResult(DailyActivity.RESULT_SPEECH, intent);
			finish();
		}
	}

}
