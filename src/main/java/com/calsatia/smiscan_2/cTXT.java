/*
 * A single-line edit field that places itself inside a RelativeLayout by margins and keeps its own
 * colours, status and flags so later calls can restore them. Colours are read from resources in
 * the constructor. setFieldStatus switches between the visible, invisible and disabled looks,
 * while HighLight and NoHighLight swap the background and clear the touched flag. Text set through
 * the String overload of setText bypasses any length filters. StartWatcher and StopWatcher keep at
 * most one TextWatcher attached at a time.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class cTXT extends AppCompatEditText {
    Context keep_context;
    int miLocX = 0;
    int miLocY = 0;
    int miSizeX = 0;
    int miSizeY = 0;
    int miMaxLength = 128;
    int miForegroundColor;
    int miBackgroundColor;
    int miHighlightColor;
    int miSelectColor;
    int miDisabledForegroundColor;
    int miDisabledBackgroundColor;
    /**
     * The class itself only ever clears this flag; true comes from setTouched.
     */
    boolean mbTouched;

    String msMustTouch;

    String msType;
    boolean mbAutoTab;
    TextWatcher KeepWatcher = null;

    public cTXT(Context cx) {
        super(cx);
        this.keep_context = cx;

        msType = "TEXT";

        miForegroundColor = ContextCompat.getColor(cx, R.color.TXTForegroundColor);
        miBackgroundColor = ContextCompat.getColor(this.keep_context, R.color.TXTBackgroundColor);
        miHighlightColor = ContextCompat.getColor(this.keep_context, R.color.HighlightColor);
        miSelectColor = ContextCompat.getColor(this.keep_context, R.color.TextSelectColor);

        miDisabledForegroundColor = ContextCompat.getColor(this.keep_context, R.color.DisabledForegroundColor);
        miDisabledBackgroundColor = ContextCompat.getColor(this.keep_context, R.color.DisabledBackgroundColor);

        mbTouched = false;
        mbAutoTab = false;
        msMustTouch = "";

        this.setText("");
        this.setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT );
        this.setSingleLine(true);
        this.setVisibility(VISIBLE);
        this.setPadding(0,0,0,0);
        // setInputType configures the key listener and other editing state for the
        // visible-password variation. setRawInputType on the next line then changes only the
        // reported content type and leaves that other state in place.
        this.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.setRawInputType(InputType.TYPE_CLASS_NUMBER); // set default to numeric edit box
        this.setTextColor( miForegroundColor );
        this.setBackgroundColor( miBackgroundColor );
        this.setHighlightColor( miSelectColor );
        this.setFocusable( true );
        this.setFocusableInTouchMode( true );
        this.setSelectAllOnFocus( true );
        this.setImeOptions(EditorInfo.IME_ACTION_GO);

        // limit the text selection menu to cut, copy and paste
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning true lets the action mode start so the trimmed menu can appear.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // The default items are removed before the three standard IDs are added, so the
                // text view's own cut, copy and paste handling still recognises them.
                menu.clear();

                menu.add(Menu.NONE, android.R.id.cut, Menu.NONE+1, android.R.string.cut);
                menu.add(Menu.NONE, android.R.id.copy, Menu.NONE+2, android.R.string.copy);
                menu.add(Menu.NONE, android.R.id.paste, Menu.NONE+3, android.R.string.paste);

                return false;
            }

            // Returning false leaves each click to the text view's default handling of those IDs.
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Only String arguments take this path; a CharSequence call reaches the base setText with the
     * filters still in force.
     */
    public void setText( String stText ) {
        InputFilter [] filters = getFilters();

        // filters are removed temporarily so the text is set unchanged
        if ( filters.length > 0 ) {
            setFilters(new InputFilter[]{});
            super.setText(stText);
            setFilters(filters);
        }
        else {
            super.setText(stText);
        }
    }

    public void setPosition( int iX1, int iY1, int iX2, int iY2 ){
        miLocX  = iX1;
        miLocY  = iY1;
        miSizeX = iX2;
        miSizeY = iY2;

        LoadParms();
    }

    public void setLocation( int iX1, int iY1 ){
        miLocX  = iX1;
        miLocY  = iY1;

        LoadParms();
    }

    public void setSize( int iX2, int iY2 ){
        miSizeX = iX2;
        miSizeY = iY2;

        LoadParms();
    }

    private void LoadParms(){
        // Width and height are the stored sizes in pixels. Position is expressed as left and top
        // margins, which take effect inside a RelativeLayout parent.
        RelativeLayout.LayoutParams objRLP = new RelativeLayout.LayoutParams( miSizeX, miSizeY );
        objRLP.leftMargin = miLocX;
        objRLP.topMargin  = miLocY;

        this.setLayoutParams( objRLP );
    }

    /**
     * Sort key that orders fields top to bottom, then left to right. (x 120, y 40) gives 400120
     * and (x 5, y 41) gives 410005. The order holds only while x stays below 10000.
     */
    public int getDistance(){
        return( miLocY * 10000 + miLocX );
    }

    /**
     * Only stores the limit and, for length 1, centres the text. No InputFilter is added, so this
     * call does not limit typing.
     */
    public void setMaxLength( int iMaxLength ) {
        miMaxLength = iMaxLength;

        if( iMaxLength == 1 ) {
            this.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        }
    }

    public int getMaxLength( ) {
        return( miMaxLength );
    }

    public void setForeColor( int iForegroundColor ) {
        this.setTextColor( iForegroundColor );
        miForegroundColor = iForegroundColor;
    }

    public int getForeColor( ) {
        return( miForegroundColor );
    }

    public void setBackColor( int iBackgroundColor ){
        this.setBackgroundColor( iBackgroundColor );
        miBackgroundColor = iBackgroundColor;
    }

    public int getBackColor( ) {
        return( miBackgroundColor );
    }

    public void setType( String stType ){
        msType = stType;
    }

    public String getType() {

        return( msType );
    }

    public boolean isTouched() {

        return( mbTouched );
    }

    public void setTouched( boolean bState ) {


        mbTouched = bState;
    }

    public boolean isAutoTab() {

        return( mbAutoTab );
    }

    /**
     * "1" turns auto-tab on and resets the stored limit to 128; "X" turns it on and keeps the
     * limit; anything else turns it off.
     */
    public void setAutoTab( String stAutoTab ) {

        if( stAutoTab.equals( "1" ) ){
            miMaxLength = 128;
            mbAutoTab = true;
        }
        else if( stAutoTab.equals( "X" ) ){
            mbAutoTab = true;
        }
        else {
            mbAutoTab = false;
        }
    }

    /**
     * Any value other than "X" removes the masking and shows plain text.
     */
    public void setPassword( String stMode ){
        if( stMode.equals("X") ) {
            this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else{
            this.setTransformationMethod(null);
        }
    }

    /**
     * A second watcher is ignored until StopWatcher detaches the first, so the same watcher is
     * never added twice.
     */
    public void StartWatcher(TextWatcher objTextWatcher){
        if( KeepWatcher == null ) {
            KeepWatcher = objTextWatcher;
            this.addTextChangedListener( KeepWatcher );
        }
    }

    public void StopWatcher(){
        if( KeepWatcher != null ) {
            this.removeTextChangedListener( KeepWatcher );
            KeepWatcher = null;
        }
    }

    /**
     * "V" restores the stored colours, so colours set with setForeColor and setBackColor return
     * after a disabled state. "I" hides and disables the field without touching colours. "D" keeps
     * it visible but disabled, with the disabled colours. Other strings change nothing.
     */
    public void setFieldStatus(String stStatus) {

        if( stStatus.equals( "V" ) ) {
            this.setVisibility(VISIBLE);
            this.setEnabled(true);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
            this.setTextColor( miForegroundColor );
            this.setBackgroundColor( miBackgroundColor );
        }
        else if( stStatus.equals( "I" ) ) {
            this.setVisibility(INVISIBLE);
            this.setEnabled(false);
            this.setFocusable(false);
            this.setFocusableInTouchMode(false);
        }
        else if( stStatus.equals( "D" ) ) {
            this.setVisibility(VISIBLE);
            this.setEnabled(false);
            this.setFocusable(false);
            this.setFocusableInTouchMode(false);
            this.setTextColor( miDisabledForegroundColor );
            this.setBackgroundColor( miDisabledBackgroundColor );
            this.setIncludeFontPadding(false);
        }
    }

    public void setTextAlign( String stAlign ) {

        if( stAlign.equals( "0" ) ) {
            this.setGravity( Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL );
        }
        else if( stAlign.equals( "1" ) ) {
            this.setGravity( Gravity.CENTER_VERTICAL|Gravity.LEFT );
        }
        else if( stAlign.equals( "2" ) ) {
            this.setGravity( Gravity.CENTER_VERTICAL|Gravity.RIGHT );
        }
    }

    public void setFontStyle( String stStyle, Typeface font1, Typeface font2 ) {

        // setPaintFlags(0) clears every paint flag, which also drops an underline set by style
        // "2". Style "2" adds the underline to whatever flags are already present.
        if( stStyle.equals( "0" ) ) {
            this.setTypeface( font1 );
            this.setPaintFlags( 0 );
        }
        else if( stStyle.equals( "1" ) ) {
            this.setTypeface( font2 );
            this.setPaintFlags( 0 );
        }
        else if( stStyle.equals( "2" ) ) {
            this.setTypeface(font1);
            this.setPaintFlags( this.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
        }
    }

    public String getMustTouch() {

        return( msMustTouch );
    }

    public void setMustTouch( String stMustTouch ) {

        msMustTouch = stMustTouch;
    }

    /**
     * The highlight colour is not stored as the background, so NoHighLight or setFieldStatus("V")
     * bring back miBackgroundColor.
     */
    public void HighLight(){
        this.setBackgroundColor( miHighlightColor );
        mbTouched = false;
    }

    /**
     * Scrolls back to the start of the text. The normal background is restored only when the field
     * is enabled, so a field disabled with "D" keeps its disabled colour.
     */
    public void NoHighLight(){
        this.scrollTo(0, 0);
        mbTouched = false;
        if( this.isEnabled() ) {
            this.setBackgroundColor( miBackgroundColor );
        }
    }

}
