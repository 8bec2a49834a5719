// Stand-in for me.yokeyword.fragmentation.ExtraTransaction (Fragmentation(x) 1.0.2):
// only the type that SupportActivityDelegate.extraTransaction() returns; the app calls nothing on it.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    ExtraTransaction() {
    }
}
