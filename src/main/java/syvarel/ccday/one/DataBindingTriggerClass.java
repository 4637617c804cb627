/*
 * Declares a public class with no fields and no methods.
 */
package syvarel.ccday.one;

public class DataBindingTriggerClass {
}
