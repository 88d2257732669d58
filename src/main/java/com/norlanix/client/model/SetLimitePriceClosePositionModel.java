package com.norlanix.client.model;

/**
 * Reply of setLimitePriceClosePosition.do and the cancel calls; only the envelope is read.
 */
public class SetLimitePriceClosePositionModel extends AbstractBaseModel {
}
