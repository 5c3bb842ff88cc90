// Stand-in for the photo-filter library's curve knot (AndroidPhotoFilters is not served here).
package com.zomato.photofilters.geometry;

public class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
