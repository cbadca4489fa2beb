/*
 * A ProgressBar sized and placed inside a RelativeLayout by margins, with a green multiply tint on
 * its indeterminate drawable and simple show or hide control. Position and size are kept in four
 * fields, and every setter rebuilds the layout parameters from all four, so moving keeps the size
 * and resizing keeps the position.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class cPRB extends ProgressBar {
    int iXloc = 0;
    int iYloc = 0;
    /**
     * Default size is 50 by 50 pixels at 0,0 until a setter runs.
     */
    int iXsize = 50;
    int iYsize = 50;

    public cPRB(Context cx) {
        super(cx);

        RelativeLayout.LayoutParams objRLP = new RelativeLayout.LayoutParams(iXsize, iYsize);
        objRLP.leftMargin = iXloc;
        objRLP.topMargin = iYloc;

        this.setLayoutParams(objRLP);
        this.setVisibility(VISIBLE);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);

        // MULTIPLY scales the drawable's colours by the given colour; setColor replaces this
        // filter.
        this.getIndeterminateDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode.MULTIPLY);

        this.setIndeterminate(false);
    }

    public void setPosition(int iX1, int iY1, int iX2, int iY2) {
        iXloc = iX1;
        iYloc = iY1;
        iXsize = iX2;
        iYsize = iY2;

        RelativeLayout.LayoutParams objRLP = new RelativeLayout.LayoutParams(iXsize, iYsize);
        objRLP.leftMargin = iXloc;
        objRLP.topMargin = iYloc;

        this.setLayoutParams(objRLP);
    }

    public void setLocation(int iX, int iY){
        iXloc = iX;
        iYloc = iY;

        RelativeLayout.LayoutParams objRLP = new RelativeLayout.LayoutParams(iXsize, iYsize);
        objRLP.leftMargin = iXloc;
        objRLP.topMargin = iYloc;

        this.setLayoutParams(objRLP);
    }

    public void setSize(int iX2, int iY2){
        iXsize = iX2;
        iYsize = iY2;

        RelativeLayout.LayoutParams objRLP = new RelativeLayout.LayoutParams(iXsize, iYsize);
        objRLP.leftMargin = iXloc;
        objRLP.topMargin = iYloc;

        this.setLayoutParams(objRLP);
    }

    /**
     * Only "V" and "I" act; any other string leaves visibility unchanged.
     */
    public void setFieldStatus(String stStatus) {

        if( stStatus.equals( "V" ) ) {
            this.setVisibility(VISIBLE);
        }
        else if( stStatus.equals( "I" ) ) {
            this.setVisibility(INVISIBLE);
        }
    }

    public void setColor( int iColor ) {
        this.getIndeterminateDrawable().setColorFilter(iColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }
}
