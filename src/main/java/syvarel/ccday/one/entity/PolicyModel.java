/*
 * Holds a response's message, a status code checked against the three code constants, and a nested
 * privContent string.
 */
package syvarel.ccday.one.entity;

public class PolicyModel {

    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;

    public String msg;
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }

}
