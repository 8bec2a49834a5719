/*
 * Gives the app its own FileProvider subclass with no added behaviour.
 */
package com.pelmebex.voicelive.bugly;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
