// TEMP placeholder (dropped by the lead): only lets MainActivity compile in this worktree.
package com.example.crazyicon.dialog;
public class CustomPopWindow {}
