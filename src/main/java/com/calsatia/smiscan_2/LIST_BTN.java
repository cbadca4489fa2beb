/*
 * A text view used as a list entry, carrying a caller-set type tag (default "LISTBTN") and color
 * setters that pass straight through to the view's text and background color.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class LIST_BTN extends AppCompatTextView {
    String msType = "LISTBTN";
    int miForegroundColor;
    int miBackgroundColor;

    public LIST_BTN(Context context) {
        super(context);
        miForegroundColor = ContextCompat.getColor(context, R.color.BTNForegroundColor);
        miBackgroundColor = Color.TRANSPARENT;
    }

    /**
     * The type is a free tag read back by getType; nothing here interprets it.
     */
    public void setType(String type) {
        msType = type;
    }

    public String getType() {
        return msType;
    }

    public void setForeColor(int color) {
        setTextColor(color);
    }

    public void setBackColor(int color) {
        setBackgroundColor(color);
    }
}
