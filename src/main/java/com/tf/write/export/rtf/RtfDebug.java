package com.tf.write.export.rtf;

import com.tf.common.debug.DebugConfig;
import com.tf.write.model.Element;

/**
 * Description: Utility class for debugging.
 * Rtf관련 디버깅을 위한 util class
 * (Rtf를 이용하는 알고리즘간...)
 */

public class RtfDebug {

    /**
     *  Sets whether to print test comments to the debugging console.
     *  test comments 디버깅을 위한 디버깅여부 
     */
    public static boolean enabled = DebugConfig.enabled;
    
    /* ////////////////////////////////////////////////////////////////////////
     * static methods
     * ////////////////////////////////////////////////////////////////////////
     */

    /**
     * Prints a message to debugging console.
     * 디버깅 콘솔에 메세제을 뿌린다.
     */
    public static synchronized void trace(String str) {
        // Returns before writing anything when debugging is off, so trace output costs only the
        // flag check. The flag is copied once from DebugConfig.enabled when this class loads.
        if (!enabled) {
            return;
        }

        System.out.println("\t" + str);
        System.out.flush();
    }

    /**
     * print Error..
     */
    public static synchronized void printError(String str) {
        // Unlike trace, this prints whether or not enabled is set. Throwing and catching an
        // exception prints the current call stack to stderr after the message.
        try {
            System.err.println("\t" + str);
            System.err.flush();
            // 호출 스택을 출력하기 위해 예외를 던진다.
            throw new Exception();
            
        } catch (Exception e) {
            e.printStackTrace();
        }  
    }

    /**
     * Prints text with a banner (for emphasis, i.e., "PART X COMPLETE").
     * 중요 문구임.
     */
    public static synchronized void printBanner(String str) {
        if (!enabled) {
            return;
        }

        System.out.println();
        System.out.println("##################################################################");
        System.out.println(str);
        System.out.println("##################################################################");
        System.out.println();
        System.out.flush();
    }

    /**
     * Prints text with a section line.
     */
    public static synchronized void printSection(String str) {
        if (!enabled) {
            return;
        }

        System.out.println();
        System.out.println("#### " + str);
        System.out.flush();
    }
    
    /**
     * 주어진 조건 만족 여부를 판단한다.
     * -디버깅 옵션
     */
    public static synchronized void assertOrLog(boolean condition, String message){
        // Conditions are checked only when debugging is on. When it is off, a false condition is
        // silently ignored.
        if (!enabled) {
            return;
        }
        
        if(!condition){
            RtfDebug.printError(message);
        }
    }
    
    
    /**
     * 해야할 일을 notify
     * 
     */
    public static synchronized void logTodo(String todoWork, String clz){
        // Always prints to stderr, whatever the enabled flag says. Methods here are synchronized
        // on the class, so output from one call is not interleaved with another call to these
        // methods.
        System.err.println(">>TODO : "+todoWork + "("+clz+"에서 처리할것)");
    }
    
    /**
     * elem must not be null, because its name and offsets are read. For example, offsets 10 and 25
     * print as "(10, 25)".
     */
    public static synchronized void notifyElement(String noti, Element elem){
        System.err.println(">>NOTIFY : "+noti + "..."+
                elem.getName() + "("+elem.getStartOffset()+", "+elem.getEndOffset()+")");
    }
}
