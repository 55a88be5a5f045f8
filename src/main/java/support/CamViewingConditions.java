/*
 * Holds one fixed set of colour-appearance viewing parameters, computed once in the static
 * initializer from a white point, a 3×3 matrix and a luminance read from OooOO0O_2. The white
 * point is mapped through the matrix to per-channel values. Adaptation, luminance-level and
 * white-response values are then derived from those in order, each step feeding the next. The
 * public constructor stores whatever values it is given in final fields.
 */
package support;

import support.OooOO0O_2;

public final class CamViewingConditions {
    public static final CamViewingConditions DEFAULT;
    public final float aw;
    public final float n;
    public final float z;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;

    // Precomputes the default instance from the reference white point.
    static {
        final float[] whitePoint = OooOO0O_2.OooO0OO;
        float adaptingLuminance =
                (float) (OooOO0O_2.OooO0OO() * 63.66197723675813 / 100.0);
        final float[][] matrix = OooOO0O_2.OooO00o;
        final float m00 = matrix[0][0];
        final float m01 = matrix[0][1];
        final float m02 = matrix[0][2];
        final float m10 = matrix[1][0];
        final float m11 = matrix[1][1];
        final float m12 = matrix[1][2];
        final float m20 = matrix[2][0];
        final float m21 = matrix[2][1];
        final float m22 = matrix[2][2];
        final float rW = whitePoint[0] * m00 + whitePoint[1] * m01 + whitePoint[2] * m02;
        final float gW = whitePoint[0] * m10 + whitePoint[1] * m11 + whitePoint[2] * m12;
        final float bW = whitePoint[0] * m20 + whitePoint[1] * m21 + whitePoint[2] * m22;
        final float f = 1.0f;
        // With f fixed at 1.0 the test passes and c is 0.69.
        final float c = f >= 0.9 ? 0.69f : 0.655f;
        final float d =
                f * (1.0f - (((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f));
        // Clamps d into 0..1; for adaptingLuminance 0 the exp term is about 0.633, giving d ≈
        // 0.824.
        final float dClamped = d > 1.0
                ? 1.0f
                : d < 0.0
                ? 0.0f
                : d;
        // Each factor blends 100 over the white's channel value with 1 by weight d: d = 1 gives
        // 100/W, d = 0 gives 1.
        final float[] rgbD = {
                dClamped * (100.0f / rW) + 1.0f - dClamped, dClamped * (100.0f / gW) + 1.0f - dClamped,
                dClamped * (100.0f / bW) + 1.0f - dClamped,
        };
        final float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k4 = k * k * k * k;
        final float k4F = 1.0f - k4;
        // For adaptingLuminance 0, k = 1 so k4F = 0 and fl = 0; larger luminance shrinks k4 and
        // lets the cube-root term dominate.
        final float fl =
                k4 * adaptingLuminance
                        + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        final float n = OooOO0O_2.OooO0OO() / whitePoint[1];
        final float z = 1.48f + (float) Math.sqrt(n);
        final float nbb = 0.725f / (float) Math.pow(n, 0.2);
        final float[] rgbAFactors = {
                (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42),
        };
        // Each response maps a non-negative factor x to 400x/(x+27.13), which stays below 400; x =
        // 27.13 gives 200.
        final float[] rgbA = {
                400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
                400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f),
                400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f),
        };
        final float aw = ((2.0f * rgbA[0]) + rgbA[1] + (0.05f * rgbA[2])) * nbb;
        // Arguments follow the constructor's order, not the field order: nbb fills both nbb and
        // ncb, nc is 1.0 and fLRoot is fl to the power 0.25.
        DEFAULT = new CamViewingConditions(
                n, aw, nbb, nbb, c, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public CamViewingConditions(
            float n,
            float aw,
            float nbb,
            float ncb,
            float c,
            float nc,
            float[] rgbD,
            float fl,
            float fLRoot,
            float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        // Stores the caller's array itself, so later writes to it change this instance.
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}
