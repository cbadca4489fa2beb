/*
 * Checks cPANEL's named panels, their fields and their data pages. Panels are RelativeLayouts
 * added to the root frame and listed in an order that puts the front panel first. Fields are views
 * created from a type code, tagged with their name and added to the panel layout. Data pages hold
 * values per page id, which load, next and prev copy into the panel's fields. Calls return 0 on
 * success, and the error codes are pinned in codesForTakenAndUnknownNames.
 */
package com.calsatia.smiscan_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;

import org.junit.Test;

public class PanelTest extends StartedApp {

    @Test
    public void panelsLiveInRootAndAreShownHiddenAndRemoved() {
        // A new panel starts INVISIBLE inside the root frame, and its index 0 is what
        // isPanelVisible takes.
        assertEquals(0, panel.addPanel("MAIN", "MENU"));
        RelativeLayout layout = panel.getPanelLayout("MAIN");
        assertSame(panel.getRootLayout(), layout.getParent());
        assertEquals(View.INVISIBLE, layout.getVisibility());

        assertEquals(0, panel.setPanelVisible("MAIN"));
        assertTrue(panel.isPanelVisible(0));
        assertEquals(0, panel.setPanelInvisible("MAIN"));
        assertFalse(panel.isPanelVisible(0));

        assertEquals(0, panel.setBackColor("MAIN", Color.BLUE));
        assertEquals(Color.BLUE, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(0, panel.setTitle("MAIN", "Login"));
        assertEquals("Login", panel.getTitle("MAIN"));
        assertEquals(0, panel.setMenue("MAIN", "F1"));
        assertEquals("F1", panel.getMenue("MAIN"));
        assertEquals(0, panel.setCurrentField("MAIN", "USER"));
        assertEquals("USER", panel.getCurrentField("MAIN"));
        assertEquals(1, panel.getPanelCount());
        assertEquals("MAIN", panel.getPanelName(0));
        assertEquals("MENU", panel.getPanelType(0));

        assertEquals(0, panel.removePanel("MAIN"));
        assertEquals(0, panel.getPanelCount());
        // Removing hides the layout with GONE and drops it from the list, so its name no longer
        // finds a layout.
        assertEquals(View.GONE, layout.getVisibility());
        assertNull(panel.getPanelLayout("MAIN"));
    }

    @Test
    public void codesForTakenAndUnknownNames() {
        panel.addPanel("MAIN", "MENU");
        // Adding a name twice gives -1. An unknown panel name gives -2 from each setter and from
        // the field calls.
        assertEquals(-1, panel.addPanel("MAIN", "MENU"));

        assertEquals(-2, panel.removePanel("NONE"));
        assertEquals(-2, panel.setPanelVisible("NONE"));
        assertEquals(-2, panel.setPanelInvisible("NONE"));
        assertEquals(-2, panel.setBackColor("NONE", Color.RED));
        assertEquals(-2, panel.setTitle("NONE", "x"));
        assertEquals(-2, panel.setMenue("NONE", "x"));
        assertEquals(-2, panel.setCurrentField("NONE", "x"));
        assertEquals(-2, panel.addField("NONE", "F", "TXT"));
        assertEquals(-2, panel.removeField("NONE", "F"));
        // Getters answer unknown names with a value instead of a code: an empty title, an empty
        // name for an index past the count, and -1 fields.
        assertEquals("", panel.getTitle("NONE"));
        assertEquals("", panel.getPanelName(5));
        assertEquals(-1, panel.getFieldCount("NONE"));

        assertEquals(0, panel.addField("MAIN", "F", "TXT"));
        // Within a known panel, -3 means the field name is already taken on add or not found on
        // remove, whatever the type.
        assertEquals(-3, panel.addField("MAIN", "F", "LBL"));
        assertEquals(-3, panel.removeField("MAIN", "G"));
        // Looking up an unknown field gives the text unknown and a null view.
        assertEquals("unknown", panel.getFieldType("MAIN", "G"));
        assertNull(panel.getFieldView("MAIN", "G"));

        // Data page calls report an unknown panel as -1, not -2.
        assertEquals(-1, panel.addDataPage("NONE", "0", "F", "x"));
        assertEquals(-1, panel.loadDataPage("NONE"));
    }

    @Test
    public void bringToFrontMovesPanelFirstAndDrawsItLast() {
        for (String name : new String[] {"A", "B", "C", "D"}) {
            panel.addPanel(name, "T");
        }
        // C moves to index 0 while A, B and D keep their order after it. In the root it becomes
        // the last child, index 3, so it is drawn above the others.
        panel.PanelBringToFront("C");

        assertEquals("C", panel.getPanelName(0));
        assertEquals("A", panel.getPanelName(1));
        assertEquals("B", panel.getPanelName(2));
        assertEquals("D", panel.getPanelName(3));
        assertSame(panel.getPanelLayout("C"), panel.getRootLayout().getChildAt(3));
    }

    @Test
    public void fieldsGetTheirViewClassTaggedInThePanel() {
        panel.addPanel("MAIN", "T");
        // Each type code is paired with the simple class name of the view it creates; an
        // unrecognised code such as OTHER gives a plain View.
        String[][] fields = {{"TXT", "cTXT"}, {"LBL", "cLBL"}, {"BTN", "cBTN"}, {"CMB", "cCMB"},
                {"LST", "cLST"}, {"IMG", "cIMG"}, {"PRB", "cPRB"}, {"SURFACE", "SurfaceView"},
                {"PREVIEW", "PreviewView"}, {"OTHER", "View"}};
        for (String[] field : fields) {
            assertEquals(0, panel.addField("MAIN", "f" + field[0], field[0]));
            View view = panel.getFieldView("MAIN", "f" + field[0]);
            assertEquals(field[1], view.getClass().getSimpleName());
            assertSame(panel.getPanelLayout("MAIN"), view.getParent());
            // The field name is the view's tag, so the panel layout finds the view by name.
            assertSame(view, panel.getPanelLayout("MAIN").findViewWithTag("f" + field[0]));
            assertEquals(field[0], panel.getFieldType("MAIN", "f" + field[0]));
        }
        assertTrue(panel.getFieldView("MAIN", "fSURFACE") instanceof SurfaceView);
        assertTrue(panel.getFieldView("MAIN", "fPREVIEW") instanceof PreviewView);
        assertEquals(10, panel.getFieldCount("MAIN"));
        // Fields keep the order they were added, so index 1 is fLBL; removing it shifts fBTN down
        // to index 1.
        assertEquals("fLBL", panel.getFieldName("MAIN", 1));

        View label = panel.getFieldView("MAIN", "fLBL");
        assertEquals(0, panel.removeField("MAIN", "fLBL"));
        // Removal detaches the view from the layout.
        assertNull(label.getParent());
        assertEquals(9, panel.getFieldCount("MAIN"));
        assertEquals("fBTN", panel.getFieldName("MAIN", 1));
    }

    @Test
    public void dataPagesFillTextAndComboFields() {
        panel.addPanel("MAIN", "T");
        panel.addField("MAIN", "NAME", "TXT");
        panel.addField("MAIN", "SIZE", "CMB");
        panel.addField("MAIN", "NOTE", "LBL");
        cTXT name = (cTXT) panel.getFieldView("MAIN", "NAME");
        cCMB size = (cCMB) panel.getFieldView("MAIN", "SIZE");
        cLBL note = (cLBL) panel.getFieldView("MAIN", "NOTE");
        size.setList(new String[] {"S", "M", "L"});
        // Each page id carries a name and a size, and the label gets a value on every page as
        // well.
        String[][] pages = {{"0", "Ann", "M"}, {"1", "Bob", "L"}, {"2", "Cy", "S"}};
        for (String[] page : pages) {
            panel.addDataPage("MAIN", page[0], "NAME", page[1]);
            panel.addDataPage("MAIN", page[0], "SIZE", page[2]);
            panel.addDataPage("MAIN", page[0], "NOTE", "skipped");
        }

        // Loading shows page 0: the text field gets Ann, the combo selects M, and the label stays
        // empty because only text and combo fields are filled.
        assertEquals(0, panel.loadDataPage("MAIN"));
        assertEquals("Ann", name.getText().toString());
        assertEquals("M", size.getItem());
        assertEquals("", note.getText().toString());

        // nextDataPage moves on to page 1.
        assertEquals(0, panel.nextDataPage("MAIN"));
        assertEquals("Bob", name.getText().toString());
        assertEquals("L", size.getItem());
    }

    @Test
    public void pagingStopsAtBothEndsAndIsBlockedAfterRemove() {
        panel.addPanel("MAIN", "T");
        panel.addField("MAIN", "NAME", "TXT");
        cTXT name = (cTXT) panel.getFieldView("MAIN", "NAME");
        panel.addDataPage("MAIN", "0", "NAME", "first");
        panel.addDataPage("MAIN", "1", "NAME", "last");

        // With two pages, a second next on the last page still returns 0 and stays there; prev
        // behaves the same on the first page.
        panel.nextDataPage("MAIN");
        assertEquals(0, panel.nextDataPage("MAIN"));
        assertEquals("last", name.getText().toString());
        panel.prevDataPage("MAIN");
        assertEquals(0, panel.prevDataPage("MAIN"));
        assertEquals("first", name.getText().toString());

        // removeDataPage clears every page, so paging and loading return -1 and the field keeps
        // its last text.
        assertEquals(0, panel.removeDataPage("MAIN"));
        assertEquals(-1, panel.nextDataPage("MAIN"));
        assertEquals(-1, panel.prevDataPage("MAIN"));
        assertEquals(-1, panel.loadDataPage("MAIN"));
        assertEquals("first", name.getText().toString());

        // Pages can be added again after removal and load as before.
        panel.addDataPage("MAIN", "0", "NAME", "again");
        assertEquals(0, panel.loadDataPage("MAIN"));
        assertEquals("again", name.getText().toString());
    }
}
