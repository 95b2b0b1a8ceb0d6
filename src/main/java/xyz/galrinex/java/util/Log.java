package xyz.galrinex.java.util;

/**
 * Leveled log: a message prints when its level is at least the one given to the constructor.
 */
public class Log {
    /**
     * the level of debug messages
     */
    public static final int DEBUG=3;
    private static final int ERROR=6;
    private int level;

    /**
     * @param level the lowest level that prints, debug 3 and error 6
     */
    public Log(int level){
        this.level=level;
    }

    /**
     * debug message, printed on standard output
     * @param msg the message
     */
    public void d(String msg){
        if(DEBUG>=level)
            System.out.println(msg);
    }

    /**
     * error message, printed on standard error
     * @param msg the message
     */
    public void e(String msg){
        if(ERROR>=level)
            System.err.println(msg);
    }
}
