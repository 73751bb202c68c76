package com.solratec.newsy;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The trace is printed, then the earlier default handler reports the crash and ends the
        // process.
        e.printStackTrace();
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
