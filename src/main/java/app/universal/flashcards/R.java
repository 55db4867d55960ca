package app.universal.flashcards;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int flashcards=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int EnglishSpanish=0x7f090000;
        public static final int TextView01=0x7f090009;
        public static final int dict=0x7f090020;
        public static final int dutch=0x7f09000b;
        public static final int english=0x7f090003;
        public static final int french=0x7f09000a;
        public static final int level=0x7f090007;
        public static final int list=0x7f090002;
        public static final int nickname=0x7f090008;
        public static final int percent=0x7f09000c;
        public static final int question=0x7f09000e;
        public static final int quit=0x7f090001;
        public static final int righta=0x7f090012;
        public static final int rightb=0x7f090013;
        public static final int rightc=0x7f090014;
        public static final int rightd=0x7f090018;
        public static final int righte=0x7f090019;
        public static final int rightf=0x7f09001e;
        public static final int rightg=0x7f09001c;
        public static final int righth=0x7f09001d;
        public static final int roman=0x7f090006;
        public static final int score=0x7f090021;
        public static final int search=0x7f090004;
        public static final int test=0x7f09000d;
        public static final int thai=0x7f090005;
        public static final int trans=0x1010000;
        public static final int webview=0x7f09001f;
        public static final int a=0x7f09000f;
        public static final int b=0x7f090010;
        public static final int c=0x7f090011;
        public static final int d=0x7f090016;
        public static final int e=0x7f090015;
        public static final int f=0x7f090017;
        public static final int g=0x7f09001b;
        public static final int h=0x7f09001a;
    }
    public static final class layout {
        public static final int dict_list=0x7f030000;
        public static final int dicts=0x7f030001;
        public static final int learn=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int review=0x7f030004;
        public static final int scores=0x7f030005;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int same=0x7f040000;
        public static final int ting=0x7f040001;
    }
    public static final class string {
        public static final int advanced=0x7f050005;
        public static final int app_name=0x7f050000;
        public static final int check=0x7f050004;
        public static final int dictionary=0x7f05000e;
        public static final int eating=0x7f050016;
        public static final int flashcards=0x7f05000f;
        public static final int general=0x7f050015;
        public static final int hello=0x7f050019;
        public static final int hello_world=0x7f050001;
        public static final int help=0x7f050010;
        public static final int history=0x7f050012;
        public static final int lang1=0x7f050007;
        public static final int lang2=0x7f05000b;
        public static final int match=0x7f050011;
        public static final int menu_settings=0x7f050002;
        public static final int multiple=0x7f05000a;
        public static final int next=0x7f050013;
        public static final int phrases=0x7f050018;
        public static final int quit=0x7f05000c;
        public static final int revise=0x7f05000d;
        public static final int right=0x7f050009;
        public static final int roman=0x7f050008;
        public static final int shopping=0x7f050017;
        public static final int title_activity_menu=0x7f050003;
        public static final int travel=0x7f050014;
        public static final int wrong=0x7f050006;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
