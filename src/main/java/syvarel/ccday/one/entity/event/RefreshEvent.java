/*
 * Empty event type, and AddPlayerFragment reloads its video list when it receives one.
 */
package syvarel.ccday.one.entity.event;

public class RefreshEvent {}
