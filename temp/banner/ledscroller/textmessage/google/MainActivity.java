// TEMP placeholder (dropped by the lead): only lets MainActivity compile in this worktree.
package banner.ledscroller.textmessage.google;
public class MainActivity extends android.app.Activity {}
