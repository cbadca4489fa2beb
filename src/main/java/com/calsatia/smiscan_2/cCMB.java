/*
 * A combo box built from a text field showing the current choice, an arrow image and a scrolling
 * list of row buttons, one per string given to setList. While collapsed, the control takes its own
 * size at its stored location. Open_List enlarges the whole control inside its RelativeLayout
 * parent toward the side with more room and shows the list, and Close_List restores the collapsed
 * layout. Rows are built when the list opens and rebuilt only when mbReload is set.
 * miCurrentChoice indexes both mList and mButton; Select, NextItem and PrevItem move the tinted
 * row, while set_Current copies the chosen string into the text field.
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

public class cCMB extends RelativeLayout {
    Context keep_context;

    String msType;
    int miForegroundColor;
    int miBackgroundColor;
    int miSelectionColor;
    int miHighlightColor;

    int miDisabledForegroundColor;
    int miDisabledBackgroundColor;

    int miLocX = 0 ;
    int miLocY = 0 ;
    int miSizeX = 0 ;
    int miSizeY = 0 ;

    int miRowHeight;
    int miFontHeight;
    float mfTextScaleX;
    Typeface mFont;

    cTXT mText;
    cIMG mArrow;
    NestedScrollView mListView;
    LinearLayout mListLayout;
    /**
     * Row buttons indexed like mList; null until the list is opened after setList, so Select does
     * nothing before then.
     */
    LIST_BTN[] mButton;
    String[] mList;
    /**
     * Index of the current choice in mList and mButton; setList resets it to 0.
     */
    int miCurrentChoice ;
    /**
     * True when the list last opened below the text, false when above; NextItem and PrevItem use
     * it to keep their screen direction.
     */
    Boolean mbDropDown;
    Boolean mbShowList;
    /**
     * Set when the rows must be rebuilt on the next Open_List, as after a font, color, alignment
     * or direction change.
     */
    Boolean mbReload;
    int miGravity;
    /**
     * Listeners copied onto each row as it is built; rows built earlier keep the listener they
     * had.
     */
    View.OnKeyListener mOnKeyListener;
    View.OnTouchListener mOnTouchListener;

    public cCMB(Context context) {
        super(context);

        miCurrentChoice = 0 ;
        mfTextScaleX = 1 ;
        mList = null;
        mbShowList = false;
        mbDropDown = mbReload = true;

        keep_context = context;
        msType = "COMBO";

        miForegroundColor = ContextCompat.getColor(keep_context, R.color.TXTForegroundColor);
        miBackgroundColor = ContextCompat.getColor(keep_context, R.color.TXTBackgroundColor);
        miSelectionColor = ContextCompat.getColor(keep_context, R.color.ListSelectColor);
        miHighlightColor = ContextCompat.getColor(keep_context, R.color.HighlightColor);
        miDisabledForegroundColor = ContextCompat.getColor(keep_context, R.color.DisabledForegroundColor);
        miDisabledBackgroundColor = ContextCompat.getColor(keep_context, R.color.DisabledBackgroundColor);
        mButton = null;

        setBackgroundColor(miBackgroundColor);
        setVisibility(View.VISIBLE);
        setFocusable(true);
        setFocusableInTouchMode(true);

        mText = new cTXT(keep_context);
        mText.setType("COMBO_TEXT");
        addView(mText);

        mArrow = new cIMG(keep_context);
        mArrow.setType("COMBO_ARROW");
        mArrow.setImageResource(R.drawable.arrow);
        mArrow.setFocusable(false);
        mArrow.setFocusableInTouchMode(false);
        addView(mArrow);

        // The list container is added hidden and is shown only by Open_List.
        mListView = (NestedScrollView) LayoutInflater.from(context).inflate(R.layout.vertical_scroll_bar, null);
        mListView.setVisibility(View.INVISIBLE);
        mListView.setBackgroundColor(ContextCompat.getColor(keep_context, R.color.TextSelectColor));
        addView(mListView);

        mListLayout = new LinearLayout(keep_context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListView.addView(mListLayout);
    }

    /**
     * Each row copies the font height, scale, typeface, gravity and foreground color current at
     * build time, which is why the style setters set mbReload. The tag is the row's list index as
     * a string, e.g. "2" for the third item; each row is as wide as the control and miRowHeight
     * high.
     */
    private LIST_BTN Add_Button(String sName, String sTag) {
        LIST_BTN mBtn;
        mBtn = new LIST_BTN(keep_context);
        mBtn.setType("COMBO_BUTTON");
        mBtn.setTag(sTag);

        mBtn.setText(sName);
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, miFontHeight);
        mBtn.setTextScaleX(mfTextScaleX);
        mBtn.setTypeface(mFont);
        mBtn.setGravity(miGravity);
        mBtn.setEnabled(true);
        mBtn.setFocusable(true);
        mBtn.setFocusableInTouchMode(true);
        mBtn.setTextColor(miForegroundColor);
        mBtn.setBackgroundColor(Color.TRANSPARENT);

        mBtn.setOnKeyListener(mOnKeyListener);
        mBtn.setOnTouchListener(mOnTouchListener);

        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , miRowHeight);
        mListLayout.addView(mBtn,Params);

        return mBtn;
    }

    /**
     * Only rows built after this call get the listener, since Add_Button reads it, and no rebuild
     * is requested here.
     */
    public void setButtonKeyListener(View.OnKeyListener listener) {
        mOnKeyListener = listener;
    }

    public void setTextKeyListener(View.OnKeyListener listener) {
        mText.setOnKeyListener(listener);
    }

    /**
     * Stores the listener for the list rows, not for the text field.
     */
    public void setTextTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void setArrowTouchListener(View.OnTouchListener listener) {
        mArrow.setOnTouchListener(listener);
    }

    /**
     * Attaches the listener to the text field itself.
     */
    public void setButtonTouchListener(View.OnTouchListener listener) {
        mText.setOnTouchListener(listener);
    }

    /**
     * Clamps the index into the built rows: with 3 rows, Select(5) picks 2 and Select(-1) picks 0.
     * The old row is cleared before the new one is tinted and focused; the text field is not
     * updated here.
     */
    public void Select(int iIndex)
    {
        if ( mButton == null) return;
        if ( mButton.length < 1) return;
        if ( iIndex >= mButton.length) iIndex = mButton.length -1;
        if ( iIndex < 0 )iIndex = 0;

        mButton[miCurrentChoice].setBackgroundColor(Color.TRANSPARENT);
        mButton[iIndex].setBackgroundColor(miSelectionColor);
        mButton[iIndex].requestFocus();
        miCurrentChoice = iIndex;
    }

    public void set_Focus(){
        mText.requestFocus();
    }

    /**
     * In upward mode the rows run from the last item at the top to the first at the bottom, so
     * stepping to the lower index still moves one row down on screen.
     */
    public void NextItem()
    {
        if ( mbDropDown ){
            Select(miCurrentChoice + 1);
        } else {
            Select(miCurrentChoice - 1);
        }
    }
    public void PrevItem()
    {
        if ( mbDropDown ){
            Select(miCurrentChoice - 1);
        } else {
            Select(miCurrentChoice + 1);
        }
    }

    // API Calls

    public void setList(String[] array) {
        // A null or empty array is ignored and the previous list stays. Clearing mButton makes
        // Select wait until Open_List rebuilds the rows.
        if ( array == null) return;
        if ( array.length < 1) return;
        mbReload = true;
        mList = array;
        mButton = null;
        miCurrentChoice = 0;
        set_Current();
    }

    public void setItem(String sItem) {
        if ( mList == null) return;
        if ( mList.length < 1) return;
        // Only the first matching string is chosen; if none matches, nothing changes.
        for ( int i = 0; i < mList.length; i++){
            if ( mList[i].equals(sItem) ){
                // Clears the old row's tint before the index moves, so no stale selection stays on
                // screen.
                if ( mButton != null) mButton[miCurrentChoice].setBackgroundColor(Color.TRANSPARENT);
                miCurrentChoice = i;
                set_Current();
                return;
            }
        }
    }

    public void set_Current() {
        if ( mList == null) return;
        if ( mList.length < 1) return;
        // An index outside the list leaves the text as it was.
        if ( miCurrentChoice >= mList.length) return;
        if ( miCurrentChoice < 0 ) return;
        mText.setText(mList[miCurrentChoice]);
    }

    public String getItem() {
        // Reads the shown text rather than indexing mList, so it also works when no list has been
        // set.
        return mText.getText().toString();
    }

    public void setRowHeight(int iHeight) {
        miRowHeight = iHeight;
        // Sizes only the text field; Close_List and Open_List later replace these params with
        // their own.
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , miRowHeight);
        mText.setLayoutParams(Params);
        mbReload = true;
    }
    public void setFontHeight(int iHeight) {
        miFontHeight = iHeight;
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iHeight);
        mbReload = true;
    }
    public void setTextScaleX(float fScaleX) {
        mfTextScaleX = fScaleX;
        mText.setTextScaleX(fScaleX);
        mbReload = true;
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
    public void setSize(int x, int y) {
        miSizeX = x;
        miSizeY = y;
        LoadParms();
    }

    private void LoadParms() {
        // Any move or resize collapses the control, since Close_List is what applies the stored
        // location and size.
        Close_List();
    }

    public void Toggle_List()
    {
        // Opening also tints and focuses the current row; closing hands focus back to the text
        // field.
        mbShowList = ! mbShowList;
        if ( mbShowList ){
            Open_List();
            Select(miCurrentChoice);
        } else {
            Close_List();
            mText.requestFocus();
        }
    }

    public void Open_List()
    {
        mbShowList = true;
        int i ;
        // The arrow size follows the control height: with miSizeY 40 the arrow is 20 wide and 28
        // high, sits at x = miSizeX - 20 and 6 from the top, and the text gets the remaining
        // miSizeX - 20 width.
        int iArrowSizeX = (int)(miSizeY * 0.5f);
        int iArrowSizeY = (int)(miSizeY * 0.7f);
        int iArrowPosX = miSizeX - iArrowSizeX;
        int iArrowPosY = (miSizeY - iArrowSizeY)/2;

        // Needs a RelativeLayout parent that has already been laid out, since its height decides
        // the direction.
        RelativeLayout mParentLayout = (RelativeLayout)getParent();
        // Opens upward when the room from the control's top to the parent's bottom is smaller than
        // the room above it. In an 800-high parent, miLocY 500 gives 300 < 500, so the list opens
        // upward; miLocY 200 gives 600, so it opens downward.
        if ( (mParentLayout.getHeight() - miLocY) < miLocY) {
            // A direction change forces a rebuild, because the rows' stacking order depends on it.
            if ( mbDropDown ) mbReload = true;
            mbDropDown = false;
            //  Expand to above
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , miLocY + miSizeY);
            Params.leftMargin = miLocX;
            Params.topMargin = 0;
            setLayoutParams(Params);

            // Move Arrow
            Params = new RelativeLayout.LayoutParams(iArrowSizeX , iArrowSizeY);
            Params.leftMargin = iArrowPosX;
            Params.topMargin = iArrowPosY + miLocY;
            mArrow.setLayoutParams(Params);

            // Move Text
            Params = new RelativeLayout.LayoutParams(miSizeX - iArrowSizeX , miSizeY);
            Params.leftMargin = 0;
            Params.topMargin = miLocY;
            mText.setLayoutParams(Params);

            // Position List
            Params = new RelativeLayout.LayoutParams(miSizeX , miLocY);
            Params.leftMargin = 0;
            Params.topMargin = 0;
            mListView.setLayoutParams(Params);
            mListView.setVisibility(View.VISIBLE);
            // With no list, the empty list area is still shown.
            if ( mList == null) return;
            if ( mbReload ) {
                mbReload = false;
                mListLayout.removeAllViews();
                mButton = new LIST_BTN[mList.length];
                // Rows are added from the last item to the first so item 0 ends up nearest the
                // text field; mButton still uses list indices.
                for ( i = mList.length - 1 ; i >= 0; i--){
                    mButton[i] = Add_Button(mList[i], String.valueOf(i));
                }
            }
        } else {
            if ( ! mbDropDown ) mbReload = true;
            mbDropDown = true;
            //  Expand to down
            int iNewHeight = mParentLayout.getHeight() - miLocY;
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , iNewHeight);
            Params.leftMargin = miLocX;
            Params.topMargin = miLocY;
            setLayoutParams(Params);

            // Move Arrow
            Params = new RelativeLayout.LayoutParams(iArrowSizeX , iArrowSizeY);
            Params.leftMargin = iArrowPosX;
            Params.topMargin = iArrowPosY;
            mArrow.setLayoutParams(Params);

            // Move Text
            Params = new RelativeLayout.LayoutParams(miSizeX - iArrowSizeX , miSizeY);
            Params.leftMargin = 0;
            Params.topMargin = 0;
            mText.setLayoutParams(Params);

            // Position List
            Params = new RelativeLayout.LayoutParams(miSizeX , iNewHeight - miSizeY);
            Params.leftMargin = 0;
            Params.topMargin = miSizeY;
            mListView.setLayoutParams(Params);
            mListView.setVisibility(View.VISIBLE);
            if ( mList == null) return;
            if ( mbReload ) {
                mbReload = false;
                mListLayout.removeAllViews();
                mButton = new LIST_BTN[mList.length];
                for ( i = 0 ; i < mList.length; i++){
                    mButton[i] = Add_Button(mList[i], String.valueOf(i));
                }
            }
        }
    }

    public void Close_List()
    {
        mbShowList = false;
        int iArrowSizeX = (int)(miSizeY * 0.5f);
        int iArrowSizeY = (int)(miSizeY * 0.7f);
        int iArrowPosX = miSizeX - iArrowSizeX;
        int iArrowPosY = (miSizeY - iArrowSizeY)/2;

        // Restores the collapsed size at the stored location; the rows stay built but hidden.
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , miSizeY);
        Params.leftMargin = miLocX;
        Params.topMargin = miLocY;
        setLayoutParams(Params);

        Params = new RelativeLayout.LayoutParams(iArrowSizeX , iArrowSizeY);
        Params.leftMargin = iArrowPosX;
        Params.topMargin = iArrowPosY;
        mArrow.setLayoutParams(Params);

        Params = new RelativeLayout.LayoutParams(miSizeX - iArrowSizeX , miSizeY);
        Params.leftMargin = 0;
        Params.topMargin = 0;
        mText.setLayoutParams(Params);

        mListView.setVisibility(View.INVISIBLE);
    }

    public int getDistance() {
        // Uses the same row-then-column sort key as the button: x=50, y=120 gives 1200050.
        return miLocY * 10000 + miLocX;
    }

    public void setForeColor(int iColor) {
        miForegroundColor = iColor;
        mText.setTextColor(iColor);
        // Rows copy the foreground color when built, so they are rebuilt; a background change
        // needs no rebuild because rows are transparent.
        mbReload = true;
    }

    public int getForeColor() {
        return miForegroundColor;
    }

    public void setBackColor(int iColor) {
        miBackgroundColor = iColor;
        setBackgroundColor(iColor);
        mText.setBackgroundColor(miBackgroundColor);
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

    /**
     * Same codes as the button. "D" also collapses an open list, while "I" only hides the control;
     * "V" and "D" request a row rebuild.
     */
    public void setFieldStatus(String sStatus) {
        if (sStatus.equals("V")) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setBackgroundColor(miBackgroundColor);
            mText.setEnabled(true);
            mText.setTextColor(miForegroundColor);
            mText.setBackgroundColor(miBackgroundColor);
            mArrow.setEnabled(true);
            mbReload = true;
        } else if (sStatus.equals("I")) {
            setVisibility(View.INVISIBLE);
            setEnabled(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
        } else if (sStatus.equals("D")) {
            setVisibility(View.VISIBLE);
            setEnabled(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
            setBackgroundColor(miDisabledBackgroundColor);
            mText.setEnabled(false);
            mText.setTextColor(miDisabledForegroundColor);
            mText.setBackgroundColor(miDisabledBackgroundColor);
            mArrow.setEnabled(false);
            mbReload = true;
            Close_List();
        }
    }

    public void setTextAlign(String sTextAlign) {
        if (sTextAlign.equals("0")) {
            miGravity = Gravity.CENTER;
        } else if (sTextAlign.equals("1")) {
            miGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else if (sTextAlign.equals("2")) {
            miGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        // An unknown code still reapplies the last stored gravity, which is 0 until a valid code
        // is given.
        mText.setGravity(miGravity);
        mbReload = true;
    }

    /**
     * font1 serves "0" and "2", font2 serves "1". The chosen font is kept in mFont for the rows,
     * but the underline flag goes only to the text field.
     */
    public void setFontStyle(String sFontStyle, Typeface font1, Typeface font2) {
        if (sFontStyle.equals("0")) { // Normal
            mFont = font1;
            mText.setTypeface(font1);
            mText.setPaintFlags(0);
            mbReload = true;
        } else if (sFontStyle.equals("1")) { // BOLD
            mFont = font2;
            mText.setTypeface(font2);
            mText.setPaintFlags(0);
            mbReload = true;
        } else if (sFontStyle.equals("2")) { // UNDERLINED
            mFont = font1;
            mText.setTypeface(font1);
            mText.setPaintFlags(mText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mbReload = true;
        }
    }

    public void HighLight(){
        setBackgroundColor(miHighlightColor);
        mText.setBackgroundColor(miHighlightColor);
        // Raised above its siblings so an opened list draws over neighbouring controls.
        bringToFront();

    }
    public void NoHighLight(){
        // Disabled controls keep their disabled colors and list state; enabled ones also collapse.
        if ( isEnabled()) {
            setBackgroundColor(miBackgroundColor);
            mText.setBackgroundColor(miBackgroundColor);
            Close_List();
        }
    }

}
