/*
 * Walks the surah range picker through its dialogs. It checks that the end of the range is pulled
 * forward when the start moves past it, and that the end dialogs offer only choices from the start
 * onward. Saving returns the range in the result intent with code 1.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.calvirio.muslimdaily.tools.GlobalVariable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SelectSurahActivityTest extends AppTestBase {

	private static String label(SelectSurahActivity select, int id) {
		return ((Button) select.findViewById(id)).getText().toString();
	}

	/** Taps a button, then the dialog's item; returns the dialog's first item. */
	private static CharSequence choose(SelectSurahActivity select, int id, int item) {
		select.findViewById(id).performClick();
		CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
		// The items are taken before the click, so the returned first item is the one the dialog
		// showed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return items[0];
	}

	@Test
	public void thePickedRangeComesBackAndItsEndNeverPrecedesItsStart() {
		// a recitation row with no range yet
		GlobalVariable.getInstance().setStartSurah(-1);
		SelectSurahActivity select = Robolectric.buildActivity(SelectSurahActivity.class).setup().get();
		assertEquals("Al-Fatihah", label(select, R.id.startSurah));
		assertEquals("1", label(select, R.id.endAyyah));

		choose(select, R.id.startSurah, 1);
		choose(select, R.id.startAyyah, 4);
		// Starting at Al-Baqarah ayah 5 (item 4 of a list from 1) drags the end up to the same
		// place.
		assertEquals("Al-Baqarah", label(select, R.id.endSurah));
		assertEquals("5", label(select, R.id.endAyyah));
		// The end-surah dialog begins at the start surah, so its item 1 is Ali-'Imran, and picking
		// a new surah resets the end ayah to 1.
		assertEquals("Al-Baqarah", choose(select, R.id.endSurah, 1));
		assertEquals("Ali-'Imran", label(select, R.id.endSurah));
		assertEquals("1", label(select, R.id.endAyyah));
		assertEquals("Al-Baqarah", choose(select, R.id.endSurah, 0));
		// The end-ayah list begins at 5 here, so item 5 is ayah 10.
		assertEquals("5", choose(select, R.id.endAyyah, 5));
		assertEquals("10", label(select, R.id.endAyyah));

		select.findViewById(R.id.saveButton).performClick();
		assertEquals(1, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();
		// Surahs come back as zero-based indexes (1 is Al-Baqarah), ayahs as their numbers.
		assertEquals(1, result.getIntExtra("startSurah", -1));
		assertEquals(5, result.getIntExtra("startAyyah", -1));
		assertEquals(1, result.getIntExtra("endSurah", -1));
		assertEquals(10, result.getIntExtra("endAyyah", -1));
	}
}
