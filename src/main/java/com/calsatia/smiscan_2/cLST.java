/*
 * Builds a scrollable single-choice list control: a RelativeLayout holding an inflated
 * NestedScrollView that wraps a vertical LinearLayout of LIST_BTN rows, one row per string.
 * setList rebuilds the rows and selects the first one. Select, NextItem, PrevItem and setItem move
 * the highlighted row by clamping an index into mButton and keeping it in miCurrentChoice. Style
 * setters store a value in a field and then push it to any existing rows, so values set before
 * setList reach new rows through Add_Button. Position and size go through LoadParms, which sets
 * this view's margins and reapplies the row width.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

public class cLST  extends RelativeLayout {
    Context keep_context;
    String msType;
    int miForegroundColor;
    int miBackgroundColor;
    int miSelectionColor;
    int miHighlightColor;
    int miDisabledForegroundColor;
    int miDisabledBackgroundColor;
    int miFontHeight;
    Typeface mFont;
    int miRowHeight;
    int miLocX = 0;
    int miLocY = 0;
    int miSizeX = 0;
    int miSizeY = 0;
    LinearLayout mListLayout;
    NestedScrollView mListView;
    LIST_BTN[] mButton;
    /**
     * Index into mButton of the highlighted row; Select clamps it to 0..length-1 and clears the
     * colour of the previous index before moving.
     */
    int miCurrentChoice = 0;
    String[] mList = null;
    float mfTextScaleX = 1;
    /**
     * Read by Add_Button, so rows made later match the enabled state last set by setFieldStatus
     * with V or D.
     */
    Boolean mbEnabled = true;


    int miGravity;

    View.OnKeyListener mKeyListener;
    View.OnTouchListener mTouchListener;

        public cLST(Context context) {
            super(context);
            keep_context = context;
            msType = "LIST";
            miForegroundColor = ContextCompat.getColor(keep_context, R.color.TXTForegroundColor);
            miBackgroundColor = ContextCompat.getColor(keep_context, R.color.TXTBackgroundColor);
            miSelectionColor = ContextCompat.getColor(keep_context, R.color.ListSelectColor);
            miHighlightColor = ContextCompat.getColor(keep_context, R.color.HighlightColor);
            miDisabledForegroundColor = ContextCompat.getColor(keep_context, R.color.DisabledForegroundColor);
            miDisabledBackgroundColor = ContextCompat.getColor(keep_context, R.color.DisabledBackgroundColor);
            // Same alignment as setTextAlign mode 1.
            miGravity =  Gravity.CENTER_VERTICAL |  Gravity.LEFT;
            mButton = null;
            this.setBackgroundColor(miBackgroundColor);
            this.setVisibility(View.VISIBLE);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so its layout comes from being added to this view on the
            // next line.
            mListView = (NestedScrollView) inflater.inflate(R.layout.vertical_scroll_bar, null);
            this.addView(mListView);
            mListLayout = new LinearLayout(keep_context);
            mListLayout.setOrientation(LinearLayout.VERTICAL);
            // Rows are added to mListLayout, not to this view, so they scroll inside mListView.
            mListView.addView(mListLayout);
        }


    // Creates one row of the list; the tag holds the row index
    private LIST_BTN Add_Button(String ButtonName, String ButtonTag) {
        LIST_BTN mBtn;
        mBtn = new LIST_BTN(keep_context);
        mBtn.setType("LIST_BUTTON");
        mBtn.setTag(ButtonTag);
        mBtn.setText(ButtonName);
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, miFontHeight);
        mBtn.setTextScaleX(mfTextScaleX);
        mBtn.setTypeface(mFont);
        mBtn.setGravity(miGravity);
        mBtn.setPadding(0, 0, 0, 0);
        // Rows copy the current enabled state, text colour, font, gravity and listeners, so rows
        // built while the list is disabled are disabled too.
        mBtn.setEnabled(mbEnabled);
        mBtn.setTextColor(mbEnabled ? miForegroundColor : miDisabledForegroundColor);
        mBtn.setFocusable(true);
        mBtn.setFocusableInTouchMode(true);
        mBtn.setOnKeyListener(mKeyListener);
        mBtn.setOnTouchListener(mTouchListener);

        // Width follows miSizeX and height follows miRowHeight at creation time; setRowHeight and
        // LoadParms later replace these params on every row.
        RelativeLayout.LayoutParams ElParams = new RelativeLayout.LayoutParams(miSizeX, miRowHeight);
        mListLayout.addView(mBtn, ElParams);

        return mBtn;
    }

    public void Select(int ItemNum) {
        int x;

        // Nothing can be selected before setList has built rows.
        if (mButton == null) return;
        if (mButton.length < 1) return;

        x = ItemNum;
        // Clamping makes calls past either end stop there: with 5 rows, NextItem from index 4 asks
        // for 5 and stays at 4, and PrevItem from 0 asks for -1 and stays at 0.
        if (x >= mButton.length) x = mButton.length - 1;
        if (x < 0) x = 0;
        // The old row is cleared first so only one row carries the selection colour; when x equals
        // miCurrentChoice the same row is simply coloured again.
        mButton[miCurrentChoice].setBackgroundColor(Color.TRANSPARENT);
        mButton[x].setBackgroundColor(miSelectionColor);
        // Focus moves to the chosen row, so its key listener receives the next key events.
        mButton[x].requestFocus();
        miCurrentChoice = x;
    }

    public void set_Focus() {

        // Reapplies highlight and focus to the row already chosen without moving the selection.
        this.Select(miCurrentChoice);
    }

    public void NextItem() {

        this.Select(miCurrentChoice + 1);

    }

    public void PrevItem() {

        this.Select(miCurrentChoice - 1);

    }

    public void setList(String[] array) {
        int x;

        // Null or empty input leaves mList and the existing rows unchanged.
        if (array == null) return;
        if (array.length < 1) return;
        mList = array;
        mListLayout.removeAllViews();
        mButton = new LIST_BTN[mList.length];
        for (x = 0; x < mList.length; ++x) {
            // The tag is the row index as text, for example "2" for the third row.
            mButton[x] = Add_Button(mList[x], String.valueOf(x));
        }
        // Reset before Select because Select clears mButton[miCurrentChoice], and an index left
        // from a longer previous list could be past the end of the new array.
        miCurrentChoice = 0;
        this.Select(0);
    }

    public void setItem(String item) {
        int x;

        if (mList == null) return;
        if (mList.length < 1) return;

        for (x = 0; x < mList.length; ++x) {
            // The first exact, case-sensitive match wins; if no string matches, the selection
            // stays where it was.
            if (mList[x].equals(item)) {
                Select(x);
                return;
            }
        }
    }


    public String getItem() {

        // Returns the string of the highlighted row; setList must have run first, since mList
        // starts as null.
        return mList[miCurrentChoice];
    }

    public void setButtonKeyListener(View.OnKeyListener KeyListener) {
        int x;

        // Stored before the null check so rows created by a later setList also get this listener.
        mKeyListener = KeyListener;
        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setOnKeyListener(mKeyListener);
        }

    }

    public void setButtonTouchListener(View.OnTouchListener TouchListener) {
        int x;

        mTouchListener = TouchListener;
        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setOnTouchListener(mTouchListener);
        }

    }

    public void setRowHeight(int iHeight) {
        int x;

        miRowHeight = iHeight;
        // LinearLayout params because the rows live in the vertical LinearLayout; the width stays
        // the control's miSizeX.
        LinearLayout.LayoutParams ElParams = new LinearLayout.LayoutParams(miSizeX, miRowHeight);
        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setLayoutParams(ElParams);
        }
    }

    public void setFontHeight(int iHeight) {
        int x;

        miFontHeight = iHeight;
        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            // The size is given in pixels, not scaled units.
            mButton[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, miFontHeight);
        }
    }

    public void setTextScaleX(float fScaleX) {
        int x;

        mfTextScaleX = fScaleX;
        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setTextScaleX(mfTextScaleX);
        }
    }

    public void setPosition(int x, int y, int sx, int sy) {
        miLocX = x;
        miLocY = y;
        miSizeX = sx;
        miSizeY = sy;
        LoadParms();
    }

    public void setLocation(int x, int y) {
        miLocX = x;
        miLocY = y;
        LoadParms();
    }

    public void setSize(int sx, int sy) {
        miSizeX = sx;
        miSizeY = sy;
        LoadParms();
    }


    private void LoadParms() {

        // The control is placed by margins inside its RelativeLayout parent, so x and y are
        // offsets from the parent's top-left corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(miSizeX, miSizeY);
        params.leftMargin = miLocX;
        params.topMargin = miLocY;
        this.setLayoutParams(params);

        if (mButton == null) return;

        int x;

        // Re-syncs every row's width to the new miSizeX, keeping the current row height.
        LinearLayout.LayoutParams ElParams = new LinearLayout.LayoutParams(miSizeX, miRowHeight);
        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setLayoutParams(ElParams);
        }
    }

    // Ordering key: row position first, then column position
    public int getDistance() {

        // Sorts by top offset first, then left offset: y=3 and x=25 give 30025, which stays below
        // y=4 and x=0 (40000) while x is under 10000.
        return (miLocY * 10000) + miLocX;
    }

    public void setForeColor(int iColor) {
        miForegroundColor = iColor;
        // The stored colour is what setFieldStatus("V") restores; setButtonForeColor alone
        // recolours rows without storing, which setFieldStatus("D") uses for the disabled colour.
        setButtonForeColor(iColor);
    }

    public void setButtonForeColor(int iColor) {
        int x;

        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
          mButton[x].setTextColor(iColor);
        }
    }


    public int getForeColor() {

        return miForegroundColor;
    }

    public void setBackColor(int iColor) {

        // setFieldStatus("V") and NoHighLight restore this stored colour.
        miBackgroundColor = iColor;
        this.setBackgroundColor(iColor);
    }

    public int getBackColor() {
        return miBackgroundColor;
    }

    public void setType(String sType) {

        msType = sType;
    }

    public String getType() {

        return msType;
    }


    public void setFieldStatus(String mode) {
        int x;

    // Only "V", "I" and "D" are handled; any other string changes nothing.
    if (mode.equals("V"))
    {
        this.setVisibility(View.VISIBLE);
        this.setEnabled(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setBackgroundColor(miBackgroundColor);
        mbEnabled = true;

        if (mButton == null) return;
        setButtonForeColor(miForegroundColor);
        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setEnabled(mbEnabled);
        }
        return;
    }

    if (mode.equals("I"))
    {
        // Hides the control and blocks focus but leaves mbEnabled, the rows and the colours as
        // they were.
        this.setVisibility(View.INVISIBLE);
        this.setEnabled(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        return;
    }

    if (mode.equals("D"))
    {
        this.setVisibility(View.VISIBLE);
        this.setEnabled(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setBackgroundColor(miDisabledBackgroundColor);
        // With mbEnabled false, rows added later are disabled and use the disabled text colour.
        mbEnabled = false;

        if (mButton == null) return;
        setButtonForeColor(miDisabledForegroundColor);
        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setEnabled(mbEnabled);
        }
    }
}

    public void setTextAlign(String mode) {
        int x;

        // Only "0", "1" and "2" change the gravity; other strings keep the previous gravity but
        // still reapply it to the rows.
        if (mode.equals("0"))
        {
            miGravity =  Gravity.CENTER;
        }

        if (mode.equals("1"))
        {
            miGravity =  Gravity.CENTER_VERTICAL |  Gravity.LEFT;
        }

        if (mode.equals("2"))
        {
            miGravity = Gravity.CENTER_VERTICAL |  Gravity.RIGHT;
        }

        if (mButton == null) return;

        for (x = 0; x < mButton.length; ++x) {
            mButton[x].setGravity(miGravity);
        }
    }

    public void setFontStyle(String mode, Typeface pFont1, Typeface pFont2) {
        int x;

        // Modes 0 and 1 pick pFont1 or pFont2 and reset the paint flags to 0, which removes an
        // underline set by mode 2; mode 2 uses pFont1 and adds an underline.
        if (mode.equals("0"))
        {
            mFont = pFont1;
            if (mButton == null) return;

            for (x = 0; x < mButton.length; ++x) {
                mButton[x].setTypeface(mFont);
                mButton[x].setPaintFlags(0);
            }
        }

        if (mode.equals("1"))
        {
            mFont = pFont2;
            if (mButton == null) return;

            for (x = 0; x < mButton.length; ++x) {
                mButton[x].setTypeface(mFont);
                mButton[x].setPaintFlags(0);
            }
        }

        if (mode.equals("2"))
        {
            // Only mFont is kept for rows made later; the underline is set on existing rows only,
            // since Add_Button sets no paint flags.
            mFont = pFont1;
            if (mButton == null) return;

            for (x = 0; x < mButton.length; ++x) {
                mButton[x].setTypeface(mFont);
                mButton[x].setPaintFlags(mButton[x].getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }


    public void HighLight() {

        // Colours only this container's background; the selection colour on the current row is
        // left as it is.
        this.setBackgroundColor(miHighlightColor);
    }

    public void NoHighLight() {
        // setFieldStatus turns this flag off for both D and I, so a disabled control keeps its
        // disabled background.
        if(this.isEnabled())
        {
            this.setBackgroundColor(miBackgroundColor);
        }
    }




}
