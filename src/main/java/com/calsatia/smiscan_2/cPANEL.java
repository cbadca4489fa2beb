/*
 * Keeps a named list of panels, each an initially invisible RelativeLayout added to one
 * FrameLayout container. Under each panel it keeps a named list of field views and a flat list of
 * data-page records. Almost every public method looks a panel up by name with find_panel_index,
 * and field calls then look a field up by name with find_field_index, so callers never hold list
 * positions. Methods return 0 on success, -2 (or -1 for addPanel and the data-page methods) when
 * the panel is unknown, and -3 when a field name clashes or is missing. Data pages are filled with
 * addDataPage; nextDataPage and prevDataPage move iCurrentPage and then call loadDataPage to copy
 * that page's values into the TXT and CMB fields.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;

import java.util.ArrayList;
import java.util.Collections;

public class cPANEL {
    /**
     * Context kept to construct every panel layout and field view created later.
     */
    Context keep_context = null;

    FrameLayout root_layout;

    /**
     * Panels in lookup order; position 0 holds the panel last raised by PanelBringToFront.
     * addPanel keeps the names unique.
     */
    ArrayList<struct_Panel> Panel = new ArrayList<struct_Panel>();

    /**
     * One panel: its layout, its fields, its data records and its per-panel state. iCurrentPage is
     * the data page shown, and -1 means paging is off after removeDataPage; a new panel starts at
     * the int default 0. stMenue and stTitle stay null until set, so getMenue and getTitle can
     * return null.
     */
    public class struct_Panel
    {
        ArrayList<struct_Field> Field = new ArrayList<struct_Field>();
        ArrayList<struct_DataPage> DataPage = new ArrayList<struct_DataPage>();

        public RelativeLayout objLayout;
        public String stName;
        public String stType;
        public String stMenue;
        public String stTitle;
        public String stCurrentField;
        public int iCurrentPage;
    }

    /**
     * A field: the view placed in the panel layout, its name (also set as the view tag), and the
     * type code chosen in addField, which loadDataPage uses to decide the cast.
     */
    public class struct_Field{
        public View objView;
        public String stName;
        public String stType;
    }

    /**
     * One value for one field on one page. stDataPage holds the page number as text and must parse
     * as an int, because nextDataPage and loadDataPage convert it with Integer.valueOf.
     */
    public class struct_DataPage{
        public String stDataPage;
        public String stFieldName;
        public String stFieldValue;
    }

    public cPANEL(Context cx,FrameLayout objContainer) {
        keep_context = cx;
        this.root_layout = objContainer;
    }

    public FrameLayout getRootLayout() {
        return this.root_layout;
    }

    /**
     * Linear scan with exact, case-sensitive equals. It keeps scanning after a hit, so with
     * duplicate names the last one would win, though addPanel refuses duplicates. Returns -1 when
     * no name matches or the list is empty.
     */
    public int find_panel_index(String stPanelName){
        int iCount;
        int iPanelIndex= -1;

        for(iCount=0; iCount< Panel.size(); iCount++){
            if( Panel.get( iCount).stName.equals( stPanelName )){
                iPanelIndex = iCount;
            }
        }

        return iPanelIndex;
    }

    public int addPanel(String stPanelName,String stType){
        int iReturnValue=-1;

        // A name already in use yields -1 and creates nothing.
        if(find_panel_index( stPanelName) < 0) {
            RelativeLayout objLayout = new RelativeLayout(keep_context);
            // Each panel starts hidden inside the container; setPanelVisible shows it.
            objLayout.setVisibility(View.INVISIBLE);
            root_layout.addView(objLayout);

            struct_Panel objPanel = new struct_Panel();
            objPanel.objLayout = objLayout;
            objPanel.stName = stPanelName;
            objPanel.stType = stType;
            // Empty string rather than null, so getCurrentField returns "" before any
            // setCurrentField.
            objPanel.stCurrentField = "";
            Panel.add(objPanel);

            iReturnValue = 0;
        }

        return iReturnValue;
    }

    public int removePanel( String stPanelName ){
        int iReturnValue=-2;
        int iPanelIndex,iFieldIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {

            // Field views are hidden with GONE so they stop drawing and take no space. The panel
            // layout is then hidden the same way and its list entry dropped, which frees the name
            // for a later addPanel.
            for(iFieldIndex=0; iFieldIndex < Panel.get( iPanelIndex).Field.size(); iFieldIndex++) {

                Panel.get( iPanelIndex).Field.get( iFieldIndex ).objView.setVisibility(View.GONE);
            }

            Panel.get( iPanelIndex).Field.clear();

            Panel.get( iPanelIndex).objLayout.setVisibility(View.GONE);

            Panel.remove( iPanelIndex);
            iReturnValue = 0;
        }

        return iReturnValue;
    }

    public RelativeLayout getPanelLayout(String stPanelName){
        int iPanelIndex;
        RelativeLayout objRL = null;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            objRL = Panel.get( iPanelIndex).objLayout;
        }

        return( objRL);
    }

    public int setBackColor(String stPanelName,int iBackColor){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).objLayout.setBackgroundColor( iBackColor);

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    /**
     * Shows only the named panel; the others keep their visibility, so hiding the previous one
     * takes a separate setPanelInvisible call.
     */
    public int setPanelVisible(String stPanelName){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).objLayout.setVisibility(View.VISIBLE);

            // Records the list position, not the name, of the panel just shown.
            iCurrentPanelIndex = iPanelIndex;

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    public int setPanelInvisible(String stPanelName){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).objLayout.setVisibility(View.INVISIBLE);

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    /**
     * Starts at -1 until setPanelVisible runs. Being a list index, it names whatever panel sits at
     * that position after PanelBringToFront or removePanel change the list.
     */
    int iCurrentPanelIndex=-1;

    /**
     * Takes a list index, not a name, and does no range check, so the index must lie in
     * 0..getPanelCount()-1. Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    public boolean isPanelVisible(int iPanelIndex){
        boolean bReturnValue = false;

        if( Panel.get( iPanelIndex).objLayout.getVisibility() == View.VISIBLE ) {
            bReturnValue = true;
        }

        return( bReturnValue);
    }

    public int getPanelCount() {

        return( Panel.size() );
    }

    /**
     * An out-of-range index gives an empty string rather than an exception, so a caller can loop
     * from 0 to getPanelCount()-1 and pair this with getPanelType.
     */
    public String getPanelName(int iPanelIndex) {
        String stPanelName = "";

        if( (iPanelIndex >= 0) && (iPanelIndex < Panel.size()) ) {
            stPanelName = Panel.get( iPanelIndex).stName;
        }

        return( stPanelName );
    }

    public String getPanelType(int iPanelIndex) {
        String stPanelType = "";

        if( (iPanelIndex >= 0) && (iPanelIndex < Panel.size()) ) {
            stPanelType = Panel.get( iPanelIndex).stType;
        }

        return( stPanelType );
    }

    /**
     * The field name is stored as given, without checking that such a field exists in the panel.
     */
    public int setCurrentField(String stPanelName,String stFieldName){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).stCurrentField = stFieldName;

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    public String getCurrentField(String stPanelName) {
        int iPanelIndex;
        String stReturnValue = "";

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            stReturnValue = Panel.get( iPanelIndex).stCurrentField;
        }

        return( stReturnValue );
    }

    public int setMenue(String stPanelName, String stMenue){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).stMenue = stMenue;

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    public String getMenue(String stPanelName) {
        int iPanelIndex;
        String stReturnValue = "";

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            stReturnValue = Panel.get( iPanelIndex).stMenue;
        }

        return( stReturnValue );
    }

    public int setTitle(String stPanelName, String stTitle){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            Panel.get( iPanelIndex).stTitle = stTitle;

            iReturnValue = 0;
        }

        return( iReturnValue);
    }

    public String getTitle(String stPanelName) {
        int iPanelIndex;
        String stReturnValue = "";

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            stReturnValue = Panel.get( iPanelIndex).stTitle;
        }

        return( stReturnValue );
    }

    /**
     * Moves the named panel to position 0 by swapping it with each earlier neighbour, so the other
     * panels keep their relative order. For [A, B, C], bringing C forward gives [A, C, B] and then
     * [C, A, B]. Its layout is then raised above its siblings in the container. Indexes taken
     * earlier from getPanelName or iCurrentPanelIndex can point at other panels afterwards. The
     * return value is an empty string in every case.
     */
    public String PanelBringToFront( String stPanelName ){
        String stReturnValue = "";

        int iPanelIndex = find_panel_index( stPanelName );
        if( iPanelIndex > -1 ){
            while( iPanelIndex > 0 ){
                Collections.swap( Panel,
                        iPanelIndex, iPanelIndex-1 );

                iPanelIndex--;
            }

            Panel.get( 0 ).objLayout.bringToFront();
        }

        return( stReturnValue );
    }


    /**
     * Needs a valid panel index from find_panel_index; every caller here checks it first. Uses the
     * same last-match scan and returns -1 when the name is absent.
     */
    public int find_field_index( int iPanelIndex, String stFieldName ){
        int iCount;
        int iFieldIndex= -1;

        for(iCount=0; iCount< Panel.get( iPanelIndex).Field.size(); iCount++){
            if( Panel.get( iPanelIndex).Field.get( iCount).stName.equals( stFieldName )){
                iFieldIndex = iCount;
            }
        }

        return iFieldIndex;
    }

    /**
     * Creates the view for the type code, tags it with the field name, adds it to the panel layout
     * and records it. An unknown type code still produces a plain View, so the field exists by
     * name. Returns 0, -2 for an unknown panel, or -3 when the name is already used in that panel.
     */
    public int addField( String stPanelName, String stFieldName , String stFieldType){
        int iReturnValue=-2;
        int iPanelIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){

            if (find_field_index(iPanelIndex, stFieldName) < 0) {

                struct_Field objField = new struct_Field();

                RelativeLayout objRelativeLayout = Panel.get(iPanelIndex).objLayout;

                // Type codes are matched exactly and case-sensitively, so "txt" falls through to
                // the plain View branch.
                if( stFieldType.equals( "TXT" ) ) {
                    cTXT objTXT = new cTXT( keep_context );
                    objTXT.setTag(stFieldName);
                    objRelativeLayout.addView(objTXT);

                    objField.objView = objTXT;

                }
                else if( stFieldType.equals( "LBL" ) ) {
                    cLBL objLBL = new cLBL( keep_context );
                    objLBL.setTag(stFieldName);
                    objRelativeLayout.addView(objLBL);

                    objField.objView = objLBL;
                }
                else if( stFieldType.equals( "BTN" ) ) {
                    cBTN objBTN = new cBTN( keep_context );
                    objBTN.setTag(stFieldName);
                    objRelativeLayout.addView(objBTN);

                    objField.objView = objBTN;
                }
                else if( stFieldType.equals( "CMB" ) ) {
                    cCMB objCMB = new cCMB( keep_context );
                    objCMB.setTag(stFieldName);
                    objRelativeLayout.addView(objCMB);

                    objField.objView = objCMB;
                }
                else if( stFieldType.equals( "LST" ) ) {
                    cLST objLST = new cLST( keep_context );
                    objLST.setTag(stFieldName);
                    objRelativeLayout.addView(objLST);

                    objField.objView = objLST;
                }
                else if( stFieldType.equals( "IMG" ) ) {
                    cIMG objIMG = new cIMG( keep_context );
                    objIMG.setTag(stFieldName);
                    objRelativeLayout.addView(objIMG);

                    objField.objView = objIMG;
                }
                else if( stFieldType.equals( "PRB" ) ) {
                    cPRB objPRB = new cPRB( keep_context );
                    objPRB.setTag(stFieldName);
                    objRelativeLayout.addView(objPRB);

                    objField.objView = objPRB;
                }
                else if( stFieldType.equals( "SURFACE" ) ) {
                    SurfaceView objSurfaceView = new SurfaceView( keep_context );
                    objSurfaceView.setTag(stFieldName);
                    objRelativeLayout.addView(objSurfaceView);

                    objField.objView = objSurfaceView;
                }
                else if( stFieldType.equals( "PREVIEW" ) ) {
                    PreviewView objPreviewView = new PreviewView( keep_context );
                    objPreviewView.setTag(stFieldName);
                    objRelativeLayout.addView(objPreviewView);

                    objField.objView = objPreviewView;
                }
                else {
                    View objUnknownView = new View( keep_context );
                    objUnknownView.setTag(stFieldName);
                    objRelativeLayout.addView(objUnknownView);

                    objField.objView = objUnknownView;
                }

                objField.stName = stFieldName;
                objField.stType = stFieldType;

                Panel.get( iPanelIndex).Field.add( objField );

                iReturnValue = 0;
            }
            else{
                iReturnValue = -3; //field already exist
            }
        }

        return( iReturnValue);
    }

    public int removeField( String stPanelName, String stFieldName){
        int iReturnValue=-2;
        int iPanelIndex,iFieldIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {

            iFieldIndex = find_field_index( iPanelIndex, stFieldName );
            if( iFieldIndex > -1 ){
                View objView = Panel.get( iPanelIndex).Field.get( iFieldIndex ).objView;
                objView.setVisibility(View.GONE);
                // The view is detached from the layout as well as hidden, and its name becomes
                // free for addField again.
                Panel.get( iPanelIndex).objLayout.removeView( objView );

                Panel.get( iPanelIndex).Field.remove( iFieldIndex );
                iReturnValue = 0;
            }
            else{
                iReturnValue = -3; //field not found
            }
        }

        return( iReturnValue);
    }

    public View getFieldView( String stPanelName, String stFieldName) {
        View objReturnValue = null;
        int iPanelIndex,iFieldIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            iFieldIndex = find_field_index( iPanelIndex, stFieldName );
            if( iFieldIndex > -1 ){
                objReturnValue = Panel.get( iPanelIndex).Field.get(iFieldIndex).objView;
            }
        }

        return( objReturnValue);
    }

    public String getFieldType( String stPanelName, String stFieldName) {
        // Returns "unknown" for a missing panel or field. A field added with an unrecognised code
        // returns that code as given, not "unknown".
        String stReturnValue = "unknown";
        int iPanelIndex,iFieldIndex;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            iFieldIndex = find_field_index( iPanelIndex, stFieldName );
            if( iFieldIndex > -1 ){
                stReturnValue = Panel.get( iPanelIndex).Field.get(iFieldIndex).stType;
            }
        }

        return( stReturnValue );
    }

    /**
     * Only the panel name is checked; iFieldIndex must lie in 0..getFieldCount(stPanelName)-1, or
     * the list access throws.
     */
    public String getFieldName(String stPanelName,int iFieldIndex) {
        int iPanelIndex;
        String stFieldName = "";

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            stFieldName = Panel.get( iPanelIndex).Field.get( iFieldIndex ).stName;
        }

        return( stFieldName );
    }

    public int getFieldCount( String stPanelName ){
        int iPanelIndex;
        // Returning -1 for an unknown panel keeps it apart from a known panel with no fields,
        // which gives 0.
        int iFieldCount = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ){
            iFieldCount = Panel.get( iPanelIndex).Field.size();
        }

        return iFieldCount;
    }


    /**
     * Appends without looking for an existing record with the same page and field. Both records
     * stay, and loadDataPage writes them in list order, so the later value ends up in the view.
     * The field name is not checked either; loadDataPage skips records whose field is missing.
     */
    public int addDataPage( String stPanelName, String stDataPageNum, String stFieldName, String stFieldValue ){
        int iPanelIndex;
        int iReturnValue = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {

            struct_DataPage objDataPage = new struct_DataPage();

            objDataPage.stDataPage = stDataPageNum;
            objDataPage.stFieldName = stFieldName;
            objDataPage.stFieldValue = stFieldValue;

            Panel.get( iPanelIndex).DataPage.add( objDataPage );

            // Turns paging back on after removeDataPage has set -1; for a new panel the value is
            // already 0.
            if( Panel.get( iPanelIndex).iCurrentPage == -1 ) {
                Panel.get( iPanelIndex).iCurrentPage = 0;
            }

            iReturnValue = 0;
        }

        return( iReturnValue );
    }

    /**
     * Clears every record of the panel and sets the page to -1. After that, nextDataPage and
     * prevDataPage return -1 without loading anything.
     */
    public int removeDataPage( String stPanelName	) {
        int iPanelIndex;
        int iReturnValue = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {
            Panel.get( iPanelIndex).DataPage.clear();
            Panel.get( iPanelIndex).iCurrentPage = -1;

            iReturnValue = 0;
        }

        return( iReturnValue );
    }

    /**
     * Advances one page unless that would pass the highest page number found in the records, then
     * reloads the current page either way. With records on pages "0", "1" and "2" and the panel on
     * page 2, the maximum is 2, so page 3 is rejected and page 2 is loaded again. Returns 0
     * whenever paging is active, and -1 for an unknown panel or after removeDataPage.
     */
    public int nextDataPage( String stPanelName) {
        int iPanelIndex;
        int iCurrentPage;
        int iCount;
        int iDataPage,iMaxDataPage;
        int iReturnValue = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {
            iCurrentPage = Panel.get( iPanelIndex).iCurrentPage;
            if( iCurrentPage > -1 ){
                iReturnValue = 0;

                // Starts at 0, so with no records, or only negative page numbers, the panel cannot
                // move past page 0.
                iMaxDataPage = 0;
                for (iCount=0; iCount < Panel.get( iPanelIndex).DataPage.size(); iCount++) {
                    // Page text that is not a whole number throws NumberFormatException here.
                    iDataPage = Integer.valueOf( Panel.get( iPanelIndex).DataPage.get( iCount ).stDataPage );
                    if( iDataPage > iMaxDataPage ) {
                        iMaxDataPage = iDataPage;
                    }
                }

                iCurrentPage = iCurrentPage + 1;
                if( iCurrentPage <= iMaxDataPage ) {
                    Panel.get( iPanelIndex).iCurrentPage = iCurrentPage;
                }

                loadDataPage( stPanelName );
            }
        }

        return( iReturnValue );
    }

    /**
     * Mirrors nextDataPage with 0 as the lower bound. On page 0 the step is rejected and page 0 is
     * reloaded.
     */
    public int prevDataPage( String stPanelName) {
        int iPanelIndex;
        int iCurrentPage;
        int iReturnValue = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {
            iCurrentPage = Panel.get( iPanelIndex).iCurrentPage;
            if( iCurrentPage > -1 ){
                iReturnValue = 0;

                iCurrentPage = iCurrentPage - 1;
                if( iCurrentPage >= 0 ) {
                    Panel.get( iPanelIndex).iCurrentPage = iCurrentPage;
                }

                loadDataPage( stPanelName );
            }
        }

        return( iReturnValue );
    }

    /**
     * Scans all records for the current page number and writes each matching value into its field.
     * TXT views get setText, which goes through cTXT's String overload; CMB views get setItem.
     * Records for other field types or missing fields are skipped. Returns 0 if at least one value
     * was written, and -1 otherwise, including for an empty page.
     */
    public int loadDataPage( String stPanelName) {
        int iPanelIndex,iFieldIndex;
        int iCurrentPage;
        int iCount;
        String stFieldValue,stFieldType;
        int iReturnValue = -1;

        iPanelIndex = find_panel_index( stPanelName);
        if( iPanelIndex > -1 ) {
            iCurrentPage = Panel.get( iPanelIndex).iCurrentPage;

            for (iCount=0; iCount < Panel.get( iPanelIndex).DataPage.size(); iCount++) {
                if( Integer.valueOf( Panel.get( iPanelIndex).DataPage.get( iCount).stDataPage ) == iCurrentPage ){
                    iFieldIndex = find_field_index( iPanelIndex, Panel.get( iPanelIndex).DataPage.get( iCount).stFieldName );
                    if( iFieldIndex > -1 ){
                        stFieldValue = Panel.get( iPanelIndex).DataPage.get( iCount).stFieldValue;
                        stFieldType = Panel.get( iPanelIndex).Field.get(iFieldIndex).stType;

                        if( stFieldType.equals( "TXT" ) ) {
                            // The cast holds because addField created a cTXT for every field
                            // stored with type TXT.
                            cTXT objTXT = (cTXT) Panel.get( iPanelIndex).Field.get(iFieldIndex).objView;
                            objTXT.setText( stFieldValue );

                            iReturnValue = 0;
                        }
                        else if( stFieldType.equals( "CMB" ) ) {
                            cCMB objCMB = (cCMB) Panel.get( iPanelIndex).Field.get(iFieldIndex).objView;
                            objCMB.setItem( stFieldValue );

                            iReturnValue = 0;
                        }
                    }
                }
            }

        }

        return( iReturnValue );
    }

}
