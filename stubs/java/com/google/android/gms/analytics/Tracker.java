// Stand-in for Google Analytics' Tracker: only the type is used (a field that is never set);
// nothing is sent.
package com.google.android.gms.analytics;

public class Tracker {
}
