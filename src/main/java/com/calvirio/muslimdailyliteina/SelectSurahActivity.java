/*
 * Lets the user choose a recitation range as a start surah and ayah and an end surah and ayah,
 * then returns it to the calling activity. onCreate starts from the range held in GlobalVariable,
 * or from the first surah's ayah 1 to itself when the start surah is -1. Each of the four buttons
 * opens a list dialog that onCreateDialog rebuilds from the current selection. The dialogs only
 * offer ends at or after the start: choosing a start surah resets the whole range to that surah
 * and ayah 1, the end surah list begins at the start surah, and within one surah the end ayah list
 * begins at the start ayah. Save packs the four values into the result Intent and closes.
 */
package com.calvirio.muslimdailyliteina;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calvirio.muslimdaily.tools.GlobalVariable;

public class SelectSurahActivity extends Activity implements View.OnClickListener{

    private Button startSurah;
    private Button startAyyah;
    private Button endSurah;
    private Button endAyyah;
    /**
     * Surah fields are 0-based indexes into GlobalVariable.listSurahs; ayah fields are 1-based
     * ayah numbers.
     */
    private int fromSurah,toSurah;
    private int fromAyyah, toAyyah;
    private Button saveButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.requestFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.selectsurah);
		
		startSurah = (Button) findViewById(R.id.startSurah);
		startSurah.setOnClickListener(this);
		startAyyah = (Button) findViewById(R.id.startAyyah);
		startAyyah.setOnClickListener(this);
		endSurah = (Button) findViewById(R.id.endSurah);
		endSurah.setOnClickListener(this);
		endAyyah = (Button) findViewById(R.id.endAyyah);
		endAyyah.setOnClickListener(this);
		
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);
		
		// A start surah of -1 means no range has been saved yet.
		if(GlobalVariable.getInstance().getStartSurah()==-1){
			fromSurah = 0;
			toSurah = 0;
			fromAyyah = 1;
			toAyyah = 1;
		}else{
			fromSurah = GlobalVariable.getInstance().getStartSurah();
			toSurah = GlobalVariable.getInstance().getEndSurah();
			fromAyyah = GlobalVariable.getInstance().getStartAyyah();
			toAyyah = GlobalVariable.getInstance().getEndAyyah();
		}
		
		// Labels are looked up by index, so the saved surah indexes must lie inside listSurahs.
		startSurah.setText(GlobalVariable.listSurahs.get(fromSurah).surahName);
		endSurah.setText(GlobalVariable.listSurahs.get(toSurah).surahName);
		startAyyah.setText(String.valueOf(fromAyyah));
		endAyyah.setText(String.valueOf(toAyyah));
	}
	
	/**
	 * Ids for showDialog; onClick removes each dialog before showing it so its list is rebuilt
	 * from the current fields.
	 */
	private static final int DIALOG_CHOOSE_FROMSURAH = 1;
	private static final int DIALOG_CHOOSE_FROMAYAH = 2;
	private static final int DIALOG_CHOOSE_TOSURAH = 3;
	private static final int DIALOG_CHOOSE_TOAYAH = 4;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id){
		case DIALOG_CHOOSE_FROMSURAH:
			AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
			builder0.setTitle("Pilih Surat Awal");
			// One entry per surah, so the tapped item is the surah index itself.
			String[] items = new String[GlobalVariable.listSurahs.size()];
			for(int i=0; i<items.length; i++){
				items[i] = GlobalVariable.listSurahs.get(i).surahName;
			}
			
			builder0.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	// A new start surah discards any earlier end choice: the end moves to the same
			    	// surah and both ayahs go back to 1.
			    	fromSurah = item;
			    	toSurah = item;
					startSurah.setText(GlobalVariable.listSurahs.get(fromSurah).surahName);
					endSurah.setText(GlobalVariable.listSurahs.get(toSurah).surahName);
			    	fromAyyah=1;
			    	toAyyah=1;
					startAyyah.setText(String.valueOf(fromAyyah));
					endAyyah.setText(String.valueOf(toAyyah));
			    }
			});
			builder0.setNegativeButton("Tutup", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builder0.create();
			break;
		case DIALOG_CHOOSE_FROMAYAH:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("Pilih Ayat Awal");
			// One entry per ayah of the start surah, with item 0 meaning ayah 1; with totalAyat 7
			// the list is "1" to "7" and tapping item 2 gives ayah 3.
			String[] items1 = new String[GlobalVariable.listSurahs.get(fromSurah).totalAyat];
			for(int i=0; i<items1.length; i++){
				items1[i] = String.valueOf(i+1);
			}
			builder1.setItems(items1, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	fromAyyah = item+1;
			    	startAyyah.setText(String.valueOf(fromAyyah));
			    	// Only when the range lies in one surah does the end ayah follow the start, so
			    	// the end cannot fall before it; an end in a later surah is left as it is.
			    	if(fromSurah==toSurah){
						toAyyah=fromAyyah;
						endAyyah.setText(String.valueOf(toAyyah));
				    }
			    }
			});
			builder1.setNegativeButton("Tutup", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builder1.create();
			break;
		case DIALOG_CHOOSE_TOSURAH:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("Pilih Surat Akhir");
			// The list begins at the start surah, so item is an offset. For example, fromSurah 2
			// and item 3 give toSurah 5. Earlier surahs cannot be chosen.
			String[] items2 = new String[GlobalVariable.listSurahs.size()-fromSurah];
			for(int i=0; i<items2.length; i++){
				items2[i] = GlobalVariable.listSurahs.get(fromSurah+i).surahName;
			}
			
			builder2.setItems(items2, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	toSurah = fromSurah+item;
					endSurah.setText(GlobalVariable.listSurahs.get(toSurah).surahName);
					// A later end surah restarts the end ayah at 1, while the same surah sets it
					// equal to the start ayah.
					if(toSurah!=fromSurah){
						toAyyah = 1;
						endAyyah.setText(String.valueOf(toAyyah));
					}else{
						toAyyah=fromAyyah;
						endAyyah.setText(String.valueOf(toAyyah));
					}
			    }
			});
			builder2.setNegativeButton("Tutup", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builder2.create();
			break;
		case DIALOG_CHOOSE_TOAYAH:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setTitle("Pilih Ayat Akhir");
			final String[] items3;
			// Within one surah the list runs from the start ayah to the last; with totalAyat 7 and
			// fromAyyah 3 it holds 5 entries, "3" to "7".
			if(fromSurah==toSurah){
				items3 = new String[GlobalVariable.listSurahs.get(toSurah).totalAyat-fromAyyah+1];
				for(int i=0; i<items3.length; i++){
					items3[i] = String.valueOf(fromAyyah+i);
				}
			}else{
				items3 = new String[GlobalVariable.listSurahs.get(toSurah).totalAyat];
				for(int i=0; i<items3.length; i++){
					items3[i] = String.valueOf(i+1);
				}
			}
			
			builder3.setItems(items3, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	// Parsing the label instead of using item+1 handles the same-surah list, which
			    	// is shifted by fromAyyah.
			    	toAyyah = Integer.parseInt(items3[item]);
			    	endAyyah.setText(String.valueOf(toAyyah));
			    }
			});
			builder3.setNegativeButton("Tutup", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builder3.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if(v.equals(startSurah)){
		    removeDialog(DIALOG_CHOOSE_FROMSURAH);
	        showDialog(DIALOG_CHOOSE_FROMSURAH);
		}else if(v.equals(startAyyah)){
			removeDialog(DIALOG_CHOOSE_FROMAYAH);
	        showDialog(DIALOG_CHOOSE_FROMAYAH);
		}else if(v.equals(endSurah)){
			removeDialog(DIALOG_CHOOSE_TOSURAH);
	    	showDialog(DIALOG_CHOOSE_TOSURAH);
		}else if(v.equals(endAyyah)){
			removeDialog(DIALOG_CHOOSE_TOAYAH);
	    	showDialog(DIALOG_CHOOSE_TOAYAH);
		}else if(v.equals(saveButton)){
			// Returned as RESULT_RECITE under these extra keys. Surahs are sent as 0-based indexes
			// and ayahs as 1-based numbers.
			Intent intent = new Intent("Recite");
			// These keys and values are what the caller receives through its activity result.
			intent.putExtra("startSurah", fromSurah);
			intent.putExtra("startAyyah", fromAyyah);
			intent.putExtra("endSurah", toSurah);
			intent.putExtra("endAyyah", toAyyah);
			setResult(DailyActivity.RESULT_RECITE, intent);
			finish();
		}
	}
}
