/*
 * A focusable text view used as a button, placed by margin and size inside its parent and given a
 * background drawable that is tinted per color. Normal, disabled and highlight colors are read
 * from resources once in the constructor. The placement setters store four fields and turn them
 * into RelativeLayout params, so the view expects a RelativeLayout parent. setFieldStatus and the
 * highlight methods switch between the stored colors, while setForeColor and setBackColor update
 * the normal pair used for later restores.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class cBTN extends AppCompatTextView{
    Context keep_context;
    String msType;
    int miForegroundColor;
    int miBackgroundColor;
    /**
     * Drawable resource that every background tint starts from; it is wrapped and mutated on each
     * tint rather than tinted in place.
     */
    Drawable unwrappedDrawable;
    int miHighlightColor;

    int miDisabledForegroundColor;
    int miDisabledBackgroundColor;

    /**
     * Left/top margin and width/height in pixels inside the parent; all stay 0 until a setter is
     * called.
     */
    int miLocX = 0 ;
    int miLocY = 0 ;
    int miSizeX = 0 ;
    int miSizeY = 0 ;

    public cBTN(Context context) {
        super(context);
        keep_context = context;
        msType = "BUTTON";

        miForegroundColor = ContextCompat.getColor(keep_context, R.color.BTNForegroundColor);
        miBackgroundColor = ContextCompat.getColor(keep_context, R.color.BTNBackgroundColor);
        miHighlightColor = ContextCompat.getColor(keep_context, R.color.HighlightColor);
        miDisabledForegroundColor = ContextCompat.getColor(keep_context, R.color.DisabledForegroundColor);
        miDisabledBackgroundColor = ContextCompat.getColor(keep_context, R.color.DisabledBackgroundColor);

        unwrappedDrawable = ContextCompat.getDrawable(keep_context, R.drawable.mybutton);

        setText("");
        setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setIncludeFontPadding(false); // Vertical center!
        setSingleLine(true);
        setPadding(0,0,0,0);
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(
                EditorInfo.IME_ACTION_GO|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setTextColor(miForegroundColor);
        // Goes through setBackColor so the tinted drawable is applied and the normal color is
        // recorded for NoHighLight and setFieldStatus("V").
        setBackColor(miBackgroundColor);
        setVisibility(View.VISIBLE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSelectAllOnFocus(false);
        // Set last, TYPE_NULL replaces the number input class given to setRawInputType above.
        setInputType(InputType.TYPE_NULL);
    }

    // Input filters are lifted while setting the text so it is never truncated
    public void setText(String text) {
        InputFilter[] filters = getFilters();
        if ( filters.length > 0){
            setFilters(new InputFilter[0]);

            super.setText(text);

            // Puts back the same filter array, so later edits are still limited by it.
            setFilters(filters) ;
        } else {
            super.setText(text);
        }
    }

    // API Calls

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

    /**
     * Builds fresh params from all four stored fields, so setLocation keeps the last size and
     * setSize keeps the last location.
     */
    private void LoadParms() {
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(miSizeX , miSizeY);
        Params.leftMargin = miLocX;
        Params.topMargin = miLocY;
        setLayoutParams(Params);
    }

    public int getDistance() {
        // Sort key ordering controls by row, then column: x=50, y=120 gives 1200050; the ranking
        // holds only while x stays below 10000.
        return miLocY * 10000 + miLocX;
    }

    public void setForeColor(int iColor) {
        setTextColor(iColor);
        miForegroundColor = iColor;
    }

    public int getForeColor() {
        return miForegroundColor;
    }

    public void setBackColor(int iColor) {
        setDrawableBackColor(iColor);
        miBackgroundColor = iColor;
    }

    public void setDrawableBackColor(int iColor) {
        // mutate() gives the wrapped drawable its own state, so tinting this button does not
        // recolor other users of the same drawable resource.
        Drawable drawable = DrawableCompat.wrap(unwrappedDrawable).mutate();
        DrawableCompat.setTint(drawable, iColor);
        setBackground(drawable);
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
     * Codes: "V" is visible and enabled in normal colors, "I" is hidden and disabled with colors
     * untouched, "D" is shown but disabled in disabled colors; any other string changes nothing.
     */
    public void setFieldStatus(String sStatus) {
        if (sStatus.equals("V")) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setTextColor(miForegroundColor);
            setDrawableBackColor(miBackgroundColor);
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
            setTextColor(miDisabledForegroundColor);
            setDrawableBackColor(miDisabledBackgroundColor);
        }
    }

    public void setTextAlign(String sTextAlign) {
        if (sTextAlign.equals("0")) {
            setGravity( Gravity.CENTER);
        } else if (sTextAlign.equals("1")) {
            setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (sTextAlign.equals("2")) {
            setGravity( Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    public void setFontStyle(String sFontStyle, Typeface font1, Typeface font2) {
        // Codes "0" and "1" reset every paint flag to 0, which drops an underline, while "2" adds
        // underline to the current flags; font2 is used only for "1".
        if (sFontStyle.equals("0")) { // Normal
            setTypeface(font1);
            setPaintFlags( 0 );
        } else if (sFontStyle.equals("1")) { // BOLD
            setTypeface(font2);
            setPaintFlags(0);
        } else if (sFontStyle.equals("2")) { // UNDERLINED
            setTypeface(font1);
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Tints only the drawable, leaving miBackgroundColor as is so NoHighLight can restore it.
     */
    public void HighLight(){
        setDrawableBackColor(miHighlightColor);
    }
    public void NoHighLight(){
        // A disabled button keeps its disabled tint instead of returning to the normal background.
        if ( isEnabled()) {
            setDrawableBackColor(miBackgroundColor);
        }
    }

}
