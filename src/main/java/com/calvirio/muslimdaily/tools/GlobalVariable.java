/*
 * Keeps app-wide state in one lazily created object: location, prayer-time settings, a device time
 * zone index, a holiday list, and the range chosen for a Quran reading session. A static table of
 * the 114 surahs is also held here. getSettings and saveSettings copy the settings fields to and
 * from the private SharedPreferences file named by SETTING, and both use the same keys.
 * createPaidCounter stamps the start of the lite period, and isNew and isFinishLiteVersion read
 * that stamp back, asking Function when the key is absent. Creating the object does not load
 * stored settings, so callers must call getSettings before they read those fields.
 */
package com.calvirio.muslimdaily.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.entity.Holiday;
import com.calvirio.muslimdaily.entity.Surah;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class GlobalVariable {
    /**
     * Static and mutable, defaulting to false; nothing in this class ever assigns it, so any
     * change comes from other code and affects every reader at once.
     */
    public static boolean PAID = false;
    /**
     * User-facing Indonesian text for the paid offer, joined from pieces; its layout depends on
     * the embedded newline sequences, so edits to a piece must keep them.
     */
    public static final String PAIDSTRING = "Dukung kami dengan menggunakan versi infaq.\n\n"+
            "Fitur pada versi infaq :\n"+
            "- Tidak ada batasan untuk notifikasi azan.\n Pada versi lite dibatasi untuk 2 minggu"+
            "- Bisa menambahkan Aktifitas Harian.\n"+
            "- Dapat membuat laporan untuk kegiatan harian.\n\n"+
            "Terimakasih sudah menggunakan MuslimDaily.";

    /**
     * Fixed Indonesian labels for optional worship activities (this group) and the five daily
     * prayers (FAJR to ISHA); every user of a constant sees any edit to its text.
     */
    public static final String TAHAJUD = "Sholat Tahajud";
    public static final String WITR = "Sholat Witir";
    public static final String DHUHA = "Sholat Dhuha";
    public static final String RECITE = "Membaca Al-Quran";
    public static final String SPEECH = "Ceramah Agama";
    public static final String SHAUM = "Puasa";
    public static final String FAJR = "Subuh";
    public static final String DHUHR = "Duhur";
    public static final String ASR = "Asar";
    public static final String MAGHRIB = "Maghrib";
    public static final String ISHA = "Isya";
    /**
     * Holds the single shared object; it stays null until the first getInstance call.
     */
    private static GlobalVariable instance = null;
    /**
     * Name of the SharedPreferences file that every preference method here opens; renaming it
     * would leave values stored under the old name unread.
     */
    public static final String SETTING = "MUSLIMDAILY_SETTING";

    /**
     * Private, so getInstance is the only way to create the object. Java runs the field
     * initializers declared further down before this body, so holidays already exists as an empty
     * list and timeZone is already 0 when the adds and the loop below run.
     */
    private GlobalVariable() {
        // Fills the per-instance holiday list in a fixed order, which is the order any caller sees
        // when iterating it. Each entry gets two small numbers and a display name; the list is
        // never saved, so it is rebuilt here every time the object is created.
        holidays.add(new Holiday(1,1,"Tahun Baru"));
        holidays.add(new Holiday(10,1,"Hari Asyura"));
        holidays.add(new Holiday(12,3,"Maulid Nabi"));
        holidays.add(new Holiday(27,7,"Isra' dan Mi'raj"));
        holidays.add(new Holiday(1,9,"Ramadhan"));
        holidays.add(new Holiday(17,9,"Nuzul Quran"));
        holidays.add(new Holiday(1,10,"Idul Fitri"));
        holidays.add(new Holiday(9,12,"Hari Arafah"));
        holidays.add(new Holiday(10,12,"Idul Adha"));

        // default time zone is the index of the device's zone among the available IDs
        boolean nemu = false;
        TimeZone time = TimeZone.getDefault();
        String id = time.getID();
        String[] ids = TimeZone.getAvailableIDs();
        // The loop stops at the first ID equal to the device's zone; the nemu flag ends it early.
        // If no ID matches, timeZone keeps its initial value of 0.
        for (int i = 0; i < ids.length && !nemu; i++) {
            if (ids[i].equals(id)) {
                nemu = true;
                // Stores a position, not an ID. For example, with available IDs {"A", "B", "C"}
                // and a device zone of "B", timeZone becomes 1. The index is only meaningful
                // against the same getAvailableIDs list.
                timeZone = i;
            }
        }
    }

    /**
     * Stored preferences take priority; Function.getPaidCounter() is consulted only when the
     * "paidcounter" key is absent. The lite period ends only when more than 14 whole days have
     * passed since its start, so exactly 14 still counts as inside it. This matches the two weeks
     * named in PAIDSTRING.
     */
    public boolean isFinishLiteVersion(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, the same mode the other preference methods use, so all
        // of them read and write the same private file.
        SharedPreferences pref = context.getSharedPreferences(SETTING, 0);
        long milis = 0;

        // The contains check means a missing key falls through to Function instead of yielding
        // getLong's default of 0. Both branches assign milis, so its initial 0 is never used.
        if(pref.contains("paidcounter"))
            milis = pref.getLong("paidcounter", 0);
        else
            milis = Function.getPaidCounter();

        // Wraps the stored epoch milliseconds in a Calendar, so that counter.getTime() yields the
        // start moment as a Date for the comparison below.
        Calendar counter = Calendar.getInstance();
        counter.setTimeInMillis(milis);

        // Calendar.getInstance() with no arguments is the current moment in the default zone and
        // locale, so the result changes as the clock moves.
        Calendar today = Calendar.getInstance();

        return (Function.subtractDate(counter.getTime(), today.getTime()) > 14);
    }

    /**
     * Returns true only when the preference file has no "paidcounter" stamp and Function.isNew()
     * also reports true. Because && short-circuits, Function.isNew() is not called at all once the
     * stamp exists.
     */
    public boolean isNew(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SETTING, 0);
        return !pref.contains("paidcounter") && Function.isNew();
    }
    /**
     * Starts or restarts the lite period. It overwrites any earlier stamp with the current time,
     * so calling it again resets the period that isFinishLiteVersion measures.
     */
    public void createPaidCounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SETTING,0);
        SharedPreferences.Editor editor = pref.edit();
        // Stores wall-clock milliseconds since the epoch. This is the same unit that
        // isFinishLiteVersion passes to Calendar.setTimeInMillis.
        editor.putLong("paidcounter", System.currentTimeMillis());
        // commit() writes the change to storage before it returns, so a following
        // isFinishLiteVersion or isNew call sees the new stamp. Its boolean success result is
        // ignored here.
        editor.commit();

        // Runs only after the preference write has finished. Function is also the fallback source
        // that isFinishLiteVersion reads when this preference key is missing.
        Function.savePaidCounter();
    }

    /**
     * Loads every setting field from the preference file and replaces what the fields currently
     * hold. It reads the same thirteen keys that saveSettings writes, so the key strings in both
     * methods must stay identical.
     */
    public void getSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SETTING, 0);
        // The default here is the current field value, so when nothing has been stored yet, the
        // index the constructor detected survives. Every other key below falls back to a fixed
        // literal instead.
        timeZone = pref.getInt("timeZone", timeZone);
        // The fixed defaults below can differ from the field initializers. For example, fajr
        // starts at 1 when the object is created, but it becomes 0 after getSettings if no "fajr"
        // key has been stored.
        calculationMethod = pref.getInt("calculationMethod", 3);
        juristicMethod = pref.getInt("juristicMethod", 0);
        fajr = pref.getInt("fajr", 0);
        dhuhr = pref.getInt("dhuhr", 0);
        asr = pref.getInt("asr", 0);
        maghrib = pref.getInt("maghrib", 0);
        isha = pref.getInt("isha", 0);
        notifEarlier = pref.getInt("notifEarlier", 0);
        adhanSound = pref.getInt("adhanSound", 0);
        hijriCorrection = pref.getInt("hijriCorrection", 0);
        // Preferences keep coordinates as float, so the defaults are float literals and widen back
        // to double on assignment. The longitude default here is written with fewer digits than
        // the field's initializer.
        latitude = pref.getFloat("latitude", -6.122312F);
        longitude = pref.getFloat("longitude", 103.1216F);
    }

    /**
     * Writes every setting field to the preference file under the keys that getSettings reads
     * back. It saves a snapshot, so field changes made after this call are lost unless it is
     * called again.
     */
    public void saveSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SETTING,0);
        SharedPreferences.Editor editor = pref.edit();
        // timeZone is stored as the index into TimeZone.getAvailableIDs(), not as a zone ID
        // string. A device whose ID list differs would read the same number as a different zone.
        editor.putInt("timeZone", timeZone);
        editor.putInt("calculationMethod", calculationMethod);
        editor.putInt("juristicMethod", juristicMethod);
        editor.putInt("fajr", fajr);
        editor.putInt("dhuhr", dhuhr);
        editor.putInt("asr", asr);
        editor.putInt("maghrib", maghrib);
        editor.putInt("isha", isha);
        editor.putInt("notifEarlier", notifEarlier);
        editor.putInt("adhanSound", adhanSound);
        editor.putInt("hijriCorrection", hijriCorrection);
        // Narrowing to float keeps only about seven significant digits. For example, -6.122312
        // round-trips only approximately, so a value saved and reloaded may not compare equal to
        // the original double.
        editor.putFloat("latitude", (float)latitude);
        editor.putFloat("longitude", (float)longitude);
        // Synchronous write, as in createPaidCounter; the boolean result is not checked.
        editor.commit();
    }

    /**
     * Creates the object on the first call and returns that same object afterwards. Its fields
     * therefore act as shared state for every caller, and a value one screen sets is what the next
     * screen reads.
     */
    public static GlobalVariable getInstance() {
        if(instance == null)
            instance = new GlobalVariable();

        return instance;
    }

    /**
     * Initial coordinates, in use until getSettings loads stored ones. Both fields are doubles,
     * but they lose precision whenever they pass through preferences.
     */
    public double latitude = -6.122312;
    public double longitude = 103.121597;

    //global setting untuk cari waktu sholat
    public int calculationMethod = 3;
    /**
     * These ints are read by code outside this class. This class only stores them and copies them
     * to and from preferences, with no range checks.
     */
    public int juristicMethod = 0;
    /**
     * The five per-prayer values start at 1 on creation, but getSettings defaults each of them to
     * 0 when its key is missing.
     */
    public int fajr = 1;
    public int dhuhr= 1;
    public int asr = 1;
    public int maghrib = 1;
    public int isha = 1;

    /**
     * These default to 0 both here and in getSettings, so a fresh install sees 0 whether or not
     * getSettings has run.
     */
    public int notifEarlier = 0;
    public int adhanSound = 0;
    public int hijriCorrection = 0;
    /**
     * Starts at 0; the constructor body then replaces it with the detected index when a match
     * exists.
     */
    public int timeZone = 0;

    /**
     * Instance list filled by the constructor; it is not part of the saved settings.
     */
    public ArrayList<Holiday> holidays = new ArrayList<>();

    /**
     * Static, so the static block fills it when the class first loads. Callers can use it without
     * getInstance. It holds 114 entries in order, and each entry's index is one more than its list
     * position, so entry n is at get(n - 1).
     */
    public static ArrayList<Surah> listSurahs = new ArrayList<>();
    static {
        Surah temp;
        // A new Surah is created before each entry is filled. If temp were refilled without a new
        // object, the same object would be added again and later assignments would overwrite
        // earlier entries.
        temp = new Surah();
        temp.index = 1;
        temp.surahName = "Al-Fatihah";
        temp.totalAyat = 7;
        // In every entry here, juzz and ayat have the same length and pair up by position. The
        // first ayat value is always 1, so ayat[i] is the verse at which juzz[i] begins within
        // this surah.
        temp.juzz = new int[]{1};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 2;
        temp.surahName = "Al-Baqarah";
        temp.totalAyat = 286;
        // Worked example of the pairing: verses 1 to 141 fall under 1, verses 142 to 252 under 2,
        // and verses 253 to totalAyat (286) under 3. Each span ends one verse before the next
        // start value, and the last span runs to totalAyat.
        temp.juzz = new int[]{1, 2, 3};
        temp.ayat = new int[]{1, 142, 253};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 3;
        temp.surahName = "Ali-'Imran";
        temp.totalAyat = 200;
        temp.juzz = new int[]{3, 4};
        temp.ayat = new int[]{1, 93};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 4;
        temp.surahName = "An-Nisaa'";
        temp.totalAyat = 176;
        temp.juzz = new int[]{4, 5, 6};
        temp.ayat = new int[]{1, 24, 148};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 5;
        temp.surahName = "Al-Maa'idah";
        temp.totalAyat = 120;
        temp.juzz = new int[]{6, 7};
        temp.ayat = new int[]{1, 83};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 6;
        temp.surahName = "Al-An'aam";
        temp.totalAyat = 165;
        temp.juzz = new int[]{7, 8};
        temp.ayat = new int[]{1, 111};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 7;
        temp.surahName = "Al-A'raaf";
        temp.totalAyat = 206;
        temp.juzz = new int[]{8, 9};
        temp.ayat = new int[]{1, 88};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 8;
        temp.surahName = "Al-Anfaal";
        temp.totalAyat = 75;
        temp.juzz = new int[]{9, 10};
        temp.ayat = new int[]{1, 41};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 9;
        temp.surahName = "At-taubah";
        temp.totalAyat = 129;
        temp.juzz = new int[]{10, 11};
        temp.ayat = new int[]{1, 94};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 10;
        temp.surahName = "Yunus";
        temp.totalAyat = 109;
        temp.juzz = new int[]{11};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 11;
        temp.surahName = "Huud";
        temp.totalAyat = 123;
        temp.juzz = new int[]{11, 12};
        temp.ayat = new int[]{1, 6};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 12;
        temp.surahName = "Yusuf";
        temp.totalAyat = 111;
        temp.juzz = new int[]{12, 13};
        temp.ayat = new int[]{1, 53};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 13;
        temp.surahName = "Ar-Ra'd";
        temp.totalAyat = 43;
        temp.juzz = new int[]{13};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 14;
        temp.surahName = "Ibrahim";
        temp.totalAyat = 52;
        temp.juzz = new int[]{13};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 15;
        temp.surahName = "Al-Hijr";
        temp.totalAyat = 99;
        temp.juzz = new int[]{14};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 16;
        temp.surahName = "An-Nahl";
        temp.totalAyat = 128;
        temp.juzz = new int[]{14};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 17;
        temp.surahName = "Al-Israa'";
        temp.totalAyat = 111;
        temp.juzz = new int[]{15};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 18;
        temp.surahName = "Al-Kahfi";
        temp.totalAyat = 110;
        temp.juzz = new int[]{15, 16};
        temp.ayat = new int[]{1, 75};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 19;
        temp.surahName = "Maryam";
        temp.totalAyat = 98;
        temp.juzz = new int[]{16};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 20;
        temp.surahName = "Thaaha";
        temp.totalAyat = 135;
        temp.juzz = new int[]{16};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 21;
        temp.surahName = "Al-Anbiyaa'";
        temp.totalAyat = 112;
        temp.juzz = new int[]{17};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 22;
        temp.surahName = "Al-Hajj";
        temp.totalAyat = 78;
        temp.juzz = new int[]{17};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 23;
        temp.surahName = "Al-Mu'minuun";
        temp.totalAyat = 118;
        temp.juzz = new int[]{18};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 24;
        temp.surahName = "An-Nuur";
        temp.totalAyat = 64;
        temp.juzz = new int[]{18};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 25;
        temp.surahName = "Al-Furqaan";
        temp.totalAyat = 77;
        temp.juzz = new int[]{18, 19};
        temp.ayat = new int[]{1, 21};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 26;
        temp.surahName = "Asy-Syu'araa'";
        temp.totalAyat = 227;
        temp.juzz = new int[]{19};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 27;
        temp.surahName = "An-Naml";
        temp.totalAyat = 93;
        temp.juzz = new int[]{19, 20};
        temp.ayat = new int[]{1, 56};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 28;
        temp.surahName = "Al-Qashash";
        temp.totalAyat = 88;
        temp.juzz = new int[]{20};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 29;
        temp.surahName = "Al-'Ankabuut";
        temp.totalAyat = 69;
        temp.juzz = new int[]{20, 21};
        temp.ayat = new int[]{1, 45};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 30;
        temp.surahName = "Ar-Ruum";
        temp.totalAyat = 60;
        temp.juzz = new int[]{21};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 31;
        temp.surahName = "Luqman";
        temp.totalAyat = 34;
        temp.juzz = new int[]{21};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 32;
        temp.surahName = "As-Sajdah";
        temp.totalAyat = 30;
        temp.juzz = new int[]{21};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 33;
        temp.surahName = "Al-Ahzab";
        temp.totalAyat = 73;
        temp.juzz = new int[]{21, 22};
        temp.ayat = new int[]{1, 31};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 34;
        temp.surahName = "Saba'";
        temp.totalAyat = 54;
        temp.juzz = new int[]{22};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 35;
        temp.surahName = "Faathir";
        temp.totalAyat = 45;
        temp.juzz = new int[]{22};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 36;
        temp.surahName = "Yaasiin";
        temp.totalAyat = 83;
        temp.juzz = new int[]{22, 23};
        temp.ayat = new int[]{1, 28};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 37;
        temp.surahName = "As-Shaaffaat";
        temp.totalAyat = 182;
        temp.juzz = new int[]{23};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 38;
        temp.surahName = "Shaad";
        temp.totalAyat = 88;
        temp.juzz = new int[]{23};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 39;
        temp.surahName = "Az-Zumar";
        temp.totalAyat = 75;
        temp.juzz = new int[]{23, 24};
        temp.ayat = new int[]{1, 32};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 40;
        temp.surahName = "Al-Mu'min";
        temp.totalAyat = 85;
        temp.juzz = new int[]{24};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 41;
        temp.surahName = "Fushshilat";
        temp.totalAyat = 54;
        temp.juzz = new int[]{24, 25};
        temp.ayat = new int[]{1, 47};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 42;
        temp.surahName = "Asy-Syuura";
        temp.totalAyat = 53;
        temp.juzz = new int[]{25};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 43;
        temp.surahName = "Az-Zukhruf";
        temp.totalAyat = 89;
        temp.juzz = new int[]{25};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 44;
        temp.surahName = "Ad-Dukhaan";
        temp.totalAyat = 59;
        temp.juzz = new int[]{25};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 45;
        temp.surahName = "Al-Jaatsiyah";
        temp.totalAyat = 37;
        temp.juzz = new int[]{25};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 46;
        temp.surahName = "Al-Ahqaaf";
        temp.totalAyat = 35;
        temp.juzz = new int[]{26};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 47;
        temp.surahName = "Muhammad";
        temp.totalAyat = 38;
        temp.juzz = new int[]{26};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 48;
        temp.surahName = "Al-Fath";
        temp.totalAyat = 29;
        temp.juzz = new int[]{26};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 49;
        temp.surahName = "Al-Hujuraat";
        temp.totalAyat = 18;
        temp.juzz = new int[]{26};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 50;
        temp.surahName = "Qaaf";
        temp.totalAyat = 45;
        temp.juzz = new int[]{26};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 51;
        temp.surahName = "Adz-Dzaariyaat";
        temp.totalAyat = 60;
        temp.juzz = new int[]{26, 27};
        temp.ayat = new int[]{1, 31};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 52;
        temp.surahName = "Ath-Thuur";
        temp.totalAyat = 49;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 53;
        temp.surahName = "An-Najm";
        temp.totalAyat = 62;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 54;
        temp.surahName = "Al-Qamar";
        temp.totalAyat = 55;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 55;
        temp.surahName = "Ar-Rahmaan";
        temp.totalAyat = 78;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 56;
        temp.surahName = "Al-Waaqi'ah";
        temp.totalAyat = 96;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 57;
        temp.surahName = "Al-Hadiid";
        temp.totalAyat = 29;
        temp.juzz = new int[]{27};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 58;
        temp.surahName = "Al-Mujaadilah";
        temp.totalAyat = 22;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 59;
        temp.surahName = "Al-Hasyr";
        temp.totalAyat = 24;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 60;
        temp.surahName = "Al-Mumtahanah";
        temp.totalAyat = 13;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 61;
        temp.surahName = "Ash-Shaff";
        temp.totalAyat = 14;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 62;
        temp.surahName = "Al-Jumu'ah";
        temp.totalAyat = 11;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 63;
        temp.surahName = "An-Munaafiquun";
        temp.totalAyat = 11;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 64;
        temp.surahName = "At-Taghaabun";
        temp.totalAyat = 18;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 65;
        temp.surahName = "Ath-Thalaaq";
        temp.totalAyat = 12;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 66;
        temp.surahName = "At-Tahrim";
        temp.totalAyat = 12;
        temp.juzz = new int[]{28};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 67;
        temp.surahName = "Al-Mulk";
        temp.totalAyat = 30;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 68;
        temp.surahName = "Al-Qalam";
        temp.totalAyat = 52;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 69;
        temp.surahName = "Al-Haaqqah";
        temp.totalAyat = 52;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 70;
        temp.surahName = "Al-Ma'aarij";
        temp.totalAyat = 44;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 71;
        temp.surahName = "Nuh";
        temp.totalAyat = 28;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 72;
        temp.surahName = "Al-Jin";
        temp.totalAyat = 28;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 73;
        temp.surahName = "Al-Muzzammil";
        temp.totalAyat = 20;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 74;
        temp.surahName = "Al-Muddatstsir";
        temp.totalAyat = 56;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 75;
        temp.surahName = "Al-Qiyaamah";
        temp.totalAyat = 40;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 76;
        temp.surahName = "Al-Insaan";
        temp.totalAyat = 31;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 77;
        temp.surahName = "Al-Mursalaat";
        temp.totalAyat = 50;
        temp.juzz = new int[]{29};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 78;
        temp.surahName = "An-Naba'";
        temp.totalAyat = 40;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 79;
        temp.surahName = "An-Naazi'aat";
        temp.totalAyat = 46;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 80;
        temp.surahName = "'Abasa";
        temp.totalAyat = 42;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 81;
        temp.surahName = "At-Takwiir";
        temp.totalAyat = 29;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 82;
        temp.surahName = "Al-Infithaar";
        temp.totalAyat = 19;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 83;
        temp.surahName = "Al-Muthaffifin";
        temp.totalAyat = 36;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 84;
        temp.surahName = "Al-Insyiqaaq";
        temp.totalAyat = 25;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 85;
        temp.surahName = "Al-Buruuj";
        temp.totalAyat = 22;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 86;
        temp.surahName = "Ath-Thaariq";
        temp.totalAyat = 17;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 87;
        temp.surahName = "Al-'Alaa";
        temp.totalAyat = 19;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 88;
        temp.surahName = "Al-Ghaasyiyah";
        temp.totalAyat = 26;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 89;
        temp.surahName = "Al-Fajr";
        temp.totalAyat = 30;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 90;
        temp.surahName = "Al-Balad";
        temp.totalAyat = 20;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 91;
        temp.surahName = "Asy-Syams";
        temp.totalAyat = 15;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 92;
        temp.surahName = "Al-Lail";
        temp.totalAyat = 21;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 93;
        temp.surahName = "Add-Dhuhaa";
        temp.totalAyat = 11;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 94;
        temp.surahName = "Al-Inshirah";
        temp.totalAyat = 8;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 95;
        temp.surahName = "At-Tiin";
        temp.totalAyat = 8;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 96;
        temp.surahName = "Al-'Alaq";
        temp.totalAyat = 19;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 97;
        temp.surahName = "Al-Qadr";
        temp.totalAyat = 5;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 98;
        temp.surahName = "Al-Bayyinah";
        temp.totalAyat = 8;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 99;
        temp.surahName = "Az-Zalzalah";
        temp.totalAyat = 8;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 100;
        temp.surahName = "Al-'Aadiyaat";
        temp.totalAyat = 11;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 101;
        temp.surahName = "Al-Qaari'ah";
        temp.totalAyat = 11;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 102;
        temp.surahName = "At-Takaatsur";
        temp.totalAyat = 8;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 103;
        temp.surahName = "Al-'Ashr";
        temp.totalAyat = 3;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 104;
        temp.surahName = "Al-Humazah";
        temp.totalAyat = 9;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 105;
        temp.surahName = "Al-Fiil";
        temp.totalAyat = 5;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 106;
        temp.surahName = "Quraisy";
        temp.totalAyat = 4;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 107;
        temp.surahName = "Al-Maa'uun";
        temp.totalAyat = 7;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 108;
        temp.surahName = "Al-Kautsar";
        temp.totalAyat = 3;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 109;
        temp.surahName = "Al-Kaafiruun";
        temp.totalAyat = 6;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 110;
        temp.surahName = "An-Nashr";
        temp.totalAyat = 3;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 111;
        temp.surahName = "Al-Lahab";
        temp.totalAyat = 5;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 112;
        temp.surahName = "Al-Ikhlas";
        temp.totalAyat = 4;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        temp.index = 113;
        temp.surahName = "Al-Falaq";
        temp.totalAyat = 5;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);

        temp = new Surah();
        // Last of the entries added in ascending index order; no sort is applied, so the order of
        // these blocks is the order of the list.
        temp.index = 114;
        temp.surahName = "An-Naas";
        temp.totalAyat = 6;
        temp.juzz = new int[]{30};
        temp.ayat = new int[]{1};
        listSurahs.add(temp);
    }

    //untuk tadarus quran
    private int startSurah = 0, startAyyah = 0, endSurah = 0, endAyyah = 0;
    /**
     * Together with the four int fields declared just above, these fields hold the range and dates
     * for a reading session. They live on the shared object, so a value set on one screen stays
     * until some code overwrites it; nothing here resets them.
     */
    private Daily daily = null;
    private Calendar startCalendar, endCalendar;
    /**
     * Separate from hijriCorrection. This value is not saved by saveSettings or loaded by
     * getSettings, so it lasts only as long as the object does.
     */
    private int correction = 0;

    /**
     * The accessors below store and return values as given, with no range check against listSurahs
     * or against a surah's totalAyat; callers must keep start and end consistent themselves.
     */
    public void setStartSurah(int surah) {this.startSurah = surah;}
    public int getStartSurah() {return this.startSurah;}

    public void setStartAyyah(int ayyah) {this.startAyyah = ayyah;}
    public int getStartAyyah() {return this.startAyyah;}

    public void setEndSurah(int surah) {this.endSurah = surah;}
    public int getEndSurah() {return this.endSurah;}

    public void setEndAyyah(int ayyah) {this.endAyyah = ayyah;}
    public int getEndAyyah() {return this.endAyyah;}

    /**
     * Stores the reference itself, so changes made to the Daily object through another reference
     * are visible through getDaily.
     */
    public void setDaily(Daily daily) {this.daily = daily;}
    public Daily getDaily() {return this.daily;}

    public void setCorrection(int val) {this.correction = val;}
    public int getCorrection() {return this.correction;}

    /**
     * Keeps the caller's Calendar rather than a copy. Changing that Calendar afterwards, for
     * example with add() or set(), also changes what getStartCalendar and getEndCalendar return.
     */
    public void setStartCalendar(Calendar startCalendar) {this.startCalendar = startCalendar;}
    public Calendar getStartCalendar() {return this.startCalendar;}

    public void setEndCalendar(Calendar endCalendar) {this.endCalendar = endCalendar;}
    public Calendar getEndCalendar() {return this.endCalendar;}
}
