package com.calsatia.smiscan_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: shows activity_main, loads the settings and hands its root FrameLayout to the
 * panels.
 */
public class MainActivity extends AppCompatActivity {
    cCONFIG mConfig;
    cPANEL mPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mConfig = new cCONFIG(this);
        mConfig.Load();

        mPanel = new cPANEL(this, findViewById(R.id.root));
    }
}
