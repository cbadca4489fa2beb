package com.calsatia.smiscan_2;

public final class R {
    private R() {
    }

    public static final class color {
        public static int AlertColor = 2131034112;
        public static int BTNBackgroundColor = 2131034113;
        public static int BTNForegroundColor = 2131034114;
        public static int BackColor = 2131034115;
        public static int BoxEdgeColor = 2131034116;
        public static int BoxFillColor = 2131034117;
        public static int ButtonColor = 2131034118;
        public static int DisabledBackgroundColor = 2131034119;
        public static int DisabledBarButtonTextColor = 2131034120;
        public static int DisabledForegroundColor = 2131034121;
        public static int EnabledBarButtonTextColor = 2131034122;
        public static int ErrorColor = 2131034123;
        public static int ForeColor = 2131034124;
        public static int HighlightColor = 2131034125;
        public static int InfoColor = 2131034126;
        public static int LBLBackgroundColor = 2131034127;
        public static int LBLForegroundColor = 2131034128;
        public static int ListSelectColor = 2131034129;
        public static int LockHColor = 2131034130;
        public static int ScreenColor = 2131034131;
        public static int StandardColor = 2131034132;
        public static int TXTBackgroundColor = 2131034133;
        public static int TXTForegroundColor = 2131034134;
        public static int TextSelectColor = 2131034135;
        public static int WarnColor = 2131034136;
        public static int black = 2131034170;
        public static int white = 2131034922;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow = 2131165304;
        public static int background = 2131165307;
        public static int barcode = 2131165308;
        public static int config = 2131165336;
        public static int debug = 2131165337;
        public static int enter = 2131165343;
        public static int f1 = 2131165344;
        public static int f2 = 2131165345;
        public static int f3 = 2131165346;
        public static int f4 = 2131165347;
        public static int f5 = 2131165348;
        public static int f6 = 2131165349;
        public static int ic_launcher_background = 2131165362;
        public static int ic_launcher_foreground = 2131165363;
        public static int icon = 2131165372;
        public static int icon_background = 2131165373;
        public static int mybutton = 2131165433;
        public static int tab = 2131165448;

        private drawable() {
        }
    }

    public static final class id {
        public static int root = 2131231060;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int vertical_scroll_bar = 2131427436;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int sound_err = 2131689472;
        public static int sound_inf = 2131689473;
        public static int sound_std = 2131689474;
        public static int sound_wrn = 2131689475;

        private raw() {
        }
    }

    public static final class string {
        public static int Account = 2131755008;
        public static int CameraAsScanner = 2131755009;
        public static int Certificate = 2131755010;
        public static int Client = 2131755011;
        public static int ConfigurationLockCode = 2131755012;
        public static int EnableWarningSounds = 2131755013;
        public static int FullScreenMode = 2131755014;
        public static int Host = 2131755015;
        public static int Language = 2131755016;
        public static int Locale = 2131755017;
        public static int Password = 2131755018;
        public static int Project = 2131755019;
        public static int ScanPrefix = 2131755020;
        public static int ScreenRotation = 2131755021;
        public static int SetDebugLevel = 2131755022;
        public static int app_name = 2131755051;
        public static int app_ver = 2131755052;
        public static int btnChangePW = 2131755060;
        public static int btnClone = 2131755061;
        public static int btnConfig = 2131755062;
        public static int btnExit = 2131755063;
        public static int btnExport = 2131755064;
        public static int btnImport = 2131755065;
        public static int btnLogin = 2131755066;
        public static int btnReset = 2131755067;
        public static int btnSave = 2131755068;
        public static int btnScan = 2131755069;
        public static int lblAccount = 2131755107;
        public static int lblClient = 2131755108;
        public static int lblLanguage = 2131755109;
        public static int lblPassword = 2131755110;
        public static int msg_Communications_Error = 2131755149;
        public static int msg_Enter_Account = 2131755150;
        public static int msg_Enter_Client = 2131755151;
        public static int msg_Enter_Data = 2131755152;
        public static int msg_Enter_Password = 2131755153;
        public static int msg_No = 2131755154;
        public static int msg_No_Data = 2131755155;
        public static int msg_OK = 2131755156;
        public static int msg_Yes = 2131755157;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_SmiScan = 2131820664;
        public static int Theme_SmiScan = 2131821173;

        private style() {
        }
    }

    public static final class xml {
        public static int app_restrictions = 2131951616;
        public static int backup_rules = 2131951617;
        public static int data_extraction_rules = 2131951618;

        private xml() {
        }
    }
}
