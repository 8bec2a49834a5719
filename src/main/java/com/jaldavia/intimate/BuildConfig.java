package com.jaldavia.intimate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
