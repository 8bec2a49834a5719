/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

public class ChargeConstants {

}
