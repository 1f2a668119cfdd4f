/*
 * Six tooltip placements, three up and three down. Unlike sibling enums, it carries no string
 * value, and its descriptor uses eg.d.g instead of eg.d.j.
 */
package app.dorralix;

import T9.U2_2;

public enum TooltipPlacement {
    UpRight,
    UpMiddle,
    UpLeft,
    DownLeft,
    DownMiddle,
    DownRight;

    public static final DorraLixEnumSerializer serializer = new DorraLixEnumSerializer();
    public static final eg.f descriptor = U2_2.a("TooltipPlacement", eg.d.g);

    // True for the placements below the anchor
    public final boolean isBottom() {
        return vf.k.d(new TooltipPlacement[]{DownRight, DownMiddle, DownLeft}, this);
    }
}
