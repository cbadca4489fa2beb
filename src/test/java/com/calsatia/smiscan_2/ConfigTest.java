package com.calsatia.smiscan_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.os.Bundle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfigTest extends StartedApp {
    /**
     * The value the asset's first line carries; later checks compare against it to show that a
     * setting fell back to the asset.
     */
    static final String HOST = "http://scanserver.example:8000/voiceman_scan_http/smiscanservice.xml";
    static final String NL = System.getProperty("line.separator");

    /**
     * Arguments alternate key and value, so an odd count would read past the end. The bundle
     * becomes the app restrictions that the next Load sees.
     */
    void restrict(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        shadowOf(activity.getSystemService(RestrictionsManager.class)).setApplicationRestrictions(bundle);
    }

    @Test
    public void loadsTheAssetWhenThereIsNoFile() {
        assertFalse(activity.getFileStreamPath("smiConfig").exists());
        String asset = config.Read_Config();
        assertTrue(asset.startsWith("HOST," + HOST));
        // split drops trailing empty strings, so a final newline adds no extra entry to the count
        // of 15.
        assertEquals(15, asset.split("\n").length);
        assertFalse(config.RemoteConfig());
        assertEquals(HOST, config.Host());
        assertEquals("001", config.Project());
        assertEquals(1, config.Beep());
        assertEquals("~", config.ScanPrefix());
    }

    @Test
    public void commandsStageTextThatWriteStoresForTheNextLoad() {
        // A bracketed command returns VALID but only stages text: the getter and the file stay
        // unchanged until WRITE.
        assertEquals("VALID", config.update_config("<PROJECT,042>"));
        assertEquals("001", config.Project());
        assertFalse(activity.getFileStreamPath("smiConfig").exists());

        assertEquals("WRITE", config.update_config("<WRITE,>"));
        // Load is what re-reads the file; HOST keeps the asset value after the write.
        config.Load();
        assertEquals("042", config.Project());
        assertEquals(HOST, config.Host());
    }

    @Test
    public void manifestOffersEachKeyToDeviceManagers() {
        List<String> keys = new ArrayList<>();
        // Robolectric reads these entries from the manifest. Each must be a string entry, and the
        // order checked is the declared order.
        for (RestrictionEntry entry : activity.getSystemService(RestrictionsManager.class)
                .getManifestRestrictions(activity.getPackageName())) {
            keys.add(entry.getKey());
            assertEquals(RestrictionEntry.TYPE_STRING, entry.getType());
        }
        assertEquals(List.of("HOST", "CAMERA", "CERTIFICATE", "DEBUG_LEVEL", "ORIENTATION", "LOCALE",
                "SCAN_PREFIX", "LOCK", "BEEP", "LANGUAGE", "PROJECT", "PASSWORD", "CLIENT", "ACCOUNT",
                "FULL_SCREEN"), keys);
    }

    @Test
    public void restrictionsWinWhenAnyKnownKeyIsSet() {
        // File values come first, then an unknown restriction key. OTHER is not a known key, so
        // RemoteConfig stays false and the file's 777 is used.
        config.Write_Config("BEEP,0" + NL + "PROJECT,777" + NL);
        restrict("OTHER", "x");
        config.Load();
        assertFalse(config.RemoteConfig());
        assertEquals("777", config.Project());

        // With PROJECT and LOCALE set, restrictions win as a whole: the file's BEEP,0 is not used
        // and Beep falls back to 1, while LOCALE DE maps to Locale.GERMANY.
        restrict("PROJECT", "900", "LOCALE", "DE");
        config.Load();
        assertTrue(config.RemoteConfig());
        assertEquals("900", config.Project());
        assertEquals(Locale.GERMANY, config.Locale());
        assertEquals(1, config.Beep());
    }

    @Test
    public void invalidCloneResetAndCancel() {
        // Input without angle brackets, or with no comma inside them, is INVALID and stages
        // nothing.
        assertEquals("INVALID", config.update_config("BEEP,0"));
        assertEquals("INVALID", config.update_config("<BEEP0>"));

        assertEquals("VALID", config.update_config("<BEEP,0>"));
        // CANCEL drops the staged BEEP edit, so the WRITE after it stores nothing and no file is
        // created.
        assertEquals("CANCEL", config.update_config("<CANCEL,>"));
        assertEquals("WRITE", config.update_config("<WRITE,>"));
        assertFalse(activity.getFileStreamPath("smiConfig").exists());

        // CLONE stages its remainder as the whole file text: after WRITE the file holds only
        // PROJECT,555, yet Load still returns the asset HOST for the key the file lacks.
        assertEquals("VALID", config.update_config("<CLONE,PROJECT,555>"));
        config.update_config("<WRITE,>");
        assertEquals("PROJECT,555" + NL, config.Read_Internal_Config());
        config.Load();
        assertEquals("555", config.Project());
        assertEquals(HOST, config.Host());

        // RESET stages the asset text. Once written, the file equals Load_Default except that its
        // lines end with the platform separator instead of \n.
        assertEquals("VALID", config.update_config("<RESET,>"));
        config.update_config("<WRITE,>");
        config.Load();
        assertEquals("001", config.Project());
        assertEquals(config.Load_Default(), config.Read_Internal_Config().replace(NL, "\n"));
    }

    @Test
    public void keyIsEditedInPlaceAndUnknownKeyAppended() {
        // After the edit the line without a comma is gone, BEEP is rewritten where it stood, and
        // the unknown key NEW is appended with its whole remainder a,b.
        config.Write_Config("HOST,h" + NL + "no comma" + NL + "BEEP,1" + NL);
        config.update_config("<BEEP,0>");
        config.update_config("<NEW,a,b>");
        config.update_config("<WRITE,>");
        assertEquals("HOST,h" + NL + "BEEP,0" + NL + "NEW,a,b" + NL, config.Read_Internal_Config());
    }

    @Test
    public void gettersConvertTheirText() {
        // Each value probes one conversion. Non-numeric CAMERA and a BEEP too large for an int
        // both give 0, and the spaces round ORIENTATION are ignored. LOCALE IT gives Locale.US,
        // SCAN_PREFIX 126 becomes ~, HOST stops at the next comma, and an empty FULL_SCREEN gives
        // 0.
        config.Write_Config("CAMERA,abc\nBEEP,99999999999\nORIENTATION, 2 \nLOCALE,IT\nSCAN_PREFIX,126\n"
                + "HOST,a,b\nFULL_SCREEN,\n");
        config.Load();
        assertEquals(0, config.Camera());
        assertEquals(0, config.Beep());
        assertEquals(2, config.Orientation());
        assertEquals(Locale.US, config.Locale());
        assertEquals("~", config.ScanPrefix());
        assertEquals("a", config.Host());
        assertEquals(0, config.Full_Screen());

        // FR maps to Locale.FRANCE. A SCAN_PREFIX of 0 stays the text 0, unlike 126 above.
        config.Write_Config("LOCALE,FR\nSCAN_PREFIX,0\n");
        config.Load();
        assertEquals(Locale.FRANCE, config.Locale());
        assertEquals("0", config.ScanPrefix());
    }
}
