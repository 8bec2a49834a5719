/*
 * Unchecked marker that makes LooperRunnable stop re-entering the main loop.
 */
package com.pelmebex.voicelive.cockroach;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String detailMessage) {
        super(detailMessage);
    }
}
