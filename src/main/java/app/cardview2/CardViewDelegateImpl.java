/*
 * Implements CardViewImpl for a card whose delegate is a CardView$a with a CardBackground in its
 * field a. setRadius copies the radius and the card's compat-padding and delegate.a() flags into
 * the background, rebuilding its shape only if one of them changed. It then passes shadow-based
 * extents to delegate.b when compat padding is on, and zeros otherwise.
 */
package app.cardview2;

import androidx.cardview.widget.CardView$a;

public class CardViewDelegateImpl implements CardViewImpl {
    /**
     * Every method relies on this cast, so any other delegate or background type fails with
     * ClassCastException.
     */
    public final CardBackground getCardState(CardDelegate cardView) {
        return (CardBackground) ((CardView$a) cardView).a;
    }

    @Override
    public float getRadius(CardDelegate cardView) {
        return getCardState(cardView).radius;
    }

    public float getElevation(CardDelegate cardView) {
        return getCardState(cardView).elevation;
    }

    @Override
    public void setRadius(CardDelegate cardView, float radius) {
        CardBackground state = getCardState(cardView);
        CardView$a delegate = (CardView$a) cardView;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.a();
        // Comparing first lets an unchanged call skip the shape rebuild and the redraw request.
        if (radius != state.radius || state.useCompatPadding != useCompatPadding || state.preventCornerOverlap != preventCornerOverlap) {
            state.radius = radius;
            state.useCompatPadding = useCompatPadding;
            state.preventCornerOverlap = preventCornerOverlap;
            state.updateShape(null);
            state.invalidateSelf();
        }
        // Without compat padding the shadow extents are never computed, and zeros are passed.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
            return;
        }
        // Pad the card so its shadow fits inside the view bounds
        float cardRadius = getCardState(cardView).radius;
        float elevation = getCardState(cardView).elevation;
        // Math.ceil rounds the fractional shadow extent up, so 4.2 becomes 5 instead of truncating
        // to 4. Left and right both get the horizontal value, and top and bottom the vertical one.
        int horizontalPadding = (int) Math.ceil((double) ShadowPadding.horizontal(cardRadius, elevation, delegate.a()));
        int verticalPadding = (int) Math.ceil((double) ShadowPadding.vertical(cardRadius, elevation, delegate.a()));
        delegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
