/*
 * Stand-in for the support library's Fragment (the app uses AndroidX): ARouter's route compiler and
 * its runtime look this type up next to android.app.Fragment; nothing here extends it.
 */
package android.support.v4.app;

public class Fragment {
}
