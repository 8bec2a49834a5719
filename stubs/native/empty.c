/*
 * Stand-in for Mars xlog's native libraries libstlport_shared.so and libmarsxlog.so, which
 * XLogProxy loads: empty, since the Java stand-in Xlog does the writing.
 */
