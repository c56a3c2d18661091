// Stand-in for the GPU's OpenGL ES 2.0 (com.badlogic.gdx.graphics.GL20): this host has no GPU or
// EGL. Every GL call is accepted and does nothing; generated names (textures, buffers, shaders,
// programs) are fresh non-zero numbers, and shaders report compiled and programs linked, so
// libGDX's SpriteBatch, ShapeRenderer, Texture and Stage can be built and drawn with.
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class HostGL20 {
    private HostGL20() {
    }

    public static GL20 create() {
        AtomicInteger names = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer out = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, names.incrementAndGet());
                        return null;
                    }
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                        int pname = (Integer) args[1];
                        boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, ok ? GL20.GL_TRUE : 0);
                        return null;
                    }
                    if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
                        ((IntBuffer) args[1]).put(0, 0);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return name.startsWith("glGen") || name.startsWith("glCreate") ? names.incrementAndGet() : 0;
                    }
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
