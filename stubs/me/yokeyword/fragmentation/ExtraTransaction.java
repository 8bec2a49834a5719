// Stand-in for me.yokeyword.fragmentation.ExtraTransaction (Fragmentation(x) 1.0.2):
// a start() with a caller-chosen tag.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportActivityDelegate delegate;
    private String tag;

    ExtraTransaction(SupportActivityDelegate delegate) {
        this.delegate = delegate;
    }

    public ExtraTransaction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void start(ISupportFragment toFragment) {
        delegate.start(toFragment, ISupportFragment.STANDARD, tag);
    }
}
