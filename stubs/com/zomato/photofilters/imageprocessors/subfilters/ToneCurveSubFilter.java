// Stand-in for the photo-filter library's tone-curve step (AndroidPhotoFilters is not served here):
// a smooth curve through the knots of each given array maps 0..255 to 0..255; the first array
// applies to all channels, the others to red, green and blue. A null array changes nothing.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.CurvePoint;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Builds the lookup tables once in the constructor, so each channel of a pixel costs at most two
 * array reads: the all-channel table is applied first, and its output then goes through that
 * channel's own table.
 */
public class ToneCurveSubFilter extends SubFilter {
    public final int[][] tables = new int[4][];

    public ToneCurveSubFilter(CurvePoint[] rgbKnots, CurvePoint[] redKnots, CurvePoint[] greenKnots, CurvePoint[] blueKnots) {
        CurvePoint[][] knots = {rgbKnots, redKnots, greenKnots, blueKnots};
        for (int i = 0; i < 4; i++) {
            tables[i] = knots[i] == null ? null : table(knots[i]);
        }
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            if (tables[0] != null) {
                rgb[c] = tables[0][clamp(rgb[c])];
            }
            if (tables[c + 1] != null) {
                rgb[c] = tables[c + 1][clamp(rgb[c])];
            }
        }
    }

    /** Natural cubic spline through the knots (x ascending), sampled at 0..255. */
    public static int[] table(CurvePoint[] knots) {
        int n = knots.length;
        double[] second = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (knots[i].x - knots[i - 1].x) / (knots[i + 1].x - knots[i - 1].x);
            double p = sig * second[i - 1] + 2;
            second[i] = (sig - 1) / p;
            double slope = (knots[i + 1].y - knots[i].y) / (knots[i + 1].x - knots[i].x)
                    - (knots[i].y - knots[i - 1].y) / (knots[i].x - knots[i - 1].x);
            u[i] = (6 * slope / (knots[i + 1].x - knots[i - 1].x) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0;
        for (int i = n - 2; i >= 0; i--) {
            second[i] = second[i] * second[i + 1] + u[i];
        }
        int[] table = new int[256];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            if (n < 2 || v <= knots[0].x) {
                table[v] = clamp(Math.round(knots[0].y));
                continue;
            }
            if (v >= knots[n - 1].x) {
                table[v] = clamp(Math.round(knots[n - 1].y));
                continue;
            }
            while (v > knots[k + 1].x) {
                k++;
            }
            double h = knots[k + 1].x - knots[k].x;
            double a = (knots[k + 1].x - v) / h;
            double b = (v - knots[k].x) / h;
            double y = a * knots[k].y + b * knots[k + 1].y
                    + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6;
            table[v] = clamp((int) Math.round(y));
        }
        return table;
    }
}
