/*
 * Throws QuitCockroachException, which ends LooperRunnable's loop when run on the main looper.
 */
package com.pelmebex.voicelive.cockroach;

final class QuitRunnable implements Runnable {
    @Override
    public void run() {
        throw new QuitCockroachException("Quit Cockroach.....");
    }
}
