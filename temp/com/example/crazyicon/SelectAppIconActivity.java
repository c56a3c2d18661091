// TEMP placeholder (dropped by the lead): only lets MainActivity compile in this worktree.
package com.example.crazyicon;
public class SelectAppIconActivity extends android.app.Activity {}
