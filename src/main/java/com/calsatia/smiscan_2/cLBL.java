/*
 * Text label placed at absolute coordinates inside a RelativeLayout through margins, with colours
 * taken from app resources at construction. Position and size are cached, and every change
 * rebuilds the layout parameters from all four values. The current colours, a type tag and a
 * row-major sort key are exposed to callers, and string codes select visibility, alignment and
 * font style.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class cLBL extends AppCompatTextView {

 Context        keep_context;

 String         msType;

 int            miLocX          = 0;
 int            miLocY          = 0;
 /**
  * Size starts at 0 by 0, so the label takes no space until setPosition or setSize runs.
  */
 int            miSizeX         = 0;
 int            miSizeY         = 0;
 int            miForegroundColor;
 int            miBackgroundColor;

public cLBL(Context context){
    super(context);
    keep_context  = context;

    msType  = "LABEL";

    miForegroundColor = ContextCompat.getColor(keep_context, R.color.LBLForegroundColor);
    miBackgroundColor = ContextCompat.getColor(keep_context, R.color.LBLBackgroundColor);

    setTextColor(miForegroundColor);
    setBackgroundColor(miBackgroundColor);
    // Drops the extra top and bottom font padding, so the text sits closer to the label's edges.
    setIncludeFontPadding(false);
    }


public void setPosition( int iX, int iY, int iW, int iH ) {
    miLocX  = iX;
    miLocY  = iY;
    miSizeX = iW;
    miSizeY = iH;
    LoadParms();
    }

public void setLocation( int iX, int iY ){
    miLocX  = iX;
    miLocY  = iY;
    LoadParms();
    }

public void setSize(int iW, int iH){
    miSizeX  = iW;
    miSizeY  = iH;
    LoadParms();
    }

private void LoadParms(){
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(miSizeX, miSizeY);
    params.leftMargin = miLocX;
    params.topMargin  = miLocY;
    this.setLayoutParams(params);
    }


/**
 * Sort key that orders labels by row, then column: x=50, y=3 gives 30050, ahead of x=10, y=4 at
 * 40010. The order holds only while x stays below 10000.
 */
public int getDistance(){
    return  miLocY*10000 + miLocX;
    }


// set the text color
public void setForeColor(int iColor){
    // The colour is also cached, so getForeColor returns the value last set.
    setTextColor(iColor);
    miForegroundColor   = iColor;
}

public int getForeColor(){
     return miForegroundColor;
}


public void setBackColor(int iColor){
    setBackgroundColor(iColor);
    miBackgroundColor   = iColor;
}

public int getBackColor(){
    return miBackgroundColor;
}


public void setType( String sType ){
    msType  = sType;
    }

public String getType(){
    return msType;
    }


public void setFieldStatus(String sStatus ){
    if( sStatus.equals("V") ){
        setVisibility(View.VISIBLE);
    }else if( sStatus.equals("I") ){
        setVisibility(View.INVISIBLE);
    }
}

// 0 = Centered
// 1 = Left
// 2 = Right
public void setTextAlign(String sAlign){

    // Unknown codes leave the current gravity as it is.
    if( sAlign.equals("0") ){
        this.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
    } else if( sAlign.equals("1") ){
        this.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
    } else if( sAlign.equals("2") ){
        this.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
    }
}

// 0 = Default
// 1 = Courier
// 2 = Underline
public void setFontStyle(String sStyle, Typeface tfDefault, Typeface tfCourier){

    if( sStyle.equals("0") ){
        this.setTypeface(tfDefault);
        // Setting the flags to 0 clears any earlier underline along with all other paint flags.
        this.setPaintFlags(0);
    } else if( sStyle.equals("1") ){
        this.setTypeface(tfCourier);
        this.setPaintFlags(0);
    } else if( sStyle.equals("2") ){
        this.setTypeface(tfDefault);
        // The underline is added to the existing flags rather than replacing them.
        this.setPaintFlags(this.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
    }
}


}
