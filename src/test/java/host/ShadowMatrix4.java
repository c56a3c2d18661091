// Stand-in for three native functions of libGDX's Matrix4 (mul, inv, det): gdx 1.9.10's classes
// declare them native, and the 1.9.14 natives this host loads (the only ones with an arm64 build)
// no longer hold them. A Robolectric shadow (test class path) that does the same 4x4 float
// arithmetic in Java, for the column-major matrices of Matrix4 (element row r, column c at
// c * 4 + r); the other natives of the class are given the same way, since a shadowed class loses
// its native bindings. Tests using it name "com.badlogic.gdx.math.Matrix4" in instrumentedPackages.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.math.Matrix4", isInAndroidSdk = false)
public class ShadowMatrix4 {

    /** mata = mata x matb */
    @Implementation
    public static void mul(float[] mata, float[] matb) {
        float[] out = new float[16];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) sum += mata[k * 4 + r] * matb[c * 4 + k];
                out[c * 4 + r] = sum;
            }
        }
        System.arraycopy(out, 0, mata, 0, 16);
    }

    @Implementation
    public static boolean inv(float[] values) {
        double[][] a = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) a[r][c] = values[c * 4 + r];
            a[r][4 + r] = 1;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int r = col + 1; r < 4; r++) if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) pivot = r;
            if (a[pivot][col] == 0) return false;
            double[] t = a[col]; a[col] = a[pivot]; a[pivot] = t;
            double p = a[col][col];
            for (int c = 0; c < 8; c++) a[col][c] /= p;
            for (int r = 0; r < 4; r++) {
                if (r == col) continue;
                double f = a[r][col];
                for (int c = 0; c < 8; c++) a[r][c] -= f * a[col][c];
            }
        }
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) values[c * 4 + r] = (float) a[r][4 + c];
        return true;
    }

    @Implementation
    public static float det(float[] values) {
        double[][] a = new double[4][4];
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) a[r][c] = values[c * 4 + r];
        double det = 1;
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int r = col + 1; r < 4; r++) if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) pivot = r;
            if (a[pivot][col] == 0) return 0;
            if (pivot != col) { double[] t = a[col]; a[col] = a[pivot]; a[pivot] = t; det = -det; }
            det *= a[col][col];
            for (int r = col + 1; r < 4; r++) {
                double f = a[r][col] / a[col][col];
                for (int c = col; c < 4; c++) a[r][c] -= f * a[col][c];
            }
        }
        return (float) det;
    }

    @Implementation
    public static void mulVec(float[] mat, float[] vec) {
        mulVec(mat, vec, 0, 1, 3);
    }

    @Implementation
    public static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, true, false);
    }

    @Implementation
    public static void prj(float[] mat, float[] vec) {
        prj(mat, vec, 0, 1, 3);
    }

    @Implementation
    public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, true, true);
    }

    @Implementation
    public static void rot(float[] mat, float[] vec) {
        rot(mat, vec, 0, 1, 3);
    }

    @Implementation
    public static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, false, false);
    }

    /** (x, y, z, translate ? 1 : 0) through the matrix; project divides by the resulting w. */
    private static void transform(float[] m, float[] v, int offset, int count, int stride,
                                  boolean translate, boolean project) {
        for (int i = 0, at = offset; i < count; i++, at += stride) {
            float x = v[at], y = v[at + 1], z = v[at + 2], w = translate ? 1 : 0;
            float[] out = new float[4];
            for (int r = 0; r < 4; r++) out[r] = m[r] * x + m[4 + r] * y + m[8 + r] * z + m[12 + r] * w;
            float d = project ? out[3] : 1;
            v[at] = out[0] / d;
            v[at + 1] = out[1] / d;
            v[at + 2] = out[2] / d;
        }
    }
}
