// Stand-in for the GPU check of libGDX's Android backend: this host has no GPU or EGL, and
// AndroidGraphics.checkGL20 would ask EGL for an OpenGL ES 2.0 config. A Robolectric shadow (so it
// lives on the test class path): the check reports GL ES 2.0 present, and the backend builds its
// GLSurfaceView. Tests using it name "com.badlogic.gdx.backends.android" in instrumentedPackages.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
