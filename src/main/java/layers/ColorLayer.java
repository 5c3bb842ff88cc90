package layers;

import l2.g_2;
import l2.k_2;
import l2.l_2;
import l2.q_2;
import l2.y_2;

import q2.e_2;

public class ColorLayer extends Layer {

    public int color;
    public e_2 keyPath;
    public y_2 colorValue;

    public ColorLayer(e_2 keyPath, int color) {
        this.keyPath = keyPath;
        this.color = color;
        this.colorValue = new y_2(color);
    }

    @Override
    public void apply(k_2 drawable, g_2 composition) {
        // Both callbacks read the fields each time they are asked, not when apply() runs.
        drawable.a(keyPath, q_2.C, new l_2(drawable, new y2.e_2<y_2>() {
            @Override
            public y_2 a(y2.b<y_2> b) {
                return colorValue;
            }
        }));
        drawable.a(keyPath, q_2.a, new l_2(drawable, new y2.e_2<Integer>() {
            @Override
            public Integer a(y2.b<Integer> b) {
                return color;
            }
        }));
    }

}
