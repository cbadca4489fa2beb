/*
 * Image view placed at absolute pixel coordinates inside a RelativeLayout through left and top
 * margins, with the image stretched to fill its box and the view kept out of focus. It caches its
 * position and size so each setter can rebuild complete layout parameters, and it carries a
 * free-form type tag for callers.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class cIMG extends AppCompatImageView {

    String  msType      = "IMAGE";

    /**
     * Cached geometry. Every setter builds new LayoutParams from all four values, so changing only
     * the location keeps the current size, and vice versa.
     */
    int     iXloc   = 0;
    int     iYloc   = 0;
    int     iXsize  = 100;
    int     iYsize  = 100;

public cIMG( Context context ){
    super( context );

    RelativeLayout.LayoutParams    params  = new RelativeLayout.LayoutParams(iXsize, iYsize);
    params.leftMargin = iXloc;
    params.topMargin  = iYloc;
    setLayoutParams(params);

    setVisibility(View.VISIBLE);
    setScaleType(ImageView.ScaleType.FIT_XY);
    setFocusable(false);
    setFocusableInTouchMode(false);
    }

public void setPosition( int iX, int iY, int iW, int iH ) {
        iXloc   = iX;
        iYloc   = iY;
        iXsize  = iW;
        iYsize  = iH;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( iXsize, iYsize );
        params.leftMargin = iXloc;
        params.topMargin  = iYloc;
        setLayoutParams(params);
    }

public void setLocation( int iX, int iY ){
        iXloc   = iX;
        iYloc   = iY;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iXsize, iYsize);
        params.leftMargin = iXloc;
        params.topMargin  = iYloc;
        setLayoutParams(params);
}

public void setSize(int iW, int iH){
        iXsize  = iW;
        iYsize  = iH;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iXsize, iYsize);
        params.leftMargin = iXloc;
        params.topMargin = iYloc;
        setLayoutParams(params);
    }

public void setType( String sType ){
    msType  = sType;
    }

public String getType(){
    return msType;
    }


public void setFieldStatus(String sStatus ){
    if( sStatus.equals("V") ){  setVisibility(View.VISIBLE);    }
    else if( sStatus.equals("I") ){  setVisibility(View.INVISIBLE);    }
    }



}
