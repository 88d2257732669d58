package com.norlanix.client.model;

/**
 * EventBus payload posted after a position was closed.
 */
public class ClosePositionEventModel {
}
