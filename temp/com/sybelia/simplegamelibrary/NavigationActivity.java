// TEMP placeholder (dropped by the lead): only lets MainActivity compile in this worktree.
package com.sybelia.simplegamelibrary;
public class NavigationActivity extends android.app.Activity {}
