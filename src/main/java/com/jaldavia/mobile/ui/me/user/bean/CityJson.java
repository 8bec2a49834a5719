/*
 * Empty class with no fields or methods.
 */
package com.jaldavia.mobile.ui.me.user.bean;

public class CityJson {}
