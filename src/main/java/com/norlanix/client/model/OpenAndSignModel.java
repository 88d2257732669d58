package com.norlanix.client.model;

/**
 * Reply of openAndSign.do / signMarket.do; only the envelope is read.
 */
public class OpenAndSignModel extends AbstractBaseModel {
}
