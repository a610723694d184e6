/*
 * Selects which configured message template getMessage reads and formats.
 */
package me.velmeren.toolsnotifier.Handlers;

public enum NotifyMessage {
    CHAT,
    ACTION_BAR,
    MAIN_TITLE,
    SUB_TITLE
}
