package com.welvorio.androidmobile.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {
}
