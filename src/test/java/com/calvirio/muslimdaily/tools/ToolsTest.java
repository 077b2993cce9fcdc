/*
 * Checks DateHigri, Function and Surah against known values: Hijri dates of fixed days, conversion
 * in both directions with a correction, whole-day differences, zero padding, juz membership and
 * qibla bearings.
 */
package com.calvirio.muslimdaily.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvirio.muslimdaily.entity.Surah;

import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.junit.Test;

public class ToolsTest {

	@Test
	public void islamicDatesOfKnownDays() {
		// days as observed in Makkah, where the tabular calendar agrees with them
		assertEquals("Ahad, 1 Muharram 1446 H", DateHigri.writeIslamicDate(new GregorianCalendar(2024, 6, 7)));
		assertEquals("Jumuah, 1 Shawwal 1444 H", DateHigri.writeIslamicDate(new GregorianCalendar(2023, 3, 21)));
		assertEquals("Jumuah, 10 Dhul Hijja 1446 H", DateHigri.writeIslamicDate(new GregorianCalendar(2025, 5, 6)));
	}

	@Test
	public void hijriToGregorianTakesTheCorrectionAndUndoesGreToHijri() {
		DateTime idulFitri = Function.hijriToGre(1445, 10, 1, 0);
		assertEquals("2024-04-10", idulFitri.toLocalDate().toString());
		// Raising the correction from 0 to 1 moves the Gregorian result one day earlier; the round
		// trip below uses the same correction, 2, both ways and lands back on 1 Shawwal.
		assertEquals("2024-04-09", Function.hijriToGre(1445, 10, 1, 1).toLocalDate().toString());
		DateTime back = Function.greToHijri(Function.hijriToGre(1445, 10, 1, 2).toGregorianCalendar(), 2);
		assertEquals("1 Shawwal 1445H", Function.hijriString(back));
		assertEquals(30, Function.dateDiff(back.minusDays(30), back));
	}

	@Test
	public void wholeDaysAndTwoDigits() {
		Date start = new Date(0);
		// 47 hours counts as 1 day and -23 hours as 0, so subtractDate truncates toward zero; a
		// later start gives a negative count.
		assertEquals(1, Function.subtractDate(start, new Date(47 * 3600000L)));
		assertEquals(0, Function.subtractDate(start, new Date(-23 * 3600000L)));
		assertEquals(-15, Function.subtractDate(new Date(15 * 86400000L), start));
		assertEquals("05", Function.zeroString(5));
		assertEquals("12", Function.zeroString(12));
	}

	@Test
	public void surahsKnowTheirJuz() {
		Surah baqarah = GlobalVariable.listSurahs.get(1);
		assertEquals("Al-Baqarah", baqarah.surahName);
		assertTrue(baqarah.isInJuz(2));
		assertFalse(baqarah.isInJuz(4));
		// juzzIndex gives the position in the surah's ayat array where that juz begins, or -1 when
		// it does not begin in this surah.
		assertEquals(2, baqarah.juzzIndex(3));
		assertEquals(-1, baqarah.juzzIndex(4));
		// juz 4 begins at 3:93, and juz 26 at 46:1, past Al-Jaatsiyah
		Surah imran = GlobalVariable.listSurahs.get(2);
		assertEquals(93, imran.ayat[imran.juzzIndex(4)]);
		Surah jaatsiyah = GlobalVariable.listSurahs.get(44);
		assertEquals("Al-Jaatsiyah", jaatsiyah.surahName);
		assertTrue(jaatsiyah.isInJuz(25));
		assertFalse(jaatsiyah.isInJuz(26));
		// A Surah with nothing set is in no juz.
		assertFalse(new Surah().isInJuz(1));
		assertEquals(-1, new Surah().juzzIndex(1));
	}

	@Test
	public void qiblaBearingFromEachSideOfTheKaaba() {
		// Bearings are degrees clockwise from north with a 0.01 tolerance; one city lies in each
		// quadrant around the Kaaba.
		assertEquals(295.19, Function.qibla(-6.25, 106.75), 0.01);		// Jakarta
		assertEquals(118.99, Function.qibla(51.5074, -0.1278), 0.01);		// London
		assertEquals(256.39, Function.qibla(-41.2865, 174.7762), 0.01);	// Wellington
		assertEquals(350.89, Function.qibla(61.2181, -149.9003), 0.01);	// Anchorage
	}
}
