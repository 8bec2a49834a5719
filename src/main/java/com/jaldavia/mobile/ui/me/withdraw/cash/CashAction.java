/*
 * Holds OnCashTypeChange, an event carrying an int cash type that is fixed at construction.
 */
package com.jaldavia.mobile.ui.me.withdraw.cash;

public class CashAction {
    public static class OnCashTypeChange {
        private int type;

        public OnCashTypeChange(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
