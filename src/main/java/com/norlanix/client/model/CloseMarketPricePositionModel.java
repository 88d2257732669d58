package com.norlanix.client.model;

/**
 * Reply of closeMarketPricePosition.do; only the envelope is read.
 */
public class CloseMarketPricePositionModel extends AbstractBaseModel {
}
