package com.solratec.newsy;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only the trace is printed. The earlier default handler is not called, and this method
        // does not end the process.
        e.printStackTrace();
    }
}
