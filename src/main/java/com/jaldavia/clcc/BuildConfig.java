package com.jaldavia.clcc;

public final class BuildConfig {
}
