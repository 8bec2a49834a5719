package com.dalvenix.core.util;

/**
 * A log tag object: L names it by its toString().
 */
public class Tags {
}
