/*
 * Declares no fields or methods, so instances carry no state.
 */
package syvarel.ccday.one.entity

class FinishEvent {
}
