/*
 * Declares two public static int arrays of resource identifiers, one per styleable group.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
   public static final int[] CoordinatorLayout = new int[]{2130969160, 2130969540};
   public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969170, 2130969171, 2130969172, 2130969221, 2130969231, 2130969232};
}
