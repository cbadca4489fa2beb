/*
 * A borderless bar button placed inside a RelativeLayout by its left and top margins, with an
 * active flag that switches its text between the enabled and disabled resource colors. Position
 * and size are both kept in fields, so setLocation and setSize can each rebuild the full layout
 * params and either order works; until setSize is called, width and height are 0.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class cBAR_BTN extends AppCompatButton {
    String msType = "BAR_BUTTON";
    int miEnabledBarButtonTextColor;
    int miDisabledBarButtonTextColor;
    int miButtonBackgroundColor;
    int miLocX = 0;
    int miLocY = 0;
    int miSizeX = 0;
    int miSizeY = 0;
    boolean mbActive = true;

    public cBAR_BTN(Context context) {
        super(context);
        miEnabledBarButtonTextColor = ContextCompat.getColor(context, R.color.EnabledBarButtonTextColor);
        miDisabledBarButtonTextColor = ContextCompat.getColor(context, R.color.DisabledBarButtonTextColor);
        miButtonBackgroundColor = Color.TRANSPARENT;
        setTextColor(miEnabledBarButtonTextColor); //Normal Enabled Color
        setBackgroundColor(miButtonBackgroundColor);
        setTransformationMethod(null);  //Need a none All Caps....
    }

    /**
     * Replaces the layout params with new ones built from the stored size, so calling this before
     * setSize gives a 0 by 0 button at (x, y).
     */
    public void setLocation(int x, int y) {
        miLocX = x;
        miLocY = y;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(miSizeX, miSizeY);
        lp.leftMargin = miLocX;
        lp.topMargin = miLocY;
        setLayoutParams(lp);
    }

    public void setSize(int x, int y) {
        miSizeX = x;
        miSizeY = y;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(miSizeX, miSizeY);
        lp.leftMargin = miLocX;
        lp.topMargin = miLocY;
        setLayoutParams(lp);
    }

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

    public boolean isActive() {
        return mbActive;
    }

    /**
     * Only the text color changes; callers read the flag through isActive, and the view's own
     * enabled state is left as it is.
     */
    public void setActive(boolean active) {
        mbActive = active;
        if (active) {
            setTextColor(miEnabledBarButtonTextColor); //Normal Enabled Color
        } else {
            setTextColor(miDisabledBarButtonTextColor); //Normal Disabled Color
        }
    }
}
