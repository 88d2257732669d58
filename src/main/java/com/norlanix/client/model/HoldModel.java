package com.norlanix.client.model;

/**
 * Reply of openWithhold.do / sendHoldValCode.do; only the envelope is read.
 */
public class HoldModel extends AbstractBaseModel {
}
