/*
 * Holds the scanner app's settings as strings, read from comma-separated KEY,VALUE text and
 * exposed through typed getters. Load resets every field to its default and then applies the text
 * from Read_Config. Read_Config prefers managed restrictions from the device policy service, then
 * the private file smiConfig, then the bundled asset smiscan.txt when that file does not exist.
 * Separately, update_config gathers edits in msScan2Config from commands of the form <KEY,VALUE>
 * and writes them to smiConfig only on a WRITE command. Those edits do not change the loaded
 * fields until Load runs again.
 */
package com.calsatia.smiscan_2;

import android.content.Context;
import android.content.RestrictionsManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class cCONFIG{
 /**
  * Pending configuration text built by update_config; empty means no edit is in progress, and it
  * is cleared after WRITE or CANCEL.
  */
 String    msScan2Config    = "";
 /**
  * Context used for the assets, the private files and the restrictions service.
  */
 Context   mKeepContext;

public cCONFIG(Context context){
    mKeepContext = context;
    }


/**
 * Order matters: defaults are set first, so any key absent from the config text keeps its default
 * value. Always returns true, even if no config could be read.
 */
public Boolean Load(){
        Init_Variables();
        Load_Variables(Read_Config());
    return true;
    }


/**
 * Defaults applied before each load; this also clears the pending edit buffer and the remote flag.
 */
public void Init_Variables(){

    msHost          = "http://scanserver.example:8000/voiceman_scan_http/smiscanservice.xml";
    msCamera        = "0";
    msCertificate   = "0";
    msDebugLevel    = "0";
    msOrientation   = "0";
    msLocale        = "US";
    msScanPrefix    = "~";
    msLock          = "";
    msBeep          = "1";
    msProject       = "001";
    msPassword      = "";
    msLanguage      = "";
    msClient        = "";
    msAccount       = "";
    msFull_Screen   = "0";


    msScan2Config   = "";
    mbRemoteConfig  = false;
    }


/**
 * Managed configuration wins whenever it yields any key. mbRemoteConfig records which source was
 * used, so it is only meaningful after this call.
 */
public String Read_Config(){

    String  sConfig     = Read_MDM_Config();

    if( sConfig.length() > 0 ){
        mbRemoteConfig  = true;
        return sConfig;
    }

    sConfig     = Read_Internal_Config();
    mbRemoteConfig  = false;
    return      sConfig;
    }





/**
 * Lines may end in LF or CRLF. Each line is split on commas with limit -1, so an empty value such
 * as LOCK, still gives two parts and sets the field to empty. Lines without a comma and unknown
 * keys are skipped, and text after a second comma is ignored, so HOST,a,b sets msHost to a. Keys
 * match case-sensitively, and a later line for the same key overrides an earlier one.
 */
public String Load_Variables( String sConfig ){
    String[]    aLines      = sConfig.split("\\r?\\n");

    for( int i=0; i<aLines.length; i++ ) {
        String[]    aTmp    = aLines[i].split("\\,", -1);

        if( aTmp.length <= 1 ){ continue; }

        if( aTmp[0].equals("HOST") ) {
            msHost          = aTmp[1].trim();
        }else if( aTmp[0].equals("CAMERA") ) {
            msCamera        = aTmp[1].trim();
        }else if( aTmp[0].equals("CERTIFICATE") ) {
            msCertificate   = aTmp[1].trim();
        }else if( aTmp[0].equals("DEBUG_LEVEL") ) {
            msDebugLevel    = aTmp[1].trim();
        }else if( aTmp[0].equals("ORIENTATION") ) {
            msOrientation   = aTmp[1].trim();
        }else if( aTmp[0].equals("LOCALE") ) {
            msLocale        = aTmp[1].trim();
        }else if( aTmp[0].equals("SCAN_PREFIX") ) {
            msScanPrefix    = aTmp[1].trim();
        }else if( aTmp[0].equals("LOCK") ) {
            msLock          = aTmp[1].trim();
        }else if( aTmp[0].equals("BEEP") ) {
            msBeep          = aTmp[1].trim();
        }else if( aTmp[0].equals("PROJECT") ) {
            msProject       = aTmp[1].trim();
        }else if( aTmp[0].equals("PASSWORD") ) {
            msPassword      = aTmp[1].trim();
        }else if( aTmp[0].equals("LANGUAGE") ) {
            msLanguage      = aTmp[1].trim();
        }else if( aTmp[0].equals("CLIENT") ) {
            msClient        = aTmp[1].trim();
        }else if( aTmp[0].equals("ACCOUNT") ) {
            msAccount       = aTmp[1].trim();
        }else if( aTmp[0].equals("FULL_SCREEN") ) {
            msFull_Screen   = aTmp[1].trim();
        }

    }
    // Always returns an empty string.
    return "";
    }


/**
 * Reads the asset one byte at a time and decodes it with the platform default charset. Any error
 * returns an empty string, since sReturn is only set after the whole asset has been read.
 */
public String Load_Default(){
    AssetManager  assetManager    = mKeepContext.getAssets();
    InputStream inputStream       = null;

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    int ctr;
    String  sReturn     = "";

    try {
        inputStream = assetManager.open("smiscan.txt");

        ctr = inputStream.read();
        while ( ctr != -1 ) {
            byteArrayOutputStream.write(ctr);
            ctr = inputStream.read();
        }
        inputStream.close();
        sReturn     = byteArrayOutputStream.toString();
    }catch( Exception e ){
        e.printStackTrace();
    }
    return sReturn;
}


public String Read_Internal_Config(){
    String  sReturn     = "";

    try{
        // A missing file falls back to the bundled asset in the handler below.
        BufferedReader reader  = new BufferedReader( new InputStreamReader( mKeepContext.openFileInput("smiConfig") ));

        // Lines are rejoined with the platform separator, which also adds one after the last line;
        // Load_Variables accepts either LF or CRLF.
        String newLine  = System.getProperty("line.separator");
        String line;
        line = reader.readLine();
        while( line != null ){
            sReturn     = sReturn + line + newLine;
            line     = reader.readLine();
            }
        reader.close();
    } catch (FileNotFoundException e) {
        sReturn      = Load_Default();
    } catch (Exception e) {
        // Other read errors return whatever lines were collected so far.
        e.printStackTrace();
    }
    return sReturn;
    }


/**
 * Builds the same KEY,VALUE text as the file format from the app restrictions bundle, one
 * CRLF-terminated line per key present. Returns an empty string when the service or bundle is
 * unavailable or no listed key is set.
 */
private String Read_MDM_Config(){
        RestrictionsManager rMgr = (RestrictionsManager) mKeepContext.getSystemService(Context.RESTRICTIONS_SERVICE);
        String sReturn      = "";

        if ( rMgr== null ){ return sReturn; }
        Bundle b = rMgr.getApplicationRestrictions();
        if ( b == null ){ return sReturn; }

        sReturn      = BundleString(sReturn, b, "HOST");
        sReturn      = BundleString(sReturn, b, "CAMERA");
        sReturn      = BundleString(sReturn, b, "CERTIFICATE");
        sReturn      = BundleString(sReturn, b, "DEBUG_LEVEL");
        sReturn      = BundleString(sReturn, b, "ORIENTATION");
        sReturn      = BundleString(sReturn, b, "LOCALE");
        sReturn      = BundleString(sReturn, b, "SCAN_PREFIX");
        sReturn      = BundleString(sReturn, b, "LOCK");
        sReturn      = BundleString(sReturn, b, "BEEP");
        sReturn      = BundleString(sReturn, b, "LANGUAGE");
        sReturn      = BundleString(sReturn, b, "PROJECT");
        sReturn      = BundleString(sReturn, b, "PASSWORD");
        sReturn      = BundleString(sReturn, b, "CLIENT");
        sReturn      = BundleString(sReturn, b, "ACCOUNT");
        sReturn      = BundleString(sReturn, b, "FULL_SCREEN");
        return   sReturn;
    }


    private String BundleString( String sData, Bundle b, String sKey ){
        if( b.containsKey(sKey) ){
            sData   = sData + sKey + "," + b.getString(sKey) + "\r\n";
        }
        return sData;
        }


/**
 * MODE_PRIVATE replaces any earlier contents of smiConfig.
 */
public void Write_Config( String sConfig ){
    try {
        OutputStreamWriter  outputStreamWriter = new OutputStreamWriter(mKeepContext.openFileOutput("smiConfig", Context.MODE_PRIVATE));
        BufferedWriter  writer = new BufferedWriter(outputStreamWriter);
        writer.write(sConfig);
        writer.close();
    } catch (Exception e) {
        e.printStackTrace();
    }
    }


/**
 * Accepts one command of the form <KEY,VALUE>. The first '<', the first ',' and the last '>' bound
 * the key and value, so <LOCK,12> gives key LOCK and value 12, and text without all three returns
 * INVALID. WRITE, CLONE, RESET and CANCEL act on the whole pending buffer; any other key edits one
 * setting in it.
 */
public String update_config( String sData ){
    int         iPos;
    int         iStart          = -1;
    int         iEnd            = -1;
    int         iSplit          = -1;
    String      sKey;
    String      sValue;

    for ( iPos = 0; iPos < sData.length(); iPos++) {
        if ( sData.substring(iPos,iPos+1).equals("<") && iStart == -1 ){ iStart = iPos; continue; }
        if ( sData.substring(iPos,iPos+1).equals(",") && iSplit == -1 ){ iSplit = iPos; continue; }
        if ( sData.substring(iPos,iPos+1).equals(">")                 ){ iEnd   = iPos; continue; }
    }

    if (iStart == -1 || iSplit == -1 || iEnd == -1) { return "INVALID"; }

    sKey    = sData.substring(iStart+1, iSplit);
    sValue  = sData.substring(iSplit+1, iEnd);

    if ( sKey.equals("WRITE") ) {
        // An empty buffer writes nothing, so WRITE without prior edits leaves smiConfig as it was.
        if ( !msScan2Config.equals("") ){
            Write_Config( msScan2Config );
            }
        msScan2Config = "";
        return "WRITE";
    }

    if ( sKey.equals("CLONE") ) {
        // CLONE takes the whole value as replacement config text. Because the value runs from the
        // first comma to the last '>', it may itself hold further commas.
        msScan2Config   = sValue;
        return "VALID";
    }

    if ( sKey.equals("RESET") ) {
        // RESET only stages the bundled asset; it is saved only by a later WRITE.
        msScan2Config   = Load_Default();
        return "VALID";
    }

    if ( sKey.equals("CANCEL") ) {
        msScan2Config   = "";
        return "CANCEL";
    }

    // The first edit of a session starts from the saved file, or the asset, not from the managed
    // configuration.
    if( msScan2Config.equals("") ){
        msScan2Config = Read_Internal_Config();
        }

    String  newLine  = System.getProperty("line.separator");
    String[]    aTmp;
    String[]    aLines  = msScan2Config.split("\\r?\\n");
    boolean     bAdded  = false;

    // Rebuilds the buffer line by line. Lines without a comma are dropped, every line whose key
    // matches is replaced, and the pair is appended if none matched; for example, BEEP,0 applied
    // to HOST,x gives HOST,x then BEEP,0.
    msScan2Config       = "";
    for( int i=0; i<aLines.length; i++ ){
        aTmp        = aLines[i].split("\\,", -1);
        if ( aTmp.length <= 1 ) { continue; }
        if( aTmp[0].equals(sKey) ){ aLines[i] = sKey + "," + sValue; bAdded = true; }
        msScan2Config = msScan2Config + aLines[i] + newLine;
    }
    if( bAdded == false ){
        msScan2Config = msScan2Config + sKey + "," + sValue + newLine;
    }

        return "VALID";

}


/**
 * Returns 0 for null, empty, non-numeric or out-of-range text, so a bad setting reads the same as
 * 0.
 */
public int Convert2Integer(String sCheck ){
    int     iValue  = 0;
    try{
        iValue = Integer.valueOf(sCheck);
    }catch( Exception e ){ }
    return iValue;
}

String  msHost;
public String Host(){
    return msHost;
    }

String  msCamera;
public int Camera(){
    return Convert2Integer(msCamera);
    }

String  msCertificate;
public int Certificate(){
    return Convert2Integer(msCertificate);
    }

String  msDebugLevel;
public int DebugLevel(){
    return Convert2Integer(msDebugLevel);
    }

String  msOrientation;
public int Orientation(){
    return Convert2Integer(msOrientation);
    }

String  msLocale;
/**
 * Only US, DE and FR are recognised; any other value, including an empty one, yields Locale.US.
 */
public Locale Locale(){
    if( msLocale.equals("US") ){ return Locale.US; }
    if( msLocale.equals("DE") ){ return Locale.GERMANY; }
    if( msLocale.equals("FR") ){ return Locale.FRANCE; }
    return Locale.US;
    }

String  msScanPrefix;
/**
 * A positive number is taken as a character code, so 126 returns a tilde. Anything else, such as
 * the default tilde or 0, is returned as written.
 */
public String ScanPrefix(){
    int     iScanPrefix;
    iScanPrefix     = Convert2Integer(msScanPrefix);

    if( iScanPrefix > 0 ) {
        return Character.toString((char) iScanPrefix);
    }
    return msScanPrefix;
    }

String  msLock;
public String Lock(){
    return msLock;
}

String  msBeep;
public int Beep(){
    return Convert2Integer(msBeep);
    }


String  msProject;
public String Project(){
    return msProject;
    }

String  msPassword;
public String Password(){
    return msPassword;
    }

String  msLanguage;
public String Language(){
    return msLanguage;
    }


String  msClient;
public String Client(){
    return msClient;
    }

String  msAccount;
public String Account(){
    return msAccount;
    }


String  msFull_Screen;
public int Full_Screen(){
    return Convert2Integer(msFull_Screen);
    }


/**
 * True when the last Read_Config call used managed restrictions.
 */
boolean     mbRemoteConfig  = false;
public Boolean RemoteConfig(){return mbRemoteConfig;}


} // end of cCONFIG
