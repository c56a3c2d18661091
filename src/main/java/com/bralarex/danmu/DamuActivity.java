/*
 * Subclass adding nothing, so it behaves exactly like the imported MainActivity.
 */
package com.bralarex.danmu;

import banner.ledscroller.textmessage.google.MainActivity;

public class DamuActivity extends MainActivity {

}
