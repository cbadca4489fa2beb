package com.calsatia.smiscan_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

public class ControlsTest extends StartedApp {
    /**
     * Three items, so valid selection indices run from 0 to 2 in the clamping and paging checks.
     */
    static final String[] ITEMS = {"red", "green", "blue"};

    /** A field of the given type, named after it, on the panel MAIN. */
    View field(String type) {
        // Each call adds MAIN again. After the first time addPanel returns -1 and the existing
        // panel is used, so several fields can share it.
        panel.addPanel("MAIN", "T");
        // The field name and the type are the same string, so the view is looked up by its type.
        panel.addField("MAIN", type, type);
        return panel.getFieldView("MAIN", type);
    }

    static int background(View view) {
        // The cast throws ClassCastException where the background is not a plain ColorDrawable, so
        // buttons are read with pixel instead.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The colour drawn at the centre of a laid-out view. */
    static int pixel(View view) {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Samples one pixel at the centre, for example (45, 20) for a 90 by 40 button.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static void assertBox(View view, int left, int top, int width, int height) {
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
        assertEquals(width, view.getWidth());
        assertEquals(height, view.getHeight());
    }

    static boolean underlined(android.widget.TextView view) {
        // Underline is a paint flag rather than part of the typeface, so its bit is checked.
        return (view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0;
    }

    /** Records the tag of each row that a key or a touch reaches. */
    final List<Object> reached = new ArrayList<>();
    /**
     * List.add returns true, so both listeners report the event as consumed. The tag recorded is
     * whatever the combo or list set on the row.
     */
    final View.OnKeyListener keys = (view, code, event) -> reached.add(view.getTag());
    final View.OnTouchListener touches = (view, event) -> reached.add(view.getTag());

    void pressAndTouch(View row) {
        // An Enter key-down reaches the key listener, then a touch-down at (1, 1) reaches the
        // touch listener, so each row reached adds its tag twice.
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        long now = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state. Both times are equal
        // because this is the gesture's first event.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void textFieldPlacesTakesTextAndStyles() {
        cTXT text = (cTXT) field("TXT");
        // setPosition takes left, top, width and height, as the box check right after shows.
        text.setPosition(10, 20, 100, 30);
        layout();
        assertBox(text, 10, 20, 100, 30);

        text.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        // The length limit of 3 does not trim text set from code: all six characters remain.
        text.setText("123456");
        assertEquals("123456", text.getText().toString());

        // Alignment code 2 gives right-aligned and vertically centred text; code 0 gives centred
        // both ways.
        text.setTextAlign("2");
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, text.getGravity());
        // Style code 2 underlines. Code 1 switches to the second typeface passed and clears the
        // underline.
        text.setFontStyle("2", Typeface.DEFAULT, Typeface.MONOSPACE);
        assertTrue(underlined(text));
        text.setFontStyle("1", Typeface.DEFAULT, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, text.getTypeface());
        assertFalse(underlined(text));

        // The value X turns on the password transformation.
        text.setPassword("X");
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        // 1 enables auto tab and 0 disables it.
        text.setAutoTab("1");
        assertTrue(text.isAutoTab());
        text.setAutoTab("0");
        assertFalse(text.isAutoTab());

        List<String> seen = new ArrayList<>();
        text.StartWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        // Only the change made while the watcher is attached is recorded; after StopWatcher the
        // change to B is not seen.
        text.setText("A");
        text.StopWatcher();
        text.setText("B");
        assertEquals(List.of("A"), seen);
    }

    @Test
    public void labelPlacesColoursAndStyles() {
        cLBL label = (cLBL) field("LBL");
        // A new label starts with the LBL colours from the resources.
        assertEquals(color(R.color.LBLForegroundColor), label.getCurrentTextColor());
        assertEquals(color(R.color.LBLBackgroundColor), background(label));
        label.setPosition(5, 50, 80, 20);
        layout();
        assertBox(label, 5, 50, 80, 20);

        label.setForeColor(Color.RED);
        label.setBackColor(Color.WHITE);
        assertEquals(Color.RED, label.getCurrentTextColor());
        assertEquals(Color.WHITE, background(label));
        label.setFieldStatus("I");
        assertEquals(View.INVISIBLE, label.getVisibility());
        label.setFieldStatus("V");
        assertEquals(View.VISIBLE, label.getVisibility());
        label.setTextAlign("0");
        assertEquals(Gravity.CENTER, label.getGravity());
        // Style 0 removes the underline that style 2 added.
        label.setFontStyle("2", Typeface.DEFAULT, Typeface.MONOSPACE);
        assertTrue(underlined(label));
        label.setFontStyle("0", Typeface.DEFAULT, Typeface.MONOSPACE);
        assertFalse(underlined(label));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonPlacesOnTintedBackground() {
        cBTN button = (cBTN) field("BTN");
        button.setPosition(0, 100, 90, 40);
        button.setText("OK");
        layout();
        assertBox(button, 0, 100, 90, 40);
        // The button's background is tinted, so both its default colour and a set colour are
        // checked on drawn pixels.
        assertEquals(color(R.color.BTNBackgroundColor), pixel(button));
        assertEquals(color(R.color.BTNForegroundColor), button.getCurrentTextColor());

        button.setBackColor(Color.GREEN);
        assertEquals(Color.GREEN, pixel(button));
        button.setTextAlign("0");
        assertEquals(Gravity.CENTER, button.getGravity());
        button.setFontStyle("2", Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        assertTrue(underlined(button));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statusAndHighlightRestoreTheStoredColours() {
        cTXT text = (cTXT) field("TXT");
        cBTN button = (cBTN) field("BTN");
        button.setPosition(0, 100, 90, 40);
        // Layout runs before recolouring so the button has a size that pixel can sample.
        layout();
        text.setBackColor(Color.CYAN);
        button.setBackColor(Color.GREEN);

        // D disables the text field and greys both views with the disabled colours, while the
        // button stays visible.
        text.setFieldStatus("D");
        button.setFieldStatus("D");
        assertFalse(text.isEnabled());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(color(R.color.DisabledForegroundColor), text.getCurrentTextColor());
        assertEquals(color(R.color.DisabledForegroundColor), button.getCurrentTextColor());
        assertEquals(color(R.color.DisabledBackgroundColor), background(text));
        assertEquals(color(R.color.DisabledBackgroundColor), pixel(button));
        // NoHighLight on a disabled field keeps the disabled background instead of restoring the
        // stored colour.
        text.NoHighLight();
        button.NoHighLight();
        assertEquals(color(R.color.DisabledBackgroundColor), background(text));
        assertEquals(color(R.color.DisabledBackgroundColor), pixel(button));

        text.setFieldStatus("I");
        button.setFieldStatus("I");
        assertEquals(View.INVISIBLE, text.getVisibility());
        assertFalse(button.isEnabled());

        // V re-enables both views and brings back the default foreground and the colours set
        // before D, so setBackColor's value survives status changes.
        text.setFieldStatus("V");
        button.setFieldStatus("V");
        assertTrue(text.isEnabled());
        assertEquals(color(R.color.TXTForegroundColor), text.getCurrentTextColor());
        assertEquals(color(R.color.BTNForegroundColor), button.getCurrentTextColor());
        assertEquals(Color.CYAN, background(text));
        assertEquals(Color.GREEN, pixel(button));

        // HighLight paints the highlight colour without replacing the stored back colour, which
        // NoHighLight then restores.
        text.HighLight();
        button.HighLight();
        assertEquals(color(R.color.HighlightColor), background(text));
        assertEquals(color(R.color.HighlightColor), pixel(button));
        assertEquals(Color.CYAN, text.getBackColor());
        assertEquals(Color.GREEN, button.getBackColor());
        text.NoHighLight();
        button.NoHighLight();
        assertEquals(Color.CYAN, background(text));
        assertEquals(Color.GREEN, pixel(button));
    }

    @Test
    public void comboListsItemsAndOpensWithListenersOnItsRows() {
        cCMB combo = (cCMB) field("CMB");
        combo.setPosition(10, 20, 200, 40);
        // setList selects the first item.
        combo.setList(ITEMS);
        assertEquals("red", combo.getItem());
        combo.setItem("blue");
        // An item not in the list is ignored, so blue stays selected.
        combo.setItem("pink");
        assertEquals("blue", combo.getItem());

        // Listeners set before the list opens reach its rows once Toggle_List builds them.
        combo.setButtonKeyListener(keys);
        combo.setTextTouchListener(touches);
        layout();
        // Opening builds one row per item and marks the selected row, index 2 for blue, with
        // ListSelectColor.
        combo.Toggle_List();
        assertEquals(View.VISIBLE, combo.mListView.getVisibility());
        assertEquals(3, combo.mListLayout.getChildCount());
        assertEquals(color(R.color.ListSelectColor), background(combo.mButton[2]));
        pressAndTouch(combo.mButton[0]);
        // Row 0 carries the tag "0", recorded once by the key listener and once by the touch
        // listener.
        assertEquals(List.of("0", "0"), reached);

        combo.Toggle_List();
        assertEquals(View.INVISIBLE, combo.mListView.getVisibility());
        // Disabling reaches the inner text view and greys the combo's own background.
        combo.setFieldStatus("D");
        assertFalse(combo.mText.isEnabled());
        assertEquals(color(R.color.DisabledBackgroundColor), background(combo));
        combo.setFieldStatus("V");
        assertEquals(color(R.color.TXTForegroundColor), combo.mText.getCurrentTextColor());
    }

    @Test
    public void comboOpensDownNearTheTopAndUpNearTheBottom() {
        cCMB combo = (cCMB) field("CMB");
        combo.setList(ITEMS);
        layout();
        // The panel must be taller than 200 so that both combo positions fit.
        int height = panel.getPanelLayout("MAIN").getHeight();
        assertTrue(height > 200);

        combo.setPosition(10, 20, 200, 40);
        // Near the top the list opens downward: the combo keeps its top margin of 20 and grows to
        // the panel's bottom. A 500-pixel panel, for example, gives a height of 480.
        combo.Open_List();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) combo.getLayoutParams();
        assertEquals(20, params.topMargin);
        assertEquals(height - 20, params.height);
        // In a downward list, NextItem raises the index and PrevItem lowers it.
        combo.Select(0);
        combo.NextItem();
        assertEquals(1, combo.miCurrentChoice);
        combo.PrevItem();
        assertEquals(0, combo.miCurrentChoice);

        // Moving the combo closes its list.
        combo.setPosition(10, height - 60, 200, 40);
        assertEquals(View.INVISIBLE, combo.mListView.getVisibility());
        // Near the bottom the list opens upward: the top margin goes to 0 and the height becomes
        // height - 20, the combo's bottom edge (height - 60 + 40). With a 500-pixel panel the
        // combo spans 440 to 480 and the open list spans 0 to 480.
        combo.Open_List();
        params = (RelativeLayout.LayoutParams) combo.getLayoutParams();
        assertEquals(0, params.topMargin);
        assertEquals(height - 20, params.height);
        // Opened upward, the keys are reversed: NextItem moves from 1 to 0, and two PrevItem calls
        // go from 0 to 1 to 2.
        combo.Select(1);
        combo.NextItem();
        assertEquals(0, combo.miCurrentChoice);
        combo.PrevItem();
        combo.PrevItem();
        assertEquals(2, combo.miCurrentChoice);
    }

    @Test
    public void selectIsClampedAtBothEnds() {
        cCMB combo = (cCMB) field("CMB");
        cLST list = (cLST) field("LST");
        combo.setPosition(0, 0, 200, 40);
        combo.setList(ITEMS);
        list.setList(ITEMS);
        layout();
        // At top 0 the combo opens downward, so NextItem and PrevItem step the same way for both
        // views.
        combo.Toggle_List();

        // Out-of-range indices are clamped: 7 selects 2 and -3 selects 0, and stepping past either
        // end leaves the selection there.
        combo.Select(7);
        list.Select(7);
        combo.NextItem();
        list.NextItem();
        assertEquals(2, combo.miCurrentChoice);
        assertEquals("blue", list.getItem());
        combo.Select(-3);
        list.Select(-3);
        combo.PrevItem();
        list.PrevItem();
        assertEquals(0, combo.miCurrentChoice);
        assertEquals("red", list.getItem());
        // The last row's highlight is cleared once the selection moves to row 0.
        assertEquals(Color.TRANSPARENT, background(list.mButton[2]));
    }

    @Test
    public void listBuildsRowsAndSelects() {
        cLST list = (cLST) field("LST");
        list.setPosition(10, 20, 200, 150);
        // Row and font heights set before setList show on the built rows: 30 pixels high with a
        // text size of 20.
        list.setRowHeight(30);
        list.setFontHeight(20);
        list.setButtonKeyListener(keys);
        list.setButtonTouchListener(touches);
        list.setList(ITEMS);
        layout();
        assertBox(list, 10, 20, 200, 150);
        assertEquals(3, list.mListLayout.getChildCount());
        assertEquals(30, list.mButton[1].getHeight());
        assertEquals(20f, list.mButton[1].getTextSize(), 0f);
        assertEquals("red", list.getItem());
        // The first row is selected as soon as the list is set.
        assertEquals(color(R.color.ListSelectColor), background(list.mButton[0]));

        list.NextItem();
        assertEquals("green", list.getItem());
        // Moving the selection resets the previous row to transparent.
        assertEquals(Color.TRANSPARENT, background(list.mButton[0]));
        list.setItem("blue");
        assertEquals("blue", list.getItem());
        // Each row is tagged with its index, so row 2 reports "2" to both listeners.
        pressAndTouch(list.mButton[2]);
        assertEquals(List.of("2", "2"), reached);

        // D disables every row and greys its text and the list background; V re-enables the rows
        // with the TXT foreground.
        list.setFieldStatus("D");
        assertFalse(list.mButton[0].isEnabled());
        assertEquals(color(R.color.DisabledForegroundColor), list.mButton[0].getCurrentTextColor());
        assertEquals(color(R.color.DisabledBackgroundColor), background(list));
        list.setFieldStatus("V");
        assertTrue(list.mButton[0].isEnabled());
        assertEquals(color(R.color.TXTForegroundColor), list.mButton[0].getCurrentTextColor());
    }

    @Test
    public void imagePlacesAndTheComboShowsItsArrow() {
        cIMG image = (cIMG) field("IMG");
        layout();
        // With no position set, the image gets a 100 by 100 box at the origin.
        assertBox(image, 0, 0, 100, 100);
        image.setPosition(5, 6, 40, 30);
        // setLocation moves the image without changing the 40 by 30 size from setPosition.
        image.setLocation(7, 8);
        layout();
        assertBox(image, 7, 8, 40, 30);
        image.setFieldStatus("I");
        assertEquals(View.INVISIBLE, image.getVisibility());

        cCMB combo = (cCMB) field("CMB");
        // The combo's arrow image has loaded a drawable with a real width.
        assertTrue(combo.mArrow.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void progressBarPlacesAndTakesItsColour() {
        cPRB progress = (cPRB) field("PRB");
        progress.setPosition(30, 40, 60, 20);
        // setSize replaces the width and height from setPosition, leaving left at 30 and top at
        // 40.
        progress.setSize(70, 25);
        layout();
        assertBox(progress, 30, 40, 70, 25);
        progress.setFieldStatus("I");
        assertEquals(View.INVISIBLE, progress.getVisibility());
        progress.setColor(Color.RED);
        // The filter on the drawable's current frame must match one built from the same colour
        // with MULTIPLY.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY),
                progress.getIndeterminateDrawable().getCurrent().getColorFilter());
    }

    @Test
    public void barButtonPlacesInEitherOrderAndRecolours() {
        panel.addPanel("BAR", "T");
        cBAR_BTN first = new cBAR_BTN(activity);
        // The first button gets its size before its location and the second the other way round;
        // both end in the same box.
        first.setSize(120, 48);
        first.setLocation(10, 200);
        cBAR_BTN second = new cBAR_BTN(activity);
        second.setLocation(10, 200);
        second.setSize(120, 48);
        // Bar buttons are added straight to the panel layout rather than through addField.
        panel.getPanelLayout("BAR").addView(first);
        panel.getPanelLayout("BAR").addView(second);
        layout();
        assertBox(first, 10, 200, 120, 48);
        assertBox(second, 10, 200, 120, 48);

        assertEquals(color(R.color.EnabledBarButtonTextColor), first.getCurrentTextColor());
        // setActive(false) changes only the text colour; the view stays enabled.
        first.setActive(false);
        assertEquals(color(R.color.DisabledBarButtonTextColor), first.getCurrentTextColor());
        assertTrue(first.isEnabled());
        first.setActive(true);
        assertEquals(color(R.color.EnabledBarButtonTextColor), first.getCurrentTextColor());
    }
}
