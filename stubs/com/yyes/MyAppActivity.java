// Stand-in for the maker's helper library (com.yyes): the app type it reports.
package com.yyes;

public class MyAppActivity {
    public static String typeApp;
}
