package com.norlanix.client.model;

/**
 * Reply of openLimitPricePosition.do; only the envelope is read.
 */
public class OpenLimitPricePositionModel extends AbstractBaseModel {
}
