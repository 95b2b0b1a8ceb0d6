/*
 * Selects the thread that runs an HttpObservable request or its consumer callbacks.
 */
package xyz.galrinex.java.util.http;

public enum Scheduler {
   Main_Thread, New_Thread, Android_MainThread
}
