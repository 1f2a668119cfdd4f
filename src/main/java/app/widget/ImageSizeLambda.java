/*
 * Replays BatteryIcons.showBatteryIcon with the stored percent and flags; showBatteryIcon creates
 * one at the end of each call, and invoke sets bit 1 of flags before I0.n_2.y.
 */
package app.widget;

public final class ImageSizeLambda implements Hf.e {
    public final int percent;
    public final int flags;

    public ImageSizeLambda(int percent, int flags) {
        this.percent = percent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        I0.l_2 comp = (I0.l_2) composer;
        ((Integer) changedFlags).intValue();
        int updated = I0.n_2.y(this.flags | 1);
        BatteryIcons.showBatteryIcon(this.percent, comp, updated);
        return uf.p_2.a;
    }
}
