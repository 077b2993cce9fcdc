/*
 * Opens the speech notes screen for a speech entry held in shared global state, checks that its
 * title is shown, then types new notes and saves. Saving finishes the screen with result code 2
 * and each field's text under its own extra.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SpeechActivityTest extends AppTestBase {

	@Test
	public void typedNotesComeBackAsTheResult() {
		Daily daily = new Daily(GlobalVariable.SPEECH, "Not Done", false);
		daily.title = "Tauhid";
		// The screen reads its entry from this shared instance, so the entry is set before setup.
		GlobalVariable.getInstance().setDaily(daily);
		SpeechActivity speech = Robolectric.buildActivity(SpeechActivity.class).setup().get();
		assertEquals("Tauhid", text(speech, R.id.titleText));

		((EditText) speech.findViewById(R.id.titleText)).setText("Sabar");
		((EditText) speech.findViewById(R.id.daiText)).setText("Ustadz Ali");
		((EditText) speech.findViewById(R.id.placeText)).setText("Masjid Al-Ikhlas");
		((EditText) speech.findViewById(R.id.contentText)).setText("Sabar dan syukur.");
		speech.findViewById(R.id.saveButton).performClick();

		// Saving finishes the screen as well as returning the text.
		assertTrue(speech.isFinishing());
		assertEquals(2, shadowOf(speech).getResultCode());
		Intent result = shadowOf(speech).getResultIntent();
		assertEquals("Sabar", result.getStringExtra("title"));
		assertEquals("Ustadz Ali", result.getStringExtra("dai"));
		assertEquals("Masjid Al-Ikhlas", result.getStringExtra("place"));
		assertEquals("Sabar dan syukur.", result.getStringExtra("content"));
	}
}
