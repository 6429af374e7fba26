/*
 * Holds RecyclerView's styleable attribute id table and, for each attribute, a constant giving its
 * position in that table.
 */
package androidx.recyclerview;

public final class R$styleable {
    /**
     * Twelve ids in a fixed order; the index constants below depend on it, so inserting or moving
     * an entry shifts every later index.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969169, 2130969467, 2130969516, 2130969527};
    /**
     * Zero-based positions into the array, e.g. RecyclerView_spanCount is 10, the eleventh entry.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
