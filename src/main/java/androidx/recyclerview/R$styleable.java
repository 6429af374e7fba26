package androidx.recyclerview;

public final class R$styleable {
    /**
     * Attribute ids for the RecyclerView styleable; attributes are read by index into this array,
     * so its order matters.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969169, 2130969467, 2130969516, 2130969527};
}
