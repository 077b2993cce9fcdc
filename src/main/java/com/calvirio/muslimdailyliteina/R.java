package com.calvirio.muslimdailyliteina;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int background=0x7f020002;
        public static final int borderheader=0x7f020003;
        public static final int check=0x7f020004;
        public static final int facebook_icon=0x7f020005;
        public static final int fb=0x7f020006;
        public static final int hl1=0x7f020007;
        public static final int hl2=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int left=0x7f02000a;
        public static final int line=0x7f02000b;
        public static final int prayertime=0x7f02000c;
        public static final int qibla=0x7f02000d;
        public static final int report=0x7f02000e;
        public static final int right=0x7f02000f;
        public static final int setting=0x7f020010;
        public static final int uncheck=0x7f020011;
    }
    public static final class id {
        public static final int add=0x7f070044;
        public static final int addButton=0x7f070007;
        public static final int asr=0x7f070015;
        public static final int asrText=0x7f070014;
        public static final int checked=0x7f070005;
        public static final int contentText=0x7f070043;
        public static final int coordinat=0x7f070028;
        public static final int coordinatText=0x7f070027;
        public static final int counter=0x7f070033;
        public static final int counterHoliday=0x7f070010;
        public static final int counterPrayer=0x7f070022;
        public static final int daiText=0x7f070042;
        public static final int description=0x7f070003;
        public static final int dhuhr=0x7f07001b;
        public static final int dhuhrText=0x7f07001a;
        public static final int endAyyah=0x7f07003c;
        public static final int endSurah=0x7f07003b;
        public static final int facebook=0x7f07002b;
        public static final int fajr=0x7f070017;
        public static final int fajrText=0x7f070016;
        public static final int fullButton=0x7f07003e;
        public static final int generate=0x7f070038;
        public static final int gre=0x7f07000d;
        public static final int gre1=0x7f070035;
        public static final int gre2=0x7f070037;
        public static final int hijri=0x7f07000c;
        public static final int hijri1=0x7f070034;
        public static final int hijri2=0x7f070036;
        public static final int holiday=0x7f070011;
        public static final int imageView1=0x7f070008;
        public static final int imageView2=0x7f07000a;
        public static final int imsa=0x7f070013;
        public static final int imsaText=0x7f070012;
        public static final int isha=0x7f07001d;
        public static final int ishaText=0x7f07001c;
        public static final int linearLayout1=0x7f070000;
        public static final int linearLayout2=0x7f070001;
        public static final int linearLayout3=0x7f070004;
        public static final int linearLayout4=0x7f070024;
        public static final int linearLayout5=0x7f07001e;
        public static final int linearLayout6=0x7f070020;
        public static final int linearLayout7=0x7f07002c;
        public static final int listView1=0x7f070009;
        public static final int ln=0x7f07000f;
        public static final int maghrib=0x7f070019;
        public static final int maghribText=0x7f070018;
        public static final int name=0x7f070002;
        public static final int next=0x7f07000e;
        public static final int nextButton=0x7f070021;
        public static final int placeName=0x7f070026;
        public static final int placeText=0x7f070025;
        public static final int prayer=0x7f070023;
        public static final int prev=0x7f07000b;
        public static final int prevButton=0x7f07001f;
        public static final int qiblaButton=0x7f07002d;
        public static final int report=0x7f070045;
        public static final int reportButton=0x7f07002e;
        public static final int saveButton=0x7f07003d;
        public static final int scrollView1=0x7f070040;
        public static final int settingButton=0x7f07002f;
        public static final int share=0x7f070030;
        public static final int startAyyah=0x7f07003a;
        public static final int startSurah=0x7f070039;
        public static final int text=0x7f07003f;
        public static final int textView1=0x7f070031;
        public static final int textView2=0x7f070032;
        public static final int timezone=0x7f07002a;
        public static final int timezoneText=0x7f070029;
        public static final int title=0x7f070006;
        public static final int titleText=0x7f070041;
    }
    public static final class layout {
        public static final int daily=0x7f030000;
        public static final int dailyactivity=0x7f030001;
        public static final int main=0x7f030002;
        public static final int prayertime=0x7f030003;
        public static final int qibla=0x7f030004;
        public static final int reportdata=0x7f030005;
        public static final int reportdetail=0x7f030006;
        public static final int reportfilter=0x7f030007;
        public static final int selectsurah=0x7f030008;
        public static final int setting=0x7f030009;
        public static final int settingtitle=0x7f03000a;
        public static final int speech=0x7f03000b;
    }
    public static final class menu {
        public static final int player_menu=0x7f060000;
    }
    public static final class raw {
        public static final int a0=0x7f040000;
    }
    public static final class string {
        public static final int app_id=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
