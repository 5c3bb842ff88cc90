/*
 * On each callback, sets the owner's visible flag to whether progressAnimation.j() is exactly 1.0,
 * and invalidates the drawable only when that flag changes.
 */
package animation;

public class AnimationUpdateListener implements o2.a_2.b {
    public final AnimatedLayer owner;

    public AnimationUpdateListener(final AnimatedLayer owner) {
        this.owner = owner;
    }

    @Override
    public void b() {
        boolean isDone = owner.progressAnimation.j() == 1.0f;
        if (isDone != owner.visible) {
            owner.visible = isDone;
            owner.drawable.invalidateSelf();
        }
    }
}
